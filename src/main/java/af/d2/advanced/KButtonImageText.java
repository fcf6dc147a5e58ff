/*
 * A static image button with an optional text label laid out over it. The same
 * offset-or-alignment-code scheme as the animated variant places the label. UpdateText recomputes
 * the label's absolute coordinates on each text or position change. OnPaint does the same whenever
 * the button has moved since the last paint. Selection only recolors the label; the image is left
 * as it is.
 */
package af.d2.advanced;

import af.d2.KDrawObject;
import af.d2.KFont;
import af.d2.KImage;
import af.platform.AFGraphics;
import af.platform.AFImage;

public class KButtonImageText extends KImage
{
	/**
	 * A value of zero or more is a pixel offset from the image's top-left. Only these negative
	 * codes align the label, and any other negative value leaves the label where it was.
	 */
	public final static int TextXPos_Left=-1;
	public final static int TextXPos_Center=-2;
	public final static int TextXPos_Right=-3;
	
	public final static int TextYPos_Up=-4;
	public final static int TextYPos_Center=-5;
	public final static int TextYPos_Buttom=-6;
	
	protected KButtonText text=null;
	protected int textXpos=0;
	protected int textYpos=0;
	
	private int prvePaintXpos=0;
	private int prvePainYpos=0;
	
	public KButtonImageText(){}
	
	public KButtonImageText(AFImage imageP)
	{
		super(imageP);
	}
	
	public KButtonImageText(String imageName)
	{
		super(imageName);
	}
	
	public KButtonImageText(byte[] imageData,int imageOffset,int imageLength)
	{
		super(imageData,imageOffset,imageLength);
	}
	
	public final void SetKText(String s,KFont ft,byte style,int color,int backcolor)
	{
		text=new KButtonText(s,ft,style,color,backcolor);
		text.IsRegister=true;
		text.IsShow=true;
		// The label is positioned straight away from the stored textXpos/textYpos.
		UpdateText();
	}
	
	public final void setText(String s)
	{
		if(text!=null)
		{
			text.setText(s);
			// The label is re-placed because a changed width moves centered or right-aligned text.
			UpdateText();
		}
	}
	
	public final void setTextPos(int x,int y)
	{
		textXpos=x;
		textYpos=y;
		// Without a label, the values are only kept until SetKText applies them.
		UpdateText();
	}
	
	public final void setSelectColor(int sel,int unsel)
	{
		if(text!=null)
			text.setSelectColor(sel,unsel);
	}
	
	public KDrawObject Clone()
	{
		// The clone starts from the same image. Its label is cloned, including the selection
		// colors, and is then positioned.
		KButtonImageText ret=new KButtonImageText(getImage());
		if(text!=null)
		{
			ret.text=(KButtonText)text.Clone();
			ret.setTextPos(textXpos,textYpos);
		}
		return ret;
	}
	
	public void dispose()
	{
		if(text!=null)
		{
			text.dispose();
			text=null;
		}
		super.dispose();
	}
	
	/**
	 * Turns codes or offsets into absolute label coordinates. For example, TextYPos_Buttom with
	 * Ypos 20, image height 60 and text height 16 puts the text at 20+44 = 64.
	 */
	private void UpdateText()
	{
		if(text!=null)
		{
			if(textXpos>=0)
			{
				text.Xpos=Xpos+textXpos;
			}
			else
			{
				if(textXpos==TextXPos_Left)
				{
					text.Xpos=Xpos;
				}
				else if(textXpos==TextXPos_Center)
				{
					text.Xpos=Xpos+((getWidth()-text.getWidth())/2);
				}
				else if(textXpos==TextXPos_Right)
				{
					text.Xpos=Xpos+(getWidth()-text.getWidth());
				}
			}
			
			if(textYpos>=0)
			{
				text.Ypos=Ypos+textYpos;
			}
			else
			{
				if(textYpos==TextYPos_Up)
				{
					text.Ypos=Ypos;
				}
				else if(textYpos==TextYPos_Center)
				{
					text.Ypos=Ypos+((getHeight()-text.getHeight())/2);
				}
				else if(textYpos==TextYPos_Buttom)
				{
					text.Ypos=Ypos+(getHeight()-text.getHeight());
				}
			}
		}
	}
	
  public void OnPaint(AFGraphics g)
  {
  	  if(IsLoad())
  	  {
				super.OnPaint(g);
				
				// Catches moves made directly on Xpos/Ypos, so the label follows the image.
				if(prvePaintXpos!=Xpos||prvePainYpos!=Ypos)
				{
					UpdateText();
					prvePaintXpos=Xpos;
					prvePainYpos=Ypos;
				}
				
				if(text!=null)
					text.OnPaint(g);
			}
	}
	
  public void OnButtonSelect()
  {
  	// Only the label's color changes here, not the image.
  	if(text!=null)
  		text.OnButtonSelect();
	}

  public void OnButtonUnSelect()
  {
  	if(text!=null)
  		text.OnButtonUnSelect();
	}
	
	public void TransitionDrawColor(int color)
  {
  	if(text!=null)
  		text.TransitionDrawColor(color);
	}
}
