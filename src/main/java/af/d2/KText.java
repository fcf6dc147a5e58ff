/*
 * Draws one line of text with a KFont in one of three styles: normal, stroked or shaded. setText
 * measures the width, and when the text contains "#0x" it splits the text into colored segments
 * with precomputed x offsets. OnPaint draws either the whole string or each segment that meets a
 * repaint region.
 */
package af.d2;

import af.d2.Common.KString;
import af.platform.AFFont;
import af.platform.AFGraphics;

import java.util.Vector;

/** 
 * 单行文本，支持分段颜色<p>
 * 文本以'#'分段，以0x开头的段格式为 0xAARRGGBB{文本}，该段文本使用指定颜色，其余段使用Color<br>
 * ex:数字能量,#0xFF00FF0045/23#0xFF0000FF->再执行4文化测试<p>
 */

public class KText extends KDrawObject {
	
	/**
	 * One colored segment: its text, its x offset from Xpos, its measured width and its ARGB
	 * color.
	 */
	private class SplitData{
		public String Text;
		public int Xpos;
		public int Width;
		public int Color;
	}
	 
	public KFont font = null;
	public static final byte DRAW_TEXT_NORMAL = 0;
	public static final byte DRAW_TEXT_StrokeString = 1;
	public static final byte DRAW_TEXT_ShadeString = 2;
	public byte DrawStyle = DRAW_TEXT_NORMAL;
	/**
	 * Null means the text is drawn as one string; a list is built only when the text contains
	 * "#0x".
	 */
	private Vector SplitDataList = null;
	
	protected String Text = "";
	public int Color = 0xFFFFFFFF;
	public int BackColor = 0xFF000000;
	
	public KText() {
		/*cant use this*/
	}
	
	public KText(String s, KFont ft, byte style, int color, int backcolor) {
		SetKText(s, ft, style, color, backcolor);
	}
	
	/**
	 * Example: "HP:#0xFF00FF0045#/100" splits into "HP:" in Color, "45" in 0xFF00FF00 and "/100"
	 * in Color. Empty pieces, as between consecutive '#', are skipped.
	 */
	private void setSplitDataList(String s) {
		if(SplitDataList == null) {
			SplitDataList = new Vector(4);
		} else {
			SplitDataList.removeAllElements();
		}
		String[] list = KString.Split(s, '#');
		for(int i = 0; i < list.length; ++i) if(!list[i].equals("")) {
			SplitData data = new SplitData();
													/*#0xFF00FF00#*/
			if((list[i].length() >= 10 && list[i].charAt(0) == '0' && list[i].charAt(1) == 'x')) {
				data.Text = list[i].substring(10, list[i].length());
				// Parsed as a long because values above 0x7FFFFFFF do not fit an int parse; the
				// cast keeps the bit pattern. Non-hex digits make parseLong throw
				// NumberFormatException.
				data.Color = (int)Long.parseLong(list[i].substring(2, 10), 16);
			} else {
				data.Text = list[i];
				// Plain segments capture Color at split time, so a later TransitionDrawColor does
				// not recolor them.
				data.Color = Color;
			}
			SplitDataList.addElement((Object)data);
		}
		int xpos = 0;
		for(int i = 0; i < SplitDataList.size(); ++i) {
			SplitData data = (SplitData)SplitDataList.elementAt(i);
			data.Xpos = xpos;
			// Needs font to be set. Offsets accumulate left to right, so Width ends as the total
			// segment width, which leaves out the '#' and color prefixes.
			data.Width = font.stringWidth(data.Text);
			xpos += data.Width;
		}
		Width = xpos;
	}
	
	public String getText() { return Text; }
	public void setText(String s) { 
		Text = s; 
		// Measured over the raw string first; a split then replaces Width with the segment total.
		if(font != null) Width = font.stringWidth(Text);
		//含有#0x时按颜色分段
		if(Text.indexOf("#0x") != -1) {
			setSplitDataList(Text);
		} else {
			SplitDataList = null;
		}
	}
	
	public final void SetKText(String s, KFont ft, byte style, int color, int backcolor) {
		// The reference returned by Referencing is what this text keeps and later disposes in
		// dispose; Height comes from that font.
		font = (KFont)ft.Referencing();
		DrawStyle = style;
		Height = font.stringHeight();
		Color = color;
		BackColor = backcolor;
		setText(s);
	}
	
	@Override
	public KDrawObject Clone() { return (KDrawObject)new KText(Text, font, DrawStyle, Color, BackColor); }
	
	@Override
	public void TransitionDrawColor(int color) { Color = color; }
	
	@Override
	public void dispose() {
		if(font != null) {
			font.dispose();
			font = null;
		}
		super.dispose();
	}
	
	/**
	 * The whole text area is tested first, then each segment is clipped and drawn only if it meets
	 * a repaint region.
	 */
	private void OnPaintSplitDataList(AFGraphics g) {
		AFGraphics.SetClipRegion(Xpos, Ypos, Width, Height, Anchor, TransFlag);
		if(KGameEviroment.repaintSignal.IsClipRepaintRegion(AFGraphics.LeftPostion, AFGraphics.TopPosition, AFGraphics.RegionWidth, AFGraphics.RegionHeight)) {
			font.UseFont();
			for(int i = 0; i < SplitDataList.size(); ++i) {
				SplitData data = (SplitData)SplitDataList.elementAt(i);
				AFGraphics.SetClipRegion(Xpos + data.Xpos, Ypos, data.Width, Height, Anchor, TransFlag);
				if(KGameEviroment.repaintSignal.IsClipRepaintRegion(AFGraphics.LeftPostion, AFGraphics.TopPosition, AFGraphics.RegionWidth, AFGraphics.RegionHeight)) {
					if(DrawStyle == DRAW_TEXT_NORMAL) {
						AFFont.drawString(g, data.Text, Xpos + data.Xpos, Ypos, data.Color, Anchor);
					} else if(DrawStyle == DRAW_TEXT_StrokeString) {
						AFFont.drawStrokeString(g, data.Text, Xpos + data.Xpos, Ypos, data.Color, BackColor, Anchor);
					} else if(DrawStyle == DRAW_TEXT_ShadeString) {
						AFFont.drawShadeString(g, data.Text, Xpos + data.Xpos, Ypos, data.Color, BackColor, Anchor);
					}							   
					// Debug outline of the drawn clip area, in red, when IsDrawRepaintRect is set.
					if(AFGraphics.IsDrawRepaintRect) AFGraphics.drawRect(g, AFGraphics.LeftPostion, AFGraphics.TopPosition, AFGraphics.RegionWidth, AFGraphics.RegionHeight, 0xFFFF0000);
				}
			}
			font.UnUseFont();
		}
	}
	
	@Override
	public void OnPaint(AFGraphics g) {
		// Nothing is drawn without a font or with empty text.
		if(font != null) if(!Text.equals("")) {
			if(SplitDataList == null) {
				AFGraphics.SetClipRegion(Xpos, Ypos, Width, Height, Anchor, TransFlag);
				if(KGameEviroment.repaintSignal.IsClipRepaintRegion(AFGraphics.LeftPostion, AFGraphics.TopPosition, AFGraphics.RegionWidth, AFGraphics.RegionHeight)) {
					font.UseFont();
					if(DrawStyle == DRAW_TEXT_NORMAL) {
						AFFont.drawString(g, Text, Xpos, Ypos, Color, Anchor);
					} else if(DrawStyle == DRAW_TEXT_StrokeString) {
						AFFont.drawStrokeString(g, Text, Xpos, Ypos, Color, BackColor, Anchor);
					} else if(DrawStyle == DRAW_TEXT_ShadeString) {
						AFFont.drawShadeString(g, Text, Xpos, Ypos, Color, BackColor, Anchor);
					}
					font.UnUseFont();
					if(AFGraphics.IsDrawRepaintRect) AFGraphics.drawRect(g, AFGraphics.LeftPostion, AFGraphics.TopPosition, AFGraphics.RegionWidth, AFGraphics.RegionHeight, 0xFFFF0000);
				}
			} else {
				OnPaintSplitDataList(g);
			}
		}
	}

}
