/*
 * Plays background music and sound effects as a scene: each clip is loaded by appending ".wav" to
 * the given name and fetching it from the environment's download path, then registered with this
 * scene. Its volume is the requested volume scaled by the global game volume percentage, and then
 * it is started. Only one background clip exists at a time, and Update restarts it whenever it is
 * found stopped. Effect clips go into a list that Update prunes as they finish. A single
 * standalone clip is kept apart from that list and is freed only when it is replaced or stopped.
 */
package andriod.sound;

import af.d2.KGameEviroment;
import af.d2.KScene;
import af.d2.Sound.KSoundClip;

import java.util.Vector;

public class MusicPlayer extends KScene {

	public static final String SoundFileType = ".wav";

	public String backMusicPath = "";

	public int m_volume = 0;
	
	private KSoundClip backMusic = null;
	
	private KSoundClip standaloneSound = null;
	
	private Vector gameSoundList = null;
	
	public MusicPlayer()
	{
		super( 0, 0, 0, 0 );
		gameSoundList = new Vector( 4 );
	}
	
	public byte getSceneLevel()
	{
		return 2;
	}
	
	/**
	 * 播放背景音乐
	 * @param file_name
	 * @param volume
	 */
	public void PlayBackMusic( String file_name, int volume )
	{
		backMusicPath = file_name;
		// Multiplying before dividing keeps integer precision: volume 80 with gameVolume 50 gives
		// 80*50/100 = 40, and any remainder is truncated.
		m_volume = volume * KGameEviroment.gameVolume / 100;
		// The old clip is destroyed before a new one is loaded, so at most one background clip is
		// ever registered.
		if( backMusic != null )
		{
			DestroyElement( backMusic );
			backMusic = null;
		}
		// An empty name only stops the current music and starts nothing.
		if( !file_name.equals( "" ) )
		{
			backMusic = new KSoundClip();
			backMusic.LoadSound( file_name + SoundFileType, KGameEviroment.gameEviroment().DownloadHttpPath(), true,
					KGameEviroment.IsForceLocal );
			RegisterElement( backMusic );
			backMusic.setVolume( m_volume );
			backMusic.Play();
		}
	}
	
	/**
	 * 播放游戏音效
	 * @param file_name
	 * @param volume
	 */
	public void PlayGameSound( String file_name, int volume )
	{
		KSoundClip sound = PlayGameSoundPrivate( file_name, (volume * KGameEviroment.gameVolume / 100) );
		gameSoundList.addElement( sound );
	}
	
	/**
	 * 播放音效（该音效不叠加播放）
	 * @param file_name
	 * @param volume
	 */
	public void PlayGameSoleSound( String file_name, int volume )
	{
		// 判断该音效是否已存在
		for( int i = 0; i < gameSoundList.size(); i++ )
		{
			KSoundClip sound = (KSoundClip )gameSoundList.elementAt( i );
			// Only clips started by this method get their name set, so this matches sole sounds
			// alone. Because Update removes finished clips, the same sound can play again once the
			// earlier one ends.
			if( sound.name.equals( file_name ) )
				return;
		}
		KSoundClip sound = PlayGameSoundPrivate( file_name, (volume * KGameEviroment.gameVolume / 100) );
		sound.name = file_name;
		gameSoundList.addElement( sound );
	}
	
	/**
	 * 设置独立音效
	 * @param file_name
	 * @param volume
	 */
	public void PlayGameStandaloneSound( String file_name, int volume )
	{
		if( standaloneSound != null )
		{
			// A request made while the standalone clip is still playing is ignored rather than
			// cutting it off.
			if( standaloneSound.IsPlay() )
				return;
			DestroyElement( standaloneSound );
			standaloneSound = null;
		}
		// This clip is not added to gameSoundList, so Update never frees it; only a later call
		// here or StopGameStandaloneSound does.
		standaloneSound = PlayGameSoundPrivate( file_name, (volume * KGameEviroment.gameVolume / 100) );
	}
	
	public void StopGameStandaloneSound()
	{
		if( standaloneSound != null )
		{
			DestroyElement( standaloneSound );
			standaloneSound = null;
		}
	}
	
	private KSoundClip PlayGameSoundPrivate( String file_name, int volume )
	{
		KSoundClip sound = new KSoundClip();
		sound.LoadSound( file_name + SoundFileType, KGameEviroment.gameEviroment().DownloadHttpPath(), true,
				KGameEviroment.IsForceLocal );
		RegisterElement( sound );
		sound.setVolume( volume );
		sound.Play();
		return sound;
	}
	
	public void Update()
	{
		if( backMusic != null && !backMusic.IsPlay() )
		{
			// 播放背景音乐
			backMusic.Play();
		}
		// 移除已播放完毕的音效
		for( int i = 0; i < gameSoundList.size(); i++ )
		{
			KSoundClip sound = (KSoundClip )gameSoundList.elementAt( i );
			if( !sound.IsPlay() )
			{
				DestroyElement( sound );
				gameSoundList.removeElementAt( i );
				// Removal shifts later elements down one slot, so the index steps back to avoid
				// skipping the next clip.
				i--;
			}
		}		
	}
}
