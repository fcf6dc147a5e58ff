/*
 * Wraps one platform image as a drawable object that takes its size from the image and paints only
 * where it overlaps pending repaint regions. Every constructor and loader follows the same path:
 * make sure an image holder exists, fill it through Replace, then call setImage, which runs
 * ApplyImage to copy the image's width and height into Width and Height. The loaders return false
 * and change nothing once IsLoad is true. Subclasses override ApplyImage to derive their own size,
 * and OnMessage runs it again when a message arrives from an object that holds this same AFImage.
 */
package af.d2;

import af.platform.AFGraphics;
import af.platform.AFIO;
import af.platform.AFImage;

/**
 * 图片显示控件，可负责显示图片
 */
public class KImage extends KDrawObject
{
    /**
     * 内部的图片数据
     */
    private AFImage image         = null;

    /**
     * 是否一定需要重画图象<br>
     * 此成员一般为Flase<br>
     * 只有在进行绝对裁剪绘画时，才为True
     */
    public boolean   IsMustRepaint = false;

    /**
     * 无参数的构造函数
     */
    public KImage()
    {
        // Starts with an empty holder that the LoadImage overloads later fill in place through
        // Replace; Referencing is called on it, as on every image this object keeps.
        image = AFImage.createEmptyImage();
        image.Referencing();
    }

    /**
     * 指定空图片的图片控件
     */
    public KImage( int width, int height )
    {
        image = AFImage.createEmptyImage();
        image.Referencing();
        // The empty holder is not loaded yet, so LoadImage goes on to replace it with a blank
        // width by height image and size the object to match.
        LoadImage( width, height );
    }

    /**
     * 构造函数,基于系统图片对像
     */
    public KImage( AFImage imageP )
    {
        // The image field is still null at this point, so this call only reaches the base class
        // dispose.
        dispose();
        // With a null argument the object holds no image, so IsLoad is false and OnPaint draws
        // nothing.
        if ( imageP != null )
        {
            imageP.Referencing();
            // The caller's AFImage object itself is stored, not a new one, so the caller and this
            // object share it; setImage then sizes this object from it.
            setImage( imageP );
        }
    }

    /**
     * 构造函数,读入指定的图片文件
     */
    public KImage( String imageName )
    {
        image = AFImage.createEmptyImage();
        image.Referencing();
        LoadImage( imageName );
    }

    /**
     * 构造函数,基于图片数据进行创建
     */
    public KImage( byte[] imageData, int imageOffset, int imageLength )
    {
        image = AFImage.createEmptyImage();
        image.Referencing();
        LoadImage( imageData, imageOffset, imageLength );
    }

    /**
     * 构造函数,基于图片数据进行创建
     */
    public KImage( int[] rgb, int width, int height, boolean processAlpha )
    {
        image = AFImage.createEmptyImage();
        image.Referencing();
        LoadRGBImage( rgb, width, height, processAlpha );
    }

    /**
     * 获取系统图片对象
     */
    public AFImage getImage()
    {
        return image;
    }

    // 设置图片值
    protected void setImage( AFImage img )
    {
        // A null image is accepted and skips ApplyImage, because ApplyImage reads the image's
        // size.
        image = img;
        if ( image != null )
        {
            ApplyImage();
        }
    }

    /**
     * 获取图片对象是否加载完毕
     */
    public boolean IsLoad()
    {
        // False both when no image is held and when the held image reports that it has not
        // finished loading.
        return image != null && image.IsLoad();
    }

    /**
     * 复制一个属性完全相同的对像
     */
    public KDrawObject Clone()
    {
        // The clone is built on the same AFImage through the AFImage constructor, so no new image
        // is loaded; IsMustRepaint is the only other field carried over here.
        KImage ret = new KImage( getImage() );
        ret.IsMustRepaint = IsMustRepaint;
        return ret;
    }

    /**
     * 释放控件对像占用的资源
     */
    public void dispose()
    {
        if ( image != null )
        {
            // Clearing the field after disposing means a second dispose call skips the image
            // instead of disposing it again.
            image.dispose();
            image = null;
        }
        super.dispose();
    }

    /**
     * 通知要求应用制定图片对像
     */
    public final void PleaseApplyImage()
    {
        // Public and final so outside code can rerun the overridable ApplyImage after changing
        // settings that affect the size, as setJointRank does in the tiling subclasses.
        ApplyImage();
    }

    // 应用新图片对象
    protected void ApplyImage()
    {
        // The base size is exactly the image size; subclasses call this first and then shrink or
        // enlarge Width and Height.
        Width = image.getWidth();
        Height = image.getHeight();
    }

    /**
     * 创建空的Image
     * 
     * @return 创建成功否
     */
    public final boolean LoadImage()
    {
        // Drops any held image and installs a fresh empty one; the other loaders call this only
        // when the field is null, so they always have a holder to Replace into.
        if ( image != null )
        {
            image.dispose();
            image = null;
        }
        image = AFImage.createEmptyImage();
        image.Referencing();
        return true;
    }

    /**
     * 创建空的Image
     * 
     * @param width
     *            宽度
     * @param height
     *            高度
     * @return 创建成功否
     */
    public final boolean LoadImage( final int width, final int height )
    {
        boolean result;

        // A loaded image is never overwritten here; the caller gets false and the object stays as
        // it was.
        if ( IsLoad() )
        {
            result = false;
            return result;
        }
        else
        {
            if ( image == null ) LoadImage();
            // The new image goes into the existing holder through Replace instead of being
            // assigned to the field, and setImage then resizes the object from it.
            image.Replace( AFImage.createImage( width, height ) );

            // 应用图片
            setImage( image );

            return true;
        }
    }

    /**
     * 载入指定的图片对象
     * 
     * @param imageData
     *            图片数据
     * @param imageOffset
     *            图片数据偏移量
     * @param imageLength
     *            图片数据长度
     * @return 载入成功否
     */
    public final boolean LoadImage( final byte[] imageData, final int imageOffset, final int imageLength )
    {
        boolean result;

        if ( IsLoad() )
        {
            result = false;
            return result;
        }
        else
        {
            if ( image == null ) LoadImage();
            // Same steps as the size-based loader, with the image decoded from imageLength bytes
            // of imageData starting at imageOffset.
            image.Replace( AFImage.createImage( imageData, imageOffset, imageLength ) );

            // 应用图片
            setImage( image );

            return true;
        }
    }

    /**
     * 载入指定RGB颜色的图片
     */
    public final boolean LoadRGBImage( int[] rgb, int width, int height, boolean processAlpha )
    {
        boolean result;

        if ( IsLoad() )
        {
            result = false;
            return result;
        }
        else
        {
            if ( image == null ) LoadImage();
            // Builds the image from the rgb pixel array at the given size; processAlpha is passed
            // straight to the platform.
            image.Replace( AFImage.createRGBImage( rgb, width, height, processAlpha ) );

            // 应用图片
            setImage( image );

            return true;
        }
    }

    /**
     * 载入指定的图片文件
     * 
     * @param imageName
     *            图片文件名
     * @return 载入成功否
     */
    public final boolean LoadImage( final String imageName )
    {
        boolean result;

        if ( IsLoad() )
        {
            result = false;
            return result;
        }
        else
        {
            if ( image == null ) LoadImage();
            // imageName goes straight to the platform loader; LoadImage with a scene also routes
            // local paths here.
            image.Replace( AFImage.createImage( imageName ) );

            // 应用图片
            setImage( image );

            return true;
        }
    }

    /**
     * 载入一个图片控件
     * 
     * @param img
     *            源图片控件
     * @return 如果已经载入图片，返回False
     */
    public final boolean LoadImage( KImage img )
    {
        boolean result;
        // Sharing another object's image is refused once this one is loaded.
        if ( IsLoad() )
        {
            result = false;
            return result;
        }
        AFImage afImg = img.getImage();
        if ( afImg != null )
        {
            // Referencing is called on the shared image before the old holder is disposed and the
            // field is pointed at it.
            afImg.Referencing();
            if ( image != null )
            {
                image.dispose();
            }
            setImage( afImg );
        }
        // Returns true even when img holds no image, in which case this object is left unchanged.
        return true;
    }

    /**
     * 加载图片资源
     * 
     * @param scene
     *            图片所在场景，用于从同一场景中获取图片数据
     * @param imgPath
     *            图片地址
     * @param downloadHttpPath
     *            下载图片的前缀网址
     * @param islocal
     *            下载图片是否优先从本地获取
     * @param isforcelocal
     *            下载图片是否一定从本地获取
     * @param isAtm
     *            为true时不从网络下载图片
     * @return 是否加载成功
     */
    public final boolean LoadImage( KScene scene, String imgPath, String downloadHttpPath, boolean islocal,
            boolean isforcelocal, boolean isAtm )
    {
        try
        {
            // A leading '#' names an image already in memory: '#img:0x' plus hex id or '#img:'
            // plus decimal id look in scene, and '#simg:0x' looks in another scene. An empty
            // imgPath makes charAt throw, which the catch turns into false. A '#' path matching
            // none of the three forms falls through and returns true with nothing loaded.
            if ( imgPath.charAt( 0 ) == '#' )
            {
                // 基于本场景中的图片
                if ( imgPath.indexOf( "#img:0x" ) != -1 )
                {
                    // Example: '#img:0x1A' leaves '1A', which parses to id 26. Parsing as long
                    // before the int cast accepts ids up to 0xFFFFFFFF, and those with the high
                    // bit set become negative ints.
                    int id = (int) Long.parseLong( imgPath.substring( 7, imgPath.length() ), 16 );
                    // The cast throws ClassCastException if the id names an element that is not a
                    // KImage, and the catch reports false.
                    KImage timg = (KImage) scene.FindElement( id );
                    if ( timg == null )
                    {
                        return false;
                    }
                    if ( !LoadImage( timg ) )
                    {
                        return false;
                    }
                }

                // 基于本场景中的图片
                else if ( imgPath.indexOf( "#img:" ) != -1 )
                {
                    // Reached only when the '0x' form did not match, so the rest is read as
                    // decimal; for example '#img:42' gives id 42.
                    int id = (int) Long.parseLong( imgPath.substring( 5, imgPath.length() ) );
                    KImage timg = (KImage) scene.FindElement( id );
                    if ( timg == null )
                    {
                        return false;
                    }
                    if ( !LoadImage( timg ) )
                    {
                        return false;
                    }
                }

                // 基于别的场景中的图片
                else if ( imgPath.indexOf( "#simg:0x" ) != -1 )
                {
                    // 获取图片所在资源场景的ID
                    int sceneId = (int) Long.parseLong( imgPath.substring( 8, 16 ), 16 );
                    // 获取图片的ID
                    int id = (int) Long.parseLong( imgPath.substring( 17, imgPath.length() ) );

                    // 从模板场景中查找图片
                    KScene resourceScene = KGameEviroment.mainCanvas().FindScene( sceneId );
                    // The scene id is the eight hex digits at positions 8 to 15, the character at
                    // position 16 is skipped, and the element id is the decimal text from position
                    // 17; for example '#simg:0x0000000A:5' gives scene 10 and element 5.
                    if ( resourceScene == null )
                    {
                        return false;
                    }

                    KImage timg = (KImage) resourceScene.FindElement( id );
                    if ( timg == null )
                    {
                        return false;
                    }
                    if ( !LoadImage( timg ) )
                    {
                        return false;
                    }
                }
            }
            else
            {
                // Local loading is used when islocal, isforcelocal or the global
                // KGameEviroment.IsForceLocal is set; otherwise the image is fetched over the
                // network unless isAtm is true.
                if ( islocal || isforcelocal || KGameEviroment.IsForceLocal )
                {
                    if ( !isforcelocal && !KGameEviroment.IsForceLocal )
                    {
                        // When local is only preferred, imgPath is used as given.
                        if ( !LoadImage( imgPath ) )
                        {
                            return false;
                        }
                    }
                    else
                    {
                        // When local loading is forced, downloadHttpPath is put in front of
                        // imgPath and the result goes to the file loader instead of the network.
                        if ( !LoadImage( downloadHttpPath + imgPath ) )
                        {
                            return false;
                        }
                    }
                }
                else
                {
                    // With isAtm set and no local flag, nothing is loaded and the method still
                    // returns true.
                    if ( !isAtm )
                    {

                        // The whole file is fetched as bytes and then decoded by the byte-array
                        // loader; a null result counts as failure.
                        byte[] imageData = AFIO.LoadNetFile( downloadHttpPath + imgPath );
                        if ( imageData == null )
                        {
                            return false;
                        }
                        if ( !LoadImage( imageData, 0, imageData.length ) )
                        {
                            return false;
                        }
                    }

                }
            }
            return true;
        }
        catch ( Exception e )
        {
            // Any exception on the way, including a bad number in a '#' path, is printed and
            // reported as false.
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 将此控件绘制到指定画布上<br>
     * 控件的剪切将进行优化
     */
    public void OnPaint( AFGraphics g )
    {
        if ( !IsLoad() ) { return; }

        // 设置裁剪区域
        AFGraphics.SetClipRegion( Xpos, Ypos, Width, Height, Anchor, TransFlag );

        // 设置新的裁剪区正
        int drawX = AFGraphics.LeftPostion;
        // The AFGraphics position and size fields are shared statics that AccountClipRegion
        // overwrites inside the loop, so the object's own rectangle is copied into these locals
        // first.
        int drawY = AFGraphics.TopPosition;
        int drawWidth = AFGraphics.RegionWidth;
        int drawHeight = AFGraphics.RegionHeight;
        int RepaintRegionX, RepaintRegionY, RepaintRegionWidth, RepaintRegionHeight;
        // Each pending repaint region in the shared repaint signal table is tested against the
        // object's rectangle.
        int RepaintRegionSize = KGameEviroment.repaintSignal.repaintRegionTable.size();

        // Transformed images, and images flagged IsMustRepaint, are drawn whole at the first
        // overlapping region; their area is then marked through SetRepaintRegion and the loop
        // ends.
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
                    AFGraphics.DrawImageRegionToClip( g, image, 0, 0, Width, Height, TransFlag );
                    SetRepaintRegion();
                    return;
                }
            }
        }
        else
        {
            // Untransformed images draw only their overlap with each region, so several
            // overlapping regions each draw their own piece.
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
                    // Narrows the static clip fields to the intersection of the region and the
                    // object's rectangle.
                    AFGraphics.AccountClipRegion( RepaintRegionX, RepaintRegionY, RepaintRegionWidth,
                            RepaintRegionHeight, drawX, drawY, drawWidth, drawHeight );

                    // 如果区域和图片高度相等，则认为要绘制整个图片
                    if ( AFGraphics.RegionWidth == drawWidth && AFGraphics.RegionHeight == drawHeight
                            && TransFlag == 0 )
                    {
                        // When the intersection covers the whole object, the full image is drawn
                        // once and the remaining regions are skipped.
                        AFGraphics.DrawImageToClip( g, image );
                        return;
                    }

                    // The source offset is where the intersection starts within the object; for
                    // example, an object at x 100 with an intersection starting at x 130 draws
                    // from image column 30.
                    AFGraphics.DrawImageRegionToClip( g, image, AFGraphics.LeftPostion - drawX,
                            AFGraphics.TopPosition - drawY, AFGraphics.RegionWidth, AFGraphics.RegionHeight,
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
                // The value is cast to KImage, and the object reacts only when the sender holds
                // the very same AFImage object, so every object sharing that image, such as
                // clones, is resized together.
                KImage t = (KImage) value;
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

    /**
     * 保留的接口，当前不做任何处理
     */
    public void SetSwapImageMemory( String imageName, byte groupId )
    {
    }

    // 图片下载成功
    protected void OnImageDownloadSucceed()
    {
    }
}
