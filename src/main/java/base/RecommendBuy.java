/*
 * Shows one purchase suggestion at a time on the battlefield. The constructor loads timing values,
 * the layer and per-item thresholds from network XML. Update is called repeatedly. It first hides
 * a suggestion that has expired. Then, at most once per SpaceTimer milliseconds, it recomputes
 * each item's RecommendFlag from the battlefield state and calls RecommendCmd. RecommendCmd shows
 * the flagged item with the highest priority, swapping the image and its tooltip animation only
 * when that choice changes.
 */
package base;

import af.d2.KAnimationControl;
import af.d2.KGameEviroment;
import af.d2.KImage;
import af.d2.KXmlAnalyse;

import game.battlefiled.BattleFiledControl;
import game.battlefiled.MonsterControl;

import org.kxml2.io.KXmlParser;

public class RecommendBuy
{
	
	/**
	 * These values are used as indexes into RecommendDataList, so the XML Item nodes must come in
	 * this order.
	 */
	public static final byte Recommend_Cherry=0;
	public static final byte Recommend_IceShroom=1;
	public static final byte Recommend_Stroller=2;
	public static final byte Recommend_Rake=3;
	public static final byte Recommend_AddBlood=4;
	public static final byte Recommend_SmallChili=5;
	public static final byte Recommend_PoisonousMushrooms=6;
	public static final byte Recommend_Cannon=7;
	
	public int						m_layer=0;
	public int						m_XPos=0;
	public int						m_YPos=0;
	
	/**
	 * Minimum number of milliseconds between flag re-evaluations in Update.
	 */
	public int						SpaceTimer=0;
	public RecommendData[]			RecommendDataList=null;
	
	public BattleFiledControl		playscene=null;

	/**
	 * Index of the item whose image is currently chosen; -1 when nothing has been chosen.
	 */
	public int						m_CurrentCmdIndex=-1;

	public boolean					m_IsHaveRecommendBuy=false;

	public long						currentTimer;
	public KImage					RecommendImg=null;
	public KAnimationControl		Ani_TooltipsMove=null;
	/**
	 * Time the current image was shown; once RecommendBuyTimer_Max milliseconds have passed,
	 * Update removes it.
	 */
	public long						RecommendBuyTimer;
	public long						RecommendBuyTimer_Max;

	/**
	 * Value is the threshold that Update compares battlefield counts or life against;
	 * RecommendFlag is the result of that comparison.
	 */
	public class RecommendData
	{
		public boolean	RecommendFlag;
		public String name;
		public int priority;
		public int Value;
		public String ImgPath;
	}

	public boolean LoadXml()
	{

		boolean isload = false;
		String filepath = KGameEviroment.gameEviroment().DownloadHttpPath()
				+ KGameEviroment.FindResourcePath(-1046332403);

		KXmlParser parser = KXmlAnalyse.LoadXmlFromNet(filepath);
		if (parser != null)
		{
			KXmlAnalyse.LocationXmlRoot(parser);
			KXmlAnalyse.LocationXmlNode(parser, "Recommend");
			
			SpaceTimer=KXmlAnalyse.GetXmlNodeAttributeInt(parser, "SpaceTimer");
			RecommendBuyTimer_Max=KXmlAnalyse.GetXmlNodeAttributeInt(parser, "RecommendBuyTimer");
			
			int count = KXmlAnalyse.GetXmlNodeAttributeInt(parser, "count");
			m_layer=KXmlAnalyse.GetXmlNodeAttributeInt(parser, "layer");
			m_XPos=KXmlAnalyse.GetXmlNodeAttributeInt(parser, "XPos");
			m_YPos=KXmlAnalyse.GetXmlNodeAttributeInt(parser, "YPos");
			
			// One entry per Item node, filled in document order.
			RecommendDataList=new RecommendData[count];
			for (int i = 0; i < count; i++)
			{
				KXmlAnalyse.LocationXmlNode(parser, "Item");
				RecommendDataList[i]=new RecommendData();
				RecommendDataList[i].name=KXmlAnalyse.GetXmlNodeAttributeValue(parser, "name");
				RecommendDataList[i].priority = KXmlAnalyse.GetXmlNodeAttributeInt(parser, "priority");
				RecommendDataList[i].Value=KXmlAnalyse.GetXmlNodeAttributeInt(parser, "Value");
				RecommendDataList[i].ImgPath=KXmlAnalyse.GetXmlNodeAttributeValue(parser, "ImgPath");
				
			}
			isload=true;
		}

		return isload;
	}
	
	public RecommendBuy(BattleFiledControl scene)
	{
		playscene=scene;
		currentTimer=KGameEviroment.currentTimeMillis;
		// The return value is ignored; a failed load leaves RecommendDataList null.
		LoadXml();

		m_IsHaveRecommendBuy=false;
	}
	
	public void RecommendCmd()
	{
		RecommendData m_PreRecommendData=null;
		int selectIndex=-1;
		// The comparison is a strict less-than, so on equal priority the earliest index wins. For
		// example, with flagged priorities 3, 5 and 5 at indexes 0, 1 and 2, index 1 is chosen.
		for (int i=0;i<RecommendDataList.length;i++)
		{
			RecommendData recommendData=RecommendDataList[i];
			if(recommendData.RecommendFlag==true)
			{
				if(m_PreRecommendData==null)
				{
					m_PreRecommendData=recommendData;
					selectIndex=i;
				}
				else 
				{
					if(m_PreRecommendData.priority<recommendData.priority)
					{
						m_PreRecommendData=recommendData;
						selectIndex=i;
					}
				}
			}
		}
		
		// An unchanged choice does nothing. Once the display has timed out, the same item is not
		// shown again until the choice changes. If the choice becomes -1, the old image and
		// animation are removed and no new ones are created.
		if(m_CurrentCmdIndex==-1||m_CurrentCmdIndex!=selectIndex)
		{
			m_CurrentCmdIndex=selectIndex;
			
			{
				if(Ani_TooltipsMove!=null)
				{
					Ani_TooltipsMove.Destroy();
					Ani_TooltipsMove=null;
				}
				if(RecommendImg!=null)
				{
					playscene.DestroyElement(RecommendImg);
					RecommendImg=null;
				}
			
				if(m_PreRecommendData!=null)
				{
					RecommendImg=new KImage();
					RecommendImg.LoadImage(playscene, m_PreRecommendData.ImgPath, KGameEviroment.gameEviroment().DownloadHttpPath(), false, false, false);
					RecommendImg.setLayer(m_layer);
					playscene.RegisterElementAndShow(RecommendImg);
					
					// The template animation is picked by item index and copied onto the new
					// image.
					Ani_TooltipsMove=playscene.CopyResourceAni(BattleFiledControl.battleResourceScene.Ani_TooltipsMove[m_CurrentCmdIndex], RecommendImg);
					Ani_TooltipsMove.Play(false);
					
					m_IsHaveRecommendBuy=true;
					RecommendBuyTimer=KGameEviroment.currentTimeMillis;
				}
				
			}
		}
	}
	
	public void Destroy()
	{
		if (Ani_TooltipsMove != null)
		{
			Ani_TooltipsMove.Destroy();
			Ani_TooltipsMove = null;
		}
		if (RecommendImg != null)
		{
			playscene.DestroyElement(RecommendImg);
			RecommendImg = null;
		}
	}

	
	public void Update()
	{
		// The expiry check runs on every call, before the SpaceTimer throttle. It clears the image
		// but keeps m_CurrentCmdIndex.
		if(m_IsHaveRecommendBuy==true&&KGameEviroment.currentTimeMillis-RecommendBuyTimer>RecommendBuyTimer_Max)
		{
			m_IsHaveRecommendBuy=false;
			Destroy();
		}

		// Throttle: flags are recomputed only after SpaceTimer milliseconds have passed since the
		// last recompute.
		if(KGameEviroment.currentTimeMillis-currentTimer<SpaceTimer)
		{
			return ;
		}
		currentTimer=KGameEviroment.currentTimeMillis;
		if(RecommendDataList==null)
		{
			return ;
		}
		
		// Recommended when more monsters are alive than the item's Value.
		if(playscene.getMonsterConterList().size()>RecommendDataList[RecommendBuy.Recommend_IceShroom].Value)
		{
			RecommendDataList[RecommendBuy.Recommend_IceShroom].RecommendFlag=true;
		}
		else 
		{
			RecommendDataList[RecommendBuy.Recommend_IceShroom].RecommendFlag=false;
		}
		
		int StrollerCount=0;
		int SmallChiliCount=0;
		// StrollerCount counts every monster on the nearest monster's path, the nearest one
		// included. SmallChiliCount counts monsters whose state is 2. Both stay 0 when no nearest
		// monster exists. For example, with 3 monsters on that path and a Stroller Value of 2, the
		// Stroller flag turns true.
		MonsterControl monsterObj=playscene.GetNearestMonster();
		if(monsterObj!=null)
		{
			int pathIndex=monsterObj.m_PathIndex;
			for (int i=0;i<playscene.getMonsterConterList().size();i++)
			{
				MonsterControl mcObj=(MonsterControl)playscene.getMonsterConterList().elementAt(i);
				if(mcObj.m_PathIndex==pathIndex)
				{
					StrollerCount++;
				}
				if(mcObj.getMonsterState()==2)
				{
					SmallChiliCount++;
				}
				
			}
		}
		
		if(StrollerCount>RecommendDataList[RecommendBuy.Recommend_Stroller].Value)
		{
			RecommendDataList[RecommendBuy.Recommend_Stroller].RecommendFlag=true;
		}
		else 
		{
			RecommendDataList[RecommendBuy.Recommend_Stroller].RecommendFlag=false;
		}
	
		if(SmallChiliCount>RecommendDataList[RecommendBuy.Recommend_SmallChili].Value)
		{
			RecommendDataList[RecommendBuy.Recommend_SmallChili].RecommendFlag=true;
		}
		else 
		{
			RecommendDataList[RecommendBuy.Recommend_SmallChili].RecommendFlag=false;
		}
		
		//生命低于设定值时推荐恢复生命
		if(playscene.BattleFiledDataObject.Life<RecommendDataList[RecommendBuy.Recommend_AddBlood].Value)
		{
			RecommendDataList[RecommendBuy.Recommend_AddBlood].RecommendFlag=true;
		}
		else 
		{
			RecommendDataList[RecommendBuy.Recommend_AddBlood].RecommendFlag=false;
		}
		
		// When no nearest monster exists, this flag keeps its previous value.
		if(monsterObj!=null)
		{
			if(monsterObj.monsterCurrentLife>RecommendDataList[RecommendBuy.Recommend_PoisonousMushrooms].Value)
			{
				RecommendDataList[RecommendBuy.Recommend_PoisonousMushrooms].RecommendFlag=true;
			}
			else 
			{
				RecommendDataList[RecommendBuy.Recommend_PoisonousMushrooms].RecommendFlag=false;
			}
		}
		
		//推荐小炮等级提升
		boolean nCannonFlag=false;
		// The flag becomes true if any cannon slot is empty or any cannon is below MaxLevel-1.
		// With MaxLevel 5, for example, level 3 gives true and level 4 does not.
		for(int i=0;i<playscene.mBattleCannonDate.length;i++)
		{
			if(playscene.mBattleCannonDate[i]==null)
			{
				nCannonFlag=true;
				break;
			}
			else 
			{
				if(playscene.mBattleCannonDate[i].cannon.currentLevel<playscene.mBattleCannonDate[i].cannon.MaxLevel-1)
				{
					nCannonFlag=true;
					break;
				}
			}
		}
		// Cherry and Rake flags are not set in Update.
		RecommendDataList[RecommendBuy.Recommend_Cannon].RecommendFlag=nCannonFlag;		
		
			
		
		RecommendCmd();
	}	
}
