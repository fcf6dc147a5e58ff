/*
 * Shows a two-button choice after a battle. Two images slide in as a group, and when that ends a
 * button group is built over them with the next-level image selected. Picking next level advances
 * BattleScene.CurrentBattleLevel, wrapping to 0 at the level count, and reloads the battle scene
 * through the loading screen. Picking the other button calls battleScene.AskPlayerBackUp. dispose
 * releases the button group first, then both images.
 */
package uman.scene.battle;

import af.d2.KAnimationControl;
import af.d2.KGameEviroment;
import af.d2.KImage;
import af.d2.KSceneLoading;
import af.d2.advanced.KAnimationControlObjectPositionGroup;
import af.d2.advanced.KButtonGroupUseButtonSelect;
import af.d2.inputdevice.InputDevice;
import af.d2.sp.KGamerProfile;

import uman.sys.IGameEviroment;

public class BattleSectionNextLevel extends BattleSectionBase
{
	public static final int							ButtonMessageId_PlayerSelectNextLevel	= 0x896B9DEB;
	public static final int							ButtonMessageId_PlayerSelectBackup		= 0x588D91FE;
	public static final int							AniId_NextLevelButtonMove				= 100;
	public KImage									Object_NextLevel						= null;
	public KImage									Object_Backup							= null;
	
	private KButtonGroupUseButtonSelect	Object_NextLevelButtonGroup				= null;
	
	public BattleSectionNextLevel(BattleScene scene)
	{
		super(scene);
	}
	
	@Override
	public void Initialization()
	{
		// The images are bound to the move-in group's slots 0 and 1 below. The buttons are built
		// only after that move-in ends.
		Object_NextLevel = battleScene.CopyResourceObjectResImg(BattleScene.battleResourceScene.Object_NextLevel, "/nextlevel.png");
		Object_Backup = battleScene.CopyResourceObjectResImg(BattleScene.battleResourceScene.Object_Backup, "/backup.png");
		
		// start animation
		KAnimationControlObjectPositionGroup ani = (KAnimationControlObjectPositionGroup) battleScene.CopyResourceAni(BattleScene.battleResourceScene.Ani_NextLevelMoveIn,
				AniId_NextLevelButtonMove, null);
		ani.setGroupDataData(0, Object_NextLevel);
		ani.setGroupDataData(1, Object_Backup);
		ani.Play(true);
	}
	
	@Override
	public boolean OnAnimationPlayend(KAnimationControl ani)
	{
		boolean result = false;
		switch (ani.animationId)
		{
		case AniId_NextLevelButtonMove:
			// copy the button
			Object_NextLevelButtonGroup = new KButtonGroupUseButtonSelect(battleScene);
			// The new group takes its settings from the shared resource group by CopyTo before it
			// is registered and filled with buttons.
			BattleScene.battleResourceScene.Object_ButtonGroup.CopyTo(Object_NextLevelButtonGroup);
			battleScene.RegisterElement(Object_NextLevelButtonGroup);
			
			// add button
			Object_NextLevelButtonGroup.AddButton(Object_NextLevel, ButtonMessageId_PlayerSelectNextLevel, null);
			Object_NextLevelButtonGroup.AddButton(Object_Backup, ButtonMessageId_PlayerSelectBackup, null);
			// The next-level button is set as the default and applied before the selection is
			// shown and its sound played.
			Object_NextLevelButtonGroup.SetDefineSelect(Object_NextLevel);
			Object_NextLevelButtonGroup.SetSelectDefine();
			Object_NextLevelButtonGroup.ShowButtonSelect();
			Object_NextLevelButtonGroup.PlaySelectSound();
			
			result = true;
			break;
		}
		return result;
	}
	
	@Override
	public void OnButtonGroupCallFuntion(int funcid, String parameter)
	{
		switch (funcid)
		{
		case ButtonMessageId_PlayerSelectNextLevel:
			// Clicks are cut off first in both cases, before the scene changes or the prompt
			// opens.
			InputDevice.CutOffClick();
			// next level
			BattleScene.CurrentBattleLevel = KGamerProfile.AccountRealLevel(BattleScene.CurrentBattleLevel + 1, IGameEviroment.gameLevelDefineInfo.AccountTotalLevelCount());
			// all level finish
			if (BattleScene.CurrentBattleLevel == IGameEviroment.gameLevelDefineInfo.AccountTotalLevelCount())
			{
				// The index wraps once it reaches AccountTotalLevelCount. With ten levels, if
				// AccountRealLevel(10, 10) returns 10, it is reset to 0, which keeps the index
				// below the count.
				BattleScene.CurrentBattleLevel = 0;
			}
			// loading
			KSceneLoading loader = KGameEviroment.gameEviroment().ShowKSceneLoading();
			// battleScene itself is reloaded, so the next load reads the updated static
			// CurrentBattleLevel.
			loader.LoadingScene(battleScene, KGameEviroment.FindResourcePath(-318657298), false, true, true);
			break;
		case ButtonMessageId_PlayerSelectBackup:
			InputDevice.CutOffClick();
			// show player back up
			battleScene.AskPlayerBackUp();
			break;
		}
	}
	
	@Override
	public void dispose()
	{
		// The group is destroyed before the images it uses as buttons. Each guard covers a dispose
		// that happens before the move-in ended, while the group is still null.
		if (Object_NextLevelButtonGroup != null)
		{
			battleScene.DestroyElement(Object_NextLevelButtonGroup);
			Object_NextLevelButtonGroup = null;
		}
		
		if (Object_NextLevel != null)
		{
			battleScene.DestroyElement(Object_NextLevel);
			Object_NextLevel = null;
		}
		
		if (Object_Backup != null)
		{
			battleScene.DestroyElement(Object_Backup);
			Object_Backup = null;
		}
	}
}
