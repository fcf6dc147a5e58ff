/*
 * Outlines a rectangle in one color, drawing only where a repaint region asks for it.
 */
package af.d2;

import af.platform.AFGraphics;

public class KDrawRect extends KDrawObject {

	public int Color;

	public KDrawRect() {
	}

	public KDrawRect(int x, int y, int width, int height, int color) {
		SetKDrawRect(x, y, width, height, color);
	}

	public final void SetKDrawRect(int x, int y, int width, int height, int color) {
		Xpos = x;
		Ypos = y;
		Width = width;
		Height = height;
		Color = color;
	}

	public KDrawObject Clone() {
		return new KDrawRect(Xpos, Ypos, Width, Height, Color);
	}

	public void OnPaint(AFGraphics g) {

		// SetClipRegion leaves the anchored, transformed bounds in shared AFGraphics fields, which
		// the test and draw below read right away. The outline is drawn only if that area is due
		// for repaint, and then it is marked with SetRepaintRegion.
		AFGraphics.SetClipRegion(Xpos, Ypos, Width, Height, Anchor, TransFlag);

		if (KGameEviroment.repaintSignal.IsClipRepaintRegion(AFGraphics.LeftPostion, AFGraphics.TopPosition, AFGraphics.RegionWidth, AFGraphics.RegionHeight)) {
			AFGraphics.drawRect(g, AFGraphics.LeftPostion, AFGraphics.TopPosition, AFGraphics.RegionWidth, AFGraphics.RegionHeight, Color);
			SetRepaintRegion();
		}
	}

	public void OnMessage(int id, Object value) {
		switch (id) {
		case -571780890:
			if (IsShow == true) {
				SetRepaintRegion();
			}
			break;

		}
	}

	/**
	 * Only stores the color and requests no repaint itself.
	 */
	public void TransitionDrawColor(int color) {
		Color = color;
	}
}
