/*
 * Lets a KSpirit animate itself: Update passes the time and duration to the sprite, and OnPlayEnd
 * forwards the end of play. The linked object must therefore be a KSpirit, or the casts fail.
 */
package af.d2;

class KAnimationControlSpirit extends KAnimationControl {
	public KAnimationControlSpirit(){
	}
	
	public KAnimationControlSpirit(int id,KScene scene,KDrawObject obj,int time,boolean isloop,boolean isautodel){
		super(id,scene,obj,time,isloop,isautodel);
	}
	
	protected void Update(int t) {
		((KSpirit)linkObject).UpdateAnimation(t, totalTime);
	}
	
	protected void OnPlayEnd() {
		((KSpirit)linkObject).OnPlayAniEnd();
	}
	
	public KAnimationControl Clone(KScene scene,KDrawObject obj) {
		KAnimationControlSpirit ret = new KAnimationControlSpirit();
		Clone(ret, scene,obj);
		return ret;
	}
	
}
