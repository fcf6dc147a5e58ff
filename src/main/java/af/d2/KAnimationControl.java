/*
 * Time-based animation that the scene advances by calling UpdateAni each tick; subclasses override
 * Update(t), with t from 0 to totalTime, and Clone. Play stamps the scene clock, each tick adds
 * the clock delta to playTime, and TurnUpdate maps that time through the delays and ping-pong flag
 * into Update. When a non-looping pass ends, the next tick stops or pauses, runs the end
 * callbacks, may hide the object and may destroy the animation.
 */
package af.d2;

import af.d2.Sound.KSoundClip;

public class KAnimationControl extends KGameObject{

  /**
   * Bit in AniHandle: at play end, Stop (rewind to time 0) is called instead of Pause.
   */
  public static final byte AniHandle_PlayEndReset=1;

  public static final byte AniHandle_PlayEndHide=2;

  /**
   * Ping-pong playback: each finished loop toggles TurnFlag, and TurnUpdate then feeds Update
   * reversed times.
   */
  public static final byte AniHandle_TurnPlay=4;

  private static final byte AniHandle_TurnFlag=8;

  public static final byte AniStatus_Stop=0;

  public static final byte AniStatus_Pause=1;

  public static final byte AniStatus_Play=2;

  public static final byte AniStatus_PlayEnd=3;

  public static final byte AniStatus_Destroy=4;

  /**
   * Set before the end callbacks when autodel is on, so IsDestroy already reports true while they
   * run.
   */
  public static final byte AniStatus_WhillDestroy=5;

  public byte AniHandle=0;

  public byte AniStatus;

  public int animationId;

  public boolean autodel;

  public int totalTime;

  public int playTime;
  public boolean loop;

  /**正播放帧开始时间延迟*/
  public boolean isSupportDelayTime=false;

  public int delayStartTime=0;
  /**正播放帧结束时间延迟*/
  public int delayEndTime=0;

  /**
   * One pass then lasts startTime+totalTime+endTime: Update(0) is held during the start delay and
   * Update(totalTime) during the end delay.
   */
  public void setDelayTime(int startTime,int endTime){
	isSupportDelayTime=true;
	delayStartTime=startTime;
	delayEndTime=endTime;
  }

  public KDrawObject linkObject;

  public KScene workScene;
  public KAnimationControl(){

  }

  public KAnimationControl(int id,KScene scene,KDrawObject obj,int time,boolean isloop,boolean isautodel){
	SetKAnimationControl(id,scene,obj,time,isloop,isautodel);
  }

  final public void SetKAnimationControl(int id,KScene scene,KDrawObject obj,int time,boolean isloop,boolean isautodel){
	animationId=id;
	workScene=scene;
	linkObject=obj;
	totalTime=time;
	loop=isloop;
	autodel=isautodel;
  }
  public void dispose(){
	workScene=null;
	linkObject=null;
	if(playSound!=null){
	  playSound.dispose();
	  playSound=null;
	}
	super.dispose();
  }
  public void Destroy(){
	if(!(AniStatus==KAnimationControl.AniStatus_Destroy)){
	  dispose();
	  AniStatus=AniStatus_Destroy;
	}
  }
  public boolean IsDestroy(){
	return (AniStatus==AniStatus_Destroy||AniStatus==AniStatus_WhillDestroy);
  }

  protected KSoundClip playSound=null;
  public void setPlaySound(KSoundClip sound){
	if(KGameEviroment.IsEviromentDevelop){
	  if(!sound.IsRegister){
		KGameEviroment.DebugErr(KGameEviroment.FindResourceString(505543684));
	  }
	}
	// In develop mode an unregistered clip only logs an error and is still stored; dispose later
	// calls dispose on this reference.
	playSound=sound.Referencing();
  }

  /**
   * Copies timing, flags, delays and sound into ani with id 0; subclasses extend it to copy their
   * own values.
   */
  protected void Clone(KAnimationControl ani,KScene scene,KDrawObject obj){
	ani.SetKAnimationControl(0,scene,obj,totalTime,loop,autodel);
	ani.AniHandle=AniHandle;
	if(isSupportDelayTime){
	  ani.setDelayTime(delayStartTime,delayEndTime);
	}
	if(playSound!=null){
	  ani.setPlaySound(playSound);
	}
  }

  public KAnimationControl Clone(KScene scene,KDrawObject obj){
	return null;
  }

  public KAnimationControl Clone(){
	return Clone(workScene,linkObject);
  }

  public void Play(){
	Play(false);
  }

  public void Play(boolean autoShow){

	if(IsDestroy()||AniStatus==AniStatus_Play){
	  return;
	}
	AniStatus=AniStatus_Play;
	prveTime=workScene.currentTimeMillis;
	TurnUpdate(playTime);
	if(autoShow&&(linkObject!=null)){
      if(!linkObject.IsShow){
		workScene.ShowElement(linkObject);
	  }
	}
	if(playSound!=null){
	  playSound.Play();
	}

  }

  public void Pause(){
	if(IsDestroy()){
	  return;
	}
	AniStatus=AniStatus_Pause;
	if(playSound!=null){
	  playSound.Stop();
	}

  }

  public void Stop(){
	if(IsDestroy()){
	  return;
	}
	AniStatus=AniStatus_Stop;
	playTime=0;
	TurnUpdate(playTime);
	if(playSound!=null){
	  playSound.Stop();
	}
	if(loop){
	  if(delayStartTime!=0){
		isSupportDelayTime=true;
	  }
	}
  }

  private long prveTime;

  public void UpdateAni(){

	if(AniStatus==AniStatus_Play){
	  // Adds the clock delta since the last tick, e.g. prveTime 1000 and clock 1033 add 33 ms;
	  // resetting prveTime in Play keeps paused time out.
	  playTime+=(workScene.currentTimeMillis-prveTime);
	  prveTime=workScene.currentTimeMillis;

	  if(!isSupportDelayTime){
		TurnUpdate((playTime<totalTime?playTime:totalTime));
		if(playTime>=totalTime){
		  // Overshoot is dropped on loop: totalTime 500 and playTime 520 restart at 0, not 20.
		  if(loop){
			playTime=0;
			if((AniHandle&AniHandle_TurnPlay)==AniHandle_TurnPlay){
			  if((AniHandle&AniHandle_TurnFlag)==AniHandle_TurnFlag){
				AniHandle&=(~AniHandle_TurnFlag);
			  }else{
				AniHandle|=AniHandle_TurnFlag;
			  }
			}
		  }else{
			AniStatus=AniStatus_PlayEnd;
		  }
		}
	  }else{
		// Example with delays 200 and 100 and totalTime 500: below 200 frame 0, 200 to 699 time
		// minus 200, 700 to 799 held at 500, from 800 the pass ends.
		if(playTime<delayStartTime){
		  TurnUpdate(0);
		}else if(playTime<(delayStartTime+totalTime)){
		  TurnUpdate(playTime-delayStartTime);
		}else if(playTime<(delayStartTime+totalTime+delayEndTime)){
		  TurnUpdate(totalTime);
		}else{
		  TurnUpdate(totalTime);
		}
		if(playTime>=delayStartTime+totalTime+delayEndTime){
		  if(loop){
			// Delays are switched off after the first looped pass; Stop switches them back on when
			// a start delay is set.
			isSupportDelayTime=false;
			playTime=0;
			if((AniHandle&AniHandle_TurnPlay)==AniHandle_TurnPlay){
			  if((AniHandle&AniHandle_TurnFlag)==AniHandle_TurnFlag){
				AniHandle&=(~AniHandle_TurnFlag);
			  }else{
				AniHandle|=AniHandle_TurnFlag;
			  }
			}
		  }else{
			AniStatus=AniStatus_PlayEnd;
		  }
		}
	  }


	}else if(AniStatus==AniStatus_PlayEnd){
	  if((AniHandle&AniHandle_PlayEndReset)==AniHandle_PlayEndReset){
		Stop();
	  }else{
		Pause();
	  }
	  if(autodel){
		AniStatus=AniStatus_WhillDestroy;
	  }
	  workScene.OnAnimationPlayend(this);
	  if(linkObject!=null){
		linkObject.OnAnimationPlayend(this);
	  }
	  OnPlayEnd();
	  if(((AniHandle&AniHandle_PlayEndHide)==AniHandle_PlayEndHide)){
		if(linkObject!=null){
		  workScene.HideElement(linkObject);
		}
	  }
	  // Destroy comes last because dispose clears workScene and linkObject, which the steps above
	  // still use.
	  if(autodel){
		Destroy();
	  }
	}
  }

  protected void OnPlayEnd(){

  }

  /**
   * On reversed ping-pong passes Update gets totalTime-t, e.g. 500-120=380.
   */
  private void TurnUpdate(int t){
	if((AniHandle&AniHandle_TurnPlay)!=AniHandle_TurnPlay){
	  Update(t);
	}else{
	  if((AniHandle&AniHandle_TurnFlag)!=AniHandle_TurnFlag){
		Update(t);
	  }else{
		Update(totalTime-t);
	  }
	}
  }

  protected void Update(int t){

  }

}
