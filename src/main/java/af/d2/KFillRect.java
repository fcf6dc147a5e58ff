/*
 * Fills a rectangle in one color, redrawing only where the current repaint region overlaps its
 * anchored bounds.
 */
package af.d2;

import af.platform.AFGraphics;

public class KFillRect extends KDrawObject {
	
	public int Color;
	
	public KFillRect(){}
	
	public KFillRect(int x, int y, int width, int height, int color){

		SetKFillRect(x, y, width, height, color);
	}

	public final void SetKFillRect(int x, int y, int width, int height, int color){
		
		Xpos = x;
		Ypos = y;
		Width = width;
		Height = height;
		Color = color;
	}
	
	public KDrawObject Clone(){
		
		return new KFillRect(Xpos, Ypos, Width, Height, Color);
	}
	
	public void OnPaint(AFGraphics g) {
		
		// Sets the shared AFGraphics region fields that the repaint test and fillRect read next.
		AFGraphics.SetClipRegion(Xpos, Ypos, Width, Height, Anchor, TransFlag);
		
		if(KGameEviroment.repaintSignal.IsClipRepaintRegion(AFGraphics.LeftPostion, AFGraphics.TopPosition, AFGraphics.RegionWidth, AFGraphics.RegionHeight))
		{
			AFGraphics.fillRect(g, AFGraphics.LeftPostion, AFGraphics.TopPosition, AFGraphics.RegionWidth, AFGraphics.RegionHeight, Color);
			SetRepaintRegion();
		}
    }
	
	/**
	 * Changes only the color and requests no repaint itself.
	 */
	public void TransitionDrawColor(int color){
		Color = color;
	}
}
