/*
 * Keeps a byte array with a count of its used bytes, and copies those bytes into another
 * BufferData, either replacing its contents or appending to them.
 */
package af.d2.Common;

public class BufferData
{
    public BufferData(int nSize)
    {
        Buffer = new byte[nSize];
        BufferLength = 0;
    }

    public void DCopyTo(BufferData to)
    {
        System.arraycopy(Buffer, 0, to.Buffer, 0, BufferLength);
        to.BufferLength = BufferLength;
    }

    public void CopyTo(BufferData to)
    {
        if ((to.BufferLength + BufferLength) <= to.Buffer.length)
        {
            System.arraycopy(Buffer, 0, to.Buffer, to.BufferLength, BufferLength);
            to.BufferLength += BufferLength;
        }
        else
        {
            // If appending would overflow, the target first drops as many of its oldest bytes as
            // the source holds; with capacity 8, target length 6 and source length 4, target bytes
            // 4 and 5 move to the front and the source follows them, giving length 6.
            System.arraycopy(to.Buffer, BufferLength, to.Buffer, 0, to.BufferLength - BufferLength);
            to.BufferLength -= BufferLength;
            System.arraycopy(Buffer, 0, to.Buffer, to.BufferLength, BufferLength);
            to.BufferLength += BufferLength;
        }
    }
    public byte[] Buffer = null;
    public int BufferLength = 0;
}
