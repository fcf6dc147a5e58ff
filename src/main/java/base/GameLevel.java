/*
 * Reads the level layout from a network XML file: the Section node's percount and count attributes
 * become PerSectionLevelCount and SectionCount.
 */
package base;

import af.d2.KGameEviroment;
import af.d2.KXmlAnalyse;

import org.kxml2.io.KXmlParser;

public class GameLevel
{
	public int	PerSectionLevelCount;
	public int	SectionCount;

	public boolean LoadXml()
	{
		String filepath = KGameEviroment.gameEviroment().DownloadHttpPath()
				+ KGameEviroment.FindResourcePath(1169776847);

		KXmlParser parser = KXmlAnalyse.LoadXmlFromNet(filepath);
		if (parser == null)
		{
			// When the file cannot be loaded, both counts stay unchanged and the caller gets
			// false.
			return false;
		}

		KXmlAnalyse.LocationXmlRoot(parser);
		KXmlAnalyse.LocationXmlNode(parser, "Section");

		PerSectionLevelCount = KXmlAnalyse.GetXmlNodeAttributeInt(parser, "percount");
		SectionCount = KXmlAnalyse.GetXmlNodeAttributeInt(parser, "count");

		return true;
	}
}
