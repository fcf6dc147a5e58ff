package af.d2.advanced;

import af.d2.KAnimationControl;
import af.d2.KAnimationControlImageAnimation;
import af.d2.KAnimationControlImageAnimationTime;
import af.d2.KDrawObject;
import af.d2.KGameEviroment;
import af.d2.KImage;
import af.d2.KImageAnimation;
import af.d2.KScene;
import af.d2.Sound.KSoundClip;
import af.platform.AFImage;

/**
 * The Class KImageAnimationPlay.
 *
 */
public class KImageAnimationPlay extends KImageAnimation {

    /** The play scene. */
    protected KScene playScene = null;

    /* (non-Javadoc)
     * @see af.d2.KImageAnimation#OnAnimationPlayend(af.d2.KAnimationControl)
     */
    @Override
    public void OnAnimationPlayend(KAnimationControl ani) {
        // Only the control this object currently holds removes it from the scene, and only when
        // that control was made with auto-delete. A finished control that was replaced earlier is
        // ignored.
        if ((ani == aniPlay) && (aniPlay.autodel == true)) {
            // Clearing the field first means a later dispose() will not call Destroy on the
            // finished control again.
            aniPlay = null;
            playScene.DestroyElement(this);
        }
    }

    /**
     * Instantiates a new KImageAnimationPlay
     */
    public KImageAnimationPlay() {
        super();
    }

    /**
     * Instantiates a new KImageAnimationPlay
     *
     * @param rows the rows
     * @param cols the cols
     */
    public KImageAnimationPlay(int rows, int cols) {
        super(rows, cols);
    }

    /**
     * Instantiates a new KImageAnimationPlay
     *
     * @param rows the rows
     * @param cols the cols
     * @param imageP the image p
     */
    public KImageAnimationPlay(int rows, int cols, AFImage imageP) {
        super(rows, cols, imageP);
    }

    /**
     * Instantiates a new KImageAnimationPlay
     *
     * @param rows the rows
     * @param cols the cols
     * @param imageName the image name
     */
    public KImageAnimationPlay(int rows, int cols, String imageName) {
        super(rows, cols, imageName);
    }

    /**
     * Instantiates a new KImageAnimationPlay
     *
     * @param rows the rows
     * @param cols the cols
     * @param imageData the image data
     * @param imageOffset the image offset
     * @param imageLength the image length
     */
    public KImageAnimationPlay(int rows, int cols, byte[] imageData, int imageOffset, int imageLength) {
        super(rows, cols, imageData, imageOffset, imageLength);
    }
    
    /**
     * 获取控制播放动画对象
     * @return 控制播放动画对象
     */
    public KAnimationControlImageAnimation getAnimationPlay(){
    	// Returns null before any SetPlayAnimation call and after an auto-delete control finishes.
    	return aniPlay;
    }

    /**
     * Instantiates a new KImageAnimationPlay
     *
     * @param rows the rows
     * @param cols the cols
     * @param img the img
     */
    public KImageAnimationPlay(int rows, int cols, KImage img) {
        this(rows, cols, img.getImage());
    }

    /** The aniPlay. */
    protected KAnimationControlImageAnimation aniPlay = null;

    /**
     * 设置KImageAnimationPlay 所在场景
     *
     * @param scene
     *            the scene
     */
    public void SetScene(KScene scene) {
        playScene = scene;
    }

    /* (non-Javadoc)
     * @see af.d2.KImageAnimation#Clone()
     */
    @Override
    public KDrawObject Clone() {
        // The copy shares this object's scene and image. Its control is cloned bound to the copy,
        // so it drives the copy's frames.
        KImageAnimationPlay ret = new KImageAnimationPlay(getRows(), getCols(), getImage());
        ret.playScene = playScene;
        if (this.aniPlay != null) {
            ret.aniPlay = (KAnimationControlImageAnimation) this.aniPlay.Clone(ret.playScene, ret);
            // The cloned control is registered without an id, even if the source control had one.
            ret.playScene.RegisterAnimationControl(ret.aniPlay);
        }
        return ret;
    }

    /**
     * Clone.
     *
     * @param scene the scene
     * @return the k image animation play
     */
    public KImageAnimationPlay Clone(KScene scene) {
        KImageAnimationPlay ret = new KImageAnimationPlay(getRows(), getCols(), getImage());
        // Unlike Clone(), the copy and its cloned control go into the given scene.
        ret.playScene = scene;
        if (this.aniPlay != null) {
            ret.aniPlay = (KAnimationControlImageAnimation) this.aniPlay.Clone(scene, ret);
            ret.playScene.RegisterAnimationControl(ret.aniPlay);
        }
        return ret;
    }


    /* (non-Javadoc)
     * @see af.d2.KImageAnimation#dispose()
     */
    @Override
    public void dispose() {
        // The owned control is destroyed before the scene reference and the base class are
        // released.
        if (aniPlay != null) {
            aniPlay.Destroy();
            aniPlay = null;
        }
        playScene = null;
        super.dispose();
    }

    /**
     * Play.
     */
    public void Play() {
        // Play, Pause, Stop, setDelayTime and setPlaySound do nothing until a SetPlayAnimation
        // overload has created a control.
        if (aniPlay != null) {
            aniPlay.Play();
        }
    }

    /**
     * Pause.
     */
    public void Pause() {
        if (aniPlay != null) {
            aniPlay.Pause();
        }
    }

    /**
     * Stop.
     */
    public void Stop() {
        if (aniPlay != null) {
            aniPlay.Stop();
        }
    }

    /**
     * Sets the play animation.
     *
     * @param ani the new play animation
     */
    public void SetPlayAnimation(KAnimationControlImageAnimation ani) {
        // Every SetPlayAnimation overload needs SetScene first. Without a scene it only logs an
        // error and keeps the current control.
        if (playScene == null) {
            KGameEviroment.DebugErr("KImageAnimationPlay 没有设置目标场景!");
        } else {
            // Only one control is held at a time, and the old one is destroyed before its
            // replacement is made.
            if (aniPlay != null) {
                aniPlay.Destroy();
                aniPlay = null;
            }
            // The argument is used only as a template. This object owns and registers a clone
            // bound to itself.
            aniPlay = (KAnimationControlImageAnimation) ani.Clone(this.playScene, this);
            playScene.RegisterAnimationControl(aniPlay);
        }
    }

    /**
     * 设置播放的动画
     *
     * @param id            动画ID
     * @param time            播放时间
     * @param isloop        是否循环
     * @param isautodel        播放结束后是否触发自动删除
     */
    public void SetPlayAnimation(int id, int time, boolean isloop,
            boolean isautodel) {
        if (playScene == null) {
            KGameEviroment.DebugErr("KImageAnimationPlay 没有设置目标场景!");
        } else {
            if (aniPlay != null) {
                aniPlay.Destroy();
                aniPlay = null;
            }
            aniPlay = new KAnimationControlImageAnimation(id, this.playScene, this, time, isloop, isautodel);
            // The frame range covers the whole sheet. With 8 frames that is 0 to 7.
            aniPlay.SetValue(0, getFrames() - 1);
            // The control is registered under the given id. The overloads without an id pass -1
            // and register without one.
            playScene.RegisterAnimationControl(id, aniPlay);
        }
    }

    /**
     * 设置播放的动画
     *
     * @param id            动画ID
     * @param time            播放时间
     * @param isautodel        播放结束后是否触发自动删除
     * @param AnimationTime            动作播放总时长
     */
    public void SetPlayAnimation(int id, int time, boolean isautodel,
            int AnimationTime) {
        if (playScene == null) {
            KGameEviroment.DebugErr("KImageAnimationPlay 没有设置目标场景!");
        } else {
            if (aniPlay != null) {
                aniPlay.Destroy();
                aniPlay = null;
            }
            // This variant takes a total play time instead of a loop flag. The time is applied
            // after the frame range is set.
            aniPlay = new KAnimationControlImageAnimationTime(id, this.playScene, this, time, isautodel);
            aniPlay.SetValue(0, getFrames() - 1);
            ((KAnimationControlImageAnimationTime) aniPlay).SetTime(AnimationTime);
            playScene.RegisterAnimationControl(id, aniPlay);
        }
    }

    /**
     * 设置播放的动画.
     *
     * @param time the time
     * @param isloop the isloop
     * @param isautodel the isautodel
     */
    public void SetPlayAnimation(int time, boolean isloop, boolean isautodel) {
        if (playScene == null) {
            KGameEviroment.DebugErr("KImageAnimationPlay 没有设置目标场景!");
        } else {
            if (aniPlay != null) {
                aniPlay.Destroy();
                aniPlay = null;
            }
            aniPlay = new KAnimationControlImageAnimation(-1, this.playScene, this, time, isloop, isautodel);
            aniPlay.SetValue(0, getFrames() - 1);
            playScene.RegisterAnimationControl(aniPlay);
        }
    }

    /**
     * 设置播放的动画.
     *
     * @param time the time
     * @param isautodel the isautodel
     * @param AnimationTime the animation time
     */
    public void SetPlayAnimation(int time, boolean isautodel, int AnimationTime) {
        if (playScene == null) {
            KGameEviroment.DebugErr("KImageAnimationPlay 没有设置目标场景!");
        } else {
            if (aniPlay != null) {
                aniPlay.Destroy();
                aniPlay = null;
            }
            aniPlay = new KAnimationControlImageAnimationTime(-1, this.playScene, this, time, isautodel);
            aniPlay.SetValue(0, getFrames() - 1);
            ((KAnimationControlImageAnimationTime) aniPlay).SetTime(AnimationTime);
            playScene.RegisterAnimationControl(aniPlay);
        }
    }

    /**
     * Sets the delay time.
     *
     * @param startTime the start time
     * @param endTime the end time
     */
    public void setDelayTime(int startTime, int endTime) {
        if (aniPlay != null) {
            aniPlay.setDelayTime(startTime, endTime);
        }
    }

    /**
     * Sets the play sound.
     *
     * @param sound the new play sound
     */
    public void setPlaySound(KSoundClip sound) {
        if (aniPlay != null) {
            aniPlay.setPlaySound(sound);
        }
    }
}
