/*
 * Splits text on one character and keeps empty pieces, so the result always has one more element
 * than there are separators.
 */
package af.d2.Common;

public class KString
{
    public static final String EmptyString = ""; // 空字符串

    // 按分隔符号拆分字符串
    public static final String[] Split(String s, char sin)
    {
        // 预解析源字符串 获取指定分隔符号个数
        int Count = 0;
        int charIndex = 0;
        while (true)
        {
            charIndex = s.indexOf(sin, charIndex);
            if (charIndex != -1)
            {
                Count++;
                charIndex++;
            }
            else
            {
                break;
            }
        }
        // With "a;;b;" there are three separators, so four pieces: "a", "", "b", "".
        Count++;
        String[] rs = new String[Count]; // 分析结果
        charIndex = 0;
        int charEndIndex;
        int Index = 0;
        while (true)
        {
            // A null input throws here or in the first pass, since indexOf is called on it.
            charEndIndex = s.indexOf(sin, charIndex);
            if (charEndIndex != -1)
            {
                rs[Index] = s.substring(charIndex, charEndIndex);
                charIndex = charEndIndex + 1;
                Index++;
            }
            else
            {
                // The last piece is whatever follows the final separator, which is "" if the text
                // ends with one.
                rs[Index] = s.substring(charIndex, s.length());
                break;
            }
        }
        return rs;
    }
} //end class KString
