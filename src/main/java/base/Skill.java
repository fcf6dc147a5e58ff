/*
 * Loads the recharge catalogue for skills, ingots and cannons from one network XML file. Each of
 * the four sections (SkillRecharge, IngotRecharge, PlayerSkillRecharge, CannonRecharge) gives a
 * count followed by that many child nodes. For each child, a pay object tagged with one of the
 * class's id constants is created and loads itself from the node. Parallel arrays collect the
 * node's other attributes, so index i means the same entry across one group's arrays.
 */
package base;

import af.d2.KGameEviroment;
import af.d2.KXmlAnalyse;

import org.kxml2.io.KXmlParser;

import sxsp.GameRecharge.IKGamerPayMoney;

public class Skill
{

	public static final byte	Skill_InputID_0				= 0;
	public static final byte	Skill_InputID_1				= 1;
	public static final byte	Skill_InputID_2				= 2;
	public static final byte	Skill_InputID_3				= 3;
	public static final byte	Skill_InputID_4				= 4;
	public static final byte	Skill_InputID_5				= 5;
	public static final byte	Skill_InputID_6				= 6;

	/**
	 * Each tag is passed as the first constructor argument of every IKGamerPayMoney in the
	 * matching group.
	 */
	public static final int		AddCannonUsePayMoney		= -1332693274;
	public static final int		AddSkillUseCountPayMoney	= -1838494267;
	public static final int		AddSkillUseCountPayMoneyPlayer	= 2027912906;
	public static final int		Add_IngotCountPayMoney		= 1604600543;

	/**
	 * The ingot arrays are sized by the IngotRecharge count.
	 */
	public IKGamerPayMoney[]	payMoney_Ingot	= null;
	public int[]				AddUseCount_Ingot	= null;
	public String[]				payMoneyExplainInfo_Ingot	= null;
	
	public IKGamerPayMoney[]	payMoney		= null;
	public int[]				AddUseCount		= null;
	public String[]				payMoneyExplainInfo	= null;

	/**
	 * The cannon arrays, including the four first-build arrays, all share the CannonRecharge
	 * count.
	 */
	public IKGamerPayMoney[]	payCannonMoney	= null;
	public int[]				SunList			= null;
	public int[]				CannonAddUseCount	= null;
	public String[]				payCannonMoneyexplainInfo	= null;

	public IKGamerPayMoney[]	payPlayerSkillMoney	= null;
	public int[]				AddplayerUseCount	= null;
	public String[]				payPlayerMoneyExplainInfo	= null;
	
	
	public int[]				FirstBuyCannonMoney		= null;
	public String[]				firstBuyCannonInfo		= null;
	public String[]				recommendInfo		= null;
	public String[]				firstBuyCannonMoneyID		= null;

	public boolean LoadXml()
	{
		boolean isload = false;
		String filepath = KGameEviroment.gameEviroment().DownloadHttpPath()
				+ KGameEviroment.FindResourcePath(287625844);

		KXmlParser parser = KXmlAnalyse.LoadXmlFromNet(filepath);
		// When the parser is null, every array stays null and the method returns false.
		if (parser != null)
		{
			KXmlAnalyse.LocationXmlRoot(parser);
			KXmlAnalyse.LocationXmlNode(parser, "SkillRecharge");

		
			int count = KXmlAnalyse.GetXmlNodeAttributeInt(parser, "count");

			payMoney = new IKGamerPayMoney[count];
			AddUseCount = new int[count];
			payMoneyExplainInfo = new String[count];

			for (int i = 0; i < count; i++)
			{
				// Skill, ingot and player groups read child nodes named Recharge; the cannon group
				// reads nodes named Pay.
				KXmlAnalyse.LocationXmlNode(parser, "Recharge");
				payMoney[i] = new IKGamerPayMoney(AddSkillUseCountPayMoney, null, 0);
				// The pay object and the usecount and ExplainInfo attributes are all read from the
				// same child node.
				payMoney[i].LoadXml(parser);
				AddUseCount[i] = KXmlAnalyse.GetXmlNodeAttributeInt(parser, "usecount");
				payMoneyExplainInfo[i] = KXmlAnalyse.GetXmlNodeAttributeValue(parser, "ExplainInfo");
			}
			
			
			KXmlAnalyse.LocationXmlNode(parser, "IngotRecharge");
			// The count variable is reused for each section, so every group's arrays take their
			// own section's count.
			count = KXmlAnalyse.GetXmlNodeAttributeInt(parser, "count");

			payMoney_Ingot = new IKGamerPayMoney[count];
			AddUseCount_Ingot = new int[count];
			payMoneyExplainInfo_Ingot = new String[count];

			for (int i = 0; i < count; i++)
			{
				KXmlAnalyse.LocationXmlNode(parser, "Recharge");
				payMoney_Ingot[i] = new IKGamerPayMoney(Add_IngotCountPayMoney, null, 0);
				payMoney_Ingot[i].LoadXml(parser);
				AddUseCount_Ingot[i] = KXmlAnalyse.GetXmlNodeAttributeInt(parser, "usecount");
				payMoneyExplainInfo_Ingot[i] = KXmlAnalyse.GetXmlNodeAttributeValue(parser, "ExplainInfo");
			}
			
			
			KXmlAnalyse.LocationXmlNode(parser, "PlayerSkillRecharge");
			count = KXmlAnalyse.GetXmlNodeAttributeInt(parser, "count");

			payPlayerSkillMoney = new IKGamerPayMoney[count];
			AddplayerUseCount = new int[count];
			payPlayerMoneyExplainInfo = new String[count];

			for (int i = 0; i < count; i++)
			{
				KXmlAnalyse.LocationXmlNode(parser, "Recharge");
				payPlayerSkillMoney[i] = new IKGamerPayMoney(AddSkillUseCountPayMoneyPlayer, null, 0);
				payPlayerSkillMoney[i].LoadXml(parser);
				AddplayerUseCount[i] = KXmlAnalyse.GetXmlNodeAttributeInt(parser, "usecount");
				payPlayerMoneyExplainInfo[i] = KXmlAnalyse.GetXmlNodeAttributeValue(parser, "ExplainInfo");
			}
			

			KXmlAnalyse.LocationXmlNode(parser, "CannonRecharge");
			count = KXmlAnalyse.GetXmlNodeAttributeInt(parser, "count");

			payCannonMoney = new IKGamerPayMoney[count];
			SunList = new int[count];
			CannonAddUseCount = new int[count];
			payCannonMoneyexplainInfo = new String[count];
			
			FirstBuyCannonMoney=new int[count];
			firstBuyCannonInfo=new String[count];
			recommendInfo=new String[count];
			firstBuyCannonMoneyID=new String[count];
			
			for (int i = 0; i < count; i++)
			{
				KXmlAnalyse.LocationXmlNode(parser, "Pay");
				payCannonMoney[i] = new IKGamerPayMoney(AddCannonUsePayMoney, null, 0);
				payCannonMoney[i].LoadXml(parser);
				SunList[i] = KXmlAnalyse.GetXmlNodeAttributeInt(parser, "suncount");
				CannonAddUseCount[i] = KXmlAnalyse.GetXmlNodeAttributeInt(parser, "usecount");
				payCannonMoneyexplainInfo[i] = KXmlAnalyse.GetXmlNodeAttributeValue(parser, "ExplainInfo");
				
				
				// The first-build money, info text, recommendation text and id come from the same
				// Pay node as the recharge data.
				FirstBuyCannonMoney[i]=KXmlAnalyse.GetXmlNodeAttributeInt(parser, "buildMoeny");
				firstBuyCannonInfo[i]=KXmlAnalyse.GetXmlNodeAttributeValue(parser,"buildInfo");
				recommendInfo[i]=KXmlAnalyse.GetXmlNodeAttributeValue(parser, "recommendInfo");
				firstBuyCannonMoneyID[i]=KXmlAnalyse.GetXmlNodeAttributeValue(parser, "buildPID");
			}

			isload = true;
		}

		return isload;
	}

}
