/*
 * Blinks the linked object once per pass, showing it before half of totalTime and hiding it from
 * then on.
 */
package af.d2;

public class KAnimationControlGlint extends KAnimationControl{

  public KAnimationControlGlint(){

  }

  public KAnimationControlGlint(int id,KScene scene,KDrawObject obj,int time,boolean isloop,boolean isautodel){
	super(id,scene,obj,time,isloop,isautodel);
  }

  protected void Update(int t){
	// E.g. totalTime 400: t 0 to 199 shows, 200 and up hides.
	if(t>=totalTime/2){
	  if(linkObject.IsShow){
		workScene.HideElement(linkObject);
	  }
	}else{
	  if(!linkObject.IsShow){
		  workScene.ShowElement(linkObject);
	  }
	}
  }

  public KAnimationControl Clone(KScene scene,KDrawObject obj){
	KAnimationControlGlint ret=new KAnimationControlGlint();
	Clone(ret,scene,obj);
	return ret;
  }
}
