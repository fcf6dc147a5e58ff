/*
 * Plays a list of child animations one after another. Play starts the first child, and UpdateAni
 * polls the current child every tick. When that child reports status 3, UpdateAni stops and hides
 * it, shows the next child's linked object and plays it. After the last child the list pauses and
 * raises the same end callbacks as other controls, destroying itself when auto-delete is set. The
 * list has no linked object or duration of its own, and Play and Stop read element 0, so it must
 * hold at least one child.
 */
package af.d2;

import java.util.Vector;

public class KAnimationControlPlayList extends KAnimationControl {
	private Vector animationControlList = new Vector(4);
	private int 	playAniIndex;
	private KAnimationControl	playAni=null;
	
	public KAnimationControlPlayList() {}
	
	public KAnimationControlPlayList(int id,KScene scene,boolean isloop,boolean isautodel){
		super(id,scene,null,0,isloop,isautodel);
	}
	
	public final void SetKAnimationControlPlayList(int id,KScene scene,boolean isloop,boolean isautodel){
		super.SetKAnimationControl(id,scene,null,0,isloop,isautodel);
	}
	
	public void AddAnimationControl(KAnimationControl ani){
		animationControlList.addElement(ani);
	}
	
    public int getAnimations() {
    	return animationControlList.size();
    }
    
    public KAnimationControl getAnimation(int index) {
    	return (KAnimationControl)animationControlList.elementAt(index);
    }
	
	/**
	 * Destroys every child before clearing the list and disposing itself.
	 */
	public void dispose(){
		for(int i=0;i<animationControlList.size();i++){
			playAni=(KAnimationControl)animationControlList.elementAt(i);
			playAni.Destroy();
		}
		animationControlList.removeAllElements();
		super.dispose();
	}
	
	protected void Clone(KAnimationControl ani, KScene scene,KDrawObject obj) {
		super.Clone(ani,scene,obj);
		KAnimationControl tani;
		for(int i=0;i<animationControlList.size();i++){
			tani=(KAnimationControl)animationControlList.elementAt(i);
			// Each child is cloned against the given scene and object, so every cloned child links
			// to obj.
			tani=tani.Clone(scene,obj);
			((KAnimationControlPlayList)ani).AddAnimationControl(tani);
		}
	}
	
	public KAnimationControl Clone(KScene scene,KDrawObject obj) {
		KAnimationControlPlayList ret = new KAnimationControlPlayList();
		Clone(ret, scene,obj);
		return ret;
	}
	
	public void Play() {
		Play(false);
	}
	
	public void Play(boolean autoShow) {
		if(IsDestroy())return;
		if(AniStatus== 2)//已经在播放本动画了
			return;
		AniStatus = 2;
		// The current child is stopped and hidden only when the list had moved past the first
		// child; otherwise the first child is simply restarted below.
		if(playAni!=null && playAniIndex>0){
			playAni.Stop();
			workScene.HideElement(playAni.linkObject);
		}
		playAniIndex=0;
		playAni=(KAnimationControl)animationControlList.elementAt(playAniIndex);
		workScene.ShowElement(playAni.linkObject);
		// Only the first child receives autoShow; later children are started with Play().
		playAni.Play(autoShow);
	}
	
	public void Pause() {
		if(IsDestroy())return;
		// Pausing only changes the status, which makes UpdateAni skip both advancing and the
		// child's update.
		AniStatus = 1;
	}

	public void Stop() {
		if(IsDestroy())return;
		AniStatus = 0;
		for(int i=0;i<animationControlList.size();i++){
			((KAnimationControl)(animationControlList.elementAt(i))).Stop();
		}
		if(playAni!=null){
			workScene.HideElement(playAni.linkObject);
		}
		playAniIndex=0;
		playAni=(KAnimationControl)animationControlList.elementAt(playAniIndex);
		workScene.ShowElement(playAni.linkObject);
	}
	
	public void UpdateAni() {
		if (AniStatus == 2) {
			if(playAni.AniStatus==3){//播放完毕
				playAni.Stop();
				workScene.HideElement(playAni.linkObject);
				playAniIndex++;
				if(playAniIndex>=animationControlList.size()){
					Pause();
					if (autodel)
						AniStatus = 5;
					workScene.OnAnimationPlayend(this);
					OnPlayEnd();
					if (autodel)
						Destroy();
					
					return;
				}
				playAni=(KAnimationControl)animationControlList.elementAt(playAniIndex);
				workScene.ShowElement(playAni.linkObject);
				playAni.Play();
			}
			// A newly started child is updated in the same tick it was started, as well as on
			// every later tick.
			playAni.UpdateAni();
		}
	}
}
