/*
 * Presents two skill buttons in battle and sends the player's choice either straight to another
 * battle section or through ShowGameRecharge, then reacts to the recharge result. Initialization
 * picks the second button's image from playerData.PlayerAttackStep and plays a move-in animation.
 * When that animation ends, OnAnimationPlayend builds the button group and sets
 * IsEffectInputDeive, which lets Update read direction keys. Button clicks and key presses both
 * end in OnButtonGroupCallFuntion, and a successful OnGamerPayMoneyCallback sets PlayerAttackStep
 * to 1, 2 or 3 and switches section. dispose releases what the other methods created.
 */
package uman.scene.battle;

import af.d2.Common.KGamerPayMoney;
import af.d2.KAnimationControl;
import af.d2.KGameEviroment;
import af.d2.KImage;
import af.d2.advanced.KAnimationControlObjectPositionGroup;
import af.d2.advanced.KButtonGroupUseButtonSelect;
import af.d2.inputdevice.InputDevice;

import sxsp.GameRecharge.IKGamerPayMoney;
import sxsp.IGameEviroment;

/**
 * 用于让玩家选择技能
 */
public class BattleSectionSelectSkill extends BattleSectionBase{
	public BattleSectionSelectSkill(BattleScene battleScene,byte SelectSkillType)
	{
		super(battleScene);
		this.SelectSkillType=SelectSkillType;
	}

	/**
	 * 选择是跳到SkillSelect场景中释放还是在本场景中直接释放技能
	 */
	public static final byte SelectSkillType_DirectUse = 1;
	/**
	 * 正常的跳到SkillSelect场景中释放技能
	 */
	public static final byte SelectSkillType_Normal		= 0;
	
	private byte SelectSkillType=SelectSkillType_Normal;
	
	/**
	 * Index 0 is the fixed first-skill button and index 1 the step-dependent one; both are bound
	 * to the move-in animation group and added to the button group with tags "0" and "1".
	 */
	public KImage[] Object_SkillButton=new KImage[2];
	
	/**
	 * Stays null until the move-in animation ends, so anything reading it has to wait for
	 * IsEffectInputDeive.
	 */
	private KButtonGroupUseButtonSelect Object_SkillButtonGroup=null;
	public KImage Object_SkillPrompt=null;
	public KAnimationControl Ani_SkillPrompt=null;
	
	
	/**
	 * Passed to the button group for both buttons; the button's tag string, "0" or "1", tells them
	 * apart.
	 */
	public static final int ButtonMessageId_PlayerSelectSkill=-29918484;
	public void Initialization() {
		Object_SkillButton[0]=battleScene.CopyResourceObjectResImg(BattleScene.battleResourceScene.Object_SkillButton[0], "/skillbutton1.png");
		// Step 0 shows skillbutton2.png, and each later step shows the next numbered image, up to
		// skillbutton5.png at step 3.
		switch(battleScene.playerData.PlayerAttackStep)
		{
		case 0:
			Object_SkillButton[1]=battleScene.CopyResourceObjectResImg(BattleScene.battleResourceScene.Object_SkillButton[1], "/skillbutton2.png");
			break;
		case 1:
			Object_SkillButton[1]=battleScene.CopyResourceObjectResImg(BattleScene.battleResourceScene.Object_SkillButton[1], "/skillbutton3.png");
			break;
		case 2:
			Object_SkillButton[1]=battleScene.CopyResourceObjectResImg(BattleScene.battleResourceScene.Object_SkillButton[1], "/skillbutton4.png");
			break;		
		case 3:
			Object_SkillButton[1]=battleScene.CopyResourceObjectResImg(BattleScene.battleResourceScene.Object_SkillButton[1], "/skillbutton5.png");
			break;
		}
		// The copy gets id AniId_SkillButtonMove so OnAnimationPlayend can recognise its end; each
		// button becomes one member of its position group.
		KAnimationControlObjectPositionGroup ani=(KAnimationControlObjectPositionGroup)battleScene.CopyResourceAni(BattleScene.battleResourceScene.Ani_SkillButtonMoveIn, AniId_SkillButtonMove, null);
		for(int i=0;i<Object_SkillButton.length;i++)
			ani.setGroupDataData(i, Object_SkillButton[i]);
		ani.Play(true);
	}
	
	/**
	 * 当该动画播放完时显示出按钮组
	 */
	public static final int AniId_SkillButtonMove=100;
	public static final int AniId_SkillPrompt=101;
	

	/**
	 * Returns true only for AniId_SkillButtonMove; any other id is reported as unprocessed.
	 */
	public boolean OnAnimationPlayend(KAnimationControl ani) {
		boolean isProcessed=true;
		switch(ani.animationId)
		{
		case AniId_SkillButtonMove:
		{
			//准备按钮组
			Object_SkillButtonGroup=new KButtonGroupUseButtonSelect(battleScene);
			// Copies the template group's settings from the shared battle resource scene before
			// any button is added.
			BattleScene.battleResourceScene.Object_ButtonGroup.CopyTo(Object_SkillButtonGroup);
			battleScene.RegisterElement(Object_SkillButtonGroup);
			Object_SkillButtonGroup.SetSelectMode((byte)0, (byte)0);
			for(int i=0;i<Object_SkillButton.length;i++)
			{
				Object_SkillButtonGroup.AddButton(Object_SkillButton[i], ButtonMessageId_PlayerSelectSkill, Integer.toString(i));
			}
			// PlatformChargeIntensity 0 preselects the first button and 1 the second; any other
			// value sets no default here.
			if(IGameEviroment.PlatformChargeIntensity==0)
			{
				Object_SkillButtonGroup.SetDefineSelect(Object_SkillButton[0]);
			}
			else if(IGameEviroment.PlatformChargeIntensity==1)
			{
				Object_SkillButtonGroup.SetDefineSelect(Object_SkillButton[1]);
			}
			Object_SkillButtonGroup.SetSelectDefine();
			Object_SkillButtonGroup.ShowButtonSelect();
			Object_SkillButtonGroup.PlaySelectSound();
			// The prompt is skillprompt.png only at step 0; steps 1 and up share skillprompt1.png.
			if(battleScene.playerData.PlayerAttackStep==0)
				Object_SkillPrompt=battleScene.CopyResourceObjectResImg(BattleScene.battleResourceScene.Object_SkillPrompt,"/skillprompt.png");
			else
				Object_SkillPrompt=battleScene.CopyResourceObjectResImg(BattleScene.battleResourceScene.Object_SkillPrompt,"/skillprompt1.png");
			Ani_SkillPrompt=battleScene.CopyResourceAni(BattleScene.battleResourceScene.Ani_SkillPrompt, AniId_SkillPrompt, Object_SkillPrompt);
			Ani_SkillPrompt.Play(true);
			// Set last, after the group exists, because Update dereferences
			// Object_SkillButtonGroup as soon as this flag is true.
			IsEffectInputDeive=true;	
		}
		break;
	default:
		isProcessed=false;
		break;
		}
		return isProcessed;
	}

	/**
	 * Dispatches on callbackId, and each branch acts only when isSucceed is true; an unknown id
	 * returns false.
	 */
	public boolean OnGamerPayMoneyCallback(KGamerPayMoney KGamerPayMoneyData) {
		boolean processed=true;
		switch(KGamerPayMoneyData.callbackId)
		{
		case 1699905315://不同形态的攻击方式收费
			if(KGamerPayMoneyData.isSucceed)
			{
				uman.sys.IGameEviroment.GameLog(10000, "PlayerShape",1);//统计变身率
				uman.sys.IGameEviroment.GameLog(10001, "PlayerShape",1);//统计每次战斗的变身次数
				// Initialization maps step 1 to skillbutton3.png, so the second button changes
				// with this step.
				battleScene.playerData.PlayerAttackStep=1;
				battleScene.ShowBattleSection((byte)4,(byte)1);
			}
			break;
		case -1838494267:
			if(KGamerPayMoneyData.isSucceed)
			{
				// CurrentPlayerSelectSkillIndex was set in OnButtonGroupCallFuntion before the
				// recharge was shown. For example, index 1 logs skill2, sets step 2 and opens
				// section 4 with argument 2.
				if(battleScene.CurrentPlayerSelectSkillIndex==1)
				{
					uman.sys.IGameEviroment.GameLog(10000, "skill2",1);//玩家购买或升级二级技能数量(总的)
					uman.sys.IGameEviroment.GameLog(10001, "skill2",1);//玩家购买或升级二级技能数量(每次购买或升级)
				}
				else if(battleScene.CurrentPlayerSelectSkillIndex==2)
				{
					uman.sys.IGameEviroment.GameLog(10000, "skill3",1);//玩家购买或升级三级技能数量(总的)
					uman.sys.IGameEviroment.GameLog(10001, "skill3",1);//玩家购买或升级三级技能数量(每次购买或升级)
				}
					
				if(battleScene.CurrentPlayerSelectSkillIndex==0)
				{
					battleScene.ShowBattleSection((byte)5);
				}
				else if(battleScene.CurrentPlayerSelectSkillIndex==1)
				{
					battleScene.playerData.PlayerAttackStep=2;
					battleScene.ShowBattleSection((byte)4,(byte)2);
				}
				else if(battleScene.CurrentPlayerSelectSkillIndex==2)
				{
					battleScene.playerData.PlayerAttackStep=3;
					battleScene.ShowBattleSection((byte)4,(byte)3);
				}
					
			}
			break;
		case -454188552:
			if(KGamerPayMoneyData.isSucceed)
			{
				uman.sys.IGameEviroment.GameLog(10000, "skill4",1);//玩家购买或升级四级技能数量(总的)
				uman.sys.IGameEviroment.GameLog(10001, "skill4",1);//玩家购买或升级四级技能数量(每次购买或升级)
				// Unlike the other two branches, this one leaves PlayerAttackStep unchanged.
				battleScene.ShowBattleSection((byte)4,(byte)4);
			}
			break;
		default:
			processed=false;
			break;
		}
		return processed;
	}

	
	
	/**
	 * Always returns false, and does nothing until the end of the move-in animation sets
	 * IsEffectInputDeive.
	 */
	public boolean Update() {
		if(IsEffectInputDeive)
		{
			// With the first button focused, any of the four directions moves focus to button 1
			// and selects it at once, so one key press both switches and confirms.
			if(Object_SkillButtonGroup.currentSelectButtonIndex==0)//等级1
			{
				//右 上 下 左
				if(InputDevice.ClickLeft()||InputDevice.ClickRight()||InputDevice.ClickDown()||InputDevice.ClickUp())
				{
					InputDevice.CutOffClick();
					Object_SkillButtonGroup.SetSelectIndex(1);
					OnButtonGroupCallFuntion(BattleSectionSelectSkill.ButtonMessageId_PlayerSelectSkill, "1");
				}
			}
			else
			{
				// With button 1 focused, Down only moves focus back to button 0, while the other
				// three directions select button 1 again.
				if(InputDevice.ClickDown())
				{
					InputDevice.CutOffClick();//清除键盘动作 
					Object_SkillButtonGroup.SetSelectIndex(0);
				}
				else if(InputDevice.ClickLeft()||InputDevice.ClickRight()||InputDevice.ClickUp())
				{
					OnButtonGroupCallFuntion(BattleSectionSelectSkill.ButtonMessageId_PlayerSelectSkill, "1");
				}
			}
		}
		return false;
	}
	
	/**
	 * Handles only ButtonMessageId_PlayerSelectSkill; the tag goes through Integer.parseInt, so it
	 * has to be a decimal string such as "0" or "1".
	 */
	public void OnButtonGroupCallFuntion(int buttonMessageId, String buttonTag) {
		switch(buttonMessageId)
		{
		case BattleSectionSelectSkill.ButtonMessageId_PlayerSelectSkill://玩家选择技能
		{
			// Clears the click state here because not every path in Update that calls this method
			// does so itself.
			InputDevice.CutOffClick();
			int SelectSkillIndex=Integer.parseInt(buttonTag);
			// Tag 0 skips the recharge and goes straight to section 5.
			if(SelectSkillIndex==0)
			{
				battleScene.CurrentPlayerSelectSkillIndex=0;
				battleScene.ShowBattleSection((byte)5);
			}
			else if(SelectSkillIndex==1&&battleScene.playerData.PlayerAttackStep==0)//玩家攻击形式为0
			{
				IKGamerPayMoney KGamerPayMoneyData=new IKGamerPayMoney(0,null,0);
				uman.sys.IGameEviroment.playerDefineInfo.payMoneyPlayerShape.CopyTo(KGamerPayMoneyData,battleScene);
				((uman.sys.IGameEviroment)KGameEviroment.gameEviroment()).ShowGameRecharge(KGamerPayMoneyData);
			}
			else if(SelectSkillIndex==1&&battleScene.playerData.PlayerAttackStep==3)
			{
				IKGamerPayMoney KGamerPayMoneyData=new IKGamerPayMoney(0,null,0);
				uman.sys.IGameEviroment.playerDefineInfo.payMoneySaleKillSkill.CopyTo(KGamerPayMoneyData,battleScene);
				((uman.sys.IGameEviroment)KGameEviroment.gameEviroment()).ShowGameRecharge(KGamerPayMoneyData);
			}
			else
			{
				//展示收费信息
				if(battleScene.playerData.PlayerAttackStep==1)
					battleScene.CurrentPlayerSelectSkillIndex=1;
				else if(battleScene.playerData.PlayerAttackStep==2)
					battleScene.CurrentPlayerSelectSkillIndex=2;
				// Reached for tag 1 at steps 1 and 2, and for any tag other than 0 and 1. Step 1
				// uses payMoney[1] and step 2 uses payMoney[2], while other steps reuse whatever
				// CurrentPlayerSelectSkillIndex already holds.
				IKGamerPayMoney KGamerPayMoneyData=new IKGamerPayMoney(0,null,0);
				uman.sys.IGameEviroment.playerSkillDefineInfo.payMoney[battleScene.CurrentPlayerSelectSkillIndex].CopyTo(KGamerPayMoneyData,battleScene);
				((uman.sys.IGameEviroment)KGameEviroment.gameEviroment()).ShowGameRecharge(KGamerPayMoneyData);
			}
		}
			break;
		}
		
	}
	
	/**
	 * The prompt animation, prompt image and group are nulled after they are destroyed, so a
	 * second call skips them; the two button images are destroyed on every call.
	 */
	public void dispose() {
		if(Ani_SkillPrompt!=null)
		{
			Ani_SkillPrompt.Destroy();
			Ani_SkillPrompt=null;
		}
		if(Object_SkillPrompt!=null)
		{
			battleScene.DestroyElement(Object_SkillPrompt);
			Object_SkillPrompt=null;
		}
		
		if(Object_SkillButtonGroup!=null)
		{
			battleScene.DestroyElement(Object_SkillButtonGroup);
			Object_SkillButtonGroup=null;
		}	
		for(int i=0;i<Object_SkillButton.length;i++)
			battleScene.DestroyElement(Object_SkillButton[i]);
	}
};
