/*
 * Loads player settings from an XML resource: six IKGamerPayMoney purchase items, new-player
 * starting values, skill sale counts, life and power coefficients, and a name table indexed by
 * level. LoadXml builds each purchase item with its own id constant and calls its LoadXml after
 * each Recharge lookup. The items are taken in the fixed sequence shape, sale shape, shape skill,
 * kill skill, revive, chest keys. The formulas and getPlayerName depend on fields that only a
 * successful LoadXml fills.
 */
package uman.base;

import af.d2.KGameEviroment;
import af.d2.KXmlAnalyse;

import org.kxml2.io.KXmlParser;

import sxsp.GameRecharge.IKGamerPayMoney;

public class Player {
	/**
	 * Ids handed to the IKGamerPayMoney constructors, one per purchase item.
	 */
	public static final int PlayerPayMoney_PlayerShape = 1699905315;		// 钱不够时 ，购买角色
	public static final int PlayerPayMoney_Sale_PlayerShape = 52548915;		// 打折消费角色
	public static final int PlayerPayMoney_Sale_ShapeSkill = -766673198;
	public static final int PlayerPayMoney_Sale_KillSkill = -454188552;
	public static final int PlayerPayMoney_Revive = -323374038;		// 购买复活
	public static final int PlayerPayMoney_OpenChestsRecharge = 28927070;		// 钱不够时 ，购买宝箱钥匙
	//-----------------------------------------------------------
	// 游戏充值
	//-----------------------------------------------------------
	public IKGamerPayMoney payMoneyPlayerShape;		// 钱不够时 ，购买角色
	/**
	 * Defaults to 1 and is replaced by the usecount attribute read with the first purchase item.
	 */
	public int PlayerShapePayCount = 1;							// 购买角色后增加的使用次数
	public IKGamerPayMoney payMoneySalePlayerShape;		// 打折消费角色
	public IKGamerPayMoney payMoneySaleShapeSkill;		// 打折消费变形技能
	public IKGamerPayMoney payMoneySaleKillSkill;		// 打折消费杀手技能
	public IKGamerPayMoney payMoneyRevive;				// 复活 
	public IKGamerPayMoney payMoneyOpenChestsRecharge;	// 钱不够时 ，购买宝箱钥匙
	//-----------------------------------------------------------
	// 分配玩家数据
	//-----------------------------------------------------------
	public int NewPlayer_GameLevel;
	public int NewPlayer_Level;
	public int NewPlayer_SkillCount;
	public int NewPlayer_PropCount;
	public String PlayerResFilePath;
	public int PlayerSale_Skill1Count;
	public int PlayerSale_Skill2Count;
	public int PlayerSale_Skill3Count;
	public int LifeA,LifeB;
	public int PowerA,PowerB;
	/**
	 * Linear in level: LifeA 10 and LifeB 50 give 80 at level 3; AccountPower works the same way
	 * with PowerA and PowerB.
	 */
	public int    AccountLife(int level) {return LifeA*level+LifeB;}
	public int    AccountPower(int level) {return PowerA*level+PowerB;}
	public String[] PlayerNameList;
	public String getPlayerName(int level) {
		// Levels past the table end reuse the last name, so the table need not cover every level.
		// An empty table indexes -1 and throws, as does a negative level.
		if(level>=PlayerNameList.length) return PlayerNameList[PlayerNameList.length-1];
		return PlayerNameList[level];
	}
	public boolean LoadXml() {
		KXmlParser xml = KXmlAnalyse.LoadXmlFromNet(KGameEviroment.gameEviroment().DownloadHttpPath()+KGameEviroment.FindResourcePath(-1621729607));
		if(xml!=null) {
			KXmlAnalyse.LocationXmlRoot(xml);
			KXmlAnalyse.LocationXmlNode(xml, "Recharge");
			payMoneyPlayerShape = new IKGamerPayMoney(PlayerPayMoney_PlayerShape,null,0);
			payMoneyPlayerShape.LoadXml(xml);
			// Read before the next LocationXmlNode call, which pairs this count with the first
			// purchase item.
			PlayerShapePayCount = KXmlAnalyse.GetXmlNodeAttributeInt(xml, "usecount");
			KXmlAnalyse.LocationXmlNode(xml, "Recharge");
			payMoneySalePlayerShape = new IKGamerPayMoney(PlayerPayMoney_Sale_PlayerShape,null,0);
			payMoneySalePlayerShape.LoadXml(xml);
			KXmlAnalyse.LocationXmlNode(xml, "Recharge");
			payMoneySaleShapeSkill = new IKGamerPayMoney(PlayerPayMoney_Sale_ShapeSkill,null,0);
			payMoneySaleShapeSkill.LoadXml(xml);
			KXmlAnalyse.LocationXmlNode(xml, "Recharge");
			payMoneySaleKillSkill = new IKGamerPayMoney(PlayerPayMoney_Sale_KillSkill,null,0);
			payMoneySaleKillSkill.LoadXml(xml);
			KXmlAnalyse.LocationXmlNode(xml, "Recharge");
			payMoneyRevive = new IKGamerPayMoney(PlayerPayMoney_Revive,null,0);
			payMoneyRevive.LoadXml(xml);
			KXmlAnalyse.LocationXmlNode(xml, "Recharge");
			payMoneyOpenChestsRecharge = new IKGamerPayMoney(PlayerPayMoney_OpenChestsRecharge,null,0);
			payMoneyOpenChestsRecharge.LoadXml(xml);
			//---------------------------------------------------------
			// 读取新玩家的数据
			//---------------------------------------------------------
			KXmlAnalyse.LocationXmlNode(xml, "NewPlayer");
			NewPlayer_GameLevel = KXmlAnalyse.GetXmlNodeAttributeInt(xml, "gamelevel");
			NewPlayer_Level     = KXmlAnalyse.GetXmlNodeAttributeInt(xml, "level");
			NewPlayer_SkillCount= KXmlAnalyse.GetXmlNodeAttributeInt(xml, "skillcount");
			NewPlayer_PropCount = KXmlAnalyse.GetXmlNodeAttributeInt(xml, "propcount");
			KXmlAnalyse.LocationXmlNode(xml, "PlayerRes");
			PlayerResFilePath = KXmlAnalyse.GetXmlNodeAttributeValue(xml, "path");
			KXmlAnalyse.LocationXmlNode(xml, "SaleInfo");
			PlayerSale_Skill1Count = KXmlAnalyse.GetXmlNodeAttributeInt(xml, "skill1count");
			PlayerSale_Skill2Count = KXmlAnalyse.GetXmlNodeAttributeInt(xml, "skill2count");
			PlayerSale_Skill3Count = KXmlAnalyse.GetXmlNodeAttributeInt(xml, "skill3count");
			KXmlAnalyse.LocationXmlNode(xml, "Life");
			LifeA = KXmlAnalyse.GetXmlNodeAttributeInt(xml, "a");
			LifeB = KXmlAnalyse.GetXmlNodeAttributeInt(xml, "b");
			KXmlAnalyse.LocationXmlNode(xml, "Power");
			PowerA = KXmlAnalyse.GetXmlNodeAttributeInt(xml, "a");
			PowerB = KXmlAnalyse.GetXmlNodeAttributeInt(xml, "b");
			KXmlAnalyse.LocationXmlNode(xml, "PlayerName");
			int Count = KXmlAnalyse.GetXmlNodeAttributeInt(xml, "count");
			// The count attribute sizes the table, and the loop reads one Name node per slot.
			PlayerNameList = new String[Count];
			for(int i=0;i<PlayerNameList.length;i++){
				KXmlAnalyse.LocationXmlNode(xml, "Name");
				String name = KXmlAnalyse.GetXmlNodeAttributeValue(xml, "name");
				// A blank name copies the previous entry, so runs of blanks repeat the last real
				// name; a blank first name reads index -1 and throws.
				if("".equals(name)) PlayerNameList[i] = PlayerNameList[i-1];
				else PlayerNameList[i] = name;
			}
			return true;
		}
		return false;
	}
}
