/*
 * Moves a KButtonSelect's inset back and forth. Each tick interpolates between fromValue and
 * toValue and writes the result into the linked frame, which must be a KButtonSelect. On reaching
 * toValue, the two ends swap so the motion reverses. For example, 0→4 becomes 4→0.
 */
package af.d2.advanced;

import af.d2.KAnimationControlLinear;
import af.d2.KDrawObject;
import af.d2.KScene;
import af.util.MathUtil;

public class KButtonSelectAnimation extends KAnimationControlLinear
{
	public KButtonSelectAnimation(){}

	public KButtonSelectAnimation
	  (
		int id
		,KScene scene
		,KDrawObject obj
		,int time
		,boolean isloop
		,boolean isautodel
	  )
  {
  	super(id,scene,obj,time,isloop,isautodel);
	}
	
	protected void Update(int t)
	{
		int value=MathUtil.Lerp(fromValue,toValue,t,totalTime);
		
		workScene.ModifyElementBegin(linkObject);
		((KButtonSelect)linkObject).setCurrentOffset(value);
		workScene.ModifyElementEnd(linkObject);
		
		if(value==toValue)
		{
			int v=fromValue;
			fromValue=toValue;
			toValue=v;
		}
		
	}
}
