/*
 * Resizes the linked object from one width and height to another. Update asks MathUtil.Lerp for
 * each dimension at time t over totalTime. Only when the result differs from the object's current
 * size does it apply it, inside the scene's ModifyElementBegin and ModifyElementEnd pair. The
 * cloning pair copies the four bounds to the new instance.
 */
package af.d2;

import af.util.MathUtil;

public class KAnimationControlObjectSize extends KAnimationControl {
	public int fromWidth;
	public int fromHeight;
	
	public int toWidth;
	public int toHeight;
	
	public KAnimationControlObjectSize() {}
	
	public KAnimationControlObjectSize(int id, KScene scene, KDrawObject obj,int time,boolean isloop,boolean isautodel){
		super(id,scene,obj,time,isloop,isautodel);
	}
	
	public void SetValue(int fromw,int fromh,int tow,int toh){
		fromWidth=fromw;	fromHeight=fromh;
		toWidth=tow;		toHeight=toh;
	}
	
	protected void Update(int t) {
		int Width=MathUtil.Lerp(fromWidth,toWidth,t,totalTime);
		int Height=MathUtil.Lerp(fromHeight,toHeight,t,totalTime);
		// Skipping unchanged sizes avoids a scene modification on ticks where nothing changes.
		if(Width!=linkObject.getWidth() ||
		   Height!=linkObject.getHeight()){
			workScene.ModifyElementBegin(linkObject);
			linkObject.setSize(Width,Height);
			workScene.ModifyElementEnd(linkObject);
		}
	}
	
	protected void Clone(KAnimationControl ani,KScene scene,KDrawObject obj) {
		super.Clone(ani,scene,obj);
		((KAnimationControlObjectSize)ani).SetValue(fromWidth,fromHeight,toWidth,toHeight);
	}
	
	public KAnimationControl Clone(KScene scene,KDrawObject obj) {
		KAnimationControlObjectSize ret = new KAnimationControlObjectSize();
		Clone(ret,scene,obj);
		return ret;
	}
}
