/*
 * An animated image button that can carry a text label, keep the label placed over itself and
 * recolor it on selection. The label position is either a pixel offset from the button's corner
 * (when non-negative) or one of the negative alignment codes. UpdateText converts that into
 * absolute coordinates for the label. Because the button can be moved without going through this
 * class, OnPaint re-places the label whenever Xpos/Ypos differ from those seen at the last paint,
 * and then draws it over the frame. Selecting shows frame 1; unselecting shows frame 0.
 */
package af.d2.advanced;

import af.d2.KDrawObject;
import af.d2.KFont;
import af.d2.KImage;
import af.d2.KImageAnimation;
import af.platform.AFGraphics;
import af.platform.AFImage;

public class KButtonImageAnimationText extends KImageAnimation
{
	/**
	 * X codes are -1..-3 and Y codes are -4..-6. A negative value that is not a matching code
	 * leaves that label coordinate unchanged.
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
	
	/**
	 * Both start at 0, so a button that never leaves (0,0) depends on the placement already done
	 * by SetKText or setTextPos.
	 */
	private int prvePaintXpos=0;
	private int prvePainYpos=0;
	
	public KButtonImageAnimationText()
	{}
	
	public KButtonImageAnimationText(int rows,int cols)
	{
		super(rows,cols);
	}
	
	public KButtonImageAnimationText(int rows,int cols,KImage img)
	{
		super(rows,cols,img);
	}
	
	public KButtonImageAnimationText(int rows,int cols,AFImage imageP)
	{
		super(rows,cols,imageP);
	}
	
	public KButtonImageAnimationText(int rows,int cols,String imageName)
	{
		super(rows,cols,imageName);
	}
	
	public KButtonImageAnimationText(int rows,int cols,byte[] imageData,int imageOffset,int imageLength)
	{
		super(rows,cols,imageData,imageOffset,imageLength);
	}
	
	public final void SetKText(String s,KFont ft,byte style,int color,int backcolor)
	{
		text=new KButtonText(s,ft,style,color,backcolor);
		text.IsRegister=true;
		text.IsShow=true;
		// The label is placed at once using the current textXpos/textYpos.
		UpdateText();
	}
	
	public final void setText(String s)
	{
		if(text!=null)
		{
			text.setText(s);
			// The label is re-placed because a new width shifts centered or right-aligned
			// positions.
			UpdateText();
		}
	}
	
	public final void setTextPos(int x,int y)
	{
		textXpos=x;
		textYpos=y;
		// If this is called before SetKText, the values are only stored; SetKText applies them
		// later.
		UpdateText();
	}
	
	public final void setSelectColor(int sel,int unsel)
	{
		if(text!=null)
			text.setSelectColor(sel,unsel);
	}
	
	public KDrawObject Clone()
	{
		// The clone is rebuilt from the same rows, cols and image. Its frame and position start
		// fresh.
		KButtonImageAnimationText ret=new KButtonImageAnimationText(getRows(),getCols(),getImage());
		if(text!=null)
		{
			ret.text=(KButtonText)text.Clone();
			// This runs after ret.text is assigned, so that UpdateText has a label to place in the
			// clone.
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
	 * Converts the stored codes or offsets into absolute text coordinates. For example, with
	 * TextXPos_Center, Xpos 10, button width 120 and text width 50, the label gets 10+(120-50)/2 =
	 * 45.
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
				
				// This keeps the label attached when the button's position was changed directly
				// between paints.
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
  	if(text!=null)
  		text.OnButtonSelect();
  	// Frame 1 is the selected look and frame 0 the unselected one.
  	setFrame(1);
  }

  public void OnButtonUnSelect()
  {
  	if(text!=null)
  		text.OnButtonUnSelect();
  	setFrame(0);
  }
  
	public void TransitionDrawColor(int color)
  {
  	if(text!=null)
  		text.TransitionDrawColor(color);
	}
}
