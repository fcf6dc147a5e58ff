/*
 * Draws a selection frame from a single corner image. The image is painted four times, once into
 * each corner of the object's bounds, mirrored through TransFlag, and each copy is pushed inward
 * by currentOffset. OnPaint borrows KImage's painting by temporarily overwriting position, size,
 * anchor and transform. It then restores position and size and sets Anchor 20 and TransFlag 0.
 */
package af.d2.advanced;

import af.d2.KDrawObject;
import af.d2.KImage;
import af.platform.AFGraphics;
import af.platform.AFImage;

public class KButtonSelect extends KImage
{
	private int currentOffset=0;
	
	public KButtonSelect(){}
	
	public KButtonSelect(int width,int height){super(width,height);}
	
	public KButtonSelect(AFImage imageP)
	{
		super(imageP);
	}
	
	public KButtonSelect(String imageName)
	{
		super(imageName);
	}
	
	public KButtonSelect(byte[] imageData,int imageOffset,int imageLength)
	{
		super(imageData,imageOffset,imageLength);
	}
	
	protected void ApplyImage()
	{
		
	}
	
	/**
	 * KButtonSelectAnimation sets this on each tick. Larger values draw the corners further inside
	 * the bounds.
	 */
	public void setCurrentOffset(int value)
	{
		currentOffset=value;
	}
	
  public KDrawObject Clone()
  {
	  return new KButtonSelect(getImage());
  }
	
  public void OnPaint(AFGraphics g)
  {
	  if(IsLoad())
	  {
		  int BackXpos=Xpos;
		  int BackYpos=Ypos;
		  
		  int BackWidth=Width;
		  int BackHeight=Height;
		  
		  int imgWidth=getImage().getWidth();
		  int imgHeight=getImage().getHeight();
		  
		  // Shrinking to the image's own size makes each super.OnPaint draw one corner piece
		  // rather than fill the whole frame.
		  Width=imgWidth;
		  Height=imgHeight;
		  
		  // draw the image once per corner, transformed, shifted inwards by the current offset
		  Anchor=3;
		  TransFlag=0;
		  Xpos=(imgWidth/2)+BackXpos;
		  Ypos=(imgHeight/2)+BackYpos;
		  Xpos+=currentOffset;
		  Ypos+=currentOffset;
		  super.OnPaint(g);
		  
		  Anchor=3;
		  TransFlag=2;
		  Xpos=BackXpos+BackWidth-(imgWidth/2);
		  Ypos=(imgHeight/2)+BackYpos;
		  Xpos-=currentOffset;
		  Ypos+=currentOffset;
		  super.OnPaint(g);
		  
		  Anchor=3;
		  TransFlag=1;
		  Xpos=(imgWidth/2)+BackXpos;
		  Ypos=BackYpos+BackHeight-(imgHeight/2);
		  Xpos+=currentOffset;
		  Ypos-=currentOffset;
		  super.OnPaint(g);
		  
		  Anchor=3;
		  TransFlag=3;
		  Xpos=BackXpos+BackWidth-(imgWidth/2);
		  Ypos=BackYpos+BackHeight-(imgHeight/2);
		  Xpos-=currentOffset;
		  Ypos-=currentOffset;
		  super.OnPaint(g);
		  
		  // Position and size are restored from the saved values, but Anchor and TransFlag are set
		  // to 20 and 0, not to what they were before the paint.
		  Xpos=BackXpos;
		  Ypos=BackYpos;
		  Width=BackWidth;
		  Height=BackHeight;
		  
		  Anchor=20;
		  TransFlag=0;
		  
	  }
  }
}
