/*
 * A text label that switches its draw color between two stored colors on selection and
 * unselection, or takes any color through TransitionDrawColor.
 */
package af.d2.advanced;

import af.d2.KDrawObject;
import af.d2.KFont;
import af.d2.KText;

public class KButtonText extends KText
{
	/**
	 * Both are 0 until setSelectColor is called, so selecting earlier than that sets Color to 0.
	 */
	protected int selectColor;
	protected int unselectColor;
	
	public KButtonText(){}
	
	public KButtonText(String s,KFont ft,byte style,int color,int backcolor)
	{
		super(s,ft,style,color,backcolor);
	}
	
	public void setSelectColor(int sel,int unsel)
	{
		selectColor=sel;
		unselectColor=unsel;
	}
	
	public KDrawObject Clone()
	{
		// The clone is built from the current Color, so its base color is whatever selection state
		// this label is in.
		KButtonText ret=new KButtonText(Text,font,DrawStyle,Color,BackColor);
		ret.setSelectColor(selectColor,unselectColor);
		return ret;
	}
	
  public void OnButtonSelect()
  {
		Color=selectColor;
  }
	
  public void OnButtonUnSelect()
  {
		Color=unselectColor;
  }
	
	public void TransitionDrawColor(int color)
  {
		Color=color;
  }
}
