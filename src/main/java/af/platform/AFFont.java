/*
 * Draws and measures text on an Android Canvas, and draws digits and glyphs taken from images,
 * with all state kept in static fields. selecetFont or setFontSize must run before any drawing:
 * they build the shared Paint fontDef and cache fontW and fontH, which drawString, drawChar,
 * stringWidth and the image-font routines read. While pointFont is non-null, drawing and measuring
 * go to it instead of the Paint. Each draw call turns an anchor bit mask into an offset from x,y,
 * clips to the resulting box and then draws. The number routines first turn an int into a digit
 * array, then draw each digit from an image array or from one horizontal digit strip.
 */
package af.platform;

import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;

import java.util.Vector;

public class AFFont {

	/**
	 * Text size of fontDef, read back from the Paint after it is set.
	 */
	public static float 	fontSize = 0;
	
	/**
	 * Width in pixels of one sample character, used as the cell width by drawChar and as the
	 * fallback width for glyphs that have no image.
	 */
	public static int     	fontW;
	/**
	 * Line height taken as FontMetrics bottom minus top, so it spans the full extent below and
	 * above the baseline.
	 */
	public static int     	fontH;

	private static Rect commonRect = new Rect();
	/**
	 * When set, every draw and measure call in this class goes to this image-based font instead of
	 * fontDef.
	 */
	static AFPointFont pointFont = null;

	public static Paint   fontDef; // default font paint

	/**
	 * One-character buffer reused by drawChar and charWidth, so measuring a single char allocates
	 * nothing.
	 */
	private static char[] charBuf = new char[1];
	/**
	 * Digit buffer shared by both int-based drawFonts_Number overloads, allocated once at 256
	 * entries and overwritten on each call.
	 */
	private static byte[]  chars = null;

	/**
	 * Anchor offsets shared by the draw routines; each call resets both to 0 before applying its
	 * own anchor.
	 */
	private static int   x_offset_clip = 0;
	private static int   y_offset_clip = 0;
	
	/**
	 * Builds a 16px anti-aliased bold Paint with the named typeface, then caches fontSize, fontW
	 * and fontH from it.
	 */
	public static  void selecetFont() {
		try {
			fontDef  = new Paint(Paint.ANTI_ALIAS_FLAG);
			fontDef.setTextSize(16);
			Typeface font = Typeface.create("\u96b6\u4e66", Typeface.BOLD);
			fontDef.setTypeface(font);
	    	
			Paint.FontMetrics fontM = fontDef.getFontMetrics();
			fontSize =fontDef.getTextSize();
			
			float babyWidth [] = new float[1]; 
			// The cell width is measured from one sample glyph rather than from an average, so
			// fontW is only that glyph's advance.
			fontDef.getTextWidths("\u8fde", babyWidth); 
			
			fontW = (int)(babyWidth[0]);
			fontH = (int)(fontM.bottom - fontM.top);
			
		} catch (Exception e) {
			System.out.println("init font error:" + e.getMessage());
			e.printStackTrace();
		}
	}

    /**
     * Returns a separate Paint and leaves fontDef, fontW and fontH unchanged; if construction
     * throws, the result may be null or lack a typeface.
     */
    public static Paint CreateFont( String ttfName,  int size,  int style) {
		Paint writer=null;
    	try {
    		writer  = new Paint(Paint.ANTI_ALIAS_FLAG);
			writer.setTextSize(size);
			Typeface font =  Typeface.create(ttfName, style);
			writer.setTypeface(font);
		} catch (Exception e) {
			System.out.println("init font error:" + e.getMessage());
			e.printStackTrace();
		}
		return writer;
	}
  	
	/**
	 * Replaces fontDef with a new Paint that uses the default typeface, so a typeface set by
	 * selecetFont is not kept, and recomputes fontW and fontH for the new size.
	 */
	public static  void setFontSize(float fontSizeDef) {
		try {
			fontDef  = new Paint(Paint.ANTI_ALIAS_FLAG);
			fontDef.setTextSize(fontSizeDef);
	    	
			Paint.FontMetrics fontM = fontDef.getFontMetrics();
			fontSize =fontDef.getTextSize();
			float babyWidth [] = new float[1]; 
			fontDef.getTextWidths("\u8fde", babyWidth); 
			fontW = (int) babyWidth[0];
			fontH = (int) (fontM.bottom-fontM.top);
		} catch (Exception e) {
			System.out.println("init font error:" + e.getMessage());
			e.printStackTrace();
		}
	}
	
	public static void initPointFont() {
	}

	public final static void drawStrokeString(AFGraphics g, String s, int x, int y, int fColor, int bColor) {
		drawStrokeString(g, s, x, y, fColor, bColor, 0, null);
	}

	public final static void drawStrokeString(AFGraphics g, String s, int x, int y, int fColor, int bColor, int anchor) {
		drawStrokeString(g, s, x, y, fColor, bColor, anchor, null);
	}

	
	/**
	 * Draws an outline by painting the string in bColor at all eight one-pixel neighbours, then
	 * painting fColor at x,y last so the fill sits on top.
	 */
	public final static void drawStrokeString(AFGraphics g, String s, int x, int y, int fColor, int bColor, int anchor, short[] limitRect) 
	{
		drawString(g, s, x - 1, y - 1, bColor, anchor, limitRect);
		drawString(g, s, x, y - 1, bColor, anchor, limitRect);
		drawString(g, s, x + 1, y - 1, bColor, anchor, limitRect);

		drawString(g, s, x - 1, y, bColor, anchor, limitRect);
		drawString(g, s, x + 1, y, bColor, anchor, limitRect);

		drawString(g, s, x - 1, y + 1, bColor, anchor, limitRect);
		drawString(g, s, x, y + 1, bColor, anchor, limitRect);
		drawString(g, s, x + 1, y + 1, bColor, anchor, limitRect);

		drawString(g, s, x, y, fColor, anchor, limitRect);
	}

	/**
	 * Draws one shadow copy offset by one pixel down and right, then the string itself over it.
	 */
	public final static void drawShadeString(AFGraphics g, String s, int x, int y, int fColor, int bColor, int anchor) {
		drawString(g, s, x + 1, y + 1, bColor, anchor);
		drawString(g, s, x, y, fColor, anchor);
	}

	public final static void drawString(AFGraphics g, String s, int x, int y, int color, int anchor) {
		 drawString(g,  s,  x,  y,  color, anchor, null);
	}
	/**
	 * Bits 4, 1 and 8 choose left, centre or right alignment at x, and bits 0x10, 2 and 0x20
	 * choose top, centre or bottom at y; if no bit is set, x,y is the top-left corner. For
	 * example, a 40px-wide string at x=100 with bit 1 gets drawX=80. The pointFont path returns
	 * before the clip, so it ignores limitRect.
	 */
	public final static void drawString(AFGraphics g, String s, int x, int y, int color, int anchor, short[] limitRect) {

		int nOldAlpha = fontDef.getAlpha();
		x_offset_clip = 0;
		y_offset_clip = 0;

		int _w = stringWidth(s);
		int _h = stringHeight();

		if ((anchor & 4) != 0) {
			x_offset_clip = 0;
		} else if ((anchor & 1) != 0) {
			x_offset_clip = -_w / 2;
		} else if ((anchor & 8) != 0) {
			x_offset_clip = -_w;
		}

		if ((anchor & 0x10) != 0) {
			y_offset_clip = 0;
		} else if ((anchor & 2) != 0) {
			y_offset_clip = -_h / 2;
		} else if ((anchor & 0x20) != 0) {
			y_offset_clip = -_h;
		}

		int drawX = x + x_offset_clip;
		int drawY = y + y_offset_clip;

		if (pointFont != null) {
			pointFont.drawStringIMG(g, s, drawX, drawY, color, AFPointFont.GapX);
			return;
		}

		fontDef.setColor(AFGraphics.getColor(color));

		// Clips to the text box first; clipRect below can then only shrink that box to its overlap
		// with limitRect.
		AFGraphics.setClip(g, drawX, drawY, _w, _h);

		// limitRect is read as x, y, width, height; a string whose box lies wholly outside it is
		// not drawn at all.
		if (limitRect != null && limitRect.length >= 4) {
			if (!(drawX + _w <= limitRect[0] || drawX >= limitRect[0] + limitRect[2] || drawY + _h <= limitRect[1]
					|| drawY >= limitRect[1] + limitRect[3])) {
				// text overlaps the limit rectangle: clip to it
				AFGraphics.clipRect(g, limitRect[0], limitRect[1], limitRect[2], limitRect[3]);
			} else {
				// text lies outside the limit rectangle: skip drawing
				return;
			}
		}
		// drawText takes a baseline, so the bottom of the box minus the descent puts the glyphs
		// inside the top-left box.
		g.gBase.drawText(s, drawX, drawY + _h - fontDef.descent(), fontDef);
	}

	/**
	 * x,y is the top-left corner of one fontW by fontH cell; no anchor is applied.
	 */
	public static void drawChar(AFGraphics g, char ch, int x, int y, int color) {
		if (pointFont != null) {
			pointFont.drawCharIMG(g, ch, x, y, color);
			return;
		}

		fontDef.setColor(AFGraphics.getColor(color));

		AFGraphics.setClip(g, x, y, fontW, fontH);
		charBuf[0]=ch;
		g.gBase.drawText(charBuf,0,1,x, (int)(fontH+y-fontDef.descent()), fontDef);
	}

	public static int stringWidth(  String s) {
		if (s == null) {
			return 0;
		}
		if (pointFont != null) {
			// With a point font every character has the same advance, e.g. 5 chars at width 12 and
			// GapX 2 give 70.
			return s.length() * (pointFont.getFontWidth() + AFPointFont.GapX);
		}
		return (int)(fontDef.measureText(s));
	}

	public static int charWidth(char ch) {
		if (pointFont != null) {
			return pointFont.getFontWidth() + AFPointFont.GapX;
		}
		charBuf[0]=ch;

		return (int)(fontDef.measureText(charBuf,0,1));
	}

	public static int stringHeight() {
		if (pointFont != null) {
			return pointFont.getFontHeight() + AFPointFont.GapY;
		}

		return fontH;
	}
	/**
	 * Sums the image widths for the glyph indices in txt; an entry of -1 adds fontH instead of an
	 * image width.
	 */
	public final static int getStringWidth(AFImage[] imgFont, int[] txt) 
	{
		
		int width =0;
		for(int i=0;i<txt.length;i++)
		{
			if(txt[i]!=-1)
				width+=imgFont[txt[i]].getWidth();
			else
				width+=fontH;
		}
		return width;
	}

	/**
	 * Same as above but stops after txtNumber entries or at the end of txt, whichever comes first.
	 */
	public final static int getStringWidth(AFImage[] imgFont, int[] txt, int txtNumber) {
		
		int width =0;
		for(int i=0;i<txtNumber && i<txt.length;i++)
		{
			if(txt[i]!=-1)
				width+=imgFont[txt[i]].getWidth();
			else
				width+=fontH;
		}
		
		return width;
	}
	
	/**
	 * Scratch list shared by both splitString overloads; it is cleared at the start of each call
	 * and its contents are copied into a new array, so returned arrays do not change later.
	 */
	private static Vector  splitParts = null;

	/**
	 * Breaks str at each separ and wherever the running width would pass width; the separator is
	 * dropped, and the char that overflows starts the next piece, keeping its own width. The last
	 * piece is always added, so an empty string yields one empty piece and a trailing separator
	 * yields a trailing empty piece.
	 */
	public final static String[] splitString(String str, char separ, int width) {
		int curIndex = 0;
		int preIndex = 0;
		int curWidth = 0;

		char c;
		int strCount = str.length();

		if (splitParts == null) {
			splitParts = new Vector(0);
		} else {
			splitParts.removeAllElements();
		}

		while (curIndex < strCount) {
			c = str.charAt(curIndex);
			curWidth += charWidth(c);

			if (c == separ) {
				splitParts.addElement(str.substring(preIndex, curIndex));
				curWidth = 0;
				preIndex = ++curIndex;
				continue;
			}

			if (curWidth > width) {
				// The overflowing char is not included in the emitted piece; curIndex still
				// advances past it because it now opens the new piece.
				splitParts.addElement(str.substring(preIndex, curIndex));
				curWidth = charWidth(c);
				preIndex = curIndex;
				curIndex++;

				continue;
			}

			curIndex++;
		}

		splitParts.addElement(str.substring(preIndex, curIndex));

		int size = splitParts.size();
		String divStr[] = new String[size];

		for (int i = 0; i < size; i++) {			
			divStr[i] = (String)(splitParts.elementAt(i));
		}

		return divStr;
	}

	/**
	 * Splits the string at every separator character.
	 * @param str
	 * @param separ
	 * @return
	 */
	public final static String[] splitString(String str, char separ){
		int curIndex = 0;
		int preIndex = 0;

		char c;
		int strCount = str.length();


		if (splitParts == null) {
			splitParts = new Vector(0);
		} else {
			splitParts.removeAllElements();
		}

		while (curIndex < strCount) {
			c = str.charAt(curIndex);

			if (c == separ) {
				splitParts.addElement(str.substring(preIndex, curIndex));
				preIndex = ++curIndex;
				continue;
			}

			curIndex++;
		}

		splitParts.addElement(str.substring(preIndex, curIndex));

		int size = splitParts.size();
		String divStr[] = new String[size];


		for (int i = 0; i < size; i++) {			
			divStr[i] = (String)(splitParts.elementAt(i));
		}

		return divStr;
	}


	public final static void drawFonts_Number(AFGraphics g, int x, int y, AFImage imgNumber, int numberWidth, int number, int leastNum, int gap,
			int anchor) 
	{
		if (imgNumber != null)
		{
			// Uses the full image height as the digit height and starts reading the strip at its
			// top-left corner.
			drawFonts_Number(g, x,  y, 0, 0,imgNumber,numberWidth, imgNumber.getHeight(),number, leastNum, gap, anchor);
		} 
			
	}
	
	/**
	 * Counts digits by raising k through 10, 100, ... while number/k is at least 1, pads with
	 * leading zeros up to leastNum, and fills chars most-significant first. For example, 305 with
	 * leastNum 5 gives 0,0,3,0,5; zero gives one digit.
	 */
	public final static void drawFonts_Number(AFGraphics g, int x, int y,int _x,int _y, AFImage imgNumber, int numberWidth,int numberHeight, int number, int leastNum, int gap,
			int anchor) {
		int numOfChar = 1;

		for (int k = 10; number / k >= 1; k *= 10) {
			numOfChar++;
		}

		if (numOfChar < leastNum) {
			numOfChar = leastNum;
		}

		if (chars == null) {
			chars = new byte[256];
		}

		for (int i = 0; i < numOfChar; i++) {
			chars[numOfChar - i - 1] = (byte) (number % 10);
			number /= 10;
		}

		drawFonts(g, chars, numOfChar, gap, imgNumber, x, y, _x, _y, numberWidth, numberHeight, anchor);
	}


	/**
	 * Builds the digit array the same way as above, but draws each digit with the image at that
	 * index in imgFont.
	 */
	public final static void drawFonts_Number(AFGraphics g, int x, int y, AFImage[] imgFont, int number,int leastNum, int gap, int anchor) 
	{
		int numOfChar = 1;

		for (int k = 10; number / k >= 1; k *= 10) {
			numOfChar++;
		}

		if (numOfChar < leastNum) {
			numOfChar = leastNum;
		}

		if (chars == null) {
			chars = new byte[256];
		}

		for (int i = 0; i < numOfChar; i++) {
			chars[numOfChar - i - 1] = (byte) (number % 10);
			number /= 10;
		}
		
		drawFonts(g, imgFont, chars, numOfChar, x, y, gap, anchor);

	}
	
	/**
	 * Makes two passes: the first sums widths and takes the tallest height, using fontW and fontH
	 * for indices with no image, and adds gap between glyphs; the second draws from the anchored
	 * start. Glyphs without an image leave an empty fontW-wide space.
	 */
	public final static void drawFonts(AFGraphics g, AFImage[] imgFont, byte[] txt, int txtLen,int x, int y, int gap, int anchor) 
	{
		if(imgFont == null||imgFont.length==0) return;
		int _w = 0;
		int _h = 0;
		int i = 0;
		try {
			for (i = 0; i < txtLen; i++) 
			{
				int temp_w = fontW;
				int temp_h = fontH;
				int charImageID = txt[i];
				if (charImageID>=0 && charImageID<imgFont.length && imgFont[charImageID] != null) 
				{
					temp_w = imgFont[txt[i]].getWidth();
					temp_h = imgFont[txt[i]].getHeight();
				} 
				
				
				_w += temp_w;
				if (_h < temp_h) {
					_h = temp_h;
				}
			}

			if (txtLen > 1) {
				_w += (txtLen - 1) * gap;
			}

			x_offset_clip = 0;
			y_offset_clip = 0;

			if ((anchor & 4) != 0) {
				x_offset_clip = 0;
			} else if ((anchor & 1) != 0) {
				x_offset_clip = -_w / 2;
			} else if ((anchor & 8) != 0) {
				x_offset_clip = -_w;
			}

			if ((anchor & 0x10) != 0) {
				y_offset_clip = 0;
			} else if ((anchor & 2) != 0) {
				y_offset_clip = -_h / 2;
			} else if ((anchor & 0x20) != 0) {
				y_offset_clip = -_h;
			}

			// From here _w and _h hold the current draw position, not the size.
			_w = x + x_offset_clip;
			_h = y + y_offset_clip;

			for (i = 0; i < txtLen; i++) 
			{
				int charImageID = txt[i];
				if (charImageID>=0 && charImageID<imgFont.length&& imgFont[charImageID] != null)
				{
					AFGraphics.setClip(g, _w, _h, imgFont[txt[i]].getWidth(), imgFont[txt[i]].getHeight());
					AFGraphics.drawClip(g, imgFont[txt[i]], _w, _h, 0);
					_w += imgFont[txt[i]].getWidth();
				}
				else
					_w += fontW;
			
				_w += gap;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	public final static void drawFonts(AFGraphics g,int x,int y, AFImage imgNumber,int numberWidth, byte[] txt, int txtLen, int gap, int anchor) 
	{
		if(imgNumber!=null)
		{
			drawFonts(g, txt, txtLen, gap, imgNumber, x, y, 0, 0, numberWidth, imgNumber.getHeight(), anchor);
		}
	}
	
	/**
	 * The digit strip holds equal-width cells side by side starting at _x,_y, so digit d is read
	 * from column _x + d*numberWidth. For example, numberWidth 12 and digit 3 read from _x+36. The
	 * box width is txtLen cells plus txtLen-1 gaps.
	 */
	public final static void drawFonts(AFGraphics g, byte[] txt, int txtLen, int gap,AFImage imgNumber,int x,int y, int _x,int _y,int numberWidth,int numberHeight, int anchor) 
	{
	
		if(imgNumber==null) return;
		int _w = numberWidth*txtLen;
		int _h = numberHeight;

		try 
		{
			if (txtLen > 1) {
				_w += (txtLen - 1) * gap;
			}

			x_offset_clip = 0;
			y_offset_clip = 0;

			if ((anchor & 4) != 0) {
				x_offset_clip = 0;
			} else if ((anchor & 1) != 0) {
				x_offset_clip = -_w / 2;
			} else if ((anchor & 8) != 0) {
				x_offset_clip = -_w;
			}

			if ((anchor & 0x10) != 0) {
				y_offset_clip = 0;
			} else if ((anchor & 2) != 0) {
				y_offset_clip = -_h / 2;
			} else if ((anchor & 0x20) != 0) {
				y_offset_clip = -_h;
			}

			x = x + x_offset_clip;
			y = y + y_offset_clip;

			for (int i = 0; i < txtLen; i++) 
			{
				AFGraphics.drawClip(g, imgNumber, x, y, _x + txt[i]*numberWidth, _y, numberWidth, _h,0,null);
				x += (numberWidth + gap);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Returns -1 when no font Paint has been built yet.
	 */
	public static float getFontSize()
	{
		if(fontDef!=null)
			return fontDef.getTextSize();
		else 
		{
			System.out.println("Paint is null!");
			return -1;
		}
	}
}
