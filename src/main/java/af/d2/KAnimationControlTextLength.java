/*
 * Grows or shrinks the visible length of a KImageText, using fromValue and toValue inherited from
 * KAnimationControlLinear. Each Update asks MathUtil.Lerp for the length at time t and writes it
 * only when it differs from the current length, inside the scene's modify pair.
 */
package af.d2;

import af.util.MathUtil;

public class KAnimationControlTextLength extends KAnimationControlLinear {
	public KAnimationControlTextLength(){}
	
	public KAnimationControlTextLength(int id,KScene scene, KDrawObject obj,int time,boolean isloop,boolean isautodel){
		super(id,scene,obj,time,isloop,isautodel);
	}
	
	protected void Update(int t) {
		int value = MathUtil.Lerp(fromValue, toValue, t, totalTime);
		if(value!=((KImageText)linkObject).getTxtLen()){
			workScene.ModifyElementBegin(linkObject);
			((KImageText)linkObject).setTxtLen(value);
			workScene.ModifyElementEnd(linkObject);
		}
	}
	
	public KAnimationControl Clone(KScene scene,KDrawObject obj) {
		KAnimationControlTextLength ret = new KAnimationControlTextLength();
		Clone(ret, scene,obj);
		return ret;
	}
}
