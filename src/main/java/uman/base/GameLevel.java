/*
 * Loads a level table whose levels repeat every LevelDataList.length, plus section-button paths
 * and two remap tables, then answers queries about a global level number. A level splits into
 * wheel = level / per-wheel count and position = level % per-wheel count. The monster and
 * background lookups pass that pair through LevelRandomMonsterData or LevelRandomBackgroupData to
 * choose which LevelDataList entry supplies resources. LevelDataList and both tables are null
 * until LoadXml fills them, so every accessor except the path builders needs a successful load
 * first.
 */
package uman.base;

import af.d2.Common.KString;
import af.d2.KGameEviroment;
import af.d2.KXmlAnalyse;

import org.kxml2.io.KXmlParser;

public class GameLevel {
	public int WheelCount;
	public int PerSectionLevelCount;						// 一节的关卡数
	public int PerPageSectionCount;						// 一页上显示的节数 
	public String SectionButtonPath;
	public String SectionButtonUnselPath;
	public String SectionButtonPathSuffix;
	public int[][] LevelRandomMonsterData = null;							// 当前轮关卡中怪物设定编号
	public int[][] LevelRandomBackgroupData = null;						// 当前轮关卡中背景设定编号
	/**
	 * Its length is the per-wheel level count that all the division and modulo below rely on; an
	 * empty list makes them divide by zero.
	 */
	public GameLevelData[] LevelDataList = null;
	// 当前轮中关卡数量
	public int getPerWheelCount(){return LevelDataList.length;}
	// 取得当前中的所有关卡数
	public int AccountTotalLevelCount(){
		// Example: WheelCount 3 with 10 levels per wheel gives 30 levels.
		return WheelCount * LevelDataList.length;
	}
	public GameLevelData getGameLevelData(int _level) {
		// Only the in-wheel position matters: with 10 per wheel, level 23 returns entry 3, the
		// same as level 3.
		return LevelDataList[_level%getPerWheelCount()];
	}
	/**
	 * Example with 10 per wheel: level 23 reads LevelRandomMonsterData[2][3], and that stored
	 * value, not 3, indexes LevelDataList. The table therefore needs a row for every wheel reached
	 * and values below LevelDataList.length.
	 */
	public GameLevelData getGameLevelDataMonsterResource(int _level) {
		// _level所属的轮数
		int wheel = AccountWheel(_level);
		// 本轮级别
		int wheellevel = _level % getPerWheelCount();
		// 取得真实的级别
		int realLevel = LevelRandomMonsterData[wheel][wheellevel];
		// 返回此级别数据
		return LevelDataList[realLevel];
	}
	/**
	 * Same lookup through the background table, so a level's background may come from a different
	 * entry than its monster.
	 */
	public GameLevelData getGameLevelDataBackgroupResource(int _level) {
		// _level所属的轮数
		int wheel = AccountWheel(_level);
		// 本轮级别
		int wheellevel = _level % getPerWheelCount();
		// 取得真实的级别
		int realLevel = LevelRandomBackgroupData[wheel][wheellevel];
		// 返回此级别数据
		return LevelDataList[realLevel];
	}
	// 计算级别属于第几轮
	public int AccountWheel(int _level) {
		// Integer division: with 10 per wheel, level 9 is wheel 0 and level 10 is wheel 1.
		return _level / getPerWheelCount();
	}
	// 取得节被选中的按钮路径
	public String getSectionSelButtonPath(int _section){
		// Section numbers appear one-based: path P and suffix S give P1S for section 0.
		return SectionButtonPath+(_section+1)+SectionButtonPathSuffix;
	}
	// 取得节没有被选中的按钮路径
	public String getSectionUnselButtonPath(int _section){
		// The unselected marker sits between the number and the suffix: section 0 gives P1US for
		// marker U.
		return SectionButtonPath+(_section+1)+SectionButtonUnselPath+SectionButtonPathSuffix;
	}
	// 总节数
	public int AccountTotalSection() {
		// Integer division drops a partial section: 30 levels at 4 per section give 7 sections.
		return  AccountTotalLevelCount() / PerSectionLevelCount;
	}
	// 节的总页数
	public int AccountTotalSectionPage(){
		// This also truncates: 7 sections at 3 per page give 2 pages.
		return AccountTotalSection()/PerPageSectionCount;
	}
	public boolean LoadXml() {
		KXmlParser xml = KXmlAnalyse.LoadXmlFromNet(
				KGameEviroment.gameEviroment().DownloadHttpPath()+
				KGameEviroment.FindResourcePath(1169776847));
		if(xml==null) return false;
		//---------------------------------------------------------
		// 读取xml文件
		//---------------------------------------------------------
		KXmlAnalyse.LocationXmlRoot(xml);
		// 游戏的所有级别设定
		KXmlAnalyse.LocationXmlNode(xml, "Section");
		PerSectionLevelCount = KXmlAnalyse.GetXmlNodeAttributeInt(xml, "percount");
		PerPageSectionCount = KXmlAnalyse.GetXmlNodeAttributeInt(xml, "pagecount");
		SectionButtonPath = KXmlAnalyse.GetXmlNodeAttributeValue(xml, "path");
		SectionButtonUnselPath = KXmlAnalyse.GetXmlNodeAttributeValue(xml, "unselpath");
		SectionButtonPathSuffix = KXmlAnalyse.GetXmlNodeAttributeValue(xml, "suffix");
		// 取得本轮关卡的怪物随机设定数据，随机表格
		KXmlAnalyse.LocationXmlNode(xml, "LevelRandom");
		// count is the number of Wheel rows. wheellevelcount is the number of entries in each half
		// of a row; it is separate from WheelCount read below.
		int count =            KXmlAnalyse.GetXmlNodeAttributeInt(xml, "count"); 
		int wheellevelcount  = KXmlAnalyse.GetXmlNodeAttributeInt(xml, "wheellevelcount");
		LevelRandomMonsterData = new int[count][wheellevelcount];
		LevelRandomBackgroupData = new int[count][wheellevelcount];
		for(int a=0;a<count;a++) {
			KXmlAnalyse.LocationXmlNode(xml, "Wheel");
			// Each data string must hold 2*wheellevelcount integers: the first half goes to the
			// monster table and the second to the background table. Example with 3: 4,0,2,1,1,5
			// gives monster 4,0,2 and background 1,1,5. Too few items throw
			// ArrayIndexOutOfBoundsException, and non-numeric items make parseInt throw
			// NumberFormatException.
			String[] WheelDataList = KString.Split(KXmlAnalyse.GetXmlNodeAttributeValue(xml, "data"), ',');
			for(int b=0;b<wheellevelcount;b++) {
				LevelRandomMonsterData[a][b] = Integer.parseInt(WheelDataList[b]);
				LevelRandomBackgroupData[a][b] = Integer.parseInt(WheelDataList[b+wheellevelcount]);
			}
		}
		KXmlAnalyse.LocationXmlNode(xml, "LevelList");
		int Count = KXmlAnalyse.GetXmlNodeAttributeInt(xml, "count");
		// WheelCount only feeds AccountTotalLevelCount and the section counts; lookups beyond the
		// remap table's row count still fail.
		WheelCount = KXmlAnalyse.GetXmlNodeAttributeInt(xml, "wheelcount");
		LevelDataList = new GameLevelData[Count];
		for(int l=0;l<Count;l++){
			KXmlAnalyse.LocationXmlNode(xml, "Level");
			GameLevelData level = new GameLevelData();
			if(level.LoadXml(xml)==false) return false;
			LevelDataList[l] = level;
		}
		return true;
	}
	// 游戏的级别数据
	public class GameLevelData {
		/**
		 * Base level that the life, attack and power formulas multiply. Because GameLevelData is a
		 * non-static inner class, each instance needs an enclosing GameLevel.
		 */
		public int           MonsterLevel;
		public String        MonsterName;
		public String        MonsterResFilePath;
		public int    MonsterLifeA,MonsterLifeB,MonsterLifeN;
		public int    MonsterAttackA,MonsterAttackB,MonsterAttackN;
		public int    MonsterPowerA,MonsterPowerB,MonsterPowerN;
		public int    AwardLevel;
		public int    AwardScore;
		public int    AwardScoreN;
		public boolean       AwardTreasureChests;		// 是否奖励宝箱
		public int[] EquipPathList = null;
		public String LevelFace_Pass;
		public String LevelFace_Active;
		public String LevelFace_Lock;
		public String battleBackgroundPath;
		// 第wheel轮获得的奖励分数
		public int AccountAwardScore(int wheel) {
			// Example: AwardScore 100, AwardScoreN 20, wheel 2 give 140.
			return AwardScore+AwardScoreN*wheel;
		}
		// 第wheel轮和在此轮中的level等级时的怪物级别
		public int AccountMonsterLevel(int wheel,int levelcount) {
			// The caller supplies levelcount: MonsterLevel 5, wheel 2 and levelcount 10 give 25.
			return MonsterLevel+ wheel*levelcount;
		}
		// 计算在第wheel轮中怪物的生命
		public int AccountMonsterLife(int wheel) {
			// Example: level 5, A 20, B 50, N 30 at wheel 2 give 5*20+50+30*2 = 210. Uses the base
			// MonsterLevel, not AccountMonsterLevel, so each wheel only adds N.
			return MonsterLevel*MonsterLifeA+MonsterLifeB+MonsterLifeN*wheel;
		}
		// 计算在第wheel轮中怪物的攻击
		public int AccountMonsterAttack(int wheel) {
			// Same level*a+b+n*wheel form as life, using the Attack coefficients.
			return MonsterLevel*MonsterAttackA+MonsterAttackB+MonsterAttackN*wheel;
		}
		// 计算在第wheel轮中怪物的能量
		public int AccountMonsterPower(int wheel) {
			// Same form again, with the Power coefficients.
			return MonsterLevel*MonsterPowerA+MonsterPowerB+MonsterPowerN*wheel;
		}
		
		/**
		 * Reads from a parser the caller has moved to a Level node, in the fixed sequence
		 * MonsterParameter, Life, Attack, Power, ResFile, Award, Equip nodes, Pass, Active, Lock,
		 * background. Always returns true.
		 */
		public boolean LoadXml(KXmlParser xml) {
			// 设置怪物参数
			KXmlAnalyse.LocationXmlNode(xml, "MonsterParameter");
			MonsterLevel = KXmlAnalyse.GetXmlNodeAttributeInt(xml, "level");
			MonsterName = KXmlAnalyse.GetXmlNodeAttributeValue(xml, "name");
			KXmlAnalyse.LocationXmlNode(xml, "Life");
			MonsterLifeA = KXmlAnalyse.GetXmlNodeAttributeInt(xml, "a");
			MonsterLifeB = KXmlAnalyse.GetXmlNodeAttributeInt(xml, "b");
			MonsterLifeN = KXmlAnalyse.GetXmlNodeAttributeInt(xml, "n");
			KXmlAnalyse.LocationXmlNode(xml, "Attack");
			MonsterAttackA = KXmlAnalyse.GetXmlNodeAttributeInt(xml, "a");
			MonsterAttackB = KXmlAnalyse.GetXmlNodeAttributeInt(xml, "b");
			MonsterAttackN = KXmlAnalyse.GetXmlNodeAttributeInt(xml, "n");
			KXmlAnalyse.LocationXmlNode(xml, "Power");
			MonsterPowerA = KXmlAnalyse.GetXmlNodeAttributeInt(xml, "a");
			MonsterPowerB = KXmlAnalyse.GetXmlNodeAttributeInt(xml, "b");
			MonsterPowerN = KXmlAnalyse.GetXmlNodeAttributeInt(xml, "n");
			KXmlAnalyse.LocationXmlNode(xml, "ResFile");
			MonsterResFilePath = KXmlAnalyse.GetXmlNodeAttributeValue(xml, "path");
			// 设置奖励的级别，分数和装备
			KXmlAnalyse.LocationXmlNode(xml, "Award");
			AwardLevel = KXmlAnalyse.GetXmlNodeAttributeInt(xml, "awardlevel");
			AwardScore = KXmlAnalyse.GetXmlNodeAttributeInt(xml, "awardscore");
			AwardScoreN = KXmlAnalyse.GetXmlNodeAttributeInt(xml, "awardscoren");
			// Only the value 1 grants a chest; any other value, including 0, does not.
			AwardTreasureChests = KXmlAnalyse.GetXmlNodeAttributeInt(xml, "awardtreasurechests")==1;
			int Count = KXmlAnalyse.GetXmlNodeAttributeInt(xml, "awardequipcount");
			// awardequipcount sizes the array. Each entry stores the int index attribute of one
			// Equip node, not a path string.
			EquipPathList = new int[Count];
			for(int i=0;i<Count;i++) {
				KXmlAnalyse.LocationXmlNode(xml, "Equip");
				EquipPathList[i] = KXmlAnalyse.GetXmlNodeAttributeInt(xml, "index");
			}
			//---------------------------------------------------------
			// 读取关卡的脸谱数据
			//---------------------------------------------------------
			KXmlAnalyse.LocationXmlNode(xml, "Pass");
			LevelFace_Pass = KXmlAnalyse.GetXmlNodeAttributeValue(xml, "path");
			KXmlAnalyse.LocationXmlNode(xml, "Active");
			LevelFace_Active = KXmlAnalyse.GetXmlNodeAttributeValue(xml, "path");
			KXmlAnalyse.LocationXmlNode(xml, "Lock");
			LevelFace_Lock = KXmlAnalyse.GetXmlNodeAttributeValue(xml, "path");
			KXmlAnalyse.LocationXmlNode(xml, "background");
			battleBackgroundPath = KXmlAnalyse.GetXmlNodeAttributeValue(xml, "path");
			return true;
		}
	}
}
