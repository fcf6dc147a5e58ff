/*
 * Frame animation that always loops and ends after a wall-clock span: Play sets the end to the
 * scene clock plus AnimationTime, and the first Update at or past it pauses, notifies the scene
 * and OnPlayEnd, and destroys itself when autodel is set.
 */
package af.d2;

public class KAnimationControlImageAnimationTime extends KAnimationControlImageAnimation{
	
	public int AnimationTime;

	public KAnimationControlImageAnimationTime(){

	}
	public KAnimationControlImageAnimationTime(int id,KScene scene,KDrawObject obj,int time,boolean isautodel){
		super(id,scene,obj,time,true,isautodel);
	}
	
	final public void SetKAnimationControlImageAnimationTime(int id,KScene scene,KDrawObject obj,int time,boolean isautodel){
		super.SetKAnimationControl(id,scene,obj,time,true,isautodel);
	}
	public void Play(){
		Play(false);
	}
	public void Play(boolean autoShow){
		// Set before super.Play's checks, so calling Play while already playing still moves the
		// end later.
		AnimationEndTime=workScene.currentTimeMillis+AnimationTime;
		super.Play(autoShow);
	}
	
	public void SetTime(int time){
		AnimationTime=time;
	}
	
	private long AnimationEndTime;
	protected void Update(int t){
		super.Update(t);
		if(workScene.currentTimeMillis>=AnimationEndTime){
           Pause();
           if(autodel){
     		  AniStatus=AniStatus_WhillDestroy;
     	   }
           // Unlike the base end path, the linked object is neither notified nor hidden.
           workScene.OnAnimationPlayend(this);
           OnPlayEnd();
           if(autodel){
      		  Destroy();
      	   }
		}
	}
	protected void Clone(KAnimationControl ani,KScene scene,KDrawObject obj){
  		super.Clone(ani,scene,obj);
  		((KAnimationControlImageAnimationTime)ani).SetTime(AnimationTime);
  	}
	
	public KAnimationControl Clone(KScene scene,KDrawObject obj){
	    KAnimationControlImageAnimationTime ret=new KAnimationControlImageAnimationTime();
		Clone(ret,scene,obj);
		return ret;
	}
}
