/*
 * Draws an integer using digit glyphs taken from an animation sheet. The object keeps its own
 * KImageAnimation, either a clone of one passed in or one loaded from a path, and
 * AFFont.drawFonts_Number paints the number from that sheet's image and frame size. Height follows
 * the frame height, and Width is recomputed from MaxNum, the frame width and Gap whenever any of
 * them changes.
 */
package af.d2;

import af.platform.AFFont;
import af.platform.AFGraphics;

/**
 * 在场景中显示制定数字的动画对象<br>
 * 此控件可显示带动画的数字，能统一所有数字的间隔
 */
public class KImageNumber extends KDrawObject
{
    /**
     * 要显示的数字动画帧图片
     */
    private KImageAnimation frameImage = null;

    /**
     * 记录要显示的数字
     */
    private int             Number     = 0;

    /**
     * 数字的最低位数
     */
    private int             LeastNum   = 0;

    /**
     * 数字显示的最大位数，用于计算控件宽度
     */
    private int             MaxNum     = 0;

    /**
     * 数字之间的间隔
     */
    private int             Gap        = 0;

    /**
     * 无参数构造函数
     */
    public KImageNumber()
    {
    }

    /**
     * 构造函数，用于创建一个KImageNumber实例
     * 
     * @param num
     *            数字
     * @param leastNum
     *            最低位数
     * @param maxNum
     *            最大位数
     * @param gap
     *            数字间隔
     * @param img
     *            数字动画底片
     */
    public KImageNumber( int num, int leastNum, int maxNum, int gap, KImageAnimation img )
    {
        SetKImageNumber( num, leastNum, maxNum, gap, img );
    }

    /**
     * 有参数的构造函数
     */
    public KImageNumber( int num, int leastNum, int maxNum, int gap, KScene scene, int aniRows, int aniCols,
            int maxFrames, String path, boolean isLocal )
    {
        frameImage = new KImageAnimation();
        // The sheet is loaded before setRowCol so that the grid is applied to the loaded image's
        // size.
        frameImage.LoadImage( scene, path, KGameEviroment.gameEviroment().DownloadHttpPath(), isLocal,
                KGameEviroment.IsForceLocal, false );
        frameImage.setRowCol( aniRows, aniCols, maxFrames );
        frameImage.IsRegister = true;
        Height = frameImage.getFrameHeight();
        Gap = gap;
        setNumber( num, leastNum, maxNum );
    }

    /**
     * 获取数字
     */
    public int getNumber()
    {
        return Number;
    }

    /**
     * 设置数字值，同时设置最低最大位数
     */
    public void setNumber( int number, int leastNum, int maxNum )
    {
        Number = number;
        LeastNum = leastNum;
        MaxNum = maxNum;
        UpdateNumberWidth();
    }

    /**
     * 设置数字值，不更新最低位数和最大位数
     */
    public void setNumber( int number )
    {
        Number = number;
        UpdateNumberWidth();
    }

    // 更新数字的显示宽度
    private void UpdateNumberWidth()
    {
        // Until a frame image exists, Width is left as it was.
        if ( frameImage != null )
        {
            // Reserves MaxNum digit cells with one gap between each pair; for example, MaxNum 5,
            // 12-pixel frames and gap 2 give 5*12 + 4*2 = 68. LeastNum does not affect the width.
            Width = MaxNum * frameImage.getFrameWidth() + (MaxNum - 1) * Gap;
        }
    }

    /**
     * 获取数字之间的间隔
     */
    public int getGap()
    {
        return Gap;
    }

    /**
     * 设置数字之间的间隔
     */
    public void setGap( int gap )
    {
        Gap = gap;
        UpdateNumberWidth();
    }

    /**
     * 对 KImageNumber实例的参数进行配置
     */
    public final void SetKImageNumber( int num, int leastNum, int maxNum, int gap, KImageAnimation img )
    {
        // The registration check runs only in development mode and only logs.
        if ( KGameEviroment.IsEviromentDevelop )
        {
            if ( !img.IsRegister )
            {
                KGameEviroment.DebugErr( "使用未注册的动画对象，会造成内存泄露!" );
            }
        }
        // A clone is stored, so dispose below acts on this object's own KImageAnimation rather
        // than the caller's; the clone still holds the same AFImage.
        frameImage = (KImageAnimation) img.Clone();
        frameImage.IsRegister = true;
        Height = frameImage.getFrameHeight();
        Gap = gap;
        setNumber( num, leastNum, maxNum );
    }

    /**
     * 复制一个属性完全相同的对像
     */
    public KDrawObject Clone()
    {
        // The constructor clones frameImage again, so the copy gets its own animation object.
        return new KImageNumber( Number, LeastNum, MaxNum, Gap, frameImage );
    }

    /**
     * 释放控件对像占用的资源
     */
    public void dispose()
    {
        if ( frameImage != null )
        {
            frameImage.dispose();
            frameImage = null;
        }
        super.dispose();
    }

    /**
     * 将此控件绘制到指定画布上
     */
    public void OnPaint( AFGraphics g )
    {
        if ( frameImage != null && frameImage.IsLoad() )
        {
            // 设置裁剪区域
            AFGraphics.SetClipRegion( Xpos, Ypos, Width, Height, Anchor, TransFlag );

            // 判断当前是否需要处理
            if ( !KGameEviroment.repaintSignal.IsClipRepaintRegion( AFGraphics.LeftPostion, AFGraphics.TopPosition,
                    AFGraphics.RegionWidth, AFGraphics.RegionHeight ) ) { return; }

            // Painting stops early when the object's rectangle meets no pending repaint region;
            // otherwise the whole number is drawn from Xpos and Ypos, with no clipping per region.
            AFFont.drawFonts_Number( g, Xpos, Ypos, 0, 0, frameImage.getImage(), frameImage.getFrameWidth(),
                    frameImage.getFrameHeight(), Number, LeastNum, Gap, Anchor );

            // 绘制裁剪框
            if ( AFGraphics.IsDrawRepaintRect )
            {
                // With IsDrawRepaintRect set, the clip rectangle is outlined for inspection.
                AFGraphics.drawRect( g, AFGraphics.LeftPostion, AFGraphics.TopPosition, AFGraphics.RegionWidth,
                        AFGraphics.RegionHeight, 0xffff0000 );
            }
        }
    }

    /**
     * 收到来自其它控件的消息<br>
     */
    public void OnMessage( int id, Object value )
    {
        switch ( id )
        {
            // 图片下载成功
            case -571780890:
                if ( frameImage != null )
                {
                    KImage t = (KImage) value;
                    if ( frameImage.getImage() == t.getImage() )
                    {
                        // The frame size depends on the image, so once it arrives the grid is
                        // applied again and Height and Width are recomputed from the new frame
                        // size.
                        frameImage.ApplyImage();
                        Height = frameImage.getFrameHeight();
                        UpdateNumberWidth();
                        if ( IsShow ) SetRepaintRegion(); // 通知区域
                        OnImageDownloadSucceed();
                    }
                }
                break;
        }
    }

    // 图片下载成功
    protected void OnImageDownloadSucceed()
    {
    }
}
