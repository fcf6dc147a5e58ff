/*
 * Tiles one whole image jointRows by jointCols times as a single object. ApplyImage uses the full
 * image size as the block size and multiplies it by the joint counts. OnPaint paints each
 * on-screen tile through KImage.OnPaint by temporarily moving the object to the tile and shrinking
 * it to one block, then restores the position and size.
 */
package af.d2;

import af.platform.AFGraphics;
import af.platform.AFImage;

/**
 * 显示拆分图片<br>
 * 此控件可将图片按行列拼接（Joint）显示
 */
public class KImageSplitJoint extends KImage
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
    public KImageSplitJoint()
    {
    }

    /**
     * 指定空图片的图片控件
     */
    public KImageSplitJoint( int width, int height )
    {
        super( width, height );
    }

    /**
     * 构造函数,基于系统图片对像
     */
    public KImageSplitJoint( AFImage imageP )
    {
        super( imageP );
    }

    /**
     * 构造函数,读入指定的图片文件
     */
    public KImageSplitJoint( String imageName )
    {
        super( imageName );
    }

    /**
     * 构造函数,基于图片数据进行创建
     */
    public KImageSplitJoint( byte[] imageData, int imageOffset, int imageLength )
    {
        super( imageData, imageOffset, imageLength );
    }

    /**
     * 构造函数,基于图片数据进行创建
     */
    public KImageSplitJoint( int[] rgb, int width, int height, boolean processAlpha )
    {
        super( rgb, width, height, processAlpha );
    }

    // 设置拼接 Rank
    public void setJointRank( int rows, int cols )
    {
        jointRows = rows;
        jointCols = cols;
        // Width and Height are recomputed from the new joint counts right away.
        PleaseApplyImage();
    }

    // 应用新图片对象
    protected void ApplyImage()
    {
        // This does not call super.ApplyImage, and the block is the whole image; for example, a 32
        // by 32 image with 3 rows and 4 cols gives Width 128 and Height 96.
        blockWdith = getImage().getWidth();
        blockHeight = getImage().getHeight();
        Width = blockWdith * jointCols;
        Height = blockHeight * jointRows;
    }

    /**
     * 复制一个属性完全相同的对像
     */
    public KDrawObject Clone()
    {
        // The clone shares the image and copies only the joint counts.
        KImageSplitJoint ret = new KImageSplitJoint( getImage() );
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
        // KImage.OnPaint clips with Width and Height, so they are set to one block while tiles are
        // painted.
        Height = blockHeight;

        // 动态偏移初始点
        int x = backXpos;
        int y = backYpos;

        for ( int i = 0; i < jointRows; i++ )
        {
            for ( int j = 0; j < jointCols; j++ )
            {
                // Only tiles that overlap the view are painted; the view size is read from
                // KGameEviroment on each check.
                if ( AFGraphics.IsClipRegion( 0, 0, KGameEviroment.VIEW_WIDTH(), KGameEviroment.VIEW_HEIGHT(), x, y,
                        blockWdith, blockHeight ) )
                {
                    Xpos = x;
                    Ypos = y;
                    super.OnPaint( g );
                }
                // Tiles are laid edge to edge with no gap between them.
                x += blockWdith;
            }
            x = backXpos;
            y += blockHeight;
        }

        // 回复初始位置点
        Xpos = backXpos;
        // Restores the saved values so the object's stored position and full size are unchanged
        // after painting.
        Ypos = backYpos;
        Width = backWidth;
        Height = backHeight;
    }
}
