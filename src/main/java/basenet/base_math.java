/*
 * Static helpers that copy nested Vector trees of Integer or String into plain arrays, and convert
 * between primitives and little-endian byte arrays, least significant byte first. The
 * byte-to-string readers stop at the first zero byte or at a length cap. The encoders and decoders
 * pair up, so intToByte or tolh output read back by byteToInt or vtolh returns the same value. No
 * state is shared; each method works only on its arguments.
 */
package basenet;

import java.util.Vector;

public final class base_math
{
	/**
	 * vector 转 int
	 * @param pV vector
	 * @return
	 */
	public static int[] Vector2Int(Vector<Object> pV)
	{
		// A non-Integer or null element throws inside the try; the exception is printed and the
		// partly filled array is returned, with later slots left at 0.
		int[]	vRes = new int[pV.size()];
		try
		{
			for (int i = 0; i < pV.size(); i++)
			{
				vRes[i] = (Integer)pV.get(i);
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return vRes;
	}
	
	public static int[][] Vector2Int2(Vector<Object> pV)
	{
		int[][]	vRes = new int[pV.size()][];
		try
		{
			Vector<Object>	vTemp;
			for (int i = 0; i < pV.size(); i++)
			{
				// Each element must itself be a Vector; if a cast fails, the rows not yet built
				// stay null.
				vTemp = (Vector<Object>) pV.get(i);
				vRes[i] = new int[vTemp.size()];
				for (int j = 0; j < vTemp.size(); j++)
				{
					vRes[i][j] = (Integer)vTemp.get(j);
				}
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return vRes;
	}
	
	public static int[][][] Vector2Int3(Vector<Object> pV)
	{
		int[][][]	vRes = new int[pV.size()][][];
		try
		{
			Vector<Object>	vTemp, vTemp2;
			for (int i = 0; i < pV.size(); i++)
			{
				vTemp = (Vector<Object>) pV.get(i);
				vRes[i] = new int[vTemp.size()][];
				for (int j = 0; j < vTemp.size(); j++)
				{
					// Three levels deep: every element of every inner Vector must be a Vector of
					// Integer.
					vTemp2 = (Vector<Object>)vTemp.get(j);
					vRes[i][j] = new int[vTemp2.size()];
					for (int k = 0;k < vTemp2.size(); k++)
						vRes[i][j][k] = (Integer)vTemp2.get(k);
				}
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return vRes;
	}
	
	/**
	 * vector 转String
	 * @param pV vector
	 * @return
	 */
	public static String[] Vector2String(Vector<Object> pV)
	{
		String[]	vRes = new String[pV.size()];
		try
		{
			for (int i = 0; i < pV.size(); i++)
			{
				// A non-String element stops the copy; that slot and later slots stay null.
				vRes[i] = (String)pV.get(i);
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return vRes;
	}
	
	public static String[][] Vector2String2(Vector<Object> pV)
	{
		String[][]	vRes = new String[pV.size()][];
		try
		{
			Vector<Object>	vTemp;
			for (int i = 0; i < pV.size(); i++)
			{
				vTemp = (Vector<Object>) pV.get(i);
				vRes[i] = new String[vTemp.size()];
				for (int j = 0; j < vTemp.size(); j++)
				{
					vRes[i][j] = (String)vTemp.get(j);
				}
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return vRes;
	}
	
	public static String[][][] Vector2String3(Vector<Object> pV)
	{
		String[][][]	vRes = new String[pV.size()][][];
		try
		{
			Vector<Object>	vTemp, vTemp2;
			for (int i = 0; i < pV.size(); i++)
			{
				vTemp = (Vector<Object>) pV.get(i);
				vRes[i] = new String[vTemp.size()][];
				for (int j = 0; j < vTemp.size(); j++)
				{
					vTemp2 = (Vector<Object>)vTemp.get(j);
					vRes[i][j] = new String[vTemp2.size()];
					for (int k = 0;k < vTemp2.size(); k++)
						vRes[i][j][k] = (String)vTemp2.get(k);
				}
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return vRes;
	}
	
	/**
	 * 4个字节byte[]转int
	 * @param b 4个字节
	 * @return
	 */
	public static int byteToInt(byte[] b) {
		int i0 = b[0]&0xFF;
		int i1 = b[1]&0xFF;
		int i2 = b[2]&0xFF;
		int i3 = b[3]&0xFF;
		
		// Needs at least four bytes. Example: {0x01,0x02,0x00,0x00} gives 0x0201 = 513.
		return i0 | i1<<8 | i2<<16 | i3<<24;
	}

	/**
	 * 8个字节转成long
	 * @param b
	 * @return
	 */
	public final static long byteToLong(byte[] b)
	{
		long i0 = b[0]&0xFF;
		long i1 = b[1]&0xFF;
		long i2 = b[2]&0xFF;
		long i3 = b[3]&0xFF;
		
		long i4 = b[4]&0xFF;
		long i5 = b[5]&0xFF;
		long i6 = b[6]&0xFF;
		long i7 = b[7]&0xFF;
	
		// The shifts are done on long values, so bytes 4 to 7 reach bits 32 to 63 instead of
		// wrapping as an int shift would.
		i1 <<= 8;
		i2 <<= 16;
		i3 <<= 24;
		i4 <<= 32;
		i5 <<= 40;
		i6 <<= 48;
		i7 <<= 56;
		return i0 | i1 | i2 | i3 | i4 | i5 | i6 | i7;
	}
	
	/**
	 * 2个字节byte[]转short
	 * @param b 2个字节
	 * @return
	 */
	public static short byteToShort(byte[] b)
	{
		// The compound shift narrows back to short, so a high byte of 0x80 or more gives a
		// negative result; {0xFF,0x7F} gives 32767.
		short i0 = (short) (b[0]&0xFF);
		short i1 = (short) (b[1]&0xFF);
		
		i1 <<= 8;
		return (short) (i0 | i1);
	}
	
	/**
	 * 字节数组转成字符串
	 * @param valArr 字节数组
	 * @param nIndex 字节索引
	 * @return
	 */
	public static String byteToStr(byte valArr[], int nIndex)
	{
		int i;
		// The 2048 limit is an absolute index, not a length from nIndex, so an nIndex of 2048 or
		// more returns an empty string. Bytes decode with the platform default charset.
		for(i = nIndex; ((i < valArr.length) && (i < 2048)); i++) 
		{
			if(valArr[i] == 0)
				break;
		}
		byte[] valStr = new byte[i-nIndex];
		System.arraycopy(valArr, nIndex, valStr, 0, i-nIndex);
		return new String(valStr);
	}
	
	/**
	 * 字节数组转成字符串
	 * @param valArr 字节数组
	 * @param nIndex 字节索引
	 * @param maxLen 最大字节数
	 * @return
	 */
	public static String byteToStr(byte valArr[], int nIndex, int maxLen)
	{
		int i;
		// Here the cap is relative: nIndex 4 and maxLen 8 read at most indices 4 to 11.
		for(i = nIndex; ((i < valArr.length) && (i < maxLen+nIndex)); i++) 
		{
			if(valArr[i] == 0)
				break;
		}
		byte[] valStr = new byte[i-nIndex];
		System.arraycopy(valArr, nIndex, valStr, 0, i-nIndex);
		return new String(valStr);
	}
	
	/**
	 * byte转float
	 * @param b 字节数组
	 */
	public static float getFloat(byte[] b)
	{  
	    int accum = 0;   
	    for ( int shiftBy = 0,i=0; i < 4; i++){   
	                // Builds the little-endian int, then reinterprets its bits as an IEEE 754
	                // float.
	                accum |= (b[i] & 0xff) << shiftBy;   
	                shiftBy += 8;   
	    }   
	    return Float.intBitsToFloat(accum);   
	}
	
	/**
	 * int转byte []
	 * @param number
	 * @return
	 */
	public static byte[] intToByte(int number) {
		int temp = number;
		byte[] b = new byte[4];
		for (int i = 0; i < b.length; i++) {
			// The arithmetic shift keeps the sign bits, so -1 gives four 0xFF bytes.
			b[i] = new Integer(temp & 0xff).byteValue();
			temp = temp >> 8; // 向右移8位
		}
		return b;
	}
	
	/** 
	* long转byte []
	*/
	public final static byte[] longToByte(long number) {
		long temp = number;
		final byte[] b = new byte[8];
		for (int i = 0; i < b.length; i++) {
			b[i] = new Long(temp & 0xff).byteValue();
			temp = temp >> 8; // 向右移8位
		}
		return b;
	}

	public static byte[] shortToByte(short number) {
		// The short is sign-extended, but only its low 16 bits are kept; -2 gives {0xFE,0xFF}.
		int temp = number;
		byte[] b = new byte[2];
		for (int i = 0; i < b.length; i++) {
			b[i] = new Integer(temp & 0xff).byteValue();
			temp = temp >> 8; // 向右移8位
		}
		return b;
	}

	public static byte[] tolh(float f)
	{
		// Raw bits are used, so NaN payloads are kept and getFloat on the result restores the
		// float.
		int fbit = Float.floatToRawIntBits(f);
		return tolh(fbit);
	}
	
	//低位到高位排列
	public static byte[] tolh(int n)
	{
		byte[] b = new byte[4];
		b[0] = (byte) (n & 0xff);
		b[1] = (byte) (n >> 8 & 0xff);
		b[2] = (byte) (n >> 16 & 0xff);
		// The unsigned shift leaves only the top byte, so no mask is needed.
		b[3] = (byte) (n >>> 24);
		return b;
	}
	
	//低位到高位排列
	public static int vtolh(byte[] bArr)
	{
		int nRes=0;
		// Reads at most four bytes, and a shorter array just leaves the high bytes zero:
		// {0x10,0x01} gives 272. Adding works like OR here because each byte lands in its own
		// bits.
		for(int i=0;i<bArr.length&&i<4;i++){
			nRes+=((bArr[i]&0xff) << (i*8));
		}
		return nRes;
	}
	
	public static int vtolh(byte[] bArr,int nIndex)
	{
		int nRes=0;
		// Same as above, starting at nIndex; bytes past the array end count as zero.
		for(int i=nIndex;i<bArr.length&&i<nIndex+4;i++){
			nRes+=((bArr[i]&0xff) << ((i-nIndex)*8));
		}
		return nRes;
	}
}
