/*
 * Moves the linked object from (fromXpos,fromYpos) to (toXpos,toYpos) along a path picked by
 * postionMode: a line, a parabola split at a peak, a bend through one point, a fly curve, or a
 * chain of waypoints. Call order matters: set totalTime and SetValue first, then a mode setter,
 * and for waypoints AddBrokenLineData then AccountBrokenLineData, because these setters compute
 * split times from the endpoints and totalTime. Update picks the segment for t and calls setPos
 * only on change.
 */
package af.d2;

import af.util.MathUtil;

import java.util.Vector;

public class KAnimationControlObjectPosition extends KAnimationControl{

	public static final byte PositionMode_Linear=0;
	public static final byte PositionMode_XParabola=1;
	public static final byte PositionMode_YParabola=2;
	public static final byte PositionMode_BrokenLine=3;
	public static final byte PositionMode_3PointBrokenLine=4;
	public static final byte PositionMode_XFlyParabola=5;
	public static final byte PositionMode_YFlyParabola=6;

  public byte  postionMode=0;

  public int fromXpos;

  public int fromYpos;

  public int toXpos;

  public int toYpos;

  /**
   * Peak coordinate for the parabola modes, or the bend point's x in the three-point mode, where
   * parabolaTop1 holds its y.
   */
  public int parabolaTop;

  public int parabolaTop1;

  public int dividingTime;

  protected Vector BrokenLineList=null;
  public KAnimationControlObjectPosition(){

  }

  public KAnimationControlObjectPosition(int id,KScene scene,KDrawObject obj,int time,boolean isloop,boolean isautodel){
	super(id,scene,obj,time,isloop,isautodel);
  }

  public void SetValue(int fromx,int fromy,int tox,int toy){
	  fromXpos=fromx;
	  fromYpos=fromy;
	  toXpos=tox;
	  toYpos=toy;
  }

  public void SetParabolaValue(byte mode,int topPosition){
	  postionMode=mode;
	  parabolaTop=topPosition;
	  if(postionMode==PositionMode_XParabola){
		  // Split time is proportional to the distance on each side of the peak: from y 100, top
		  // 40, to y 160 and totalTime 900 give 900*60/180 = 300. The top must differ from an
		  // endpoint, or the sum is zero.
		  int v1=MathUtil.abs(parabolaTop-fromYpos);
		  int v2=MathUtil.abs(toYpos-parabolaTop);
		  dividingTime=totalTime*v1/(v1+v2);
	  }else if(postionMode==PositionMode_YParabola){
		  int v1=MathUtil.abs(parabolaTop-fromXpos);
		  int v2=MathUtil.abs(toXpos-parabolaTop);
		  dividingTime=totalTime*v1/(v1+v2);
	  }
  }

  public void Set3PointBrokenLineValue(int x,int y){
	  postionMode=PositionMode_3PointBrokenLine;
	  parabolaTop=x;
	  parabolaTop1=y;
	  // Split time follows the two segment lengths from VectorDistance, so time is shared in
	  // proportion to length.
	  int v1=MathUtil.VectorDistance(fromXpos,fromYpos,parabolaTop,parabolaTop1);
	  int v2=MathUtil.VectorDistance(parabolaTop,parabolaTop1,toXpos,toYpos);
	  dividingTime=totalTime*v1/(v1+v2);
  }

  /**
   * Fly modes need no setup beyond the mode, since Update derives the curve from t and totalTime.
   */
  public void SetFlyParabolaValue(byte mode){
	  postionMode=mode;
  }

  /**
   * The t given here is replaced by AccountBrokenLineData; points keep the order they are added
   * in.
   */
  public void AddBrokenLineData(int x,int y,int t){
	  postionMode=PositionMode_BrokenLine;
	  if(BrokenLineList==null)BrokenLineList=new Vector(2);
	  BrokenLineData data=new BrokenLineData();
	  data.x=x;
	  data.y=y;
	  data.t=t;
	  BrokenLineList.addElement(data);
  }

  /**
   * Gives each waypoint the cumulative time at which it is reached, sharing totalTime by segment
   * length over one more segment than there are waypoints. E.g. segments 100, 200, 100 and
   * totalTime 800: total 400, waypoints at 200 and 600, and the last segment runs 600 to 800.
   * Without this call, Update uses the raw t values.
   */
  public void AccountBrokenLineData(){
	  int positionCount=BrokenLineList.size();
	  if(positionCount==0)return;
	  positionCount=positionCount+1;
	  int[] vList=new int[positionCount];
	  int totalDistance=0;
	  BrokenLineData data=(BrokenLineData)BrokenLineList.elementAt(0);
	  vList[0]=MathUtil.VectorDistance(fromXpos,fromYpos,data.x,data.y);
	  totalDistance+=vList[0];
	  int i;
	  for(i=1;i<BrokenLineList.size();i++){
		  BrokenLineData data1=(BrokenLineData)BrokenLineList.elementAt(i-1);
		  BrokenLineData data2=(BrokenLineData)BrokenLineList.elementAt(i);
		  vList[i]=MathUtil.VectorDistance(data2.x,data2.y,data1.x,data1.y);
		  totalDistance+=vList[i];
	  }
      data=(BrokenLineData)BrokenLineList.elementAt(BrokenLineList.size()-1);
	  vList[vList.length-1]=MathUtil.VectorDistance(data.x,data.y,toXpos,toYpos);
	  totalDistance+=vList[vList.length-1];
      int totalTempT=0;
	  for(i=0;i<BrokenLineList.size();i++){
		  BrokenLineData data3=(BrokenLineData)BrokenLineList.elementAt(i);
		  int t=vList[i]*totalTime/totalDistance;
		  data3.t=totalTempT+t;
		  totalTempT+=t;
	  }
  }
  protected void Update(int t){
	int Xpos=0;
	int Ypos=0;
	if(postionMode==PositionMode_Linear){
	    Xpos=MathUtil.Lerp(fromXpos,toXpos,t,totalTime);
		Ypos=MathUtil.Lerp(fromYpos,toYpos,t,totalTime);
	}else if(postionMode==PositionMode_XParabola){
	    Xpos=MathUtil.Lerp(fromXpos,toXpos,t,totalTime);
		// Rising half up to dividingTime, then the falling half uses time measured from the split.
		if(t<=dividingTime){
            Ypos=MathUtil.LerpParabolaUp(fromYpos,parabolaTop,t,dividingTime);
		}else{
			Ypos=MathUtil.LerpParabolaDown(parabolaTop,toYpos,t-dividingTime,totalTime-dividingTime);
	    }
	}else if(postionMode==PositionMode_YParabola){
		if(t<=dividingTime){
            Xpos=MathUtil.LerpParabolaUp(fromXpos,parabolaTop,t,dividingTime);
		}else{
			Xpos=MathUtil.LerpParabolaDown(parabolaTop,toXpos,t-dividingTime,totalTime-dividingTime);
	    }
	    Ypos=MathUtil.Lerp(fromYpos,toYpos,t,totalTime);
	}else if(postionMode==PositionMode_3PointBrokenLine){
		if(t<=dividingTime){
            Xpos=MathUtil.Lerp(fromXpos,parabolaTop,t,dividingTime);
            Ypos=MathUtil.Lerp(fromYpos,parabolaTop1,t,dividingTime);
		}else{
			int treal=t-dividingTime;
			int ttotal=totalTime-dividingTime;
			Xpos=MathUtil.Lerp(parabolaTop,toXpos,treal,ttotal);
			Ypos=MathUtil.Lerp(parabolaTop1,toYpos,treal,ttotal);
	    }
	}else if(postionMode==PositionMode_XFlyParabola){
	    Xpos=MathUtil.Lerp(fromXpos,toXpos,t,totalTime);
	    if(t==0){
	    	Ypos=fromYpos;
	    }else{
	    	// The divisor shrinks as t grows: totalTime 1000 gives 4000 at t 125 and 1000 at t
	    	// 500; t 0 is handled separately to avoid dividing by zero.
	    	Ypos=MathUtil.Lerp(fromYpos,toYpos,t,totalTime*totalTime/(t*2));
	    }
	}else if(postionMode==PositionMode_YFlyParabola){
	    if(t==0){
	    	Xpos=fromXpos;
	    }else{
	    	Xpos=MathUtil.Lerp(fromXpos,toXpos,t,totalTime*totalTime/(t*2));
	    }
	    Ypos=MathUtil.Lerp(fromYpos,toYpos,t,totalTime);
	}else if(postionMode==PositionMode_BrokenLine){
		BrokenLineData data=(BrokenLineData)BrokenLineList.elementAt(0);
		// Before the first waypoint, interpolate from the start; between waypoints, find the first
		// one reached at or after t; after the last, head for the end point.
		if(t<=data.t){
            Xpos=MathUtil.Lerp(fromXpos,data.x,t,data.t);
            Ypos=MathUtil.Lerp(fromYpos,data.y,t,data.t);
		}else{
			BrokenLineData data1=(BrokenLineData)BrokenLineList.elementAt(BrokenLineList.size()-1);
			if(t<=data1.t){
                for(int i=1;i<BrokenLineList.size();i++){
					BrokenLineData data2=(BrokenLineData)BrokenLineList.elementAt(i);
					if(t<=data2.t){
						BrokenLineData data11=(BrokenLineData)BrokenLineList.elementAt(i-1);
						int treal=t-data11.t;
						int ttotal=data2.t-data11.t;
						Xpos=MathUtil.Lerp(data11.x,data2.x,treal,ttotal);
						Ypos=MathUtil.Lerp(data11.y,data2.y,treal,ttotal);
						break;
					}
				}
			}else{
			    int treal=t-data1.t;
			    int ttotal=totalTime-data1.t;
                Xpos=MathUtil.Lerp(data1.x,toXpos,treal,ttotal);
                Ypos=MathUtil.Lerp(data1.y,toYpos,treal,ttotal);
			}
		}
	}
	// Scene modify calls happen only when the position actually changes.
	if(Xpos!=linkObject.Xpos||Ypos!=linkObject.Ypos){
		workScene.ModifyElementBegin(linkObject);
	  linkObject.setPos(Xpos,Ypos);
	  workScene.ModifyElementEnd(linkObject);
	}
  }
  public void CopyTo(KAnimationControlObjectPosition ani){
	  // Endpoints go first because the parabola and three-point setters compute the split from
	  // them and ani's totalTime, which Clone has set by then.
	  ani.SetValue(fromXpos,fromYpos,toXpos,toYpos);
	  if(postionMode==PositionMode_Linear){

	  }else if(postionMode==PositionMode_XParabola||
		       postionMode==PositionMode_YParabola){
		  ani.SetParabolaValue(postionMode,parabolaTop);
	  }else if(postionMode==PositionMode_3PointBrokenLine){
		  ani.Set3PointBrokenLineValue(parabolaTop,parabolaTop1);
	  }else if(postionMode==PositionMode_XFlyParabola||
		       postionMode==PositionMode_YFlyParabola){
		  ani.SetFlyParabolaValue(postionMode);
	  }else if(postionMode==PositionMode_BrokenLine){
		  // Copies the already computed waypoint times, so the copy does not need
		  // AccountBrokenLineData.
		  for(int i=0;i<BrokenLineList.size();i++){
			  BrokenLineData data=(BrokenLineData)BrokenLineList.elementAt(i);
			  ani.AddBrokenLineData(data.x,data.y,data.t);
		  }
	  }
  }
  protected void Clone(KAnimationControl ani,KScene scene,KDrawObject obj){
	super.Clone(ani,scene,obj);
	CopyTo((KAnimationControlObjectPosition)ani);
  }

  public KAnimationControl Clone(KScene scene,KDrawObject obj){
    KAnimationControlObjectPosition ret=new KAnimationControlObjectPosition();
	Clone(ret,scene,obj);
	return ret;
  }

  /**
   * Inner class, so each waypoint keeps a reference to the animation that created it; t is the
   * time it is reached.
   */
  public class BrokenLineData{
	public int x;
	public int y;
	public int t;
  }
}
