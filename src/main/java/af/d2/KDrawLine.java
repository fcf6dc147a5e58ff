/*
 * Draws a straight line between two points in one colour. It keeps the inherited position and size
 * as the line's bounding box, so clipping and repaint treat it like any other draw object.
 */
package af.d2;

import af.platform.AFGraphics;
import af.util.MathUtil;

public class KDrawLine extends KDrawObject {
/**
 * 画线方式....
 */
	public int X1;		//起点位置
	public int Y1;
	
	public int X2;		//终点位置
	public int Y2;
	
	public int Color;	
	
	public KDrawLine() {}
	
	public KDrawLine(int x1,int y1,int x2,int y2,int color) {
		SetKDrawLine(x1, y1, x2, y2, color);
	}
	
	public final void SetKDrawLine(int x1,int y1,int x2,int y2,int color) {
		X1=x1;		Y1=y1;		X2=x2;		Y2=y2;
		Color=color;
		// The box spans both ends, e.g. (10,40) to (30,5) gives Xpos 10, Ypos 5, Width 20 and
		// Height 35.
		Xpos=(X1<X2)?X1:X2;
		Ypos=(Y1<Y2)?Y1:Y2;
		Width=MathUtil.abs(X1-X2);
		Height=MathUtil.abs(Y1-Y2);
	}
	
	public KDrawObject Clone(){
		// The copy is built from the ends and colour alone.
		return new KDrawLine(X1,Y1,X2,Y2,Color);
	}
	
	public void OnPaint(AFGraphics g) {
        AFGraphics.SetClipRegion(Xpos, Ypos, Width, Height, Anchor, TransFlag);
        // The line is drawn only when its box overlaps the pending repaint area, and its area is
        // then marked for repaint again.
        if(KGameEviroment.repaintSignal.IsClipRepaintRegion(AFGraphics.LeftPostion, AFGraphics.TopPosition ,AFGraphics.RegionWidth ,AFGraphics.RegionHeight)){
			AFGraphics.drawLine(g,X1,Y1,X2,Y2,Color);
			SetRepaintRegion();
        }
	}
	
	public void OnMessage(int id,Object value){
		switch(id) {
		case -571780890:
			if(IsShow)
				SetRepaintRegion();
			break;
		}
	}
	
	public void TransitionDrawColor(int color) {
		Color=color;
	}
}
