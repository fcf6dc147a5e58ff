/*
 * Draws a loading panel made of a rounded frame, an animated sprite and a text line. The text
 * cycles through four variants each time timeLocker stops reporting locked, while the base loading
 * scene keeps updating.
 */
package sxsp;

import af.d2.Common.TimeLocker;
import af.d2.Font;
import af.d2.KFillRoundRect;
import af.d2.KSceneLoading;
import af.d2.KSpirit;
import af.d2.KText;

public class KSceneGameLoading extends KSceneLoading
{
	/**
	 * The colours are static, so values set before a scene is created apply to every instance
	 * built afterwards.
	 */
	static public int BackColor  = 0xffffffff;
    static public int Back1Color  = 0xff000000;
    static public int TextColor =	0xffffffff;
    static public int TextBackColor =	0xffff0000;

    private int txtIndex;
    private String[] txtList;
    
    private TimeLocker timeLocker = new TimeLocker(500);
    
    private KText txt=null;
    
    public KSceneGameLoading(int xpos,int ypos,int width,int height)
    {
        super(xpos,ypos,width,height);
    }
    
    @Override
    public void Initialization()
    {
    	KFillRoundRect back = new KFillRoundRect(Xpos,Ypos,Width,Height,20,20,BackColor);
    	RegisterElementAndShow(back);
       
    	// Inset by 3 on each side (Width-6, Height-6), so the outer colour shows as a 3-pixel rim.
    	KFillRoundRect back1 = new KFillRoundRect(Xpos+3,Ypos+3,Width-6,Height-6,20,20,Back1Color);
    	RegisterElementAndShow(back1);
         
         KSpirit loadkSpirit = new KSpirit(this);
         loadkSpirit.AddAnimation("loadingAnimation", 8, 500, 1,8,0,"/sxspres/loadingAnimation.png",true);
         loadkSpirit.setPos(Xpos+20, Ypos+16);
         loadkSpirit.setSpiritCurrentDirection(0);
         loadkSpirit.setBaseActiveIndex(0);
         RegisterElementAndShow(loadkSpirit);
         
         loadkSpirit.PlayAni("loadingAnimation");
         
         
         // The four strings share the same escaped text and differ only in trailing dots: three,
         // then none, one and two.
         txtList = new String[4];
         txtList[0]="\u6e38\u620f\u52a0\u8f7d\u4e2d. . .";
         txtList[1]="\u6e38\u620f\u52a0\u8f7d\u4e2d";
         txtList[2]="\u6e38\u620f\u52a0\u8f7d\u4e2d.";
         txtList[3]="\u6e38\u620f\u52a0\u8f7d\u4e2d. .";
         txtIndex=0;
         
         txt = new KText(txtList[txtIndex],getFont(1, 1,Font.SIZE_LARGE),(byte)1,TextColor,TextBackColor);
         txt.setPos(Xpos+80, Ypos+29);
         RegisterElementAndShow(txt);
         
         // Locking here starts the first interval before Update first checks it.
         timeLocker.setLocked();
    }
    
    //cycle the loading text each time the lock expires
    @Override
    public void Update()
    {
    	if(!timeLocker.isLocked())
    	{
    		// Relocking first starts the next interval.
    		timeLocker.setLocked();
    		txtIndex++;
    		// Wraps around: after index 3 the increment gives 4, which equals the length, so the
    		// index returns to 0.
    		if(txtIndex>=txtList.length) txtIndex=0;
    		
    		ModifyElementBegin(txt);
            txt.setText(txtList[txtIndex]);
            ModifyElementEnd(txt);
    	}
    	
    	super.Update();
    }
    
  
}
