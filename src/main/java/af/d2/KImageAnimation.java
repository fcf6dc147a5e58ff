/*
 * Treats the loaded image as a sheet of Rows by Cols equal frames and shows one frame at a time.
 * ApplyImage first takes the full image size from KImage, then derives the frame size and frame
 * count and shrinks Width and Height to one frame, so it has to run again after any change to the
 * grid, the frame limit or the image. OnPaint repeats KImage's repaint-region logic but always
 * draws from the current frame's cell in the sheet.
 */
package af.d2;

import af.platform.AFGraphics;
import af.platform.AFImage;

/**
 * 带动画的图片显示控件
 */
public class KImageAnimation extends KImage
{
    /**
     * 图片分割时横向的分割数
     */
    private int Rows        = 0;

    /**
     * 图片分割时竖向的分割数
     */
    private int Cols        = 0;

    /**
     * 用于指定动画序列帧播放的帧数
     */
    private int maxFrames   = 0;

    /**
     * 图片每帧在底片上的显示区域的宽
     */
    private int FrameWidth  = 0;

    /**
     * 图片每帧在底片上的显示区域的高
     */
    private int FrameHeight = 0;

    /**
     * 图片被分割的总帧数
     */
    private int Frames      = 0;

    /**
     * 当前显示的是第几帧
     */
    private int Frame       = 0;

    /**
     * 无参数的构造函数
     */
    public KImageAnimation()
    {
    }

    /**
     * 构造函数
     * 
     * @param rows
     *            图片横向分割数量
     * @param cols
     *            图片竖向分割数量
     */
    public KImageAnimation( int rows, int cols )
    {
        // No ApplyImage follows here, so the frame size and Frames stay 0 until setRowCol,
        // setMaxFrames or OnMessage applies the grid.
        Rows = rows;
        Cols = cols;
    }

    /**
     * 构造函数,基于系统图片对像
     * 
     * @param rows
     *            图片横向分割数量
     * @param cols
     *            图片竖向分割数量
     */
    public KImageAnimation( int rows, int cols, AFImage imageP )
    {
        // The base constructor's ApplyImage ran while Rows and Cols were still 0 and stopped after
        // taking the full image size, so it is repeated once the grid is set.
        super( imageP );
        Rows = rows;
        Cols = cols;
        ApplyImage();
    }

    /**
     * 构造函数,读入指定的图片文件
     * 
     * @param rows
     *            图片横向分割数量
     * @param cols
     *            图片竖向分割数量
     */
    public KImageAnimation( int rows, int cols, String imageName )
    {
        super( imageName );
        Rows = rows;
        Cols = cols;
        ApplyImage();
    }

    /**
     * 构造函数,基于图片数据进行创建
     * 
     * @param rows
     *            图片横向分割数量
     * @param cols
     *            图片竖向分割数量
     */
    public KImageAnimation( int rows, int cols, byte[] imageData, int imageOffset, int imageLength )
    {
        super( imageData, imageOffset, imageLength );
        Rows = rows;
        Cols = cols;
        ApplyImage();
    }

    /**
     * 图片横向分割的数量
     */
    public int getRows()
    {
        return Rows;
    }

    /**
     * 图片竖向分割的数量
     */
    public int getCols()
    {
        return Cols;
    }

    /**
     * 设置图片分割的 Rank（竖,横）,和最大的播放帧数
     */
    public void setRowCol( int rows, int cols, int maxframes )
    {
        Rows = rows;
        Cols = cols;
        // A maxframes of 0 or less means every cell of the grid counts as a frame.
        maxFrames = maxframes;
        ApplyImage();
    }

    /**
     * 设置最大播放帧
     */
    public void setMaxFrames( int maxframes )
    {
        maxFrames = maxframes;
        ApplyImage();
    }

    /**
     * 获取每帧动画的宽
     */
    public int getFrameWidth()
    {
        return FrameWidth;
    }

    /**
     * 获取每帧动画的高
     */
    public int getFrameHeight()
    {
        return FrameHeight;
    }

    /**
     * 获取图片被拆分的总帧数
     */
    public int getFrames()
    {
        return Frames;
    }

    /**
     * 获取当前显示的是第几帧
     */
    public int getFrame()
    {
        return Frame;
    }

    /**
     * 设置当前显示的帧，超出范围时取最近的有效帧
     */
    public void setFrame( int frame )
    {
        // Clamps into 0 through Frames minus 1; for example, with 8 frames, -3 becomes 0 and 12
        // becomes 7.
        if ( frame < 0 )
        {
            Frame = 0;
        }
        else if ( frame >= Frames )
        {
            Frame = Frames - 1;
        }
        else
        {
            Frame = frame;
        }
    }

    public KImageAnimation( int rows, int cols, KImage img )
    {
        // Shares img's AFImage, the same way the AFImage constructor does.
        this( rows, cols, img.getImage() );
    }

    // 应用新图片对象
    protected void ApplyImage()
    {
        super.ApplyImage();
        // Without a grid the object keeps the full image size from KImage, and the frame values
        // are left unchanged.
        if ( Rows == 0 || Cols == 0 ) return;
        // Integer division drops any leftover pixels; for example, a 100 by 60 sheet with 2 rows
        // and 4 cols gives 25 by 30 frames.
        FrameWidth = Width / Cols;
        FrameHeight = Height / Rows;
        // A positive maxFrames limits playback to the first maxFrames cells, for example 6 of 8,
        // and is not checked against Rows times Cols.
        if ( maxFrames <= 0 )
        {
            Frames = Rows * Cols;
        }
        else
        {
            Frames = maxFrames;
        }
        // Keeps the current frame in range after the frame count shrinks.
        if ( Frame >= Frames )
        {
            Frame = Frames - 1;
        }
        // The object's size becomes one frame, so positioning and clipping treat it as a single
        // cell.
        Width = FrameWidth;
        Height = FrameHeight;
    }

    /**
     * 复制一个属性完全相同的对像
     */
    public KDrawObject Clone()
    {
        // maxFrames and the current Frame are carried over, so the clone plays the same frames.
        KImageAnimation ret = new KImageAnimation( Rows, Cols, getImage() );
        ret.IsMustRepaint = IsMustRepaint;
        ret.maxFrames = maxFrames;
        ret.Frame = Frame;
        // ApplyImage is repeated because the constructor derived Frames while the clone's
        // maxFrames was still 0.
        ret.ApplyImage();
        return ret;
    }

    /**
     * 将此控件绘制到指定画布上
     */
    public void OnPaint( AFGraphics g )
    {
        // Nothing is drawn until the image is split into frames.
        if ( !IsLoad() || Cols == 0 ) { return; }

        // 设置裁剪区域
        AFGraphics.SetClipRegion( Xpos, Ypos, Width, Height, Anchor, TransFlag );

        // 设置新的裁剪区正
        int drawX = AFGraphics.LeftPostion;
        // As in KImage, the shared static clip fields are saved into locals before
        // AccountClipRegion overwrites them.
        int drawY = AFGraphics.TopPosition;
        int drawWidth = AFGraphics.RegionWidth;
        int drawHeight = AFGraphics.RegionHeight;
        int RepaintRegionX, RepaintRegionY, RepaintRegionWidth, RepaintRegionHeight;
        int RepaintRegionSize = KGameEviroment.repaintSignal.repaintRegionTable.size();

        if ( TransFlag != 0 || IsMustRepaint )
        {
            // 如果进行了旋转等操作
            for ( int i = 0; i < RepaintRegionSize; i++ )
            {
                KGameRepaintSignal.RepaintRegion reg = (KGameRepaintSignal.RepaintRegion) KGameEviroment.repaintSignal.repaintRegionTable
                        .elementAt( i );
                RepaintRegionX = reg.x;
                RepaintRegionY = reg.y;
                RepaintRegionWidth = reg.width;
                RepaintRegionHeight = reg.height;
                if ( AFGraphics.IsClipRegion( RepaintRegionX, RepaintRegionY, RepaintRegionWidth, RepaintRegionHeight,
                        drawX, drawY, drawWidth, drawHeight ) )
                {
                    // 这句需要进行优化
                    int srcX = (Frame % Cols) * getFrameWidth();
                    // Frames are numbered row by row, so frame f sits at column f % Cols and row f
                    // / Cols; for example, frame 5 in a 4-column sheet of 25 by 30 frames starts
                    // at (25, 30).
                    int srcY = (Frame / Cols) * getFrameHeight();
                    // In the transformed or forced case the whole current frame is drawn once, the
                    // area is marked for repaint and painting stops.
                    AFGraphics.DrawImageRegionToClip( g, getImage(), srcX, srcY, getFrameWidth(), getFrameHeight(),
                            TransFlag );
                    SetRepaintRegion();
                    return;
                }
            }
        }
        else
        {
            for ( int i = 0; i < RepaintRegionSize; i++ )
            {
                KGameRepaintSignal.RepaintRegion reg = (KGameRepaintSignal.RepaintRegion) KGameEviroment.repaintSignal.repaintRegionTable
                        .elementAt( i );
                RepaintRegionX = reg.x;
                RepaintRegionY = reg.y;
                RepaintRegionWidth = reg.width;
                RepaintRegionHeight = reg.height;
                if ( AFGraphics.IsClipRegion( RepaintRegionX, RepaintRegionY, RepaintRegionWidth, RepaintRegionHeight,
                        drawX, drawY, drawWidth, drawHeight ) )
                {
                    // Narrows the clip fields to the overlap; unlike KImage, the full-overlap test
                    // below has no TransFlag check, because this branch only runs when TransFlag
                    // is 0.
                    AFGraphics.AccountClipRegion( RepaintRegionX, RepaintRegionY, RepaintRegionWidth,
                            RepaintRegionHeight, drawX, drawY, drawWidth, drawHeight );

                    // 如果区域和图片高度相等，则认为要绘制整个图片
                    if ( AFGraphics.RegionWidth == drawWidth && AFGraphics.RegionHeight == drawHeight )
                    {
                        // 这里的剪裁优化完成
                        int srcX = (Frame % Cols) * getFrameWidth();
                        int srcY = (Frame / Cols) * getFrameHeight();
                        // Even a full overlap draws just the current frame's cell, never the whole
                        // sheet.
                        AFGraphics.DrawImageRegionToClip( g, getImage(), srcX, srcY, getFrameWidth(),
                                getFrameHeight(), TransFlag );
                        return;
                    }

                    int srcX = (Frame % Cols) * getFrameWidth();
                    int srcY = (Frame / Cols) * getFrameHeight();
                    // The overlap's offset within the object is added to the frame's origin, so
                    // only the overlapping part of this frame is copied; for example, origin (25,
                    // 30) plus offset (10, 0) reads from (35, 30).
                    AFGraphics.DrawImageRegionToClip( g, getImage(), srcX
                            + (AFGraphics.LeftPostion - drawX), srcY
                            + (AFGraphics.TopPosition - drawY), AFGraphics.RegionWidth, AFGraphics.RegionHeight,
                            TransFlag );
                }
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
            {
                KImage t = (KImage) value;
                // Same identity check as KImage; the overridden ApplyImage derives the frame grid
                // again from the new image size.
                if ( getImage() == t.getImage() )
                {
                    ApplyImage();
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
