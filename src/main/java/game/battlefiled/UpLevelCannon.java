/*
 * Shows a battle-scene panel for raising the selected cannon slot by one level. Initialization
 * reads the slot's style and level from the linked scene, then builds the background, a one-button
 * group, a cost readout and two animations: the cannon at its current level and at the next level.
 * Pressing the button either spends sun and rebuilds the cannon, or, when sun falls short, opens a
 * recharge whose callback rebuilds it on success. After an upgrade that leaves the slot at its top
 * level, the selection moves to another empty or upgradable slot. Back returns to section 2, and
 * dispose destroys the elements held in the fields.
 */
package game.battlefiled;

import af.d2.Common.KGamerPayMoney;
import af.d2.KDrawObject;
import af.d2.KGameEviroment;
import af.d2.KImage;
import af.d2.KImageAnimation;
import af.d2.KImageNumber;
import af.d2.advanced.KButtonGroupUseButtonSelect;
import af.d2.advanced.KImageAnimationPlay;
import af.d2.inputdevice.InputDevice;

import game.IGameEviroment;
import game.IKGamerProfile;

import scene.battle.BattleSceneProcess;
import scene.battle.BattleSectionBase;

import sxsp.GameRecharge.IKGamerPayMoney;

public class UpLevelCannon extends BattleSectionBase
{
	public UpLevelCannon(BattleSceneProcess sceneProcess)
	{
		super(sceneProcess);
	}
	public KImage background=null;//大背景
	private KButtonGroupUseButtonSelect Object_SkillButtonGroup=null;
	public KDrawObject Object_playButtonWnd=null;
	public KDrawObject Object_playpos1=null;
	public KDrawObject Object_playpos2=null;
	public KDrawObject Object_sunpos=null;
	public KImageAnimation SunTitle=null;
	public KImageNumber   Object_useNumber;//消耗数
	
	/**
	 * Current-level and next-level cannon animations, created by showCannon and destroyed by
	 * CloseObject_Cannon or dispose.
	 */
	KImageAnimationPlay ani1=null;
	KImageAnimationPlay ani2=null;
	
	/**
	 * Message id given to the single upgrade button; OnButtonGroupCallFuntion matches on it.
	 */
	static public final int ButtonMessageId_UpPlayer=-275458094;
	
	@Override
	public void Initialization()
	{
		// The background must exist first, because ShowNumber and showCannon place their elements
		// one layer above it.
		OpenObject_BK();
		Object_playButtonWnd=(KDrawObject)battleSceneprocess.linkbattleScene.CopyResourceObject(BattleFiledControl.battleResourceScene.object_Upplay);
		Object_playButtonWnd.setSize(BattleFiledControl.battleResourceScene.object_Upplay.getWidth(),BattleFiledControl.battleResourceScene.object_Upplay.getHeight());
		
		// The button group wraps Object_playButtonWnd, so that window has to be copied before this
		// call.
		UpdateButtonGroup();
		// Object_sunpos only supplies the position for the cost number, so it must exist before
		// ShowNumber runs.
		Object_sunpos=(KDrawObject)battleSceneprocess.linkbattleScene.CopyResourceObject(BattleFiledControl.battleResourceScene.object_sunpos);
		
		
		// numlevel becomes the target level, one above the slot's current level; for example, a
		// cannon at level 0 gives numlevel 1.
		num=battleSceneprocess.linkbattleScene.currentCannonNumber;
		type=battleSceneprocess.linkbattleScene.mBattleCannonDate[num].cannon.currentStyle;
		numlevel=battleSceneprocess.linkbattleScene.mBattleCannonDate[num].cannon.currentLevel;
		numlevel++;
		// The style picks the resource pair that positions the two animations; a style outside 0
		// to 7 leaves both positions null.
		switch(type){
		case 0 :
			Object_playpos1=(KDrawObject)battleSceneprocess.linkbattleScene.CopyResourceObject(BattleFiledControl.battleResourceScene.object_playpos1_1);
			Object_playpos2=(KDrawObject)battleSceneprocess.linkbattleScene.CopyResourceObject(BattleFiledControl.battleResourceScene.object_playpos2_1);
			break;
		case 1 :
			Object_playpos1=(KDrawObject)battleSceneprocess.linkbattleScene.CopyResourceObject(BattleFiledControl.battleResourceScene.object_playpos1_2);
			Object_playpos2=(KDrawObject)battleSceneprocess.linkbattleScene.CopyResourceObject(BattleFiledControl.battleResourceScene.object_playpos2_2);
			break;
		case 2 :
			Object_playpos1=(KDrawObject)battleSceneprocess.linkbattleScene.CopyResourceObject(BattleFiledControl.battleResourceScene.object_playpos1_3);
			Object_playpos2=(KDrawObject)battleSceneprocess.linkbattleScene.CopyResourceObject(BattleFiledControl.battleResourceScene.object_playpos2_3);
			break;
		case 3:
			Object_playpos1=(KDrawObject)battleSceneprocess.linkbattleScene.CopyResourceObject(BattleFiledControl.battleResourceScene.object_playpos1_4);
			Object_playpos2=(KDrawObject)battleSceneprocess.linkbattleScene.CopyResourceObject(BattleFiledControl.battleResourceScene.object_playpos2_4);
			break;
		case 4 :
			Object_playpos1=(KDrawObject)battleSceneprocess.linkbattleScene.CopyResourceObject(BattleFiledControl.battleResourceScene.object_playpos1_5);
			Object_playpos2=(KDrawObject)battleSceneprocess.linkbattleScene.CopyResourceObject(BattleFiledControl.battleResourceScene.object_playpos2_5);
			break;
		case 5 :
			Object_playpos1=(KDrawObject)battleSceneprocess.linkbattleScene.CopyResourceObject(BattleFiledControl.battleResourceScene.object_playpos1_6);
			Object_playpos2=(KDrawObject)battleSceneprocess.linkbattleScene.CopyResourceObject(BattleFiledControl.battleResourceScene.object_playpos2_6);
			break;
		case 6 :
			Object_playpos1=(KDrawObject)battleSceneprocess.linkbattleScene.CopyResourceObject(BattleFiledControl.battleResourceScene.object_playpos1_7);
			Object_playpos2=(KDrawObject)battleSceneprocess.linkbattleScene.CopyResourceObject(BattleFiledControl.battleResourceScene.object_playpos2_7);
			break;
		case 7 :
			Object_playpos1=(KDrawObject)battleSceneprocess.linkbattleScene.CopyResourceObject(BattleFiledControl.battleResourceScene.object_playpos1_8);
			Object_playpos2=(KDrawObject)battleSceneprocess.linkbattleScene.CopyResourceObject(BattleFiledControl.battleResourceScene.object_playpos2_8);
			break;
		}
		SunTitle=(KImageAnimation)battleSceneprocess.CopyResourceObject(battleSceneprocess.battleResourceScene.object_SunTitleAnimation);	
		// The cost tables are indexed by numlevel*BattleBuyCannon.MaxNumber+type, so style 2
		// upgrading to level 1 reads entry MaxNumber+2. Frame 0 marks a sun shortfall and shows
		// the money price; frame 1 shows the sun price.
		if(battleSceneprocess.linkbattleScene.SunValue<IGameEviroment.playerSkillDefineInfo.SunList[numlevel*BattleBuyCannon.MaxNumber+type]) {
			// The frame is set before ShowNumber because ShowNumber reads it to decide whether to
			// scale the value.
			SunTitle.setFrame(0);	
			ShowNumber(IGameEviroment.playerSkillDefineInfo.payCannonMoney[numlevel*BattleBuyCannon.MaxNumber+type].payMoney);	
			battleSceneprocess.linkbattleScene.ShowElement(Object_useNumber);	
			battleSceneprocess.linkbattleScene.ModifyElementEnd(SunTitle);
		}else{//当阳光够时
			SunTitle.setFrame(1);
			ShowNumber(IGameEviroment.playerSkillDefineInfo.SunList[numlevel*BattleBuyCannon.MaxNumber+type]);
			battleSceneprocess.linkbattleScene.ShowElement(Object_useNumber);	
			battleSceneprocess.linkbattleScene.ModifyElementEnd(SunTitle);
		}
		// The sun icon sits 30 pixels left of and 5 pixels above the number that ShowNumber just
		// positioned.
		SunTitle.setPos(Object_useNumber.Xpos-30,Object_useNumber.Ypos-5);
		battleSceneprocess.linkbattleScene.ShowElement(SunTitle);

		showCannon();
		gamerProfile=(IKGamerProfile)KGameEviroment.getGamerProfile();
	}
	/**
	 * Does nothing while a background is already shown, so a repeat call after a recharge cannot
	 * stack a second copy.
	 */
	private void OpenObject_BK()
	{
		if(background==null){
			background=(KImage)battleSceneprocess.CopyResourceObjectResImg(battleSceneprocess.battleResourceScene.object_UpBackImage,"/SecondaryUI_Box4.png");
			battleSceneprocess.linkbattleScene.ShowElement(background);	
		}
			
	}
	/**
	 * Also destroys the scene's recommended-purchase element, if one is present, together with the
	 * background.
	 */
	private void CloseObject_BK()
	{
		if(background!=null){
			battleSceneprocess.linkbattleScene.DestroyElement(background);	
			background=null;
		}
		if(battleSceneprocess.linkbattleScene.recommendBuy!=null) battleSceneprocess.linkbattleScene.recommendBuy.Destroy();
	}
	private void CloseObject_Cannon()
	{
		if(ani1!=null){
			battleSceneprocess.linkbattleScene.DestroyElement(ani1);
			ani1=null;
		}
		if(ani2!=null){
			battleSceneprocess.linkbattleScene.DestroyElement(ani2);
			ani2=null;
		}
			
	}
	/**
	 * Each call copies a fresh number element into Object_useNumber and replaces the previous
	 * reference. On platform 8, while SunTitle shows the money frame, the value is divided by 100,
	 * so 600 displays as 6.
	 */
	public void ShowNumber(int num)
	{
		Object_useNumber = ( KImageNumber )battleSceneprocess.linkbattleScene.CopyResourceObject( BattleFiledControl.battleResourceScene.object_PlayerNumber );
		if(IGameEviroment.PlatformDefine==8&&SunTitle.getFrame()==0)
		{
			num=num/100;
		}
		Object_useNumber.setNumber( num );
		Object_useNumber.setPos( Object_sunpos.Xpos, Object_sunpos.Ypos );
		Object_useNumber.setLayer( background.getLayer()+1 );
	}
	/**
	 * Rebuilds the group from the shared template, destroying any earlier group first. It adds the
	 * one upgrade button with parameter "0" and preselects index 0.
	 */
	private void UpdateButtonGroup()
	{
		if(Object_SkillButtonGroup!=null){
			battleSceneprocess.linkbattleScene.DestroyElement(Object_SkillButtonGroup);
			Object_SkillButtonGroup=null;
		}
		Object_SkillButtonGroup=new KButtonGroupUseButtonSelect(battleSceneprocess.linkbattleScene);
		BattleFiledControl.battleResourceScene.Object_ButtonGroup.CopyTo(Object_SkillButtonGroup);
		battleSceneprocess.linkbattleScene.RegisterElement(Object_SkillButtonGroup);
		Object_SkillButtonGroup.AddButton(Object_playButtonWnd,ButtonMessageId_UpPlayer,Integer.toString(playerCannonDefineInfo));
		Object_SkillButtonGroup.SetDefineSelect(0);
		Object_SkillButtonGroup.SetSelectDefine();
		Object_SkillButtonGroup.ShowButtonSelect();
		Object_SkillButtonGroup.PlaySelectSound();
	}
	IKGamerProfile gamerProfile;
	public static final int playerCannonDefineInfo=0;
	private int num=0;
	private int numlevel=0;
	private int type=0;
	public void showCannon()
	{
		int number=0;
		// The animation list is laid out in blocks of styleClass per style and steps of style per
		// level. For style 1 at numlevel 2, the current animation is entry styleClass+style and
		// the next-level one is styleClass+2*style.
		number=type*IGameEviroment.cannonAniStyle.styleClass+(numlevel-1)*IGameEviroment.cannonAniStyle.style;
		IGameEviroment.CannonAni cannonAnis = (IGameEviroment.CannonAni)((IGameEviroment)KGameEviroment.gameEviroment()).CannonAniList.elementAt(number);		
		ani1 = new KImageAnimationPlay();
		ani1.SetScene(battleSceneprocess.linkbattleScene);		
		ani1.LoadImage(battleSceneprocess.linkbattleScene, cannonAnis.path,KGameEviroment.gameEviroment().DownloadHttpPath(),false,KGameEviroment.IsForceLocal,false);				
		ani1.setRowCol(cannonAnis.row,cannonAnis.col,cannonAnis.maxFrame);
		ani1.SetPlayAnimation(cannonAnis.time,true,false);				
		ani1.setLayer(background.getLayer()+1);					
		// Even styles are shifted 10 pixels right and down from the resource position; odd styles
		// use it as given.
		switch(type){
		case 0:
		case 2:
		case 4:
		case 6:
			ani1.setPos(Object_playpos1.Xpos+10,Object_playpos1.Ypos+10);break;
		case 1:
		case 3:
		case 5:
		case 7:
			ani1.setPos(Object_playpos1.Xpos,Object_playpos1.Ypos);break;
			}
		battleSceneprocess.linkbattleScene.RegisterElementAndShow(ani1);
		ani1.Play();

		// The second animation uses numlevel itself, showing the cannon as it will look after the
		// upgrade.
		number=type*IGameEviroment.cannonAniStyle.styleClass+numlevel*IGameEviroment.cannonAniStyle.style;
		IGameEviroment.CannonAni secondCannonAnis = (IGameEviroment.CannonAni)((IGameEviroment)KGameEviroment.gameEviroment()).CannonAniList.elementAt(number);	
		ani2 = new KImageAnimationPlay();
		ani2.SetScene(battleSceneprocess.linkbattleScene);		
		ani2.LoadImage(battleSceneprocess.linkbattleScene, secondCannonAnis.path,KGameEviroment.gameEviroment().DownloadHttpPath(),false,KGameEviroment.IsForceLocal,false);				
		ani2.setRowCol(secondCannonAnis.row,secondCannonAnis.col,secondCannonAnis.maxFrame);
		ani2.SetPlayAnimation(secondCannonAnis.time,true,false);				
		ani2.setLayer(background.getLayer()+1);					
		
		switch(type){
		case 0:
		case 2:
		case 4:
		case 6:
			ani2.setPos(Object_playpos2.Xpos+10,Object_playpos2.Ypos+10);break;
		case 1:
		case 3:
		case 5:
		case 7:
			ani2.setPos(Object_playpos2.Xpos,Object_playpos2.Ypos);break;
			}
		battleSceneprocess.linkbattleScene.RegisterElementAndShow(ani2);
		ani2.Play();
	}
	@Override
	public void Update()
	{
		// Back or the 0 key leaves the panel without upgrading. CutOffClick consumes the press so
		// the next section does not also react to it.
		if(InputDevice.ClickBack()||InputDevice.ClickNum0()){
			InputDevice.CutOffClick();
			battleSceneprocess.ShowBattleSection((byte) 2);
		}
	}
	@Override
	public void OnButtonGroupCallFuntion(int funId,String parameter)
	{
		switch(funId) {
		case ButtonMessageId_UpPlayer:			
			InputDevice.CutOffClick();
			// The style is read again from the scene rather than trusted from Initialization.
			type=battleSceneprocess.linkbattleScene.mBattleCannonDate[num].cannon.currentStyle;
			// The same sun-price lookup as in Initialization decides between paying with money and
			// spending sun.
			if(battleSceneprocess.linkbattleScene.SunValue<IGameEviroment.playerSkillDefineInfo.SunList[numlevel*BattleBuyCannon.MaxNumber+type]) {
				int CannonIndex=type+numlevel*8;
				// On platform 5 the background and animations are removed before the recharge
				// opens; OnGamerPayMoneyCallback restores them.
				if(sxsp.IGameEviroment.PlatformDefine==5 ){
				CloseObject_BK();//当关闭大背景时清除推荐支付
				CloseObject_Cannon();
				}
				// The price entry is copied into a fresh payment object, and the recharge UI then
				// reports back through OnGamerPayMoneyCallback.
				IKGamerPayMoney payMoney=new IKGamerPayMoney(0,null,0);
				IGameEviroment.playerSkillDefineInfo.payCannonMoney[CannonIndex].CopyTo(payMoney,battleSceneprocess.linkbattleScene);
				IGameEviroment gameEviroment=(IGameEviroment)KGameEviroment.gameEviroment();	
				gameEviroment.ShowGameRecharge(payMoney);			
			}else{				
				// The sun is subtracted locally and then pushed through SetSunValue, so the
				// scene's displayed total matches.
				battleSceneprocess.linkbattleScene.SunValue-=IGameEviroment.playerSkillDefineInfo.SunList[numlevel*BattleBuyCannon.MaxNumber+type];
				battleSceneprocess.linkbattleScene.SetSunValue(battleSceneprocess.linkbattleScene.SunValue);
				
				// The slot is rebuilt at the new level only while numlevel is below
				// cannonStyle.maxLevel; the sun is spent either way.
				if(numlevel<IGameEviroment.cannonStyle.maxLevel){
					battleSceneprocess.linkbattleScene.DeletCannonDate(num);
					battleSceneprocess.linkbattleScene.addCannonDate(num,type,numlevel);
				}
				//已满级时切换到下一个空位或可升级的炮台
				if(battleSceneprocess.linkbattleScene.mBattleCannonDate[num].cannon.currentLevel==(battleSceneprocess.linkbattleScene.mBattleCannonDate[num].cannon.MaxLevel-1))
				{
					// The search covers four slots. It first scans from the current slot to slot
					// 3, then wraps to slots before it, and stops at the first empty slot or the
					// first cannon below its top level. If none qualifies, currentCannonNumber
					// stays unchanged; setRPos runs only after a move.
					boolean isopen=false;
					for(int i=num;i<4;i++)
					{
						if(battleSceneprocess.linkbattleScene.mBattleCannonDate[i]==null)
						{
							battleSceneprocess.linkbattleScene.currentCannonNumber=i;
							battleSceneprocess.linkbattleScene.setRPos();
							isopen=true;
							break;
						}else{
							if(battleSceneprocess.linkbattleScene.mBattleCannonDate[i].cannon.currentLevel<(battleSceneprocess.linkbattleScene.mBattleCannonDate[i].cannon.MaxLevel-1)){
								battleSceneprocess.linkbattleScene.currentCannonNumber=i;
								battleSceneprocess.linkbattleScene.setRPos();
								isopen=true;
								break;
							}
						}
					}
					if(!isopen){
						for(int i=0;i<num;i++)
						{
							if(battleSceneprocess.linkbattleScene.mBattleCannonDate[i]==null)
							{
								battleSceneprocess.linkbattleScene.currentCannonNumber=i;
								battleSceneprocess.linkbattleScene.setRPos();
								break;
							}else{
								if(battleSceneprocess.linkbattleScene.mBattleCannonDate[i].cannon.currentLevel<(battleSceneprocess.linkbattleScene.mBattleCannonDate[i].cannon.MaxLevel-1))
								{
									battleSceneprocess.linkbattleScene.currentCannonNumber=i;
									battleSceneprocess.linkbattleScene.setRPos();
									break;
								}

							}
						}
					}		
				}			
				// Returns to section 2 after a sun purchase, whether or not the selection moved.
				battleSceneprocess.ShowBattleSection((byte) 2);
			}	
			break;
			}
		}
	@Override
	public void OnGamerPayMoneyCallback(KGamerPayMoney data) {	
		// Only this callback id is handled; any other payment result is ignored.
		switch(data.callbackId)
		{
		case -1332693274:	
			// Restores the background and both animations that were closed before the recharge on
			// platform 5. This happens before the success check, so the panel is whole again even
			// after a failed payment.
			if(sxsp.IGameEviroment.PlatformDefine==5 ) {				
			OpenObject_BK();
			showCannon();
			}
			// On success the slot is rebuilt at numlevel with no maxLevel check, the purchase is
			// logged, and the same slot search as the sun path runs.
			if(data.isSucceed){
				battleSceneprocess.linkbattleScene.DeletCannonDate(num);
				battleSceneprocess.linkbattleScene.addCannonDate(num,type,numlevel);
				String props="升级炮台";
				IGameEviroment.GameLog(10000, props, 1);
				//已满级时切换到下一个空位或可升级的炮台
				if(battleSceneprocess.linkbattleScene.mBattleCannonDate[num].cannon.currentLevel==(battleSceneprocess.linkbattleScene.mBattleCannonDate[num].cannon.MaxLevel-1))
				{
					boolean isopen=false;
					for(int i=num;i<4;i++)
					{
						if(battleSceneprocess.linkbattleScene.mBattleCannonDate[i]==null)
						{
							battleSceneprocess.linkbattleScene.currentCannonNumber=i;
							battleSceneprocess.linkbattleScene.setRPos();
							isopen=true;
							break;
						}else{
							if(battleSceneprocess.linkbattleScene.mBattleCannonDate[i].cannon.currentLevel<(battleSceneprocess.linkbattleScene.mBattleCannonDate[i].cannon.MaxLevel-1)){
								battleSceneprocess.linkbattleScene.currentCannonNumber=i;
								battleSceneprocess.linkbattleScene.setRPos();
								isopen=true;
								break;
							}
						}
					}
					if(!isopen){
						for(int i=0;i<num;i++)
						{
							if(battleSceneprocess.linkbattleScene.mBattleCannonDate[i]==null)
							{
								battleSceneprocess.linkbattleScene.currentCannonNumber=i;
								battleSceneprocess.linkbattleScene.setRPos();
								break;
							}else{
								if(battleSceneprocess.linkbattleScene.mBattleCannonDate[i].cannon.currentLevel<(battleSceneprocess.linkbattleScene.mBattleCannonDate[i].cannon.MaxLevel-1))
								{
									battleSceneprocess.linkbattleScene.currentCannonNumber=i;
									battleSceneprocess.linkbattleScene.setRPos();
									break;
								}

							}
						}
					}		
				}
				// The profile is saved to the server before the panel returns to section 2; on a
				// failed payment the panel stays open.
				gamerProfile.SaveGamerProfileToServer();
				battleSceneprocess.ShowBattleSection((byte) 2);
			}	
				break;
			}
		}

		@Override
		public void dispose()		
		{
			// Monster animations are unlocked first, then each element still referenced is
			// destroyed. Only Object_playButtonWnd is cleared afterwards.
			battleSceneprocess.linkbattleScene.UnLockMonsterAnimations();
			if(background!=null) battleSceneprocess.linkbattleScene.DestroyElement(background);
			if(Object_playButtonWnd!=null) battleSceneprocess.linkbattleScene.DestroyElement(Object_playButtonWnd);
			Object_playButtonWnd=null;
			if(Object_SkillButtonGroup!=null) battleSceneprocess.linkbattleScene.DestroyElement(Object_SkillButtonGroup);			
			if(ani1!=null) battleSceneprocess.linkbattleScene.DestroyElement(ani1);
			if(ani2!=null) battleSceneprocess.linkbattleScene.DestroyElement(ani2);
			if(Object_playpos1!=null) battleSceneprocess.linkbattleScene.DestroyElement(Object_playpos1);
			if(Object_playpos2!=null) battleSceneprocess.linkbattleScene.DestroyElement(Object_playpos2);
			if(Object_useNumber!=null) battleSceneprocess.linkbattleScene.DestroyElement(Object_useNumber);
			if(Object_sunpos!=null) battleSceneprocess.linkbattleScene.DestroyElement(Object_sunpos);
			if(SunTitle!=null) battleSceneprocess.linkbattleScene.DestroyElement(SunTitle);
		}


	

}
