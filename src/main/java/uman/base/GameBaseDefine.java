/*
 * Holds game-wide timing and battle settings and overwrites them from an XML resource in LoadXml.
 * LoadXml reads the GameStart, GameBattle and GameBattleAttack nodes in that sequence and assigns
 * each node's attributes before moving to the next. All fields except GameStartWaitTime start with
 * a default; GameStartWaitTime starts at zero.
 */
package uman.base;

import af.d2.KGameEviroment;
import af.d2.KXmlAnalyse;

import org.kxml2.io.KXmlParser;

public class GameBaseDefine {
	//--------------------------------------------------------------
	// 游戏开始
	//--------------------------------------------------------------
	public int GameStartWaitTime;								// 游戏开始等待的时间
	public int BackMusciTime = 1000*10;				// 背景音乐切换的时间
	//--------------------------------------------------------------
	// 游戏战斗
	//--------------------------------------------------------------
	public int ChartRainbowCount = 1;							// 一个人物积攒彩虹的次数
	public int ChartRainbowDelayTime = 300;						// 积攒彩虹的时间
	//--------------------------------------------------------------
	// 游戏战斗，主角攻击
	//--------------------------------------------------------------
	public int AttackSpaceTime = 500;							// 消除攻击的间隔时间
	public boolean LoadXml() {
		KXmlParser xml = KXmlAnalyse.LoadXmlFromNet(
				KGameEviroment.gameEviroment().DownloadHttpPath()+
				KGameEviroment.FindResourcePath(866650915));
		// On a null parser the method returns before any assignment, so every field keeps its
		// initial value and callers can run with the defaults.
		if(xml==null) return false;
		//---------------------------------------------------------
		// 读取xml文件
		//---------------------------------------------------------
		KXmlAnalyse.LocationXmlRoot(xml);
		// 游戏开始
		KXmlAnalyse.LocationXmlNode(xml, "GameStart");
		GameStartWaitTime = KXmlAnalyse.GetXmlNodeAttributeInt(xml, "waittime");
		// This overwrites the 1000*10 (10000) default, so that default only survives a failed
		// load.
		BackMusciTime = KXmlAnalyse.GetXmlNodeAttributeInt(xml, "backmuscitime");
		// 游戏战斗
		KXmlAnalyse.LocationXmlNode(xml, "GameBattle");
		ChartRainbowCount = KXmlAnalyse.GetXmlNodeAttributeInt(xml, "chartrainbowcount");
		ChartRainbowDelayTime = KXmlAnalyse.GetXmlNodeAttributeInt(xml, "chartrainbowdelaytime");
		// 游戏战斗，主角攻击
		KXmlAnalyse.LocationXmlNode(xml, "GameBattleAttack");
		AttackSpaceTime = KXmlAnalyse.GetXmlNodeAttributeInt(xml, "attackspacetime");
		return true;
	}
}
