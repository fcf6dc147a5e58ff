/*
 * Draws text from a bitmap font resource whose glyphs are packed one bit per pixel. The
 * constructor reads the glyph size, the packed glyph bytes and a character list, and maps each
 * character to its glyph index. drawStringIMG and drawCharIMG look that index up and get an image
 * from getPFImage. getPFImage builds an ARGB image in the requested color and caches it per glyph,
 * with up to three colors per glyph. getPFImage also records newly cached glyphs, and each
 * checkUnused call evicts glyphs recorded in the period before last but not in the period just
 * ended.
 */
package af.platform;

import java.io.DataInputStream;
import java.util.Hashtable;

public class AFPointFont 
{
	private static final int MAX_USE = 200;//1个字体位图的最大缓冲区
	public static int GapX = 1;
	public static int GapY = 1;
	
	private Hashtable fonts; 
	private byte[] mCharData;
	private int mCharCount;
	
	private int pixelCount;
	
	private int font_width;
	private int font_height;//字体的宽和高
	private int font_dataStep;//每个字的字图数据字节数

	/**
	 * Holds up to maxColor images of one glyph, slot i drawn in colors[i]; slots fill in order and
	 * a filled slot is never replaced.
	 */
	class SmallImage//存储同一个字符，但是却不同的颜色
	{
		private final static int maxColor = 3;
 
        public Character charValue;
		AFImage[] imgs;
        int[] colors;
		
		int numImg;
		
        public SmallImage(){
        	imgs = new AFImage[maxColor];
        	colors = new int[maxColor];
        	numImg = 0;
		}
		
        public int indexOfColor(int color)
        {
        	// Searches only the filled slots; -1 tells getPFImage to build a new image.
        	for(int i = 0; i < numImg; i++)
        		if(colors[i] == color)
                {
                	return i;
                }
        	return -1;
        }
        public AFImage getImageAt(int id) {
            // Bounds are checked against the array size, not numImg, so an unfilled slot yields
            // null.
            if (id >= 0 && id < imgs.length) {
                return imgs[id];
            }
            return null;
        }
        /**
         * Once every slot is full the call is ignored, so an image in a fourth color is built and
         * returned by getPFImage but not kept, and is rebuilt on each draw.
         */
        public void addImage(char charValueT, AFImage img, int color)
        {
        	//数量只能小于maxColor
        	if(numImg<imgs.length)
        	{
        		charValue = new Character(charValueT);
        		imgs[numImg] = img;
        		colors[numImg] = color;
        		numImg++;
        	}
        	
        }
     }

    /**
     * Maps a glyph index (Short) to its SmallImage; getPFImage adds entries and only checkUnused
     * removes them.
     */
    private Hashtable fontImgs = new Hashtable();

    /**
     * Glyph indices whose cache entries were created since the last checkUnused (current) and in
     * the period before it (pre); the useCount fields say how many slots are filled.
     */
    private short[] useInforPre = new short[MAX_USE];
    private short[] useInforCurrent = new short[MAX_USE];
    private int useCountPre = 0;
    private int useCountCurrent = 0;
	
	/**
	 * Holds one mark per glyph index for checkUnused; useTableBlank is never written, so copying
	 * it over useTable clears every mark.
	 */
	private byte[] useTable = null;
	private byte[] useTableBlank = null;
  
	public AFPointFont(String res)
	{
		InitFonts(res);
	}
	

	private void InitFonts(String res)
	{
		String strBuffer = null;
		DataInputStream datainputstream = null;
		try 
		{
			// Any read failure is swallowed: if it happens before the hash table is made, fonts
			// stays null and drawing does nothing; if it happens later, no character gets mapped.
			datainputstream = AFIO.getDataInputStream(res);
			font_width = datainputstream.readShort();
			font_height = datainputstream.readShort();
			pixelCount = font_width * font_height;
			mCharCount = datainputstream.readShort();
			
			// Bytes per glyph, rounded up: a 12x12 glyph needs (144+7)/8 = 18 bytes, an 11x11 one
			// (121+7)/8 = 16; glyphs follow one another with no padding between rows.
			font_dataStep = (int) ((font_width*font_height+7)/8);
			fonts = new Hashtable(mCharCount);

			useTable = new byte[mCharCount];
			useTableBlank = new byte[mCharCount];
			
			int len = mCharCount*font_dataStep;	
			mCharData = new byte[len];
			for(int k=0; k<len; k++)
			{
				mCharData[k] = datainputstream.readByte();
			}

			// The stored count is doubled to get the byte length, and those bytes are then decoded
			// as UTF-8.
			short charCount = datainputstream.readShort();
			byte[] cahrbuffer = new byte[charCount * 2];
			datainputstream.readFully(cahrbuffer);
			strBuffer = new String(cahrbuffer, "UTF-8");
		}
		catch(Exception e){}
		finally
		{
			try { if (datainputstream != null) datainputstream.close(); } catch(Exception e){}
		}
		
		if (strBuffer != null) {
			char[] chars = strBuffer.toCharArray();
			// The i-th decoded character is mapped to glyph i, which indexes both mCharData and
			// useTable.
			for (short i = 0; i < chars.length; i++) {
				fonts.put(new Character(chars[i]), new Short(i));
			}
		}
	}
	
	public int stringWidth(String s, int gap)
	{
		// Three characters with width 12 and gap 1 give 3*12 + 2*1 = 38; an empty string gives
		// -gap.
		return s.length()*font_width + (s.length()-1)*gap;
	}
	
	public int getFontWidth()
	{
		return font_width;
	}
	
	public int getFontHeight()
	{
		return font_height;
	}
	
	public void drawStringIMG(AFGraphics g, String s, int x, int y, int color, int gap)
 	{
		if(fonts==null || mCharData==null) {
            return;
        }
		// Forces full alpha so set pixels are opaque, while unset pixels stay 0 in the pixel
		// array.
		int argbColor = color | 0xFF000000;
		
		for(int iChar=0; iChar<s.length(); iChar++)
		{
			char theChar = s.charAt(iChar);
			Object obj = fonts.get(new Character(theChar));
			// Drawing stops at the first character missing from the font and the rest of the
			// string is not drawn, whereas drawCharIMG just draws nothing.
			if(obj == null) {
                return;
            }else{
                short charID = ((Short)obj).shortValue();
                AFImage img = getPFImage(theChar, argbColor, charID);
                AFGraphics.drawClip(g, img, x, y, 0);
            }
			x += font_width + gap;
		}
 	}
	
	public void drawCharIMG(AFGraphics g, char theChar, int x, int y, int color)
 	{
		if(fonts==null) {
            return;
        }
		int argbColor = color | 0xFF000000;
		
		Object obj = fonts.get(new Character(theChar));
		if(obj != null) {
            short charID = ((Short)obj).shortValue();
            AFImage img = getPFImage(theChar, argbColor, charID);
            AFGraphics.drawClip(g, img, x, y, 0);
        }
 	}

    private AFImage getPFImage(char charValue, int color, short charID)
    {
        Short key = new Short(charID);
        Object imgObj = fontImgs.get(key);
        SmallImage smallImage = null;
        if (imgObj != null) {
            smallImage = (SmallImage)imgObj;
        }

        int index = -1;

        if(smallImage != null) {
            index = smallImage.indexOfColor(color);
        }
        
        if(index < 0)
        {
            //转换成位图数据 生成整型数组
            int dataBegin = charID*font_dataStep;
         //生成字符彩色图
        	int offX = 0;
        	int offY = 0;
        	int bitOffset = 0;

            int[] array = new int[pixelCount];
        	// Pixel i of the glyph is bit i of its data, most significant bit first; bitOffset
        	// walks the byte and dataBegin moves on after 8 bits.
        	for(int i=0; i<pixelCount; i++)
        	{
        		if(((mCharData[dataBegin]>>(7-bitOffset))&0x01) != 0)
        			array[i]= color;//背景默认是透明的

        		offX++;
        		bitOffset++;
            	if(bitOffset>=8){
            		bitOffset = 0;
            		dataBegin++;
            	}
            	
            	if(offX>=font_width){
            		offX = 0;
            		offY++;
            	}
            }
        	
            AFImage img = AFImage.createRGBImage(array, font_width, font_height, true);
        	
        	// Only a glyph with no entry yet gets a new SmallImage and a use record; adding
        	// another color to an existing entry records nothing.
        	if (smallImage == null) {

                smallImage = new SmallImage();
                fontImgs.put(new Short(charID), smallImage);

                // Only newly created cache entries are recorded here, at most MAX_USE between
                // checkUnused calls; an entry past that stays cached.
                if (useCountCurrent < MAX_USE) {
                    useInforCurrent[useCountCurrent] = charID;
                    useCountCurrent++;
                }
            }

            smallImage.addImage(charValue, img, color);
            return img;
        }else {
            AFImage img = ((SmallImage)imgObj).getImageAt(index);
            return img;
        }
    }

    /**
     * Cache hits are not recorded, so an entry created before one call moves to pre at that call
     * and is removed at the next, then rebuilt on its next use: A is created, call 1 moves A to
     * pre, call 2 finds A unmarked and removes it.
     */
    public void checkUnused(){
        if (useTable == null || useTableBlank == null) {
            return;
        }

        for(int i=0; i<useCountCurrent; i++) {
            useTable[useInforCurrent[i]] = 1;
        }
        for(int i=0; i<useCountPre; i++) {
            if (useTable[useInforPre[i]] == 0) {
                Short key = new Short(useInforPre[i]);
                if (fontImgs.containsKey(key)) {
                    fontImgs.remove(key);
                }
            }
        }
        // The current list becomes the previous one and is then emptied for the next period.
        useCountPre = useCountCurrent;
            
        for(int i=0; i<useCountCurrent; i++) {
            useInforPre[i] = useInforCurrent[i];
        }
        useCountCurrent = 0;
			
        //清理使用表
        System.arraycopy(useTableBlank, 0, useTable, 0, useTable.length);
    }
}
