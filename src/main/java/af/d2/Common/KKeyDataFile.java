/*
 * Keeps string keys and their string values in two parallel lists, loaded at construction from
 * either an XML file of Item elements or a "key=value;" text file, read locally or from the
 * download path. Each lookup is a linear search; a repeated key replaces the value at the same
 * position. Every setValue saves the whole table through Write, which writes only local text
 * files, so XML-backed or net-backed tables change only in memory. The typed getters parse the
 * stored text and return 0, "" or an empty KDate when a key is absent.
 */
package af.d2.Common;

import af.d2.KGameEviroment;
import af.d2.KXmlAnalyse;
import af.platform.AFIO;

import java.util.Vector;

import org.kxml2.io.KXmlParser;

public class KKeyDataFile
{
    public String FilePath = "";
    public boolean IsXmlFile = false;
    public boolean IsNetFile = false;
    /**
     * Index i in KeyTable pairs with index i in ValueTable; every add or replace updates both
     * lists together to keep them aligned.
     */
    protected Vector KeyTable = new Vector(8);
    protected Vector ValueTable = new Vector(8);

    public KKeyDataFile(String name, boolean IsXml, boolean IsNet)
    {
        FilePath = name;
        IsXmlFile = IsXml;
        IsNetFile = IsNet;
        if (IsXmlFile == true)
        {
            LoadXml(FilePath, IsNetFile);
        }
        else
        {
            Read(FilePath, IsNetFile);
        }
    }

    // 文件读取 解析 函数
    public void LoadXml(String name, boolean isNet)
    {
        KXmlParser parser = null;
        if (isNet == true)
        {
            // The name is prefixed with the download base; LoadXmlFromNet itself reads a local
            // resource instead when IsForceLocal is set.
            parser = KXmlAnalyse.LoadXmlFromNet(KGameEviroment.gameEviroment().DownloadHttpPath() + name);
        }
        else
        {
            parser = KXmlAnalyse.LoadXmlFromResource(name);
        }
        if (parser != null)
        {
            KXmlAnalyse.LocationXmlRoot(parser);
            // Each Item element found in document order gives one entry; a missing key or value
            // attribute is read as "", so such items are stored under an empty key or with an
            // empty value.
            while (KXmlAnalyse.LocationXmlNode(parser, "Item"))
            {
                String Key = KXmlAnalyse.GetXmlNodeAttributeValue(parser, "key");
                String ValueStr = KXmlAnalyse.GetXmlNodeAttributeValue(parser, "value");

                int Index = this.find(Key);
                if (Index != -1)
                {
                    ValueTable.removeElementAt(Index);
                    ValueTable.insertElementAt(ValueStr, Index);
                }
                else
                {
                    KeyTable.add(Key);
                    ValueTable.add(ValueStr);
                }
            }
        }
    }

    public void Read(String name, boolean isNet)
    {
        String Text = "";
        // When IsForceLocal is set, a net table is read from the local file of the same name.
        if ((isNet == true) && (KGameEviroment.IsForceLocal == false))
        {
            Text = AFIO.LoadNetTextFile(KGameEviroment.gameEviroment().DownloadHttpPath() + name);
        }
        else
        {
            Text = AFIO.ReadLocalTextFile(name);
        }
        if (!Text.equals(""))
        {
            // Each piece between semicolons may hold one pair; text after the last semicolon is
            // usually just whitespace and is skipped by the check below.
            String[] t1 = KString.Split(Text, ';');
            for (int i = 0; i < t1.length; i++)
            {
                String Str = t1[i];
                int k;
                // 跳过键名前的空白和换行字符
                for (k = 0; k < Str.length(); k++)
                {
                    char c = Str.charAt(k);
                    if ((c >= '0') && (c <= '9'))
                    {
                        break;
                    }
                    // This range also admits the characters between 'Z' and 'a', such as '_' and
                    // '['; whitespace, line breaks and most punctuation are skipped.
                    if ((c >= 'A') && (c <= 'z'))
                    {
                        break;
                    }
                }
                if (k < Str.length())
                {
                    String[] t2 = KString.Split(Str.substring(k, Str.length()), '=');
                    // A piece is ignored unless it splits into exactly two parts, so a value that
                    // contains '=' is dropped; "\r\nGold=12" gives key "Gold" and value "12".
                    if (t2.length == 2)
                    {
                        String Key = t2[0];
                        String ValueStr = t2[1];
                        int Index = this.find(Key);
                        if (Index != -1)
                        {
                            ValueTable.removeElementAt(Index);
                            ValueTable.insertElementAt(ValueStr, Index);
                        }
                        else
                        {
                            KeyTable.add(Key);
                            ValueTable.add(ValueStr);
                        }
                    }
                }
            }
        }
    }

    public void Write(String name)
    {
        // Lines take the form "key=value;\r\n", the same form Read parses.
        if ((IsXmlFile == false) && (IsNetFile == false))
        {
            StringBuffer str = new StringBuffer();
            for (int i = 0; i < KeyTable.size(); i++)
            {
                str.append((String) KeyTable.elementAt(i) + "=" + (String) ValueTable.elementAt(i));
                str.append(";\r\n");
            }
            AFIO.WriteLocalTextFile(name, str.toString());
        }
        return;
    }

    protected int find(String key)
    {
        // Returns the first matching index, or -1 when the key is absent.
        int Index = -1;
        for (int i = 0; i < KeyTable.size(); i++)
        {
            if (((String) KeyTable.elementAt(i)).equals(key))
            {
                Index = i;
                break;
            }
        }
        return Index;
    }

    public void setValue(String key, int value)
    {
        int Index = find(key);
        if (Index != -1)
        {
            ValueTable.removeElementAt(Index);
            ValueTable.insertElementAt(Integer.toString(value), Index);
        }
        else
        {
            KeyTable.addElement(key);
            ValueTable.addElement(Integer.toString(value));
        }
        // Each call rewrites the whole file, so n changes cost n full writes.
        Write(FilePath);
    }

    public void setValue(String key, byte value)
    {
        setValue(key, (int) value);
    }

    public void setValue(String key, boolean value)
    {
        // Stored as 1 or 0; getBoolean treats only 1 as true.
        setValue(key, value ? 1 : 0);
    }

    public void setValue(String key, String value)
    {
        int Index = find(key);
        if (Index != -1)
        {
            ValueTable.removeElementAt(Index);
            ValueTable.insertElementAt(value, Index);
        }
        else
        {
            KeyTable.addElement(key);
            ValueTable.addElement(value);
        }
        Write(FilePath);
    }

    public void setValue(String key, KDate value)
    {
        int Index = find(key);
        if (Index != -1)
        {
            ValueTable.removeElementAt(Index);
            ValueTable.insertElementAt(value.ToString(), Index);
        }
        else
        {
            KeyTable.addElement(key);
            ValueTable.addElement(value.ToString());
        }
        Write(FilePath);
    }

    public int getInt(String key)
    {
        int Index = find(key);
        // A stored value that is not decimal text, such as a date, makes Integer.parseInt throw.
        return ((Index == -1) ? 0 : Integer.parseInt((String) ValueTable.elementAt(Index)));
    }

    public byte getByte(String key)
    {
        return (byte) getInt(key);
    }

    public boolean getBoolean(String key)
    {
        return (getInt(key) == 1);
    }

    public String getString(String key)
    {
        int Index = find(key);
        return ((Index == -1) ? "" : (String) ValueTable.elementAt(Index));
    }

    public KDate getDate(String key)
    {
        KDate ret = new KDate();
        int Index = find(key);
        if (Index != -1)
        {
            // Text that parse rejects leaves the returned date empty.
            ret.parse((String) ValueTable.elementAt(Index));
        }
        return ret;
    }

    public void IncreaseValue(String key, int value)
    {
        int v = getInt(key) + value;

        // One read and one save; the result may overflow int and wrap.
        setValue(key, v);
    }

    public void ReduceValue(String key, int value)
    {
        int v = getInt(key) - value;
        setValue(key, v);
    }

    public void IncreaseValueLimit(String key, int value, int min, int max)
    {
        int ret = getInt(key) + value;
        // Any out-of-range result becomes max, even when it falls below min: 5 plus -10 with range
        // 0 to 9 gives -5, which is stored as 9.
        if ((ret < min) || (ret > max))
        {
            ret = max;
        }
        setValue(key, ret);
    }

    public void ReduceValueLimit(String key, int value, int min, int max)
    {
        int ret = getInt(key) - value;
        // Any out-of-range result becomes min, even when it rises above max: 8 minus -5 with range
        // 0 to 10 gives 13, which is stored as 0.
        if ((ret < min) || (ret > max))
        {
            ret = min;
        }
        setValue(key, ret);
    }
}
