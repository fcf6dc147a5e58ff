/*
 * Fills a rounded rectangle with ArcWidth by ArcHeight corners, painting only where a repaint
 * region asks. When shown, it marks its area for repaint on message.
 */
package af.d2;

import af.platform.AFGraphics;

public class KFillRoundRect extends KDrawObject {
	
	public int Color;
	public int ArcWidth;
	public int ArcHeight;
	
	public KFillRoundRect(){}
	
	public KFillRoundRect(int x, int y, int width, int height, int arcWidth, int arcHeight, int color){

		SetKFillRoundRect(x, y, width, height, arcWidth, arcHeight, color);
	}

	public final void SetKFillRoundRect(int x, int y, int width, int height, int arcWidth, int arcHeight, int color){
		
		Xpos = x;
		Ypos = y;
		Width = width;
		Height = height;
		Color = color;
		ArcWidth = arcWidth;
		ArcHeight = arcHeight;
	}
	
	/**
	 * Builds the copy from position, size, arcs and color only.
	 */
	public KDrawObject Clone(){
		
		return new KFillRoundRect(Xpos, Ypos, Width, Height, ArcWidth, ArcHeight, Color);
	}
	
	public void OnPaint(AFGraphics g) {
		
		AFGraphics.SetClipRegion(Xpos, Ypos, Width, Height, Anchor, TransFlag);
		
		// Draws and records the area only if the bounds just placed in the AFGraphics fields
		// overlap the region due for repaint.
		if(KGameEviroment.repaintSignal.IsClipRepaintRegion(AFGraphics.LeftPostion, AFGraphics.TopPosition, AFGraphics.RegionWidth, AFGraphics.RegionHeight))
		{
			AFGraphics.fillRoundRect(g, AFGraphics.LeftPostion, AFGraphics.TopPosition, AFGraphics.RegionWidth, AFGraphics.RegionHeight, ArcWidth, ArcHeight, Color);
			SetRepaintRegion();
		}
    }
	
	/**
	 * The single handled id makes a shown object request repaint of its area. Hidden objects and
	 * other ids do nothing.
	 */
	public void OnMessage(int id, Object value) {
		switch(id){
		case -571780890:
			if ( IsShow == true )
			{
				SetRepaintRegion();
			}
			break;
	
		}
	}

	public void TransitionDrawColor(int color){
		Color = color;
	}
}
