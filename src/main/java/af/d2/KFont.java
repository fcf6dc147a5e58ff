/*
 * Lazily builds and caches an Android Paint for text, with reference counting and a cached glyph
 * width and line height. UseFont copies these into shared AFFont fields for later drawing.
 */
package af.d2;

import af.platform.AFFont;

import android.graphics.Paint;

public class KFont extends KDrawObject {

	private int m_Ref = 0;
	private int fontW;
    private int fontH;
    private int fontSize;
	
	public KFont() {
		m_Ref = 1;
	}
	
	public KFont(int fontFace, int fontStyle, int fontSize) {
		m_Ref = 1;
		
		SetKFont(fontFace, fontStyle, fontSize);
	}

	public Paint getFont() {
		if(font != null)
		{
			return font;
		}
		
		font = AFFont.CreateFont(Font.Name_Font, FontSize, FontStyle);
		
		// Metrics are taken once: the width of one sample character, and the height as bottom
		// minus top, so a top of -20 and a bottom of 6 give 26.
		Paint.FontMetrics fontM = font.getFontMetrics();
		fontSize = (int)font.getTextSize();  
		float[] widths = new float[1];
        font.getTextWidths("\u8fde", widths);
        fontW = (int)(widths[0]);
        fontH = (int)(fontM.bottom - fontM.top);
		return font;
	}

	private int FontFace = 0;
	private int FontStyle = 0;
	private int FontSize = Font.SIZE_SMALL;
	private Paint font = null;	

	public final void SetKFont(int fontFace, int fontStyle, int fontSize) {

		FontFace = fontFace;
		FontStyle = fontStyle;
		FontSize = fontSize;
	}

	public KFont Referencing() {
		m_Ref++;
		return this;
	}

	/**
	 * Each Referencing call needs a matching dispose. At zero the cached Paint is dropped and the
	 * base dispose runs.
	 */
	public void dispose() {
		m_Ref--;

		if (m_Ref <= 0) {
			m_Ref = 0;
			font = null;
			super.dispose();
		}
	}

    public int stringWidth(){
    	getFont();
    	return fontW;
    }
    
    /**
     * Sums the per-character widths before truncating, so widths of 3.6 and 3.6 give 7 rather than
     * 6. An empty string gives 0.
     */
    public int stringWidth(String str) {
    	float ret = 0;
		float[] fontTree = new float[str.length()];
		getFont().getTextWidths(str, 0, str.length(), fontTree);
		for (int i = 0; i < fontTree.length; i++) {
			ret += fontTree[i];
		}
		return (int) ret;
	}
	
	public int stringHeight() {
		getFont();
		return fontH;
	}
	
	public void UseFont() {
		AFFont.fontDef = getFont();
		AFFont.fontSize = fontSize;
		AFFont.fontH = fontH;
		AFFont.fontW = fontW;
	}
	
	public void UnUseFont() {
		AFFont.fontDef = null;
	}
}
