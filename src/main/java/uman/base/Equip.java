/*
 * Fills two parallel arrays from the XML resource at DownloadHttpPath plus a resource path, so
 * PowerValue[i] and IconPicPath[i] describe the same equipment entry. If the parser is null,
 * LoadXml returns false and both arrays stay null.
 */
package uman.base;

import af.d2.KGameEviroment;
import af.d2.KXmlAnalyse;

import org.kxml2.io.KXmlParser;

public class Equip {
	public int[] PowerValue = null;
	public String[] IconPicPath = null;
	
	public boolean LoadXml() {
		KXmlParser xml = KXmlAnalyse.LoadXmlFromNet(KGameEviroment.gameEviroment().DownloadHttpPath()+KGameEviroment.FindResourcePath(1982257638));
		if(xml!=null) {
			KXmlAnalyse.LocationXmlRoot(xml);
			KXmlAnalyse.LocationXmlNode(xml, "EquipData");
			// The count attribute sizes both arrays and the loop. A count of zero gives two empty
			// arrays, and the method still returns true.
			int Count = KXmlAnalyse.GetXmlNodeAttributeInt(xml, "count");
			PowerValue = new int[Count];
			IconPicPath = new String[Count];
			for(int i=0;i<Count;i++) {
				KXmlAnalyse.LocationXmlNode(xml, "Equip");
				PowerValue[i] = KXmlAnalyse.GetXmlNodeAttributeInt(xml, "powervalue");
				IconPicPath[i] = KXmlAnalyse.GetXmlNodeAttributeValue(xml, "path");
			}
			return true;
		}
		return false;
	}
}
