/*
 * Fades the linked object's draw color from fromValue to toValue over totalTime, passing each
 * interpolated value to TransitionDrawColor and then notifying the scene that the element changed.
 */
package af.d2;

import af.util.MathUtil;

public class KAnimationControlColor extends KAnimationControlLinear{

  public KAnimationControlColor(){

  }

  public KAnimationControlColor(int id,KScene scene,KDrawObject obj,int time,boolean isloop,boolean isautodel){
	super(id,scene,obj,time,isloop,isautodel);
  }

  protected void Update(int t){
    int color=MathUtil.Lerp(fromValue,toValue,t,totalTime);
	linkObject.TransitionDrawColor(color);
	workScene.ModifyElementEnd(linkObject);
  }

  public KAnimationControl Clone(KScene scene,KDrawObject obj){
    KAnimationControlColor ret=new KAnimationControlColor();
	Clone(ret,scene,obj);
	return ret;
  } 
}
