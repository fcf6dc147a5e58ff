/*
 * Drives a screen-wide scroll. Each Update picks X and Y for time t from the position mode and
 * from the start, end, turning-point and broken-line fields inherited from
 * KAnimationControlObjectPosition. It writes the result into the static AFGraphics draw offsets,
 * not into the linked object. Before writing the offsets it marks the whole view for repaint, so
 * every element is redrawn under the new offset. Clone makes an empty instance and lets the
 * inherited Clone fill it.
 */
package af.d2;

import af.platform.AFCanvas;
import af.platform.AFGraphics;
import af.util.MathUtil;

public class KAnimationControlObjectPositionScreen extends
		KAnimationControlObjectPosition {
	public KAnimationControlObjectPositionScreen() {
	}

	public KAnimationControlObjectPositionScreen(int id,
			KScene scene, KDrawObject obj, int time, boolean isloop,
			boolean isautodel) {
		super(id,scene, obj, time, isloop, isautodel);
	}
	
	/**
	 * Mode values not handled below leave both offsets at 0.
	 */
	protected void Update(int t) {
		int Xpos = 0;
		int Ypos = 0;
		if (postionMode == 0) {
			Xpos = MathUtil.Lerp(fromXpos, toXpos, t, totalTime);
			Ypos = MathUtil.Lerp(fromYpos, toYpos, t, totalTime);
		}
		else if(postionMode==1){
			Xpos = MathUtil.Lerp(fromXpos, toXpos, t, totalTime);
			// Y runs from fromYpos to parabolaTop over the first dividingTime ticks, then from
			// parabolaTop to toYpos over the rest, with the clock restarted at dividingTime; t
			// equal to dividingTime falls in the first half.
			if(t<=dividingTime){
				Ypos = MathUtil.Lerp(fromYpos, parabolaTop, t, dividingTime);
			}
			else{
				Ypos = MathUtil.Lerp(parabolaTop, toYpos, t-dividingTime, totalTime-dividingTime);
			}
		}
		else if(postionMode==2){
			if(t<=dividingTime){
				Xpos = MathUtil.Lerp(fromXpos, parabolaTop, t, dividingTime);
			}
			else{
				Xpos = MathUtil.Lerp(parabolaTop, toXpos, t-dividingTime, totalTime-dividingTime);
			}
			Ypos = MathUtil.Lerp(fromYpos, toYpos, t, totalTime);
		}
		else if(postionMode==4){
			if(t<=dividingTime){
				Xpos = MathUtil.Lerp(fromXpos, parabolaTop, t, dividingTime);
				Ypos = MathUtil.Lerp(fromYpos, parabolaTop1, t, dividingTime);
			}
			else{
				int treal = t-dividingTime;
				int ttotal = totalTime-dividingTime;
				Xpos = MathUtil.Lerp(parabolaTop, toXpos, treal, ttotal);
				Ypos = MathUtil.Lerp(parabolaTop1, toYpos, treal, ttotal);
			}
		}
		else if(postionMode==5){
			Xpos = MathUtil.Lerp(fromXpos, toXpos, t, totalTime);
			// t of 0 is handled apart because the duration passed to Lerp divides by t; for larger
			// t the duration shrinks as t grows, e.g. totalTime 100 gives 200 at t 25 and 100 at t
			// 50.
			if(t==0){
				Ypos=fromYpos;
			}
			else{
				Ypos = MathUtil.Lerp(fromYpos, toYpos, t, (totalTime*totalTime)/(t*2));
			}
		}
		else if(postionMode==6){

			if(t==0){
				Xpos = fromXpos;
			}
			else{
				Xpos = MathUtil.Lerp(fromXpos, toXpos, t, (totalTime*totalTime)/(t*2));
			}
			Ypos = MathUtil.Lerp(fromYpos, toYpos, t, totalTime);
		}
		else if (postionMode == 3) {
			// The first point is read unconditionally, so mode 3 needs at least one entry in
			// BrokenLineList.
			BrokenLineData data = (BrokenLineData)BrokenLineList.elementAt(0);
			if(t<=data.t){
				Xpos = MathUtil.Lerp(fromXpos, data.x, t, data.t);
				Ypos = MathUtil.Lerp(fromYpos, data.y, t, data.t);
			}
			else{
				BrokenLineData lastData = (BrokenLineData)BrokenLineList.elementAt(BrokenLineList.size()-1);
				if(t<=lastData.t){
					// Points are expected in rising time order, and the first point whose time
					// reaches t closes the segment, e.g. points at 30 and 70 with t 50 give i 1,
					// treal 20 and ttotal 40.
					for(int i=1; i < BrokenLineList.size();i++){
						BrokenLineData data2 = (BrokenLineData)BrokenLineList.elementAt(i);
						if(t<=data2.t){
							BrokenLineData prevData = (BrokenLineData)BrokenLineList.elementAt(i-1);
							int treal = t-prevData.t;
							int ttotal = data2.t-prevData.t;
							Xpos = MathUtil.Lerp(prevData.x, data2.x, treal, ttotal);
							Ypos = MathUtil.Lerp(prevData.y, data2.y, treal, ttotal);
							break;
						}
					}
				}
				else{
					// Past the last point the path finishes at toXpos and toYpos over the time
					// left until totalTime.
					int treal = t-lastData.t;
					int ttotal = totalTime-lastData.t;
					Xpos = MathUtil.Lerp(lastData.x, toXpos, treal, ttotal);
					Ypos = MathUtil.Lerp(lastData.y, toYpos, treal, ttotal);
				}
			}
		}
		KGameEviroment.repaintSignal.SetRepaint(AFCanvas.VIEW_LEFT, AFCanvas.VIEW_TOP, AFCanvas.VIEW_WIDTH, AFCanvas.VIEW_HEIGHT);
		AFGraphics.DrawOffsetXpos = Xpos;
		AFGraphics.DrawOffsetYpos = Ypos;
	}
	
	public KAnimationControl Clone(KScene scene,KDrawObject obj) {
		KAnimationControlObjectPositionScreen ret = new KAnimationControlObjectPositionScreen();
		Clone(ret,scene,obj);
		return ret;
	}
}
