/*
 * Tiles the current animation frame jointRows by jointCols times as one object. ApplyImage lets
 * the parent compute the frame size, keeps it as the block size and multiplies it by the joint
 * counts. OnPaint temporarily makes the object one block in size, moves it over each visible tile
 * and lets the parent paint there, then restores the saved position and size.
 */
package af.d2;

import af.platform.AFGraphics;
import af.platform.AFImage;

/**
 * 显示带动画的拆分图片<br>
 * 此控件可将每帧图片按行列拼接（Joint）显示
 * 
 */
public class KImageAnimationSplitJoint extends KImageAnimation
{
    /**
     * 图片拼接的区块的高
     */
    protected int blockHeight;

    /**
     * 图片拼接的区块的宽
     */
    protected int blockWdith;

    /**
     * 图片拼接成的横向 Rank
     */
    protected int jointRows = 1;

    /**
     * 图片拼接成的竖向 Rank
     */
    protected int jointCols = 1;

    /**
     * 无参数的构造函数
     */
    public KImageAnimationSplitJoint()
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
    public KImageAnimationSplitJoint( int rows, int cols )
    {
        super( rows, cols );
    }

    /**
     * 构造函数,基于系统图片对像
     * 
     * @param rows
     *            图片横向分割数量
     * @param cols
     *            图片竖向分割数量
     */
    public KImageAnimationSplitJoint( int rows, int cols, AFImage imageP )
    {
        super( rows, cols, imageP );
    }

    /**
     * 构造函数,读入指定的图片文件
     * 
     * @param rows
     *            图片横向分割数量
     * @param cols
     *            图片竖向分割数量
     */
    public KImageAnimationSplitJoint( int rows, int cols, String imageName )
    {
        super( rows, cols, imageName );
    }

    /**
     * 构造函数,基于图片数据进行创建
     * 
     * @param rows
     *            图片横向分割数量
     * @param cols
     *            图片竖向分割数量
     */
    public KImageAnimationSplitJoint( int rows, int cols, byte[] imageData, int imageOffset, int imageLength )
    {
        super( rows, cols, imageData, imageOffset, imageLength );
    }

    public KImageAnimationSplitJoint( int rows, int cols, KImage img )
    {
        this( rows, cols, img.getImage() );
    }

    // 设置拼接 Rank
    public void setJointRank( int rows, int cols )
    {
        jointRows = rows;
        jointCols = cols;
        // Width and Height are recomputed at once; for example, setJointRank(2, 3) with 20 by 16
        // frames gives Width 60 and Height 32.
        PleaseApplyImage();
    }

    // 应用新图片对象
    protected void ApplyImage()
    {
        // super.ApplyImage leaves Width and Height at one frame, which is read back as the block
        // size before being overwritten.
        super.ApplyImage();
        blockWdith = getFrameWidth();
        blockHeight = getFrameHeight();
        Width = blockWdith * jointCols;
        Height = blockHeight * jointRows;
    }

    /**
     * 复制一个属性完全相同的对像
     */
    public KDrawObject Clone()
    {
        // The clone is built from the grid and the shared image, then given the same joint counts.
        KImageAnimationSplitJoint ret = new KImageAnimationSplitJoint( getRows(), getCols(), getImage() );
        ret.setJointRank( jointRows, jointCols );
        return ret;
    }

    /**
     * 将此控件绘制到指定画布上
     */
    public void OnPaint( AFGraphics g )
    {
        if ( !IsLoad() ) { return; }

        // 记录初始位置
        int backXpos = Xpos;
        int backYpos = Ypos;
        int backWidth = Width;
        int backHeight = Height;

        // 进行优化绘制，过屏外的区块不绘制
        Width = blockWdith;
        // The parent's clipping and frame drawing use Width and Height, so they must equal one
        // block while tiles are painted.
        Height = blockHeight;

        // 动态偏移初始点
        int x = backXpos;
        int y = backYpos;

        for ( int i = 0; i < jointRows; i++ )
        {
            for ( int j = 0; j < jointCols; j++ )
            {
                // Tiles wholly outside the view rectangle are skipped; visible ones still pass
                // through the parent's repaint-region checks.
                if ( AFGraphics.IsClipRegion( 0, 0, KGameEviroment.VIEW_WIDTH(), KGameEviroment.VIEW_HEIGHT(), x, y,
                        blockWdith, blockHeight ) )
                {
                    Xpos = x;
                    Ypos = y;
                    super.OnPaint( g );
                }
                x += blockWdith;
            }
            // Each row starts again at the saved x and moves down one block.
            x = backXpos;
            y += blockHeight;
        }

        // 回复初始位置点
        Xpos = backXpos;
        // The parent painted with Xpos and Ypos moved to each tile, so the saved values are put
        // back.
        Ypos = backYpos;
        Width = backWidth;
        Height = backHeight;
    }
}
