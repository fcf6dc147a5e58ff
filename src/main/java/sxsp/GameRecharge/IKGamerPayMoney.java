/*
 * Describes one purchasable good read from an XML node: a price chosen per platform plus name,
 * explanation, icon, product ids and reason. LoadXml fills the fields from the parser's current
 * node, and CopyTo duplicates them onto another instance after the base class copies its own.
 */
package sxsp.GameRecharge;

import af.d2.Common.KGamerPayMoney;
import af.d2.KScene;
import af.d2.KXmlAnalyse;

import org.kxml2.io.KXmlParser;

import sxsp.IGameEviroment;

public class IKGamerPayMoney extends KGamerPayMoney{
	public String appID="";
	public String appKey="";
	public String goodName="";
	public String goodExplain="";
	public String goodIcon="";
	public String goodPID="";
	public String goodCPID="";
	public boolean goodIconIsLocal=false;
	public String reason="";
	public IKGamerPayMoney(int payType, KScene callbackScene,int money) {
		super(payType, callbackScene,money);
	}
	/**
	 * The price attribute follows IGameEviroment.PlatformDefine 0 to 4, and any other value leaves
	 * payMoney unchanged. If that gives 0, money is read instead: with PlatformDefine 3 and a
	 * Yunnanmoney that yields 0, the price comes from money. goodIconIsLocal is not set here.
	 */
	public void LoadXml(KXmlParser parser){
		// the price attribute depends on the platform
		switch( IGameEviroment.PlatformDefine )
		{
		case 0 :
			payMoney=KXmlAnalyse.GetXmlNodeAttributeInt(parser, "money");	
			break;
		case 1 :
			payMoney=KXmlAnalyse.GetXmlNodeAttributeInt(parser, "Xingjiangmoney");			
			break;
		case 2 :
			payMoney=KXmlAnalyse.GetXmlNodeAttributeInt(parser, "Jiangsumoney");		
			break;
		case 3 :
			payMoney=KXmlAnalyse.GetXmlNodeAttributeInt(parser, "Yunnanmoney");		
			break;
		case 4:
			payMoney=KXmlAnalyse.GetXmlNodeAttributeInt(parser, "Guangdongmoney");		
			break;
		}
   		if( payMoney == 0){
   			payMoney=KXmlAnalyse.GetXmlNodeAttributeInt(parser, "money");
   		}
        goodName=KXmlAnalyse.GetXmlNodeAttributeValue(parser, "name");
        goodExplain=KXmlAnalyse.GetXmlNodeAttributeValue(parser, "explain");
        goodIcon=KXmlAnalyse.GetXmlNodeAttributeValue(parser, "icon");
        goodPID=KXmlAnalyse.GetXmlNodeAttributeValue(parser, "PID");
        goodCPID=KXmlAnalyse.GetXmlNodeAttributeValue(parser, "CPID");
        reason=KXmlAnalyse.GetXmlNodeAttributeValue(parser, "reason");
	}
	public void CopyTo(KGamerPayMoney data,KScene newCallbackScene) {
		// data must be an IKGamerPayMoney or the casts below throw ClassCastException.
		super.CopyTo(data,newCallbackScene);
		((IKGamerPayMoney)data).goodName=goodName;
		((IKGamerPayMoney)data).goodExplain=goodExplain;
		((IKGamerPayMoney)data).goodIcon=goodIcon;
		((IKGamerPayMoney)data).goodIconIsLocal=goodIconIsLocal;
		((IKGamerPayMoney)data).goodPID=goodPID;
		((IKGamerPayMoney)data).goodCPID=goodCPID;
		((IKGamerPayMoney)data).reason=reason;
	}
}
