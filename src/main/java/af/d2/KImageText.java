/*
 * Draws a row of glyphs that are frames of a sprite-sheet animation, with each byte of Text
 * choosing one frame and Gap pixels between neighbours. Width is recomputed from frame width,
 * visible length and gap whenever any of them changes, and Height follows the frame height. Text
 * can be set from raw bytes, from a comma-separated list of frame indices, or from an integer
 * whose digits become frame indices. Painting is clipped to the object's rectangle and happens
 * only when the repaint signal marks that region. A download-success message refreshes the size
 * once the shared image arrives.
 */
package af.d2;

import af.d2.Common.KString;
import af.platform.AFFont;
import af.platform.AFGraphics;
import af.util.MathUtil;

public class KImageText extends KDrawObject
{
	/**
	 * Frame sheet whose frames act as glyphs; the object disposes this instance itself in dispose.
	 */
	private KImageAnimation frameImage = null;//文字依赖的图片
	private byte[] Text = null;//文字的信息
	private int Gap = 0;
	/**
	 * Count of leading bytes of Text that are measured and drawn; it may be smaller than
	 * Text.length.
	 */
	private int txtLen;
	public KImageText() { }
	public KImageText(byte[] s,int gap,int len,KImageAnimation img) { SetKImageText(s,gap,len,img); }
	/**
	 * Height and Width taken here may come from a not yet downloaded image; OnMessage recomputes
	 * both when the download succeeds.
	 */
	public KImageText(byte[] s,int gap,int len,KScene scene,int aniRows,int aniCols,int maxFrames,String path,boolean isLocal)
		/*from scene download image */
	{
		frameImage = new KImageAnimation();
		frameImage.LoadImage(scene,path,KGameEviroment.gameEviroment().DownloadHttpPath(),isLocal,
			KGameEviroment.IsForceLocal,false);
		frameImage.setRowCol(aniRows,aniCols,maxFrames);
		frameImage.IsRegister = true;
		Height = frameImage.getFrameHeight();
		Gap = gap;
		Text = s;
		txtLen = len;
		UpdateTextWidth();
	}

	/**
	 * 
	 * Function:得到KIMGText的文字信息
	 * @return 文字信息
	 */
	public byte[] getText(){return Text;}
	public void setText(byte[] s)
	{
		Text = s;
		// Setting new text always shows every byte, which discards any shorter length set earlier
		// with setTxtLen.
		txtLen = Text.length;
		UpdateTextWidth();
	}
	/**
	 * 
	 * Function: 设置一个活动图片对象显示的图片数字
	 */
	public void setTextNumber(int number,boolean forceFlag)
	{
		String s = Integer.toString(MathUtil.abs(number));
		int i;
		int len = s.length();
		byte[] txtData;
		int index = 0;
		// The last frame of the sheet is used as a prefix glyph for negative numbers, or for any
		// number when forceFlag is set. For example, -42 gives {frames-1, 4, 2}, while 42 without
		// forceFlag gives {4, 2}.
		if(number >= 0 && !forceFlag)txtData = new byte[len];
		else
		{
			txtData = new byte[len+1];
			txtData[index] = (byte)(frameImage.getFrames()-1);index++;
		}
		for(i=0;i<len;i++)
		{
			// Converts a digit character to frame index 0 to 9.
			txtData[index] = (byte)(s.charAt(i)-'0');
			index++;
		}
		setText(txtData);
	}
	/**
	 * 
	 * @param s String 参数描述为 1,2,34,5,6
	 * @return byte[]
	 */
	private static byte[] TextStringToTextByte(String s)
	{
		// For "1,2,34" this gives {1,2,34}; a non-numeric field makes parseInt throw, and values
		// outside -128..127 wrap in the byte cast.
		String[] list = KString.Split(s, ',');
		byte[] txtData = new byte[list.length];
		for(int i=0;i<list.length;i++)
		{
			txtData[i] = (byte)Integer.parseInt(list[i]);
		}
		return txtData;
	}
	
	public void setTextText(String s)
	{
		// Null or empty input gives zero-length text, so Width becomes 0.
		if(s == null || s.equals(""))setText(new byte[0]);
		else
		{
			setText(TextStringToTextByte(s));
		}
	}
	private void UpdateTextWidth()
	{
		if(frameImage != null)
		{
			// Gaps are counted only between glyphs. For 3 glyphs with frame width 10 and Gap 2:
			// 3*10 + 2*2 = 34. With no frameImage, Width is left unchanged.
			if(txtLen > 0)Width = txtLen*frameImage.getFrameWidth()+(txtLen-1)*Gap;
			else Width = 0;
		}
	}
	public int getGap(){return Gap;}
	public void setGap(int gap){Gap = gap;UpdateTextWidth();}
	public int getTxtLen(){return txtLen;}
	public void setTxtLen(int len)
	{
		// An out-of-range length is ignored silently.
		if(len >= 0 && len <= Text.length)
		{
			txtLen = len;
			UpdateTextWidth();
		}
	}
	
	
	public KImageText(byte[] s,int gap,KImageAnimation img) { this(s,gap,s.length,img); }//将整个Text显示
	public KImageText(byte[] s,KImageAnimation img) { this(s,0,img); }

	public final void SetKImageText(String s,int gap,int len,KImageAnimation img)
	{
		if(s != null && !s.equals(""))SetKImageText(TextStringToTextByte(s),gap,len,img);
		else SetKImageText(new byte[0],gap,len,img);
	}
	public final void SetKImageText(byte[] s,int gap,int len,KImageAnimation img)
	{
		// In develop builds, an unregistered source animation is reported. The stored copy is a
		// clone that is marked registered, so this object owns the copy it disposes.
		if(KGameEviroment.IsEviromentDevelop)
		{
			if(!img.IsRegister)
				KGameEviroment.DebugErr("使用未注册的动画对象，会造成内存泄露!");
		}
		frameImage = (KImageAnimation)img.Clone();
		frameImage.IsRegister = true;
		Height = frameImage.getFrameHeight();
		Gap = gap;
		Text = s;
		txtLen = len;
		UpdateTextWidth();
	}
	public KDrawObject Clone() {
		// frameImage is cloned again inside SetKImageText, so the copy gets its own animation but
		// shares the same Text array.
		return new KImageText(Text,Gap,txtLen,frameImage);
	}
	public void dispose() {
		if(frameImage != null)
		{
			frameImage.dispose();
			frameImage = null;
		}
		super.dispose();
	}

	public void OnPaint(AFGraphics g) {
		if(frameImage != null && frameImage.IsLoad() && Text != null)
		{

			// The region computed by SetClipRegion is read back from AFGraphics' static fields for
			// both the dirty check and the debug outline.
			AFGraphics.SetClipRegion(Xpos,Ypos,Width,Height,Anchor,TransFlag);
			if(KGameEviroment.repaintSignal.IsClipRepaintRegion(
					AFGraphics.LeftPostion,
					AFGraphics.TopPosition,
					AFGraphics.RegionWidth,
					AFGraphics.RegionHeight))
			{
				AFFont.drawFonts(g, Text,txtLen,Gap,
				frameImage.getImage(),
				Xpos, Ypos,
				0, 0,
				frameImage.getFrameWidth(),
				frameImage.getFrameHeight(), Anchor);

				if(AFGraphics.IsDrawRepaintRect)
				{
					AFGraphics.drawRect(g,AFGraphics.LeftPostion,AFGraphics.TopPosition,
							AFGraphics.RegionWidth,AFGraphics.RegionHeight,0xffff0000);

				}
			}
		}
	}
	public void OnMessage(int id,Object value)
	{
		switch(id)
		{
			// Acts only when the downloaded image is the very image this object's frame sheet
			// holds. It then refreshes the size, requests a repaint if the object is shown, and
			// calls the hook.
			case -571780890://图片下载成功
				if(frameImage != null)
				{
					KImage t = (KImage)value;
					if(frameImage.getImage() == t.getImage())///同一个图形数据,下载图形成功更新
					{
						frameImage.ApplyImage();
						Height = frameImage.getFrameHeight();
						UpdateTextWidth();
						if(IsShow)SetRepaintRegion();
						OnImageDownloadSucceed();
					}
				}
			break;
		}
	}
	/**
	 * Hook for subclasses; it is empty here.
	 */
	protected void OnImageDownloadSucceed()
	{
		
	}
}
