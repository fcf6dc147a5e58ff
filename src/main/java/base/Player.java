/*
 * Loads the player's starting setup from a network XML file. The Recharge node fills a single pay
 * object tagged PlayerLevelPayMoney. The NewPlayer node supplies the starting level values, the
 * prop-creation random values, the help log lifetime and seven skill counts.
 */
package base;

import af.d2.KGameEviroment;
import af.d2.KXmlAnalyse;

import org.kxml2.io.KXmlParser;

import sxsp.GameRecharge.IKGamerPayMoney;

public class Player
{
	/**
	 * Tag passed as the first constructor argument of the pay object built in LoadXml.
	 */
	public static final int			PlayerLevelPayMoney	= 464008962;

	public IKGamerPayMoney			payMoney			= null;
	public int						HelpLogLiveTime;
	public int						NewPlayer_GameLevel;
	public int						NewPlayer_Level;
	public int						NewPlayer_Money;
	public int						NewPlayer_SkillCount1	= 0;
	public int						NewPlayer_SkillCount2	= 0;
	public int						NewPlayer_SkillCount3	= 0;
	public int						NewPlayer_SkillCount4	= 0;
	public int						NewPlayer_SkillCount5	= 0;
	public int						NewPlayer_SkillCount6	= 0;
	public int						NewPlayer_SkillCount7	= 0;

	public int						CreatePropsRandom0		= 0;
	public int						CreatePropsRandom1		= 0;
	public int						CreatePropsValue		= 0;

	public boolean LoadXml()
	{
		// Stays false when the parser is null; in that case payMoney remains null and every int
		// keeps its initial value.
		boolean isload = false;
		String filepath = KGameEviroment.gameEviroment().DownloadHttpPath()
				+ KGameEviroment.FindResourcePath(-1621729607);

		KXmlParser parser = KXmlAnalyse.LoadXmlFromNet(filepath);
		if (parser != null)
		{
			KXmlAnalyse.LocationXmlRoot(parser);
			KXmlAnalyse.LocationXmlNode(parser, "Recharge");

			// The pay object reads its own fields from the Recharge node the parser is positioned
			// on.
			payMoney = new IKGamerPayMoney(PlayerLevelPayMoney, null, 0);
			payMoney.LoadXml(parser);

			// From here on, every attribute is read from the NewPlayer node, including the
			// CreateProps values and HelpLogLiveTime.
			KXmlAnalyse.LocationXmlNode(parser, "NewPlayer");
			NewPlayer_GameLevel = KXmlAnalyse.GetXmlNodeAttributeInt(parser, "gamelevel");
			NewPlayer_Level = KXmlAnalyse.GetXmlNodeAttributeInt(parser, "level");

			CreatePropsRandom0 = KXmlAnalyse.GetXmlNodeAttributeInt(parser, "CreatePropsRandom0");
			CreatePropsRandom1 = KXmlAnalyse.GetXmlNodeAttributeInt(parser, "CreatePropsRandom1");
			HelpLogLiveTime = KXmlAnalyse.GetXmlNodeAttributeInt(parser, "HelpLogLiveTime");

			// Each of SkillCount1 to SkillCount7 maps one to one onto its NewPlayer_SkillCount
			// field.
			NewPlayer_SkillCount1 = KXmlAnalyse.GetXmlNodeAttributeInt(parser, "SkillCount1");
			NewPlayer_SkillCount2 = KXmlAnalyse.GetXmlNodeAttributeInt(parser, "SkillCount2");
			NewPlayer_SkillCount3 = KXmlAnalyse.GetXmlNodeAttributeInt(parser, "SkillCount3");
			NewPlayer_SkillCount4 = KXmlAnalyse.GetXmlNodeAttributeInt(parser, "SkillCount4");
			NewPlayer_SkillCount5 = KXmlAnalyse.GetXmlNodeAttributeInt(parser, "SkillCount5");
			NewPlayer_SkillCount6 = KXmlAnalyse.GetXmlNodeAttributeInt(parser, "SkillCount6");
			NewPlayer_SkillCount7 = KXmlAnalyse.GetXmlNodeAttributeInt(parser, "SkillCount7");

			isload = true;
		}

		return isload;
	}

}
