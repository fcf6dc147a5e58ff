/*
 * Builds and parses a tagged binary record of typed items. Each item is a one-byte tag followed by
 * its value: 1 for an int, 131 for a zero-terminated string, 133 for length-prefixed bytes and 134
 * for a counted array, and the record itself opens with a 134 tag and a 4-byte item count. The
 * no-argument constructor makes a builder whose Add methods append to a growable buffer and patch
 * the count after each append. The array constructor makes a read-only copy and indexes every
 * top-level item's tag and value offset, so the Get methods can jump to an item by position. Every
 * read and write moves the one shared cursor m_nIndex.
 */
package basenet;

import java.util.Arrays;
import java.util.Vector;

public class base_ftnetdata {
    /**
     * In a builder this is the slot of the last added item, starting at -1 so the first Add fills
     * slot 0 and the header holds itemCount + 1; in a reader it is the number of items parsed.
     */
    private int itemCount = -1;
    /**
     * Tag of each top-level item by position. The fixed size of 40 caps the item count:
     * parseBuffer rejects a 41st item, and an Add past slot 39 raises
     * ArrayIndexOutOfBoundsException.
     */
    private int[] itemTypes = new int[40];
    /**
     * For a builder, the offset of each item's tag byte; for a reader, the offset just past the
     * tag, where the value, length or count begins.
     */
    private int[] itemOffsets = new int[40];
    /**
     * Set only by the parsing constructor; it decides whether the Add or the Get methods are
     * allowed.
     */
    private boolean readOnly = false;
    /**
     * Builder: the bytes written so far plus spare capacity past m_nIndex. Reader: the payload
     * copy, starting with its header.
     */
    public byte[] m_pBuff;
    /**
     * Shared read/write cursor; in a builder it also equals the written length.
     */
    private int m_nIndex;

    /**
     * Byte 0 is the 134 array tag and bytes 1-4 hold the item count, first written from itemCount
     * = -1 and overwritten by each Add, so item bytes start at offset 5.
     */
    public base_ftnetdata() {
        this.m_pBuff = new byte[1024];
        this.m_pBuff[0] = (byte) 134;
        System.arraycopy(base_math.tolh(this.itemCount), 0, this.m_pBuff, 1, 4);
        this.m_nIndex = 5;
    }

    /**
     * The item data begins 12 bytes past nStartIndex and is len - 8 bytes long. For example, len =
     * 30 and nStartIndex = 0 copy buf[12..33], which needs buf.length of at least 34; a shorter
     * buffer or a len below 8 throws before anything is copied.
     */
    public base_ftnetdata(byte[] buf, int len, int nStartIndex) {
        this.readOnly = true;
        if (len < 8 || nStartIndex < 0 || len - 8 > buf.length - nStartIndex - 12) {
            throw new IllegalArgumentException("数据长度超界：" + len);
        }
        this.m_pBuff = new byte[(len - 8)];
        System.arraycopy(buf, nStartIndex + 12, this.m_pBuff, 0, len - 8);
        // Parsing here means a malformed payload fails in the constructor rather than in a later
        // Get.
        parseBuffer();
    }

    /**
     * Walks the payload once, recording each top-level item's tag and offset and then skipping its
     * value. Nested array elements are skipped, not indexed, so Get positions count top-level
     * items only. The count check runs before every tag, including the header's, and an unknown
     * tag throws.
     */
    private void parseBuffer() {
        this.m_nIndex = 0;
        this.itemCount = 0;
        int nType = 0;
        boolean skippedHeader = false;
        while (this.m_nIndex < this.m_pBuff.length) {
            nType = readByte();
            if (this.itemCount >= this.itemTypes.length) {
                throw new IllegalArgumentException("变量个数超界：" + this.itemCount);
            }
            switch (nType) {
                case 1:
                    this.itemTypes[this.itemCount] = 1;
                    this.itemOffsets[this.itemCount] = this.m_nIndex;
                    this.itemCount++;
                    this.m_nIndex += 4;
                    break;
                case 131:
                    this.itemTypes[this.itemCount] = 131;
                    this.itemOffsets[this.itemCount] = this.m_nIndex;
                    this.itemCount++;
                    // Scans to just past the zero terminator; a string with no zero byte runs off
                    // the end and throws ArrayIndexOutOfBoundsException.
                    while (true) {
                        if (this.m_pBuff[this.m_nIndex] != 0) {
                            this.m_nIndex++;
                        } else {
                            this.m_nIndex++;
                            break;
                        }
                    }
                    continue;
                case 133:
                    this.itemTypes[this.itemCount] = 133;
                    this.itemOffsets[this.itemCount] = this.m_nIndex;
                    this.itemCount++;
                    // The recorded offset points at this length, which GetBin reads again.
                    int nLength = readLength();
                    this.m_nIndex += nLength;
                    break;
                case 134:
                    // Only a 134 met before any item, and before any header, is the header; every
                    // later one is a real array item.
                    if (this.itemCount != 0 || skippedHeader) {
                        this.itemTypes[this.itemCount] = 134;
                        this.itemOffsets[this.itemCount] = this.m_nIndex;
                        this.itemCount++;
                        skipNested();
                        continue;
                    } else {
                        // the first array marker is the packet header holding the item count
                        readInt();
                        // The header count just read is not kept, and itemCount comes from the
                        // items actually found. The flag stops a second 134 at the start from
                        // being taken as another header.
                        skippedHeader = true;
                        continue;
                    }
                default:
                    throw new IllegalArgumentException("未知数据类型：" + nType);
            }
        }
    }

    /**
     * Moves the cursor past an array body whose count int is at the cursor, recursing for nested
     * arrays. Element tags other than the four known ones are passed over without moving the
     * cursor.
     */
    private void skipNested() {
        int nNum = readLength();
        for (int i = 0; i < nNum; i++) {
            switch (readByte()) {
                case 1:
                    this.m_nIndex += 4;
                    break;
                case 131:
                    while (true) {
                        if (this.m_pBuff[this.m_nIndex] != 0) {
                            this.m_nIndex++;
                        } else {
                            this.m_nIndex++;
                            break;
                        }
                    }
                    break;
                case 133:
                    int nLength = readLength();
                    this.m_nIndex += nLength;
                    break;
                case 134:
                    skipNested();
                    break;
            }
        }
    }

    /**
     * Decodes the array body at the cursor, boxing ints as Integer, strings as String and nested
     * arrays as Vector. Binary elements are skipped and not added, so the result can be shorter
     * than the encoded count.
     */
    private Vector<Object> readVector() {
        int VarCount = readLength();
        Vector<Object> Res = new Vector<>(VarCount);
        for (int j = 0; j < VarCount; j++) {
            int nType = readByte();
            switch (nType) {
                case 1:
                    Res.add(Integer.valueOf(readInt()));
                    break;
                case 131:
                    Res.add(readString());
                    break;
                case 133:
                    int nLength = readLength();
                    this.m_nIndex += nLength;
                    break;
                case 134:
                    Res.add(readVector());
                    break;
            }
        }
        return Res;
    }

    /**
     * A tagged int takes five bytes: tag 1 and the four bytes from base_math.tolh.
     */
    private void writeIntItem(int nVal) {
        writeByte((byte) 1);
        writeInt(nVal);
    }

    private void writeStringItem(String Val) {
        // -125 is the signed byte form of 131, the string tag that readByte returns after masking.
        writeByte((byte) -125);
        writeStr(Val);
    }

    /**
     * Grows to double the size, or to exactly the need if that is larger, so a run of small writes
     * costs amortized constant copying; the contents and cursor are kept.
     */
    private void ensureCapacity(int nExtra) {
        if (this.m_nIndex + nExtra > this.m_pBuff.length) {
            this.m_pBuff = Arrays.copyOf(this.m_pBuff, Math.max(this.m_pBuff.length * 2, this.m_nIndex + nExtra));
        }
    }

    private void writeInt(int nInt) {
        ensureCapacity(4);
        System.arraycopy(base_math.tolh(nInt), 0, this.m_pBuff, this.m_nIndex, 4);
        this.m_nIndex += 4;
    }

    private void writeByte(byte bByte) {
        ensureCapacity(1);
        this.m_pBuff[this.m_nIndex] = bByte;
        this.m_nIndex++;
    }

    /**
     * Writes the default-charset bytes and then a zero terminator; readers stop at the first zero
     * byte, so text containing a zero character reads back cut short.
     */
    private void writeStr(String sStr) {
        ensureCapacity(sStr.getBytes().length + 1);
        System.arraycopy(sStr.getBytes(), 0, this.m_pBuff, this.m_nIndex, sStr.getBytes().length);
        this.m_pBuff[this.m_nIndex + sStr.getBytes().length] = 0;
        this.m_nIndex = this.m_nIndex + 1 + sStr.getBytes().length;
    }

    /**
     * Masks to 0..255 so tags come back as 131 and 134, not as the negative bytes the writers
     * store.
     */
    private int readByte() {
        int res = this.m_pBuff[this.m_nIndex] & 0xff;
        this.m_nIndex++;
        return res;
    }

    private int readInt() {
        int t = base_math.vtolh(this.m_pBuff, this.m_nIndex);
        this.m_nIndex += 4;
        return t;
    }

    /**
     * Reads a count or byte length and rejects it if it is negative or larger than the bytes left
     * after it. Each element needs at least one byte, so a larger count cannot fit, and the check
     * keeps array allocations within the buffer size. With 10 bytes left, 10 passes and 11 throws.
     */
    private int readLength() {
        int n = readInt();
        if (n < 0 || n > this.m_pBuff.length - this.m_nIndex) {
            throw new IllegalArgumentException("数据长度超界：" + n);
        }
        return n;
    }

    /**
     * Advances by the default-charset length of the decoded text plus one for the terminator,
     * which matches the consumed bytes when the text round-trips through that charset.
     */
    private String readString() {
        String sRes = base_math.byteToStr(this.m_pBuff, this.m_nIndex);
        this.m_nIndex += sRes.getBytes().length + 1;
        return sRes;
    }

    /**
     * After each append, itemCount + 1 is written to header bytes 1-4, so the header always equals
     * the number of items so far. For example, AddInt(7) on a new builder fills slot 0, writes
     * count 1 and leaves LengthOfBuffer at 10.
     */
    public void AddInt(int nNum) {
        if (this.readOnly) {
            throw new IllegalArgumentException("该数据已被设置为只读");
        }
        this.itemCount++;
        this.itemTypes[this.itemCount] = 1;
        this.itemOffsets[this.itemCount] = this.m_nIndex;
        writeIntItem(nNum);
        System.arraycopy(base_math.tolh(this.itemCount + 1), 0, this.m_pBuff, 1, 4);
    }

    /**
     * Written as tag 134, the element count, then each element as its own tagged int, so n
     * elements take 5 + 5n bytes.
     */
    public void AddIntVar(int[] szV) {
        if (this.readOnly) {
            throw new IllegalArgumentException("该数据已被设置为只读");
        }
        this.itemCount++;
        this.itemTypes[this.itemCount] = 134;
        this.itemOffsets[this.itemCount] = this.m_nIndex;
        writeByte((byte) -122);
        writeInt(szV.length);
        for (int i = 0; i < szV.length; i++) {
            writeIntItem(szV[i]);
        }
        System.arraycopy(base_math.tolh(this.itemCount + 1), 0, this.m_pBuff, 1, 4);
    }

    /**
     * Each row is its own counted 134 array, so rows may differ in length. For example,
     * {{1,2},{3}} becomes 134 2, 134 2, 1 1, 1 2, 134 1, 1 3, which is 30 bytes.
     */
    public void AddIntVar(int[][] szV) {
        if (this.readOnly) {
            throw new IllegalArgumentException("该数据已被设置为只读");
        }
        this.itemCount++;
        this.itemTypes[this.itemCount] = 134;
        this.itemOffsets[this.itemCount] = this.m_nIndex;
        writeByte((byte) -122);
        writeInt(szV.length);
        for (int i = 0; i < szV.length; i++) {
            writeByte((byte) -122);
            writeInt(szV[i].length);
            for (int j = 0; j < szV[i].length; j++) {
                writeIntItem(szV[i][j]);
            }
        }
        System.arraycopy(base_math.tolh(this.itemCount + 1), 0, this.m_pBuff, 1, 4);
    }

    /**
     * Same layout one level deeper; GetIntVar3 expects 134 at both inner levels.
     */
    public void AddIntVar(int[][][] szV) {
        if (this.readOnly) {
            throw new IllegalArgumentException("该数据已被设置为只读");
        }
        this.itemCount++;
        this.itemTypes[this.itemCount] = 134;
        this.itemOffsets[this.itemCount] = this.m_nIndex;
        writeByte((byte) -122);
        writeInt(szV.length);
        for (int i = 0; i < szV.length; i++) {
            writeByte((byte) -122);
            writeInt(szV[i].length);
            for (int j = 0; j < szV[i].length; j++) {
                writeByte((byte) -122);
                writeInt(szV[i][j].length);
                for (int k = 0; k < szV[i][j].length; k++) {
                    writeIntItem(szV[i][j][k]);
                }
            }
        }
        System.arraycopy(base_math.tolh(this.itemCount + 1), 0, this.m_pBuff, 1, 4);
    }

    /**
     * writeStr calls getBytes on s, so a null string throws NullPointerException.
     */
    public void AddString(String s) {
        if (this.readOnly) {
            throw new IllegalArgumentException("该数据已被设置为只读");
        }
        this.itemCount++;
        this.itemTypes[this.itemCount] = 131;
        this.itemOffsets[this.itemCount] = this.m_nIndex;
        writeStringItem(s);
        System.arraycopy(base_math.tolh(this.itemCount + 1), 0, this.m_pBuff, 1, 4);
    }

    /**
     * Tag 134, the count, then each string with its own 131 tag and terminator.
     */
    public void AddStringVar(String[] szV) {
        if (this.readOnly) {
            throw new IllegalArgumentException("该数据已被设置为只读");
        }
        this.itemCount++;
        this.itemTypes[this.itemCount] = 134;
        this.itemOffsets[this.itemCount] = this.m_nIndex;
        writeByte((byte) -122);
        writeInt(szV.length);
        for (int i = 0; i < szV.length; i++) {
            writeStringItem(szV[i]);
        }
        System.arraycopy(base_math.tolh(this.itemCount + 1), 0, this.m_pBuff, 1, 4);
    }

    /**
     * Rows are counted 134 arrays of tagged strings, matching what GetStringVar2 reads.
     */
    public void AddStringVar(String[][] szV) {
        if (this.readOnly) {
            throw new IllegalArgumentException("该数据已被设置为只读");
        }
        this.itemCount++;
        this.itemTypes[this.itemCount] = 134;
        this.itemOffsets[this.itemCount] = this.m_nIndex;
        writeByte((byte) -122);
        writeInt(szV.length);
        for (int i = 0; i < szV.length; i++) {
            writeByte((byte) -122);
            writeInt(szV[i].length);
            for (int j = 0; j < szV[i].length; j++) {
                writeStringItem(szV[i][j]);
            }
        }
        System.arraycopy(base_math.tolh(this.itemCount + 1), 0, this.m_pBuff, 1, 4);
    }

    /**
     * Three nested levels of counted arrays over tagged strings, the layout GetStringVar3 reads.
     */
    public void AddStringVar(String[][][] szV) {
        if (this.readOnly) {
            throw new IllegalArgumentException("该数据已被设置为只读");
        }
        this.itemCount++;
        this.itemTypes[this.itemCount] = 134;
        this.itemOffsets[this.itemCount] = this.m_nIndex;
        writeByte((byte) -122);
        writeInt(szV.length);
        for (int i = 0; i < szV.length; i++) {
            writeByte((byte) -122);
            writeInt(szV[i].length);
            for (int j = 0; j < szV[i].length; j++) {
                writeByte((byte) -122);
                writeInt(szV[i][j].length);
                for (int k = 0; k < szV[i][j].length; k++) {
                    writeStringItem(szV[i][j][k]);
                }
            }
        }
        System.arraycopy(base_math.tolh(this.itemCount + 1), 0, this.m_pBuff, 1, 4);
    }

    /**
     * The recorded offset points at the length int, so readLength leaves the cursor on the data,
     * and the returned array is a fresh copy.
     */
    public byte[] GetBin(int nIndex) {
        if (!this.readOnly) {
            throw new IllegalArgumentException("写入数据不可读取");
        }
        if (nIndex >= this.itemCount) {
            throw new IllegalArgumentException("变量下标超界：" + nIndex + "/" + this.itemCount);
        } else if (this.itemTypes[nIndex] != 133) {
            throw new IllegalArgumentException("变量类型错误:" + this.itemTypes[nIndex]);
        } else {
            this.m_nIndex = this.itemOffsets[nIndex];
            int nLength = readLength();
            byte[] result = new byte[nLength];
            System.arraycopy(this.m_pBuff, this.m_nIndex, result, 0, nLength);
            return result;
        }
    }

    /**
     * Decodes straight from the recorded offset without moving the cursor.
     */
    public int GetInt(int nIndex) {
        if (!this.readOnly) {
            throw new IllegalArgumentException("写入数据不可读取");
        }
        if (nIndex >= this.itemCount) {
            throw new IllegalArgumentException("变量下标超界：" + nIndex + "/" + this.itemCount);
        } else if (this.itemTypes[nIndex] != 1) {
            throw new IllegalArgumentException("变量类型错误:" + this.itemTypes[nIndex]);
        } else {
            int nRes = base_math.vtolh(this.m_pBuff, this.itemOffsets[nIndex]);
            return nRes;
        }
    }

    /**
     * Puts the cursor on the array's count; every element must be a plain int, and a nested or
     * string element throws.
     */
    public int[] GetIntVar(int nIndex) {
        if (!this.readOnly) {
            throw new IllegalArgumentException("写入数据不可读取");
        }
        if (nIndex >= this.itemCount) {
            throw new IllegalArgumentException("变量下标超界：" + nIndex + "/" + this.itemCount);
        } else if (this.itemTypes[nIndex] != 134) {
            throw new IllegalArgumentException("变量类型错误:" + this.itemTypes[nIndex]);
        } else {
            this.m_nIndex = this.itemOffsets[nIndex];
            int num = readLength();
            int[] result = new int[num];
            for (int i = 0; i < num; i++) {
                int type = readByte();
                if (type != 1) {
                    throw new IllegalArgumentException("读取数组时，类型错误:" + type);
                }
                result[i] = readInt();
            }
            return result;
        }
    }

    /**
     * Each outer element must be a 134 row of ints, the layout that AddIntVar(int[][]) writes.
     */
    public int[][] GetIntVar2(int nIndex) {
        if (!this.readOnly) {
            throw new IllegalArgumentException("写入数据不可读取");
        }
        if (nIndex >= this.itemCount) {
            throw new IllegalArgumentException("变量下标超界：" + nIndex + "/" + this.itemCount);
        } else if (this.itemTypes[nIndex] != 134) {
            throw new IllegalArgumentException("变量类型错误:" + this.itemTypes[nIndex]);
        } else {
            this.m_nIndex = this.itemOffsets[nIndex];
            int num = readLength();
            int[][] result = new int[num][];
            for (int i = 0; i < num; i++) {
                int type = readByte();
                if (type != 134) {
                    throw new IllegalArgumentException("读取数组时，类型错误:" + type);
                }
                int len = readLength();
                result[i] = new int[len];
                for (int j = 0; j < len; j++) {
                    type = readByte();
                    if (type != 1) {
                        throw new IllegalArgumentException("读取数组时，类型错误:" + type);
                    }
                    result[i][j] = readInt();
                }
            }
            return result;
        }
    }

    /**
     * Checks for 134 at the outer two levels and for int tags at the innermost.
     */
    public int[][][] GetIntVar3(int nIndex) {
        if (!this.readOnly) {
            throw new IllegalArgumentException("写入数据不可读取");
        }
        if (nIndex >= this.itemCount) {
            throw new IllegalArgumentException("变量下标超界：" + nIndex + "/" + this.itemCount);
        } else if (this.itemTypes[nIndex] != 134) {
            throw new IllegalArgumentException("变量类型错误:" + this.itemTypes[nIndex]);
        } else {
            this.m_nIndex = this.itemOffsets[nIndex];
            int num = readLength();
            int[][][] result = new int[num][][];
            for (int i = 0; i < num; i++) {
                int type = readByte();
                if (type != 134) {
                    throw new IllegalArgumentException("读取数组时，类型错误:" + type);
                }
                int len = readLength();
                result[i] = new int[len][];
                for (int j = 0; j < len; j++) {
                    type = readByte();
                    if (type != 134) {
                        throw new IllegalArgumentException("读取数组时，类型错误:" + type);
                    }
                    int len2 = readLength();
                    result[i][j] = new int[len2];
                    for (int k = 0; k < len2; k++) {
                        type = readByte();
                        if (type != 1) {
                            throw new IllegalArgumentException("读取数组时，类型错误:" + type);
                        }
                        result[i][j][k] = readInt();
                    }
                }
            }
            return result;
        }
    }

    /**
     * Decodes from the recorded offset up to the terminator without moving the cursor.
     */
    public String GetString(int nIndex) {
        if (!this.readOnly) {
            throw new IllegalArgumentException("写入数据不可读取");
        }
        if (nIndex >= this.itemCount) {
            throw new IllegalArgumentException("变量下标超界：" + nIndex + "/" + this.itemCount);
        } else if (this.itemTypes[nIndex] != 131) {
            throw new IllegalArgumentException("变量类型错误:" + this.itemTypes[nIndex]);
        } else {
            String sRes = base_math.byteToStr(this.m_pBuff, this.itemOffsets[nIndex]);
            return sRes;
        }
    }

    /**
     * Every element must carry the 131 string tag.
     */
    public String[] GetStringVar(int nIndex) {
        if (!this.readOnly) {
            throw new IllegalArgumentException("写入数据不可读取");
        }
        if (nIndex >= this.itemCount) {
            throw new IllegalArgumentException("变量下标超界：" + nIndex + "/" + this.itemCount);
        } else if (this.itemTypes[nIndex] != 134) {
            throw new IllegalArgumentException("变量类型错误:" + this.itemTypes[nIndex]);
        } else {
            this.m_nIndex = this.itemOffsets[nIndex];
            int num = readLength();
            String[] result = new String[num];
            for (int i = 0; i < num; i++) {
                int type = readByte();
                if (type != 131) {
                    throw new IllegalArgumentException("读取数组时，类型错误:" + type);
                }
                result[i] = readString();
            }
            return result;
        }
    }

    /**
     * Each outer element must be a 134 row of tagged strings.
     */
    public String[][] GetStringVar2(int nIndex) {
        if (!this.readOnly) {
            throw new IllegalArgumentException("写入数据不可读取");
        }
        if (nIndex >= this.itemCount) {
            throw new IllegalArgumentException("变量下标超界：" + nIndex + "/" + this.itemCount);
        } else if (this.itemTypes[nIndex] != 134) {
            throw new IllegalArgumentException("变量类型错误:" + this.itemTypes[nIndex]);
        } else {
            this.m_nIndex = this.itemOffsets[nIndex];
            int num = readLength();
            String[][] result = new String[num][];
            for (int i = 0; i < num; i++) {
                int type = readByte();
                if (type != 134) {
                    throw new IllegalArgumentException("读取数组时，类型错误:" + type);
                }
                int len = readLength();
                result[i] = new String[len];
                for (int j = 0; j < len; j++) {
                    type = readByte();
                    if (type != 131) {
                        throw new IllegalArgumentException("读取数组时，类型错误:" + type);
                    }
                    result[i][j] = readString();
                }
            }
            return result;
        }
    }

    /**
     * Checks for 134 at the outer two levels and for 131 at the innermost.
     */
    public String[][][] GetStringVar3(int nIndex) {
        if (!this.readOnly) {
            throw new IllegalArgumentException("写入数据不可读取");
        }
        if (nIndex >= this.itemCount) {
            throw new IllegalArgumentException("变量下标超界：" + nIndex + "/" + this.itemCount);
        } else if (this.itemTypes[nIndex] != 134) {
            throw new IllegalArgumentException("变量类型错误:" + this.itemTypes[nIndex]);
        } else {
            this.m_nIndex = this.itemOffsets[nIndex];
            int num = readLength();
            String[][][] result = new String[num][][];
            for (int i = 0; i < num; i++) {
                int type = readByte();
                if (type != 134) {
                    throw new IllegalArgumentException("读取数组时，类型错误:" + type);
                }
                int len = readLength();
                result[i] = new String[len][];
                for (int j = 0; j < len; j++) {
                    type = readByte();
                    if (type != 134) {
                        throw new IllegalArgumentException("读取数组时，类型错误:" + type);
                    }
                    int len2 = readLength();
                    result[i][j] = new String[len2];
                    for (int k = 0; k < len2; k++) {
                        type = readByte();
                        if (type != 131) {
                            throw new IllegalArgumentException("读取数组时，类型错误:" + type);
                        }
                        result[i][j][k] = readString();
                    }
                }
            }
            return result;
        }
    }

    /**
     * Reads any array item, including mixed or binary-holding contents that the typed Gets reject.
     */
    public Vector<Object> GetVector(int nIndex) {
        if (!this.readOnly) {
            throw new IllegalArgumentException("写入数据不可读取");
        }
        if (nIndex >= this.itemCount) {
            throw new IllegalArgumentException("变量下标超界：" + nIndex + "/" + this.itemCount);
        } else if (this.itemTypes[nIndex] != 134) {
            throw new IllegalArgumentException("变量类型错误:" + this.itemTypes[nIndex]);
        } else {
            this.m_nIndex = this.itemOffsets[nIndex];
            return readVector();
        }
    }

    /**
     * In a builder this is the number of items added, the same value held in the header.
     */
    public int LengthOfAgv() {
        return this.itemCount + 1;
    }

    /**
     * In a builder, the bytes written including the 5-byte header; in a reader, wherever the last
     * cursor-moving call stopped, which is the end of the payload right after construction.
     */
    public int LengthOfBuffer() {
        return this.m_nIndex;
    }
}
