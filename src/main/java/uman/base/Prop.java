/*
 * Loads prop settings: three IKGamerPayMoney purchase items, each followed by the use count it
 * adds, and per-prop coefficient pairs that AccountPropValue scales by level and a base value. The
 * Recharge nodes are read in the sequence return life, power up, defense up, each with its own id
 * constant. PropA and PropB are null until LoadXml succeeds.
 */
package uman.base;

import af.d2.KGameEviroment;
import af.d2.KXmlAnalyse;

import org.kxml2.io.KXmlParser;

import sxsp.GameRecharge.IKGamerPayMoney;

public class Prop {						// 道具
	public static final int PayMoney_AddPropUseCount_ReturnLife  = -1441577243;
	public static final int PayMoney_AddPropUseCount_PowerUp = -454004878;
	public static final int PayMoney_AddPropUseCount_DefenseUp = -1913308502;
	//-----------------------------------------------------------
	// 游戏支付接口
	//-----------------------------------------------------------
	public IKGamerPayMoney payMoney_ReturnLife = null;
	public int AddUseCount_ReturnLife = 0;
	public IKGamerPayMoney payMoney_PowerUp = null;
	public int AddUseCount_PowerUp = 0;
	public IKGamerPayMoney payMoney_DefenseUp = null;
	public int AddUseCount_DefenseUp = 0;
	//-----------------------------------------------------------
	// 道具A，B数据
	//-----------------------------------------------------------
	public int[] PropA = null,PropB = null;
	public int AccountPropValue(int propindex,int level,int bakupprop) {
		// Multiplies before dividing, so truncation happens once at the end. Example: level 4,
		// base 25, A 3, B 2 give 4*25*3/2 = 150. A zero B throws ArithmeticException, and large
		// products can overflow int.
		return level*bakupprop*PropA[propindex]/PropB[propindex];
	}
	public boolean LoadXml() {
		KXmlParser xml = KXmlAnalyse.LoadXmlFromNet(KGameEviroment.gameEviroment().DownloadHttpPath()+KGameEviroment.FindResourcePath(1017973703));
		if(xml!=null) {
			KXmlAnalyse.LocationXmlRoot(xml);
			KXmlAnalyse.LocationXmlNode(xml, "Recharge");
			payMoney_ReturnLife = new IKGamerPayMoney(PayMoney_AddPropUseCount_ReturnLife,null,0);
			payMoney_ReturnLife.LoadXml(xml);
			// Read before moving to the next Recharge node, so each use count pairs with the
			// purchase item just loaded.
			AddUseCount_ReturnLife = KXmlAnalyse.GetXmlNodeAttributeInt(xml, "usecount");
			KXmlAnalyse.LocationXmlNode(xml, "Recharge");
			payMoney_PowerUp = new IKGamerPayMoney(PayMoney_AddPropUseCount_PowerUp,null,0);
			payMoney_PowerUp.LoadXml(xml);
			AddUseCount_PowerUp = KXmlAnalyse.GetXmlNodeAttributeInt(xml, "usecount");
			KXmlAnalyse.LocationXmlNode(xml, "Recharge");
			payMoney_DefenseUp = new IKGamerPayMoney(PayMoney_AddPropUseCount_DefenseUp,null,0);
			payMoney_DefenseUp.LoadXml(xml);
			AddUseCount_DefenseUp = KXmlAnalyse.GetXmlNodeAttributeInt(xml, "usecount");
			KXmlAnalyse.LocationXmlNode(xml, "PropParameter");
			// count sizes both arrays, so propindex in AccountPropValue must be below it.
			int Count = KXmlAnalyse.GetXmlNodeAttributeInt(xml, "count");
			PropA = new int[Count];
			PropB = new int[Count];
			for(int i=0;i<Count;i++){
				KXmlAnalyse.LocationXmlNode(xml, "Prop");
				PropA[i] = KXmlAnalyse.GetXmlNodeAttributeInt(xml, "a");
				PropB[i] = KXmlAnalyse.GetXmlNodeAttributeInt(xml, "b");
			}
			return true;
		}
		return false;
	}
}
