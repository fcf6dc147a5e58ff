package af.d2.advanced;

import af.d2.Common.KString;
import af.d2.KDrawObject;
import af.d2.KFont;
import af.d2.KText;
import af.platform.AFGraphics;

import java.util.Vector;

/**
 * The Class KTextMultiLine.
 *
 * 多行文本框
 */
public class KTextMultiLine extends KDrawObject {
    
    /** The Constant LineType_Left. */
    public static final byte LineType_Left = 0;
    
    /** The Constant LineType_Center. */
    public static final byte LineType_Center = 1;
    
    /** The Constant LineType_Right. */
    public static final byte LineType_Right = 2;

    /** The line list. */
    protected Vector LineList = new Vector(4);
    
    /** The line gap. */
    protected int LineGap = 0;
    
    /** The line type. */
    protected byte LineType = 0;

    /**
     * Instantiates a new KTextMultiLine
     */
    public KTextMultiLine() {
    }

    /**
     * Instantiates a new KTextMultiLine
     *
     * @param linegap the linegap
     * @param linetype the linetype
     */
    public KTextMultiLine(int linegap, byte linetype) {
        LineGap = linegap;
        LineType = linetype;
    }

    /**
     * Gets the line gap.
     *
     * @return the line gap
     */
    public int getLineGap() {
        return LineGap;
    }

    /**
     * Sets the line gap.
     *
     * @param gap the new line gap
     */
    public void setLineGap(int gap) {
        LineGap = gap;
        UpdateLine();
    }

    /**
     * Gets the line type.
     *
     * @return the line type
     */
    public byte getLineType() {
        return LineType;
    }
    
    /**
     * Sets the line type.
     *
     * @param type the new line type
     */
    public void setLineType(String type) {
        // Matching is case-sensitive. Any other string leaves the alignment as it was.
        if (type.equals("left")) {
            setLineType(LineType_Left);
        } else if (type.equals("right")) {
            setLineType(LineType_Right);
        } else if (type.equals("center")) {
            setLineType(LineType_Center);
        }
    }

    /**
     * Sets the line type.
     *
     * @param type the new line type
     */
    public void setLineType(byte type) {
        LineType = type;
        UpdateLine();
    }

    /**
     * 添加一行普通文本.
     *
     * @param s the s
     * @param ft the ft
     * @param style the style
     * @param color the color
     * @param backcolor the backcolor
     */
    public void AddLine(String s, KFont ft, byte style, int color,
            int backcolor) {
        KText text = new KText(s, ft, style, color, backcolor);
        // This box paints and disposes its lines itself; see OnPaint and dispose.
        text.IsRegister = true;
        text.IsShow = true;
        LineList.addElement(text);
        UpdateLine();
    }

    /**
     * 添加一行带选择的文本.
     *
     * @param s the s
     * @param ft the ft
     * @param style the style
     * @param selcolor the selcolor
     * @param unselcolor the unselcolor
     * @param backcolor the backcolor
     */
    public void AddButtonLine(String s, KFont ft, byte style, int selcolor,
            int unselcolor, int backcolor) {
        // The line is built with the unselected color and then given both colors through
        // setSelectColor.
        KButtonText text = new KButtonText(s, ft, style, unselcolor, backcolor);
        text.IsRegister = true;
        text.IsShow = true;
        LineList.addElement(text);
        text.setSelectColor(selcolor, unselcolor);
        UpdateLine();
    }

    /**
     * Sets the line string.
     *
     * @param line the line
     * @param s the s
     */
    public void SetLineString(int line, String s) {
        // An out-of-range index is ignored. After a text change the lines are laid out again,
        // since a new width moves centered and right-aligned lines.
        if (line >= 0 && line < LineList.size()) {
            KText text = (KText) LineList.elementAt(line);
            text.setText(s);
            UpdateLine();
        }
    }

    /**
     * Adds the text document.
     *
     * @param text the text
     * @param ft the ft
     * @param style the style
     * @param color the color
     * @param backcolor the backcolor
     */
    public void AddTextDocument(String text, KFont ft, byte style, int color,
            int backcolor) {
        // Wrapping counts characters and treats ft.stringWidth() as the width of each one. It does
        // not measure each piece. With a width of 100 and 12 per character, a line holds 8
        // characters, so 20 characters split into lines of 8, 8 and 4.
        int FontWidth = ft.stringWidth();
        int linechars = getWidth() / FontWidth; //计算一行可以显示多少个字符
        if (linechars < 1) {
            linechars = 1;
        }

        // The loop leaves charindex at the first unused character. The shorter last line is added
        // only when the length is not a multiple of linechars, so an empty string adds no lines.
        int charindex;
        for (charindex = 0; ((charindex + linechars) <= text.length());
                charindex += linechars) {
            AddLine(text.substring(charindex, charindex + linechars), ft, style,
                    color, backcolor);
        }

        if (charindex < text.length()) {
            AddLine(text.substring(charindex, text.length()), ft, style, color,
                    backcolor);
        }
    }
    
    /**
     * Adds the text line.
     *
     * @param text the text
     * @param ft the ft
     * @param style the style
     * @param color the color
     * @param backcolor the backcolor
     */
    public void AddTextLine(String text, KFont ft, byte style, int color,
            int backcolor) {
        String[] slist = KString.Split(text, '\n');
        for (int i = 0; i < slist.length; ++i) {
            AddLine(slist[i], ft, style, color, backcolor);
        }
    }
    
    /**
     * Adds the text line button.
     *
     * @param text the text
     * @param ft the ft
     * @param style the style
     * @param selcolor the selcolor
     * @param unselcolor the unselcolor
     * @param backcolor the backcolor
     */
    public void AddTextLineButton(String text, KFont ft, byte style, int selcolor, int unselcolor,
            int backcolor) {
        String[] slist = KString.Split(text, '\n');
        for (int i = 0; i < slist.length; ++i) {
            AddButtonLine(slist[i], ft, style, selcolor, unselcolor, backcolor);
        }
    }
    
    /**
     * Adds the line with type.
     *
     * @param type the type
     * @param text the text
     * @param ft the ft
     * @param style the style
     * @param color the color
     * @param backcolor the backcolor
     */
    public void AddLineWithType(String type, String text, KFont ft,
            byte style, int color, int backcolor) {
        // An unrecognized type adds nothing.
        if (type.equals("normal")) {
            AddLine(text, ft, style, color, backcolor);
        } else if (type.equals("textdoc")) {
            AddTextDocument(text, ft, style, color, backcolor);
        } else if (type.equals("textsplit")) {
            AddTextLine(text, ft, style, color, backcolor);
        }
    }

    /**
     * Adds the line button with type.
     *
     * @param type the type
     * @param text the text
     * @param ft the ft
     * @param style the style
     * @param selcolor the selcolor
     * @param unselcolor the unselcolor
     * @param backcolor the backcolor
     */
    public void AddLineButtonWithType(String type, String text, KFont ft,
            byte style, int selcolor, int unselcolor, int backcolor) {
        // "noraml" is still accepted for existing callers
        if (type.equals("normal") || type.equals("noraml")) {
            AddButtonLine(text, ft, style, selcolor, unselcolor, backcolor);
        } else if (type.equals("textsplit")) {
            AddTextLineButton(text, ft, style, selcolor, unselcolor, backcolor);
        }
    }

    /**
     * Gets the lines.
     *
     * @return the lines
     */
    public int getLines() {
        return LineList.size();
    }

    /**
     * Gets the line item.
     *
     * @param index the index
     * @return the line item
     */
    public KText getLineItem(int index) {
        // An out-of-range index returns null rather than throwing.
        if (index >= 0 && index < LineList.size()) {
            return (KText) LineList.elementAt(index);
        }
        return null;
    }

    /**
     * Update line.
     */
    /*
     * 	更新所有的行
     */

    private void UpdateLine() {

        // Lines are stacked downward from this object's Ypos. Each line starts at the previous
        // line's y plus that line's height plus LineGap. With Ypos 10, line heights of 20 and a
        // gap of 4, the lines land at y = 10, 34 and 58.
        int y = Ypos;
        // Any LineType other than the three constants leaves every line's position untouched.
        // setLineType(byte) accepts such values without checking.
        if (LineType == LineType_Left) {
            /**
             * 如果类型为左对齐
             */
            for (int i = 0; i < LineList.size(); ++i) {
                KText text = (KText) LineList.elementAt(i);
                text.Xpos = Xpos;
                text.Ypos = y;
                y += text.getHeight();
                y += LineGap;
            }
        } else if (LineType == LineType_Center) {
            /**
             * 如果类型为居中对齐
             */
            for (int i = 0; i < LineList.size(); ++i) {
                KText text = (KText) LineList.elementAt(i);
                text.Xpos = Xpos + (getWidth() - text.getWidth()) / 2;
                text.Ypos = y;
                y += text.getHeight();
                y += LineGap;
            }
        } else if (LineType == LineType_Right) {
            /**
             * 如果类型为右对齐
             */
            for (int i = 0; i < LineList.size(); ++i) {
                KText text = (KText) LineList.elementAt(i);
                text.Xpos = Xpos + (getWidth() - text.getWidth());
                text.Ypos = y;
                y += text.getHeight();
                y += LineGap;
            }
        }
    }

    /* (non-Javadoc)
     * @see af.d2.KDrawObject#Clone()
     */
    @Override
    public KDrawObject Clone() {
        // The clone copies the size, gap, type and a clone of each line, but not the position. Its
        // lines are laid out from the clone's own Xpos and Ypos.
        KTextMultiLine ret = new KTextMultiLine(LineGap, LineType);
        ret.Width = getWidth();
        ret.Height = getHeight();
        for (int i = 0; i < LineList.size(); ++i) {
            KText text = (KText) LineList.elementAt(i);
            ret.LineList.addElement(text.Clone());
        }
        ret.UpdateLine();
        return ret;
    }

    /* (non-Javadoc)
     * @see af.d2.KDrawObject#dispose()
     */
    @Override
    public void dispose() {
        for (int i = 0; i < LineList.size(); ++i) {
            KText text = (KText) LineList.elementAt(i);
            text.dispose();
        }
        LineList.removeAllElements();
        super.dispose();
    }

    /**
	 * 前一次绘图时所在的x位置
	 */
    private int prvePaintXpos = 0;

    /**
	 * 前一次绘图时所在的y位置
	 */
    private int prvePainYpos = 0;

    /* (non-Javadoc)
     * @see af.d2.KDrawObject#OnPaint(af.platform.AFGraphics)
     */
    @Override
    public void OnPaint(AFGraphics g) {
		// Line positions are absolute, so they are recomputed only when this object has moved
		// since the last paint. The setters and Add methods re-lay out on their own.
		if((prvePaintXpos != Xpos)
			|| (prvePainYpos != Ypos)) {
			UpdateLine();
			prvePaintXpos = Xpos;
			prvePainYpos = Ypos;
		}
		
        for (int i = 0; i < LineList.size(); ++i) {
            KText text = (KText) LineList.elementAt(i);
            text.OnPaint(g);
        }
    }

}
