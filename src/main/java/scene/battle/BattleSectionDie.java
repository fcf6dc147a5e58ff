/*
 * Death screen: Initialization clones a background and a single revive button and places the
 * button in a button group. Each Update polls input. On OK it opens the recharge dialog with a
 * copy of the revive price, and on Back or key 0 it calls PlayerBackUp. A successful payment
 * result with the matching callback id logs the purchase, switches back to the battle section and
 * applies two props.
 */
package scene.battle;

import af.d2.Common.KGamerPayMoney;
import af.d2.KDrawObject;
import af.d2.KGameEviroment;
import af.d2.KImage;
import af.d2.advanced.KButtonGroupUseButtonSelect;
import af.d2.inputdevice.InputDevice;

import game.IGameEviroment;
import game.battlefiled.BattleFiledControl;

import sxsp.GameRecharge.IKGamerPayMoney;

public class BattleSectionDie extends BattleSectionBase
{

	/**
	 * PlayerSelectPropsIndex_Skill1 and playerSkillDefineInfo_Skill2 are the values passed to
	 * ShowUseProps after revival; playerSkillDefineInfo_Die indexes the payMoney table for the
	 * revive price.
	 */
	public static final int PlayerSelectPropsIndex_Skill1=1;
	public static final int ButtonMessageId_RebirthPlayer=1305822700;
	public static final int playerSkillDefineInfo_Skill2=4;
	public static final int playerSkillDefineInfo_Die=10;
	
	public KImage Object_BattleSectionDieBK=null;
	
	private KButtonGroupUseButtonSelect Object_SkillButtonGroup=null;
	public KDrawObject Object_playButtonWnd=null;
	
	public BattleSectionDie(BattleSceneProcess s) {
		super(s);
	}
	
	@Override
	public void Initialization()
	{
		Object_BattleSectionDieBK=battleSceneprocess.CopyResourceObjectResImg(battleSceneprocess.battleResourceScene.Object_BattleSectionDieBK,"/BattleSectionDieBK.png");
		battleSceneprocess.linkbattleScene.ShowElement(Object_BattleSectionDieBK);
		Object_playButtonWnd=battleSceneprocess.linkbattleScene.CopyResourceObject(BattleFiledControl.battleResourceScene.object_DieButtle);
		Object_playButtonWnd.setSize(BattleFiledControl.battleResourceScene.object_DieButtle.getWidth(), BattleFiledControl.battleResourceScene.object_DieButtle.getHeight());
		// The group is built last because it needs Object_playButtonWnd to exist already.
		UpdateButtonGroup();
	}
	
	@Override
	public void Update()
	{
		if(InputDevice.ClickOk()){
			InputDevice.CutOffClick();
			// open the recharge dialog for the revive payment
			IKGamerPayMoney payMoney=new IKGamerPayMoney(0,null,0);
			// The table entry is copied into a fresh object, and that copy, not the shared entry,
			// is handed to ShowGameRecharge.
			IGameEviroment.playerSkillDefineInfo.payMoney[playerSkillDefineInfo_Die].CopyTo(payMoney,battleSceneprocess.linkbattleScene);
			((IGameEviroment)KGameEviroment.gameEviroment()).ShowGameRecharge(payMoney);
		}else if(InputDevice.ClickBack()||InputDevice.ClickNum0())
		{
			battleSceneprocess.linkbattleScene.PlayerBackUp();
		}
	}
	
	@Override
	public void OnGamerPayMoneyCallback(KGamerPayMoney data)
	{
		// Only one callback id is handled; results for any other id, and failed payments, leave
		// the death screen unchanged.
		switch(data.callbackId)
		{
		case -1838494267:
			// revive paid: return to the battle and apply the revive props
			if(data.isSucceed)
			{
				String props="\u4e70\u590d\u6d3b\u9053\u5177";
				// The purchase is logged under two codes before the section changes.
				IGameEviroment.GameLog(10000,props, 0x01);
				IGameEviroment.GameLog(10001,props, 0x01);

				// The section switch comes first, so this Die section is already disposed, and the
				// props are applied while the battle section is active.
				battleSceneprocess.ShowBattleSection(BattleSceneProcess.BattleSection_Battle);
				battleSceneprocess.linkbattleScene.ShowUseProps(PlayerSelectPropsIndex_Skill1);
				battleSceneprocess.linkbattleScene.ShowUseProps(playerSkillDefineInfo_Skill2);
			}
			break;
		default:
			break;
		}
	}
	
	private void UpdateButtonGroup()
	{
		// Any earlier group is destroyed first, so repeated calls never leave two groups
		// registered.
		if(Object_SkillButtonGroup!=null)
		{
			battleSceneprocess.linkbattleScene.DestroyElement(Object_SkillButtonGroup);
			Object_SkillButtonGroup=null;
		}
		
		Object_SkillButtonGroup=new KButtonGroupUseButtonSelect(battleSceneprocess.linkbattleScene);
		
		
		BattleFiledControl.battleResourceScene.Object_ButtonGroup.CopyTo(Object_SkillButtonGroup);
		battleSceneprocess.linkbattleScene.RegisterElement(Object_SkillButtonGroup);
		
		// The only button, with parameter "0"; the revive itself is driven from Update's ClickOk
		// check.
		Object_SkillButtonGroup.AddButton(Object_playButtonWnd,ButtonMessageId_RebirthPlayer,Integer.toString(0));
		Object_SkillButtonGroup.SetDefineSelect(0);

		Object_SkillButtonGroup.SetSelectDefine();
		Object_SkillButtonGroup.ShowButtonSelect();
		Object_SkillButtonGroup.PlaySelectSound();
	}
	
	@Override
	public void dispose()
	{
		// Destroys the background, the group and the button that Initialization created.
		if(Object_BattleSectionDieBK!=null)
		{
			battleSceneprocess.linkbattleScene.DestroyElement(Object_BattleSectionDieBK);
			Object_BattleSectionDieBK=null;
		}
		
		if(Object_SkillButtonGroup!=null)
		{
			battleSceneprocess.linkbattleScene.DestroyElement(Object_SkillButtonGroup);
		}
		
		if(Object_playButtonWnd!=null)
		{
			battleSceneprocess.linkbattleScene.DestroyElement(Object_playButtonWnd);
		}

	}

}
