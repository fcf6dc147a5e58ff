/*
 * Loads basic game settings from an XML file fetched over the network. It reads waittime from the
 * GameStart node, then the id and secret attributes of the appID node.
 */
package base;

import af.d2.KGameEviroment;
import af.d2.KXmlAnalyse;

import org.kxml2.io.KXmlParser;

public class GameBaseDefine
{
	public int	GameStartWaitTime;

	public String appID = "";
	public String appsecret = "";

	public boolean LoadXml()
	{
		String filepath = KGameEviroment.gameEviroment().DownloadHttpPath()
				+ KGameEviroment.FindResourcePath(866650915);

		KXmlParser parser = KXmlAnalyse.LoadXmlFromNet(filepath);
		if (parser == null)
		{
			// When the load fails, every field keeps its default: 0 for the wait time and empty
			// strings for the id and secret.
			return false;
		}

		KXmlAnalyse.LocationXmlRoot(parser);
		KXmlAnalyse.LocationXmlNode(parser, "GameStart");

		GameStartWaitTime = KXmlAnalyse.GetXmlNodeAttributeInt(parser, "waittime");

		KXmlAnalyse.LocationXmlNode(parser, "appID");
		appID = KXmlAnalyse.GetXmlNodeAttributeValue(parser, "id");
		appsecret = KXmlAnalyse.GetXmlNodeAttributeValue(parser, "secret");

		return true;
	}
}
