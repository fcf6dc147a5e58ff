/*
 * Plays sounds from app assets with Android MediaPlayer on three channels: a music player that
 * restarts when it completes, a background player that steps through a list of names, and a pool
 * of effect players reused when idle. Every play goes through createPlayer, which resets a reused
 * player or makes a new one and prepares it from the asset file. A player's volume is its channel
 * level times that channel's percent. pauseAll records the players it pauses so resumeAll restarts
 * only those, and bSound blocks playing and resuming but not stopping or pausing.
 */
package af.platform;

import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.media.MediaPlayer;

import java.util.Vector;

public class AFSound implements MediaPlayer.OnCompletionListener{
	
	private static String[] bgSENames;
	
	private static MediaPlayer playerMusic = null;
	private static MediaPlayer playerBgSE = null;
	private static Vector<MediaPlayer> playerSEs = new Vector<MediaPlayer>();
	private static Vector<MediaPlayer> pausedPlayers = new Vector<MediaPlayer>();

	private static int currentBgSE = -1;
	
	/**
	 * This one listener is set on every player by createPlayer; onCompletion tells players apart
	 * by comparing them with the static fields.
	 */
	private static AFSound instance = new AFSound();
	private static float currentMusicLevel = (float) 0.5;
	private static float currentSELevel = (float) 0.5;
	
	/**
	 * Per-channel multipliers: index 0 music, 1 background, 2 effects.
	 */
	private static float[] volumnPercents = new float[]{1, 1, 1};
	
	public static boolean bSound = true;
	
	/**
	 * A value outside 0..1 is ignored, leaving that channel's percent as it was.
	 */
	public static void setVolumePercent(final float vpMusic, final float vpBgSE, final float vpSEs){
		if (vpMusic >= 0 && vpMusic <= 1) {
			volumnPercents[0] = vpMusic;
		}
		if (vpBgSE >= 0 && vpBgSE <= 1) {
			volumnPercents[1] = vpBgSE;
		}
		if (vpSEs >= 0 && vpSEs <= 1) {
			volumnPercents[2] = vpSEs;
		}
	}

	public static void playMusic(final String soundName) {
		if (!bSound) {
			return ;
		}
		
    	try {
			playerMusic = createPlayer(playerMusic, soundName);
			setVolume(playerMusic, getCurrentMusicLevel() * volumnPercents[0]);
			playerMusic.start();
    	} catch (Exception pe) {
    		pe.printStackTrace();
    	}
    }

    public static final void playSE(final String soundName) {
		if (!bSound) {
			return ;
		}
		
		try{
			MediaPlayer playerSE = null;
			// Reuses the first pooled player that is not playing; if all are busy a new one is
			// added, so the pool grows to the most effects played at once and is not shrunk here.
			for (int i = 0; i < playerSEs.size(); i++) {
				MediaPlayer pi = (MediaPlayer) playerSEs.elementAt(i);
				if (!pi.isPlaying()) {
					playerSE = pi;
					break;
				}
			}
			playerSE = createPlayer(playerSE, soundName);
			// Null only when the asset could not be opened and no idle player was found.
			if (playerSE == null) {
				return;
			}

			if (!playerSEs.contains(playerSE)) {
				playerSEs.add(playerSE);
			}
			setVolume(playerSE, getCurrentSELevel() * volumnPercents[2]);
			playerSE.start();
		} catch (Exception pe) {
			pe.printStackTrace();
		}
    }
    
    public static final void playBgSEs(final String[] soundNames) {
		if (!bSound) {
			return ;
		}
		
		if (soundNames == null) {
			return ;
		}
		
		bgSENames = soundNames;
		// Set to -1 so that nextBgSE's increment starts the list at 0.
		currentBgSE = -1;
    	nextBgSE();
    }
    
    private static void nextBgSE() {
    	currentBgSE++;
    	if (bgSENames != null){
    		// Wraps to the first name after the last, so the list loops.
    		if ( currentBgSE >= bgSENames.length ){
    			currentBgSE = 0;
    		}
    		
			try {
				playerBgSE = createPlayer(playerBgSE, bgSENames[currentBgSE]);
				// Uses the music level, as setMusicVolume does, times the background percent.
				setVolume(playerBgSE, getCurrentMusicLevel() * volumnPercents[1]);
				playerBgSE.start();
			} catch (Exception pe) {
				pe.printStackTrace();
			}
    	}
    }
    
    public static void stopAll() {
    	stopSound(playerMusic);
    	stopSound(playerBgSE);
    	for (int i = 0; i < playerSEs.size(); i++) {
    		MediaPlayer pi = (MediaPlayer)playerSEs.elementAt(i);
    		stopSound(pi);
    	}
    }
    
    private static void stopSound(MediaPlayer player) {
    	if (player != null) {
    		if (player.isPlaying()) {
    			try {
    				player.stop();
    			} catch (Exception e) {
    				e.printStackTrace();
    			}
    		}
    	}
    }
    
    public static void pauseAll() {
    	pauseSound(playerMusic);
    	pauseSound(playerBgSE);
    	for (int i = 0; i < playerSEs.size(); i++) {
    		MediaPlayer pi = (MediaPlayer) playerSEs.elementAt(i);
    		pauseSound(pi);
    	}
    }
    
    private static void pauseSound(MediaPlayer player) {
    	if (player != null) {
    		if (player.isPlaying()) {
    			try {
    				player.pause();
    				// Only players that were playing are recorded, so resumeAll never starts a
    				// player that was idle before the pause.
    				pausedPlayers.add(player);
    			} catch (Exception e) {
    				e.printStackTrace();
    			}
    		}
    	}
    }
    
    public static void resumeAll() {
		if (!bSound) {
			return ;
		}
		
    	// start is called only on players that pauseAll paused. Any exception is
    	// printed and ignored.
    	resumnSound(playerMusic);
    	resumnSound(playerBgSE);
    	for (int i = 0; i < playerSEs.size(); i++) {
    		MediaPlayer pi = (MediaPlayer)playerSEs.elementAt(i);
    		resumnSound(pi);
    	}
    }
    
    private static void resumnSound(MediaPlayer player) {
    	if (player != null && pausedPlayers.remove(player)) {
    		try {
    			player.start();
    		} catch (Exception e) {
    			e.printStackTrace();
    		}
    	}
    }
    
	public static float getCurrentMusicLevel() {
		return currentMusicLevel;
	}
	
	public static float getCurrentSELevel() {
		return currentSELevel;
	}
	
	private static final MediaPlayer createPlayer(MediaPlayer player, final String soundName){
		final String playSound = soundName;
		int point;
		AssetFileDescriptor fd = null;

		try {
			point = playSound.lastIndexOf('.');
			AssetManager am = AFAPP.getApp().getAssets();
			// If opening the asset fails, the passed player, possibly null, is returned unchanged.
			fd = am.openFd(playSound);
			if (player != null) {
				if (player.isPlaying()) {
					player.stop();
				}
				player.reset();
				// Removed from the paused set so a later resumeAll does not start the newly loaded
				// sound.
				pausedPlayers.remove(player);
			} else {
				player = new MediaPlayer();
			}
			
			player.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(),
					fd.getLength());
			player.prepare();
			player.setOnCompletionListener(instance);
		} catch (Exception pe) {
			pe.printStackTrace();
		} finally {
			// The descriptor is closed whether or not setup succeeded.
			if (fd != null) {
				try {
					fd.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		return player;
	}
	
	public static void setMusicVolume(float level) {
		// Clamped to 0..1: level 1.5 with a music percent of 0.8 sets the music player to 0.8 and
		// stores 1.
		if (level > 1)
			level = 1;
		else if (level < 0)
			level = 0;

		setVolume(playerMusic, volumnPercents[0] * level);
		setVolume(playerBgSE, volumnPercents[1] * level);
		currentMusicLevel = level;
	}

	public static void setSEVolume(float level) {
		if (level > 1)
			level = 1;
		else if (level < 0)
			level = 0;

		// Only playing players are updated; idle ones get the new level at their next playSE.
		for (int i = 0; i < playerSEs.size(); i++) {
			MediaPlayer pi = (MediaPlayer) playerSEs.elementAt(i);
			if (pi.isPlaying())
				setVolume(pi, volumnPercents[2] * level);
		}

		currentSELevel = level;
	}

	private static void setVolume(MediaPlayer player, float level) {
		if (player != null) {
			player.setVolume(level, level);
		}
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		try {
			// A finishing effect player is ignored; the background player moves on to the next
			// name and the music player starts over.
			if (playerSEs == null || !playerSEs.contains(mp)) {
				if (playerBgSE != null && playerBgSE.equals(mp)) {
					nextBgSE();
				}
				if (playerMusic != null && playerMusic.equals(mp)) {
					playerMusic.seekTo(0);
					playerMusic.start();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
