/*
 * Wraps an Android Bitmap as an image that can be created empty, blank, decoded from bytes or a
 * named resource, built from ARGB pixels, cropped or resized. A manual reference count decides
 * when dispose recycles the bitmap, and a static counter tracks how many images hold a count.
 * Resizing reads the pixels into an int array, scales it with either a nearest-neighbour or a
 * block-averaging pass in 16.16 fixed point, and builds a new image from the result.
 */
package af.platform;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;

public class AFImage {

	/**
	 * Goes up when an image's count first reaches 1 and down when dispose brings it back to
	 * exactly 0.
	 */
	public static 		  int    TotalImageCount = 0;
	public static final   int    TransColor = 0xFFFF00FF;
	/**
	 * When true, createImage(String) passes the resource bytes through AFIO.deConfuse before
	 * decoding them.
	 */
	public static boolean OtherIMG_Confused = false;
	Bitmap imgBase = null;
	
	protected  AFImage () // empty image
	{

	}
	/**
	 * Starts with one reference and counts the image at once; the no-argument constructor and the
	 * factories start at zero and do not.
	 */
	protected  AFImage (int isInit)
	{
		m_Ref = 1;
		AFImage.TotalImageCount++;
	}
	
	public boolean IsLoad(){
		return (imgBase != null);
	}
	
	public Bitmap getBase(){
		return imgBase;
	}
	
	/**
	 * Returns a new Graphics whose Canvas draws into this bitmap; Android requires that bitmap to
	 * be mutable, which createImage(width, height) gives and a plain decoded image does not.
	 */
	public AFGraphics getGraphics(){
		AFGraphics g = new AFGraphics();
		g.gBase = new Canvas(imgBase);
		return g;
	}
	
	
	public int getWidth(){
		return (imgBase == null) ? 0 : imgBase.getWidth();
	}
	
	public int getHeight(){
		return (imgBase == null) ? 0 : imgBase.getHeight();
	}
	
	public void getRGB(int[] pixes, int offset, int scanLen, int x, int y, int width, int height){
		imgBase.getPixels(pixes, offset, scanLen, x, y, width, height);
	}
	
	/**
	 * Shares the other image's Bitmap object rather than copying it, and leaves both reference
	 * counts unchanged.
	 */
	public void Replace(AFImage img){
		imgBase = img.getBase();
	}
	
	public static AFImage createEmptyImage(){
		return new AFImage();
	}

	public static AFImage createImage(int width, int height){
		AFImage img = new AFImage();
		img.imgBase = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		return img;
	}
	
	public static AFImage createImage(byte[] imageData, int imageOffset, int imageLength){
		AFImage img = new AFImage();
		img.imgBase = BitmapFactory.decodeByteArray(imageData, imageOffset, imageLength);

		return img;
	}
	
	/**
	 * Pixels are stored as ARGB_8888, so the alpha byte of each int in rgb is kept.
	 */
	public static AFImage createRGBImage(int[] rgb, int width, int height, boolean processAlpha)
	{
		AFImage img = new AFImage();
		img.imgBase = Bitmap.createBitmap(rgb, width, height, Bitmap.Config.ARGB_8888);
		return img;
	}
	
	/**
	 * Reads the whole resource, runs the optional deConfuse step, then decodes; a decode exception
	 * is printed and null is returned.
	 */
	public static final  AFImage createImage(String imageName)
	{
		if (imageName == null)
		{
			return null;
		}
		AFImage temp = null;

		byte[] data = AFIO.readRes_Bytes( imageName, 0, -1);

		if (AFImage.OtherIMG_Confused)
		{
			AFIO.deConfuse(data);
		}
		
		if(data != null)
		{
			try
			{
				int offset = 0;

				temp = AFImage.createImage(data, offset, data.length);
			}
			catch (Exception e)
			{
				System.out.println("loadImage failed. " + imageName);
				e.printStackTrace();
			}
		}
		return temp;
	}
	 // 2d, nearest neighbor, source image, destination pixel array
    private static final void resizeNeighbor(int[] src, int w, int h, int[] dst, int newW, int newH) {
        if (newW == 0) {
            return;
        }
        // calc fixed point deltas, ie steps in source image for each step in dest
        int dX = (w << 16) / newW;
        int dY = (h << 16) / newH;
        
        int sY = 0, p = 0;
        for (int y = 0; y < newH; y++) {
            // find source lines
            int startY = w * (sY >> 16);
            int sX = 0;
            for (int x = 0; x < newW; x++) {
                // find source pixel
                int startX = (sX >> 16);
                int rgb = src[startY + startX];
                dst[p + x] = rgb;
                sX += dX;
            }
            sY += dY;
            p += newW;
        }
    }
    
    // 2d, basic linear filtering
    private static final void resizeLinear(int[] src, int w, int h, int[] dst, int newW, int newH) {
        // calc fixed point deltas, ie steps in source image for each step in dest 
        int dX = (w << 16) / newW;
        int dY = (h << 16) / newH;
        
        int sY = 0;
        int eY = dY;
        int p = 0;
        
        for (int y = 0; y < newH; y++) {
            // find source lines
            int startY = w * (sY >> 16);
            int endY = w * Math.max(eY >> 16, (sY >> 16) + 1);
            int sX = 0;
            int eX = dX;
            for (int x = 0; x < newW; x++) {
                
                // find source 'rectangle'
                int startX = sX >> 16;
                int endX = Math.max(eX >> 16, startX + 1);
                int avg = -1;
                int wgt = 0;
                for (int Y = startY; Y < endY; Y += w) {
                    for (int X = startX; X < endX; X++) {
                        int rgb = src[Y + X];
                        if (wgt != 0) {
                            // Keeps a running mean: the old average has weight wgt and the new
                            // pixel weight 1, so the third pixel gets about a third of the result.
                            avg = linearColor(avg, wgt, rgb, 1);
                        } else {
                            avg = rgb;
                        }
                        wgt++;
                    }
                }                
                dst[p + x] = avg;
                sX += dX;
                eX += dX;                
            }
            sY += dY;
            eY += dY;
            p += newW;
        }
    }

    // utility function to linear interpolate between two colours
 	private static final int linearColor(int p1, int w1, int p2, int w2) 
 	{
        // Masking with 0xFF00FF packs two channels into one long so each pair is blended in one
        // multiply; v is the weight of p1 on a 0..256 scale, e.g. equal weights give v=128, the
        // midpoint.
        long ag1 = (p1 >> 8) & 0xFF00FF;
        long rb1 = p1 & 0xFF00FF;
        long ag2 = (p2 >> 8) & 0xFF00FF;
        long rb2 = p2 & 0xFF00FF;
        long v = (w1 << 8) / (w1 + w2);
        long ag = (ag2 << 8) + ((ag1 - ag2) * v);
        long rb = (rb2 << 8) + ((rb1 - rb2) * v);
        // ag was shifted up by 8 during blending, so masking with 0xFF00FF00 puts alpha and green
        // back in place, while rb is shifted down to undo its scaling.
        return ((int) ((ag & 0xFF00FF00L) | (rb >> 8) & 0xFF00FF));
    }

    // resize an image ( copies to a new image )
    public static final AFImage resize(AFImage img, int newW, int newH, boolean fast)
    {
    	int srcw = img.getWidth();
    	int srch = img.getHeight();
    	
    	if ((srcw != newW) || (srch != newH))
    	{
	        int[] pixes = new int[srcw * srch];
	        img.getRGB(pixes, 0, srcw, 0, 0, srcw, srch);
	        int[] newpixes = new int[newW * newH];
	        if (fast) {
	            resizeNeighbor(pixes, srcw, srch, newpixes, newW, newH);
	        } else {
	            resizeLinear(pixes, srcw, srch, newpixes, newW, newH);
	        }
	        AFImage result = createRGBImage(newpixes, newW, newH, true);
			System.gc();
	        return result;
    	}
    	return img;
    }
    
    public static void dealN73(int[] dataSrc)
    {
    	
    }
	
    /**
     * Creates a new image from the given region of the source bitmap.
     */
    public static final AFImage createImage(AFImage source, int x,int y,int width, int heigh)
    {
    	AFImage img=new AFImage();
    	img.imgBase=Bitmap.createBitmap(source.getBase(),x,y, width, heigh);
    	return img;
    }
    
	private int m_Ref = 0;
	
	/**
	 * Adds one reference; the image is counted in TotalImageCount only when it moves from 0 to 1.
	 */
	public AFImage Referencing() {
		m_Ref += 1;

		if (m_Ref == 1)
			AFImage.TotalImageCount++;

		return this;
	}

	/**
	 * Recycles the bitmap once the count drops to zero or below and clamps the count to 0. An
	 * image made by a factory starts at 0, so one dispose takes it to -1: it recycles the bitmap
	 * but does not lower TotalImageCount.
	 */
	public void dispose() {
		m_Ref -= 1;
		
		
		if (m_Ref <= 0) {
			if (this.imgBase != null) {
				
				imgBase.recycle();
				imgBase = null;
			}

			if (m_Ref == 0)
				AFImage.TotalImageCount--;
			m_Ref = 0;
		}
	}
}
