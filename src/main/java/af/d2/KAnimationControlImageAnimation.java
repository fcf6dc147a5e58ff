/*
 * Steps a linked KImageAnimation through a frame range, interpolating the frame index over
 * totalTime and wrapping setFrame in the scene's modify calls only when the frame changes.
 */
package af.d2;

import af.util.MathUtil;

public class KAnimationControlImageAnimation extends KAnimationControl{

  public int fromFrame;

  public int toFrame;

  public KAnimationControlImageAnimation(){

  }

  public KAnimationControlImageAnimation(int id,KScene scene,KDrawObject obj,int time,boolean isloop,boolean isautodel){
	super(id,scene,obj,time,isloop,isautodel);
  }

  public void SetValue(int from,int to){
	fromFrame=from;
	// Stored one past to: SetValue(0,3) interpolates from 0 to 4 over totalTime.
	toFrame=to+1;
  }

  protected void Update(int t){
	  int frame=MathUtil.Lerp(fromFrame,toFrame,t,totalTime);
	  if(frame!=((KImageAnimation)linkObject).getFrame()){
		  workScene.ModifyElementBegin(linkObject);
		  ((KImageAnimation)linkObject).setFrame(frame);
		  workScene.ModifyElementEnd(linkObject);
	  }
  }

  /**
   * Copies the stored fields directly; going through SetValue would add 1 to toFrame again.
   */
  protected void Clone(KAnimationControl ani,KScene scene,KDrawObject obj){
	super.Clone(ani,scene,obj);
	((KAnimationControlImageAnimation)ani).fromFrame=fromFrame;
	((KAnimationControlImageAnimation)ani).toFrame=toFrame;
  }

  public KAnimationControl Clone(KScene scene,KDrawObject obj){
    KAnimationControlImageAnimation ret=new KAnimationControlImageAnimation();
	Clone(ret,scene,obj);
	return ret;
  }
}
