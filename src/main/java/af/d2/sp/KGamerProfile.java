/*
 * Holds a player's money, score and saved data, split between local text files and abstract
 * platform hooks. The Andriod methods keep a money balance and a default pay item in text files
 * through AFIO, writing the file after each change. Each public platform method calls an abstract
 * Sp_ hook, which on success puts its result in a transfer field via the protected setters; the
 * wrapper then copies that value into gamerMoney or gamerScore, or returns it and clears the
 * string and item fields. Static helpers map an account level onto fixed-size sections of a level
 * list, and gamerProfileStatus is a static flag that a loading scene polls.
 */
package af.d2.sp;

import af.d2.Common.KDate;
import af.platform.AFIO;

import java.io.DataInputStream;
import java.io.DataOutputStream;

import sxsp.IGameEviroment;

public abstract class KGamerProfile {
	public static final byte GamerProfileStatus_Empty = 0;
	public static final byte GamerProfileStatus_Ready = 1;
	public static final byte GamerProfileStatus_Failed = 2;

	/**
	 * Results of the six-argument Recharge, one for each stage at which it stops.
	 */
	public static final byte RechargeErr = 0;
	public static final byte RechargeAndPayMoneyOk = 1;
	public static final byte RechargeButNotEnoughMoney = 2;
	public static final byte RechargeOkButPayMoneyErr = 3;

	// ============================================================
	// 记录用户情况的文本文件名
	public static final String andriodMoneyGamerProfileName = "MoneyProfile";
	public static final String andriodDefaultPayItemProfileName = "PayItemProfile";
	// ============================================================

	public int andriodgamerMoney = 0;//有多少值
	protected int gamerMoney = 0;
	protected int gamerScore = 0;
		
	public boolean LoadAndriodGamerMoney()
	{
		// An empty string reads as zero money; any other non-numeric text makes parseInt throw
		// NumberFormatException.
		String strTxt = AFIO.ReadLocalTextFile(KGamerProfile.andriodMoneyGamerProfileName+".txt");
		if (strTxt.equals(""))
			andriodgamerMoney = 0;
		else
			andriodgamerMoney = Integer.parseInt(strTxt);
		
		return true;
	}
	
	public int GetAndriodGamerMoney()
	{
		return andriodgamerMoney;
	}

	public boolean IsAndriodGamerPayMoney(int iMoney)
	{
		return andriodgamerMoney >= iMoney;
	}
	
	public void UseAndriodGamerMoney(int iMoney)
	{
		// An amount above the balance only prints a message and leaves both balance and file
		// unchanged. Otherwise the new balance is written at once, so 100 minus 30 writes "70".
		if( iMoney > andriodgamerMoney )
			System.out.print("使用的钱数溢出");
		else
		{
			andriodgamerMoney -= iMoney;
			AFIO.WriteLocalTextFile(KGamerProfile.andriodMoneyGamerProfileName+".txt", String.valueOf(andriodgamerMoney));
		}
	}
	
	public void AddAndriodGamerMoney(int iMoney)
	{
		// There is no range check; the sum is written to the file immediately.
		andriodgamerMoney += iMoney;
		AFIO.WriteLocalTextFile(KGamerProfile.andriodMoneyGamerProfileName+".txt", String.valueOf(andriodgamerMoney));
	}
		
	public boolean LoadAndriodGamerDefaultPayItem()
	{
		String strTxt = AFIO.ReadLocalTextFile(KGamerProfile.andriodDefaultPayItemProfileName+".txt");
		// An empty file leaves IGameEviroment.m_DefaultPayItem as it was; the method returns true
		// either way.
		if (!strTxt.equals(""))
			IGameEviroment.m_DefaultPayItem = Integer.parseInt(strTxt);
		
		return true;
	}	
	
	public boolean SaveAndriodGamerDefaultPayItem()
	{
		AFIO.WriteLocalTextFile(KGamerProfile.andriodDefaultPayItemProfileName+".txt", String.valueOf(IGameEviroment.m_DefaultPayItem));
		return true;
	}

	// ============================================================

	private int transferGamerMoney;
	/**
	 * Channel from the Sp_ hooks to their public wrappers: a hook sets one of these fields, and
	 * the wrapper reads it right after the hook returns true.
	 */
	private int transferGamerScore;
	private String transferGamerString;
	private int[][] transferItemData;

	protected void setTransferGamerMoney(int val) {
		transferGamerMoney = val;
	}

	protected int getTransferGamerMoney() {
		return transferGamerMoney;
	}

	protected void setTransferGamerScore(int val) {
		transferGamerScore = val;
	}

	protected int getTransferGamerScore() {
		return transferGamerScore;
	}

	protected void setTransferGamerString(String val) {
		transferGamerString = val;
	}

	protected String getTransferGamerString() {
		return transferGamerString;
	}

	protected void setTransferItemData(int[][] val) {
		transferItemData = val;
	}

	protected int[][] getTransferItemData() {
		return transferItemData;
	}

	// 静态函数，与用户ProfileStatus无关
	public static byte gamerProfileStatus = GamerProfileStatus_Empty;

	public static int AccountRoundLevel(int accountLevel, int allLevelCount) {
		// Wraps the level into range; 12 with 10 levels gives 2. An allLevelCount of zero throws
		// ArithmeticException.
		return accountLevel % allLevelCount;
	}

	public static int AccountRealLevel(int accountLevel, int allLevelCount) {
		// Clamps to allLevelCount itself, which is one past the last zero-based level.
		return accountLevel >= allLevelCount ? allLevelCount : accountLevel;
	}

	public static int AccountMaxSections(int allLevelCount, int perLevelCount) {
		// Integer division drops the remainder, so 25 levels at 10 per section give 2 sections.
		return allLevelCount / perLevelCount;
	}

	/**
	 * Returns a one-based section number clamped to the section count. Example: level 35 of 30
	 * with 10 per section clamps to 30, 30/10+1=4, which is cut to 3; level 5 gives 1.
	 */
	public static int AccountLevelSection(int accountLevel, int allLevelCount,
			int perLevelCount) {
		// 关卡
		int currentAccountLevel = AccountRealLevel(accountLevel, allLevelCount);
		// 具体的关
		int sectionLevel;
		// 计算关段
		sectionLevel = currentAccountLevel / perLevelCount + 1;
		// 计算关段总数
		int NumberOfSections = AccountMaxSections(allLevelCount, perLevelCount);
		// 判断计算出的关段 >= 关段总数
		if (sectionLevel >= NumberOfSections) {
			sectionLevel = NumberOfSections;
		}
		return sectionLevel;
	}

	/**
	 * Zero-based counterpart. Level 25 of 30 with 10 per section gives 2; the clamped level 30
	 * gives 3, which is cut to the last index, 2.
	 */
	public static int AccountLevelSectionIndex(int accountLevel,
			int allLevelCount, int sectionLevelCount) {
		int index;
		// 获取真实关卡
		int realAccountLevel = AccountRealLevel(accountLevel, allLevelCount);
		// 获取关段
		index = realAccountLevel / sectionLevelCount;
		// 获得总关段数
		int NumberOfSections = AccountMaxSections(allLevelCount,
				sectionLevelCount);
		if (index >= NumberOfSections) {
			index = NumberOfSections - 1;
		}
		return index;
	}

	public static boolean IsMyLevelSectionIndex(int accountLevel,
			int allLevelCount, int sectionLevelCount, int currentSectionIndex) {
		int index = AccountLevelSectionIndex(accountLevel, allLevelCount,
				sectionLevelCount);
		return index == currentSectionIndex;
	}

	/**
	 * Gives the level's position inside its section, or 0 when the account is not in
	 * currentSectionIndex. Example with 30 levels and 10 per section: level 30 has tempIndex 4 > 3
	 * and returns 9, the section's last slot; level 23 returns 23%10=3.
	 */
	public static int AccountLevelSectionLevelIndex(int accountLevel,
			int allLevelCount, int sectionLevelCount, int currentSectionIndex) {
		int AccountSectionLevelIndex = 0;
		if (!IsMyLevelSectionIndex(accountLevel, allLevelCount,
				sectionLevelCount, currentSectionIndex)) {
			return AccountSectionLevelIndex;
		}
		else {
			int realAccountLevel = AccountRealLevel(accountLevel, allLevelCount);
			int tempIndex = realAccountLevel / sectionLevelCount;
			tempIndex = tempIndex + 1;
			int NumberOfSections = AccountMaxSections(allLevelCount,
					sectionLevelCount);
			if (tempIndex > NumberOfSections) {
				AccountSectionLevelIndex = sectionLevelCount - 1;
			}
			else {
				AccountSectionLevelIndex = realAccountLevel % sectionLevelCount;
			}
		}
		return AccountSectionLevelIndex;
	}

	public static int AccountSectionStartLevel(int currentSectionIndex,
			int sectionLevelCount) {
		// Inclusive start of the range; section 2 of size 10 starts at level 20.
		return currentSectionIndex * sectionLevelCount;
	}

	public static int AccountSectionEndLevel(int currentSectionIndex,
			int sectionLevelCount) {
		// Inclusive end; section 2 of size 10 ends at level 29.
		return (currentSectionIndex + 1) * sectionLevelCount - 1;
	}

	// ===========================================================
	// 平台相关函数

	// 获取玩家钱数
	public int getGamerMoney() {
		return gamerMoney;
	}

	protected abstract boolean Sp_GetGamerMoney();

	public boolean LoadGamerMoney() {
		// On failure gamerMoney keeps its previous value.
		if (!Sp_GetGamerMoney())
			return false; // 没能获得玩家钱数
		gamerMoney = getTransferGamerMoney();
		return true;
	}

	// 玩家是否有足够的钱支付
	public boolean IsGamerPayMoney(int Num) {
		return getGamerMoney() >= Num;
	}

	protected abstract boolean Sp_GamerPayMoney(int Num, String Description,
			int sectionLevelCount);

	// sectionLevelCount：关卡或房间
	public boolean GamerPayMoney(int Num, String Description,
			int sectionLevelCount) {
		// The check uses the cached balance, so it is only as current as the last LoadGamerMoney
		// or Recharge. The hook does the deduction itself, and the balance is then re-read from
		// the transfer field.
		if (!IsGamerPayMoney(Num))
			return false; // 支付钱数不够
		if (!Sp_GamerPayMoney(Num, Description, sectionLevelCount))
			return false; // 支付失败
		gamerMoney = getTransferGamerMoney(); // SP中已经使用了钱，这里只刷新
		return true;
	}

	protected abstract boolean Sp_Recharge(int con, String ver, int nflag);

	// 充值 仅获得钱数
	public boolean Recharge(int con, String ver, int nflag) {
		if (!Sp_Recharge(con, ver, nflag))
			return false; // 获得钱数失败
		gamerMoney = getTransferGamerMoney();
		return true;
	}

	// 充值并支付
	public byte Recharge(int Num, String Description, int sectionLevelCount,
			int con, String ver, int nflag) {
		// Example: the recharge succeeds with a balance of 20 and Num is 50, giving
		// RechargeButNotEnoughMoney, but gamerMoney has already been refreshed to 20.
		if (!Sp_Recharge(con, ver, nflag))
			return RechargeErr; // 获得钱数失败
		gamerMoney = getTransferGamerMoney();
		if (!IsGamerPayMoney(Num))
			return RechargeButNotEnoughMoney; // 支付钱数不够
		if (!Sp_GamerPayMoney(Num, Description, sectionLevelCount))
			return RechargeOkButPayMoneyErr; // 支付失败
		gamerMoney = getTransferGamerMoney(); // SP中已经使用了钱，这里只刷新
		return RechargeAndPayMoneyOk;
	}

	// 获取玩家的得分
	public int getGamerScore() {
		return gamerScore;
	}

	protected abstract boolean Sp_GetScore();

	public boolean LoadGamerScore() {
		if (!Sp_GetScore())
			return false; // 没能获得玩家得分
		gamerScore = getTransferGamerScore();
		return true;
	}

	protected abstract void Sp_UpdateScore(int Score);

	public void resetGamerScore(int Score) {
		// The local score is set before the hook runs and whatever the hook does; the indexed
		// overload below leaves gamerScore untouched.
		gamerScore = Score;
		Sp_UpdateScore(Score);
	}

	protected abstract boolean Sp_GetScore(int Index);

	public int GetGamerScore(int Index) {
		// A failed fetch returns 0, which cannot be told apart from a real score of zero.
		if (!Sp_GetScore(Index))
			return 0; // 没能获得玩家得分
		return getTransferGamerScore();
	}

	protected abstract void Sp_UpdateScore(int Score, int Index);

	public void resetGamerScore(int Score, int Index) {
		Sp_UpdateScore(Score, Index);
	}

	protected abstract void Sp_GameLog(int Index, String Description, int Value);

	public void WriteGameLog(int Index, String Description, int Value) {
		Sp_GameLog(Index, Description, Value);
	}

	protected abstract boolean Sp_GetSvrTime();

	public KDate GetSvrTime() {
		// On failure it returns a default KDate. The string is cleared after parsing so a later
		// string read cannot pick up this value.
		if (!Sp_GetSvrTime())
			return new KDate();
		KDate ret = new KDate(getTransferGamerString());
		setTransferGamerString(null);
		return ret;
	}

	protected abstract void Sp_SaveParam(String Name, String Value);

	public void SaveParam(String Name, String Value) {
		Sp_SaveParam(Name, Value);
	}

	protected abstract boolean Sp_GetParamEx(String Name);

	public String GetParam(String Name) {
		// Returns "" on failure; if the hook succeeds without setting the string, null is
		// returned.
		if (!Sp_GetParamEx(Name))
			return "";
		String ret = getTransferGamerString();
		setTransferGamerString(null);
		return ret;
	}

	protected abstract boolean Sp_GetCfg();

	public String GetGameConfig() {
		if (!Sp_GetCfg())
			return "";
		String ret = getTransferGamerString();
		setTransferGamerString(null);
		return ret;
	}

	protected abstract void Sp_SaveItem(int[][] Item);

	public void SaveItem(int[][] Item) {
		Sp_SaveItem(Item);
	}

	protected abstract boolean Sp_GetItem();

	public int[][] GetItem() {
		// Returns null on failure, otherwise the array the hook stored, and then drops this
		// object's reference to it.
		if (!Sp_GetItem())
			return null;
		int[][] ret = getTransferItemData();
		setTransferItemData(null);
		return ret;
	}

	public void SerializeRead(DataInputStream data) {
		// Reads nothing from the stream; it only marks the shared status Ready.
		gamerProfileStatus = GamerProfileStatus_Ready;
	}

	public void SerializeWrite(DataOutputStream data) {
	}

	/**
	 * 保存用户Profile到Server端
	 */
	public void SaveGamerProfileToServer() {
	}

	public KGamerProfile() {
		super();
	}
}
