/*
 * Counts the number shown by a KImageNumber from one value to another. Update asks MathUtil.Lerp
 * for the value at time t over totalTime and sets it only when it changes, inside the scene's
 * modify pair. The cloning pair copies from and to to the new instance.
 */
package af.d2;

import af.util.MathUtil;

public class KAnimationControlTextNumber extends KAnimationControl {
	public int from;
	public int to;
	
	public KAnimationControlTextNumber() {}
	
	public KAnimationControlTextNumber(int id, KScene scene, KDrawObject obj,int time,boolean isloop,boolean isautodel){
		super(id,scene,obj,time,isloop,isautodel);
	}
	
	public void SetValue(int f,int t){
		from=f;	to=t;
	}
	
	protected void Update(int t) {
		int value = MathUtil.Lerp(from, to, t, totalTime);
		if(value!=((KImageNumber)linkObject).getNumber()){
			workScene.ModifyElementBegin(linkObject);
			((KImageNumber)linkObject).setNumber(value);
			workScene.ModifyElementEnd(linkObject);
		}
	}
	
	protected void Clone(KAnimationControl ani, KScene scene,KDrawObject obj) {
		super.Clone(ani,scene, obj);
		((KAnimationControlTextNumber)ani).SetValue(from,to);
	}

	public KAnimationControl Clone(KScene scene,KDrawObject obj) {
		KAnimationControlTextNumber ret = new KAnimationControlTextNumber();
		Clone(ret,scene, obj);
		return ret;
	}
}
