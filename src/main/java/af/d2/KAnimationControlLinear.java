/*
 * Holds a from and to int pair for animations that interpolate one value, such as the color
 * animation; its own Update is the empty base one, so on its own it changes nothing.
 */
package af.d2;

public class KAnimationControlLinear extends KAnimationControl{

  public int fromValue;

  public int toValue;

  public KAnimationControlLinear(){

  }

  public KAnimationControlLinear(int id,KScene scene,KDrawObject obj,int time,boolean isloop,boolean isautodel){
	super(id,scene,obj,time,isloop,isautodel);
  }

  public void SetValue(int from,int to){
	fromValue=from;
	toValue=to;
  }
  /**
   * Copies the pair through SetValue after the base settings.
   */
  protected void Clone(KAnimationControl ani,KScene scene,KDrawObject obj){
	super.Clone(ani,scene,obj);
	((KAnimationControlLinear)ani).SetValue(fromValue,toValue);
  }

  public KAnimationControl Clone(KScene scene,KDrawObject obj){
	KAnimationControlLinear ret=new KAnimationControlLinear();
	Clone(ret,scene,obj);
	return ret;
  }

}
