package af.d2.Sound;

import af.d2.KDrawObject;
import af.d2.KGameEviroment;
import af.platform.AFAPP;

import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.media.MediaPlayer;

/**
 * Wraps one MediaPlayer with a reference count. Every holder obtained through Referencing must
 * call dispose, and the player is released only by the last one.
 */
public class KSoundClip extends KDrawObject {

    /**
     * Handle type.
     * When KSoundClip play sound,this type is valid.
     */
    public final static byte HandleType_Cover = 0;//Play new sound clip over origin sound clip.
    public final static byte HandleType_Stop = 1;//Stop play new sound clip, if origin sound clip play.
    ///////////////////////////////////////////////////////////////////////////////
    // const
    ///////////////////////////////////////////////////////////////////////////////
    public final  static byte SoundType_midi = 0;
    public final  static byte SoundType_wav = 1;
    public final  static byte SoundType_amr = 2;

    ///////////////////////////////////////////////////////////////////////////////
    // property
    ///////////////////////////////////////////////////////////////////////////////
    private int m_Ref = 0;
	protected MediaPlayer player = null;

	private byte soundType = SoundType_wav;

public String name = "";
	protected byte handleType = HandleType_Cover;//default value

	private int Volume = 100;

    ///////////////////////////////////////////////////////////////////////////////
    // method
    ///////////////////////////////////////////////////////////////////////////////
    public KSoundClip() {
        // The creator holds the first reference.
        m_Ref = 1;
    }

    /// <summary>
    /// Create KSoundClip will Load sound.
    /// reference to KSoundClip.LoadSound
    /// </summary>
    /// <param name="SoundFileName"></param>
    public KSoundClip(String SoundFileName) {
        m_Ref = 1;
        LoadSound(SoundFileName);//load local resource 
    }


    public byte getSoundType() {
        return soundType;
    }

    /// <summary>
    /// Set handle type,how to play next sound.
    /// </summary>
    /// <param name="type"></param>
    public final void setHandleType(byte type) {
        handleType = type;
    }

    /**
     * Matching is exact and case-sensitive. Any other string leaves handleType unchanged, and a
     * null string throws.
     */
    public final void setHandleType(String type) {
        if (type.equals("Cover")) {
            handleType = HandleType_Cover;
        } else if (type.equals("Stop")) {
            handleType = HandleType_Stop;
        }
    }

    public  int  getVolume() {
        return Volume;
    }

    /**
     * Clamps to 0..100, so 150 becomes 100 and -5 becomes 0.
     */
    public  void  setVolume(int v) {
        if (v < 0) {
            Volume = 0;
        } else if (v > 100) {
            Volume = 100;
        } else {
            Volume = v;
        }
    }

    /// <summary>
    /// Reference this object. not copy data.
    /// </summary>
    /// <returns></returns>
    public KSoundClip Referencing() {
        m_Ref++;
        return this;
    }

    /// <summary>
    /// Is this sound loaded (always true when muted).
    /// </summary>
    /// <returns></returns>
    public final boolean IsLoad() {
        // Reports loaded while muted even though no player exists, so callers treat a muted clip
        // as ready.
        return KGameEviroment.IsMute == true || player != null;
    }


    @Override
    public void dispose() {
    	m_Ref--;
        // Clamped at zero so surplus dispose calls cannot push the count negative. Each surplus
        // call still runs this cleanup branch again.
        if (m_Ref <= 0) {
        	m_Ref = 0;
            Stop();

            if (player != null) {
                player.release();
                player = null;
            }

            super.dispose();
        }
    }

    /**
     * Returns null on any failure, including an empty name, whose substring throws. The error is
     * logged, not thrown. The first character is dropped, so "/a.wav" opens asset "a.wav".
     */
    public static final MediaPlayer AllocPlayer(String soundName) {
        MediaPlayer ret = null;
        AssetFileDescriptor fd = null;
        try {
        	// load resource.
	        AssetManager am = AFAPP.getApp().getAssets();
            // asset path without the leading character
            fd = am.openFd(soundName.substring(1,soundName.length()));

            ret = new MediaPlayer();
            ret.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
            // Prepared synchronously here, so Play can call start without waiting for a callback.
            ret.prepare();

            fd.close();
        } catch (Exception e) {
            KGameEviroment.DebugErr("[load sound error:" + soundName + "]");
            if (ret != null) {
                ret.release();
            }
            if (fd != null) {
                try {
                    fd.close();
                } catch (Exception ce) {
                }
            }
            ret = null;
        }

        return  ret;
    }

    /// <summary>
    /// load sound file to memory.
    /// </summary>
    /// <param name="SoundFileName">file name.</param>
    /// <returns></returns>
    public final boolean LoadSound(String SoundFileName) {
    	boolean ret = false;

        // When muted, returns true without creating a player. A clip that already has a player
        // returns false and keeps that player.
        if (KGameEviroment.IsMute) {
            ret = true;
        } else if (IsLoad()) {
            ret = false;
        } else {
        	// On failure player stays null, so IsLoad stays false and a later LoadSound can try
        	// again.
        	player = AllocPlayer(SoundFileName);
            if (player == null) {
                ret = false;//on error
            } else {
                ret = true;
            }
        }

        return ret;
    }

    /** /// <summary>
    /// load sound file to memory.
    /// </summary>
    /// <param name="SoundFileName">file name.</param>
    /// <returns></returns> */
    public final boolean LoadSound(String SoundFileName, String URL, boolean islocal, boolean isforcelocal) {
    	boolean ret; // return result

        if (KGameEviroment.IsMute) {
            ret = true; //Is mute return true
        } else {
            ret = LoadSound(SoundFileName);
        }

        return ret;
    }

    /// <summary>
    /// Play sound.
    /// </summary>
    public final void Play() {
        if (KGameEviroment.IsMute == true) {
        } else {
            // Cover stops the current sound before starting. Stop ignores the new request while
            // the clip is still playing.
            if (handleType == HandleType_Cover) {
            	Stop();
            }
            else if (handleType == HandleType_Stop) {
                if (IsPlay()) {
                    return;//playing now and HandleType is stop,return !
                }
            }

            // If loading failed, player is null and the failure is only logged here.
            try {
            	setPlayerVolume(getVolume());
                player.start();
            } catch (Exception pe) {
                KGameEviroment.DebugErr("[Player sound error:" + pe.toString() + "]");
            }
            
        }
    }
    
    protected void setPlayerVolume(int Volume) {
    	try{
    		if (player != null)
    		{
    			player.setVolume(Volume / 100f, Volume / 100f);
    		}
    	}
    	catch (Exception e)
        {
            KGameEviroment.DebugErr("[Player set sound Volume error:" + e.toString() + "]");
        }
    }

    /// <summary>
    /// Stop playing sound.
    /// </summary>
    public final void Stop() {
        // Does nothing when muted, matching Play.
        if (KGameEviroment.IsMute == true) {
        } else {
            if (player != null) {
                if (player.isPlaying() == true) {//playing now,stop it
                    try {
                        player.stop();
                        // A stopped player has to be prepared again before it can start.
                        player.prepare();
                    } catch (Exception pe) {
                        KGameEviroment.DebugErr("[Player sound Stop error:" + pe.toString() + "]");
                    }
                    
                }
            }
        }
    }

    /// <summary>
    /// Playing now.
    /// </summary>
    /// <returns></returns>
    public final boolean IsPlay() {
        // False when no player exists, which includes every muted clip.
        if (player != null) {
        	return player.isPlaying();
            
        } else {
            return false;
        }
    }
    ///////////////////////////////////////////////////////////////////////////////
}
