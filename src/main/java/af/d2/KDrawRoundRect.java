/*
 * Outlines a rounded rectangle whose corner arcs are ArcWidth by ArcHeight, painting only where a
 * repaint region asks for it.
 */
package af.d2;

import af.platform.AFGraphics;

public class KDrawRoundRect extends KDrawObject {

	public int Color;
	public int ArcWidth;
	public int ArcHeight;

	public KDrawRoundRect() {
	}

	public KDrawRoundRect(int x, int y, int width, int height, int arcWidth, int arcHeight, int color) {
		SetKDrawRoundRect(x, y, width, height, arcWidth, arcHeight, color);
	}

	public final void SetKDrawRoundRect(int x, int y, int width, int height, int arcWidth, int arcHeight, int color) {
		Xpos = x;
		Ypos = y;
		Width = width;
		Height = height;
		Color = color;
		ArcWidth = arcWidth;
		ArcHeight = arcHeight;
	}

	public KDrawObject Clone() {
		return new KDrawRoundRect(Xpos, Ypos, Width, Height, ArcWidth, ArcHeight, Color);
	}

	public void OnPaint(AFGraphics g) {

		// The bounds computed here from position, size, Anchor and TransFlag sit in shared
		// AFGraphics fields. They must be read before another SetClipRegion call overwrites them.
		AFGraphics.SetClipRegion(Xpos, Ypos, Width, Height, Anchor, TransFlag);

		if (KGameEviroment.repaintSignal.IsClipRepaintRegion(AFGraphics.LeftPostion, AFGraphics.TopPosition, AFGraphics.RegionWidth, AFGraphics.RegionHeight)) {
			AFGraphics.drawRoundRect(g, AFGraphics.LeftPostion, AFGraphics.TopPosition, AFGraphics.RegionWidth, AFGraphics.RegionHeight, ArcWidth, ArcHeight, Color);
			SetRepaintRegion();
		}
	}

	/**
	 * For the one message id handled, a shown object marks its area for repaint. Other ids are
	 * ignored.
	 */
	public void OnMessage(int id, Object value) {
		switch (id) {
		case -571780890:
			if (IsShow == true) {
				SetRepaintRegion();
			}
			break;

		}
	}

	public void TransitionDrawColor(int color) {
		Color = color;
	}
}
