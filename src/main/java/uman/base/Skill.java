/*
 * Fetches an XML document over the network that lists skill top-up options and per-skill attack
 * coefficients, then works out attack values from those coefficients as a*skill+b. LoadXml fills
 * every array field, and each stays null until it returns true. Callers must therefore load first
 * and pass an index below the Skill node count read from the file.
 */
package uman.base;

import af.d2.KGameEviroment;
import af.d2.KXmlAnalyse;

import org.kxml2.io.KXmlParser;

import sxsp.GameRecharge.IKGamerPayMoney;

public class Skill

{

	public static final int AddSkillUseCountPayMoney = -1838494267;																		//技能充值金额
	/*
	 * 计算技能实时攻击为A*技能攻击力+B
	 * */
	
	public int AccountSkillAttack(int index,int skill)
	
	{
		
		// Worked example: a=3, b=10 and skill=5 give 3*5+10=25. An index outside the loaded count
		// throws, and the product is not checked for overflow.
		return SkillAttackA[ index ]*skill+SkillAttackB[ index ];
		
	}
	
	/*
	 * 计算技能实时攻击为A*技能攻击力+B
	 * */
	
	public int AccountSkillAttackS(int index,int skill)
	
	{
		
		// Same linear formula, using the sa and sb coefficients read from the same Skill node.
		return SkillAttackSA[ index ]*skill+SkillAttackSB[ index ];
		
	}
	
	/**
	 * Holds one entry per Recharge node and is parallel by index with AddUseCount.
	 */
	public IKGamerPayMoney[] payMoney 		= null;
	
	public int[]		 AddUseCount 		= null;
	
	/**
	 * The parser only moves forward, so SkillRecharge must be read before SkillParameter. It
	 * returns false only when the document cannot be fetched, and then the fields keep their
	 * previous values.
	 */
	public boolean LoadXml()
	
	{
		
		String SkillAddressName = KGameEviroment.FindResourcePath(287625844);
		
		boolean LoadSkillXmlResult = false;
		
		KXmlParser NewKXmlParser = KXmlAnalyse.LoadXmlFromNet( KGameEviroment.gameEviroment().DownloadHttpPath()+SkillAddressName );
		
		if ( NewKXmlParser != null )

		{
			
			KXmlAnalyse.LocationXmlRoot( NewKXmlParser );
			
			//充值
		
			KXmlAnalyse.LocationXmlNode( NewKXmlParser, "SkillRecharge" );
		
			// This count sizes both arrays. A count of zero gives empty arrays, and no Recharge
			// node is read.
			int RechargeCount = KXmlAnalyse.GetXmlNodeAttributeInt( NewKXmlParser, "count" );
			
			payMoney = new IKGamerPayMoney[RechargeCount];
			
			AddUseCount = new int[RechargeCount];
			
			for(int i=0;i<RechargeCount;i++)
			
			{
			
				KXmlAnalyse.LocationXmlNode( NewKXmlParser , "Recharge");
				
				// Each entry is created with this class's pay-money id and then filled from the
				// attributes of the current Recharge node.
				payMoney[i] = new IKGamerPayMoney(AddSkillUseCountPayMoney, null, 0);
				
				payMoney[i].LoadXml(NewKXmlParser);
				
				AddUseCount[i] = KXmlAnalyse.GetXmlNodeAttributeInt( NewKXmlParser, "usecount" );
				
			}
		
			//参数
		
			KXmlAnalyse.LocationXmlNode( NewKXmlParser, "SkillParameter" );
		
			int Count = KXmlAnalyse.GetXmlNodeAttributeInt( NewKXmlParser, "count" );

			// All four coefficient arrays share one size, so one index selects a, b, sa and sb
			// from the same Skill node.
			SkillAttackA = new int[Count];
			SkillAttackB = new int[Count];
			
			SkillAttackSA = new int[Count];
			SkillAttackSB = new int[Count];
		
			for(int i=0;i<Count;i++)
			
			{
			
				KXmlAnalyse.LocationXmlNode( NewKXmlParser , "Skill");
		
				SkillAttackA[i] = KXmlAnalyse.GetXmlNodeAttributeInt( NewKXmlParser, "a" );
		
				SkillAttackB[i] = KXmlAnalyse.GetXmlNodeAttributeInt( NewKXmlParser, "b" );
		
				SkillAttackSA[i] = KXmlAnalyse.GetXmlNodeAttributeInt( NewKXmlParser, "sa" );
		
				SkillAttackSB[i] = KXmlAnalyse.GetXmlNodeAttributeInt( NewKXmlParser, "sb" );
			
			}
			
			LoadSkillXmlResult = true;
			
		}
		
		NewKXmlParser = null;
		
		return LoadSkillXmlResult;
		
	}

	public int[] SkillAttackA 				= null;
	public int[] SkillAttackB 				= null;
	
	public int[] SkillAttackSA 			= null;
	public int[] SkillAttackSB 			= null;
	
}
