/*
 * Fills a pie-shaped arc in one color inside the object's bounds, from StartAngle across
 * SweepAngle, redrawing only where a repaint region asks.
 */
package af.d2;

import af.platform.AFGraphics;

public class KFillArc extends KDrawObject {

	public int StartAngle;
	public int SweepAngle;
	public int Color;

	public KFillArc() {
	}

	public KFillArc(int x, int y, int width, int height, int startAngle, int sweepAngle, int color) {
		SetKFillArc(x, y, width, height, startAngle, sweepAngle, color);
	}

	public final void SetKFillArc(int x, int y, int width, int height, int startAngle, int sweepAngle, int color) {
		Xpos = x;
		Ypos = y;
		Width = width;
		Height = height;
		Color = color;
		StartAngle = startAngle;
		SweepAngle = sweepAngle;
		Color = color;
	}

	/**
	 * Passes only position, size, angles and color into the new object. Other inherited settings
	 * are not carried over.
	 */
	public KDrawObject Clone() {
		return new KFillArc(Xpos, Ypos, Width, Height, StartAngle, SweepAngle, Color);
	}

	public void OnPaint(AFGraphics g) {

		AFGraphics.SetClipRegion(Xpos, Ypos, Width, Height, Anchor, TransFlag);

		// The arc is filled, and its area recorded with SetRepaintRegion, only when the clipped
		// bounds fall in the current repaint region.
		if (KGameEviroment.repaintSignal.IsClipRepaintRegion(AFGraphics.LeftPostion, AFGraphics.TopPosition, AFGraphics.RegionWidth, AFGraphics.RegionHeight)) {

			AFGraphics.fillArc(g, AFGraphics.LeftPostion, AFGraphics.TopPosition, AFGraphics.RegionWidth, AFGraphics.RegionHeight, StartAngle, SweepAngle, Color);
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
	public void TransitionDrawColor(int color) {
		Color = color;
	}

}
