/*
 * Acts as a zero-size scene that holds a background sound clip and replays it each time a
 * BackMusciTime timer expires. SetBackMusic must be called first, because Play and Update do
 * nothing while the clip is null.
 */
package uman.scene;

import af.d2.Common.TimeLocker;
import af.d2.KGameEviroment;
import af.d2.KScene;
import af.d2.Sound.KSoundClip;

import uman.sys.IGameEviroment;

/**
 * 背景音乐播放器
 *
 */
public class MusicPlayer extends KScene {
	private KSoundClip backMusic 				= null;			// 背景音乐
	private TimeLocker waitTimeLocker			= null;			// 播放背景音乐计时器

	public MusicPlayer() {
		super( 0, 0, 0, 0 );
	}

	@Override
	public byte getSceneLevel() {
		return 2;
	}

	public void SetBackMusic(KSoundClip clip) {
		//播放背景音乐
		backMusic = clip;
		RegisterElement( backMusic );
		waitTimeLocker = new TimeLocker( IGameEviroment.gameBaseDefine.BackMusciTime );
	}
	
	public void SetBackMusic(String path) {
		backMusic = new KSoundClip();
		backMusic.LoadSound(path, KGameEviroment.gameEviroment().DownloadHttpPath(), false, KGameEviroment.IsForceLocal);
		// Loads the clip, then delegates so that registration and timer creation happen in one
		// place.
		SetBackMusic(backMusic);
	}

	/**
	 * 重新播放
	 */
	public void Play() {
		if( backMusic != null ) {
			backMusic.Play();
			// Relocking on each play makes Update replay the clip once the interval has passed.
			waitTimeLocker.setLocked();
		}
	}

	@Override
	public void Update() {
		if( backMusic != null ) {
			if( waitTimeLocker.isLocked() == false ) {
				backMusic.Play();
				waitTimeLocker.setLocked();
			}
		}
	}
}
