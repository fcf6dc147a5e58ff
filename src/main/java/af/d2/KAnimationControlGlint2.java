/*
 * Blinks the linked object glintCount times, flipping visibility whenever t enters a new glintTime
 * interval; the setters keep totalTime equal to glintTime*glintCount.
 */
package af.d2;

public class KAnimationControlGlint2 extends KAnimationControl{
  private int prveUpdateTime;

  protected int glintCount=1;

  protected int glintTime=100;

  public KAnimationControlGlint2(){

  }

  public KAnimationControlGlint2(int id,KScene scene,KDrawObject obj,int time,boolean isloop,boolean isautodel){
	super(id,scene,obj,time,isloop,isautodel);
	// The given time becomes one blink's length, and count 1 keeps totalTime equal to it.
	this.glintTime=time;
	this.setGlintCount(1);
  }

  public void setGlintTime(int time){
	glintTime=time;
	setGlintCount(glintCount);
  }

  public void setGlintCount(int count){
	glintCount=count;
	totalTime=(glintTime)*count;
  }

  protected void Update(int t){
    if(t==0){
	  prveUpdateTime=0;
	  workScene.ShowElement(linkObject);
	}else if((int)(t/(glintTime))!=(int)(prveUpdateTime/(glintTime))){
	  if(linkObject.IsShow){
		workScene.HideElement(linkObject);
	  }else {
		workScene.ShowElement(linkObject);
	  }
	  prveUpdateTime=t;
	}else if(t==totalTime){
	  prveUpdateTime=totalTime;
	  workScene.ShowElement(linkObject);
	}
  }
  public KAnimationControl Clone(KScene scene,KDrawObject obj){
	KAnimationControlGlint2 ret=new KAnimationControlGlint2();
	Clone(ret,scene,obj);
	ret.glintCount=glintCount;
	ret.glintTime=glintTime;
	return ret;
  }
}
