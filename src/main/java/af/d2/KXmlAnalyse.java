/*
 * Provides static helpers over kXML: they open a parser on a local resource or on a URL fetched in
 * full through HttpThread, then walk start tags and read attributes by name or index. Both loaders
 * print the stack trace and return null on any failure. Callers run LocationXmlRoot once and then
 * repeat LocationXmlNode to visit matching elements in document order, reading attributes from the
 * tag the parser is on.
 */
package af.d2;

import af.platform.AFIO;
import af.util.HttpThread;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;

import org.kxml2.io.KXmlParser;

public class KXmlAnalyse
{
    public static KXmlParser LoadXmlFromResource(String name)
    {
        KXmlParser parser;
        try
        {
            DataInputStream fp = AFIO.getDataInputStream(name);
            parser = new KXmlParser();
            // Input is decoded as UTF-8 whatever the file declares.
            parser.setInput(fp, "UTF-8");
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
            parser = null;
        }
        return parser;
    }

    public static KXmlParser LoadXmlFromNet(String url)
    {
        KXmlParser parser;
        if (KGameEviroment.IsForceLocal)
        {
            // Callers pass the download base already joined to the name, so that whole string is
            // used as the resource name.
            parser = KXmlAnalyse.LoadXmlFromResource(url);
        }
        else
        {
            try
            {
                HttpThread thread = new HttpThread();
                thread.loadData(url);
                byte[] buffer = thread.getResult();
                if (buffer == null)
                {
                    // A null result is turned into an exception so that it reaches the same catch
                    // and gives null.
                    throw new Exception();
                }
                ByteArrayInputStream dis = new ByteArrayInputStream(buffer);
                parser = new KXmlParser();
                parser.setInput(dis, "UTF-8");
            }
            catch (Exception ex)
            {
                ex.printStackTrace();
                parser = null;
            }
        }
        return parser;
    }

    // 定位到xml的根节点
    public static boolean LocationXmlRoot(KXmlParser parser)
    {
        // Callers run this first so that the root element is consumed; LocationXmlNode always
        // advances before comparing names, so the root itself is never matched.
        return KXmlAnalyse.LocationXmlNextNode(parser);
    }

    // 定位到下一个节点
    public static boolean LocationXmlNextNode(KXmlParser parser)
    {
        boolean result;
        try
        {
            // nextTag is called until it returns 2; any parser exception makes the method return
            // false, and this is how callers' search loops end.
            while (parser.nextTag() != 2)
            {
            }
            result = true;
        }
        catch (Exception ex)
        {
            result = false;
        }
        return result;
    }

    // 查找到指定名为xmlNodeName的节点
    public static boolean LocationXmlNode(KXmlParser parser, String xmlNodeName)
    {
        boolean result;
        // Each start tag at any depth is compared, so matching elements nested inside other
        // elements are found as well.
        while (KXmlAnalyse.LocationXmlNextNode(parser))
        {
            if (KXmlAnalyse.GetXmlNodeName(parser).equals(xmlNodeName))
            {
                result = true;
                return result;
            }
        }
        result = false;
        return result;
    }

    // 查找到指定名为xmlNodeName的节点，遇到xmlEndNodeName的结束标签时停止
    public static boolean LocationXmlNode(KXmlParser parser, String xmlNodeName, String xmlEndNodeName)
    {
        boolean result = false;
        try
        {
            // Steps with next until it returns 1, returning true at a 2 event with the wanted name
            // and stopping at a 3 event with xmlEndNodeName; exceptions are swallowed and give
            // false.
            for (int c = parser.next(); c != 1; c = parser.next())
            {
                if ((c == 2) && KXmlAnalyse.GetXmlNodeName(parser).equals(xmlNodeName))
                {
                    result = true;
                    return result;
                }
                if ((c == 3) && KXmlAnalyse.GetXmlNodeName(parser).equals(xmlEndNodeName))
                {
                    break;
                }
            }
        }
        catch (Exception ex)
        {
        }
        return result;
    }

    // 获取当前节点的名称
    public static String GetXmlNodeName(KXmlParser parser)
    {
        return parser.getName();
    }

    // 获取当前节点的属性个数
    public static int GetXmlNodeAttributeCount(KXmlParser parser)
    {
        return parser.getAttributeCount();
    }

    // 获取当前节点的属性名称
    public static String GetXmlNodeAttributeName(KXmlParser parser, int i)
    {
        return parser.getAttributeName(i);
    }

    // 获取当前节点的指定属性值
    public static String GetXmlNodeAttributeValue(KXmlParser parser, int i)
    {
        return parser.getAttributeValue(i);
    }

    // 获取当前节点的指定属性值
    public static int GetXmlNodeAttributeInt(KXmlParser parser, int i)
    {
        int n = 0;
        try
        {
            String str = parser.getAttributeValue(i);
            if (!str.equals(""))
            {
                // Only a lowercase "0x" prefix counts as hex; the value is parsed as a long and
                // cast, so "0xFFFFFFFF" gives -1. "0X10" fails to parse and gives 0.
                if ((str.length() > 2) && (str.charAt(0) == '0') && (str.charAt(1) == 'x'))
                {
                    n = (int) Long.parseLong(str.substring(2, str.length()), 16);
                }
                else
                {
                    n = Integer.parseInt(str);
                }
            }
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
        return n;
    }

    // 获取当前节点的指定属性值
    public static String GetXmlNodeAttributeValue(KXmlParser parser, String name)
    {
        int Count = KXmlAnalyse.GetXmlNodeAttributeCount(parser);
        // The first attribute with that name wins; an absent attribute returns "", the same as an
        // empty one.
        for (int n = 0; n < Count; n++)
        {
            if (KXmlAnalyse.GetXmlNodeAttributeName(parser, n).equals(name))
            {
                return KXmlAnalyse.GetXmlNodeAttributeValue(parser, n);
            }
        }
        return "";
    }

    // 获取当前节点的指定属性值
    public static int GetXmlNodeAttributeInt(KXmlParser parser, String name)
    {
        int n = 0;
        String str = KXmlAnalyse.GetXmlNodeAttributeValue(parser, name);
        // Absent, empty and unparseable values all give 0.
        if (!str.equals(""))
        {
            try
            {
                if ((str.length() > 2) && (str.charAt(0) == '0') && (str.charAt(1) == 'x'))
                {
                    n = (int) Long.parseLong(str.substring(2, str.length()), 16);
                }
                else
                {
                    n = Integer.parseInt(str);
                }
            }
            catch (Exception ex)
            {
                ex.printStackTrace();
            }
        }
        return n;
    }
}
