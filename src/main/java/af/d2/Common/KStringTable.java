/*
 * A Hashtable that maps Integer ids to strings, filled either from the String elements of an XML
 * file (id and data attributes) or by direct adds; a repeated id replaces the old string and is
 * reported through DebugErr.
 */
package af.d2.Common;

import af.d2.KGameEviroment;
import af.d2.KXmlAnalyse;

import java.util.Hashtable;

import org.kxml2.io.KXmlParser;

// 字符串资源表
public class KStringTable extends Hashtable
{
    public KStringTable()
    {
        super(32);
    }

    public void LoadStringResourceFromXml(final String name, boolean isLocal)
    {
        KXmlParser parser = null;
        // Unlike KKeyDataFile, the flag here is true for a local resource.
        if (isLocal)
        {
            parser = KXmlAnalyse.LoadXmlFromResource(name);
        }
        else
        {
            parser = KXmlAnalyse.LoadXmlFromNet(KGameEviroment.gameEviroment().DownloadHttpPath() + name);
        }
        if (parser != null)
        {
            KXmlAnalyse.LocationXmlRoot(parser);
            while (KXmlAnalyse.LocationXmlNode(parser, "String"))
            {
                // The id may be decimal or "0x" hex; a missing or unparseable id reads as 0, so
                // several such entries replace one another at id 0.
                int id = KXmlAnalyse.GetXmlNodeAttributeInt(parser, "id");
                String s = KXmlAnalyse.GetXmlNodeAttributeValue(parser, "data");

                // put returns the previous value, so a non-null result means the id was already
                // present.
                if (super.put(new Integer(id), s) != null)
                {
                    KGameEviroment.DebugErr("发现重复的字符串,id:" + KXmlAnalyse.GetXmlNodeAttributeValue(parser, "id"));
                }
            }
        }
    }

    public void AddStringResource(int id, String string)
    {
        if (super.put(new Integer(id), string) != null)
        {
            KGameEviroment.DebugErr("发现重复的字符串,string:" + string);
        }
    }

    public String FindString(int id)
    {
        // Returns null for an id that was never added.
        return (String) super.get(new Integer(id));
    }
} //end class KStringTable
