/*
 * Exit-confirmation battle section: Initialization clones a background image and two buttons from
 * the shared battle resources and registers them with the battle scene. It then puts the buttons
 * in a button group whose default selection is index 0. Button ids reach OnButtonGroupCallFuntion
 * through BattleSceneProcess: Return goes back to the battle or the death screen, and OK leaves
 * the game. dispose destroys every element Initialization created.
 */
package scene.battle;

import af.d2.KDrawObject;
import af.d2.KImage;
import af.d2.advanced.KButtonGroupUseButtonSelect;

import game.battlefiled.BattleFiledControl;

public class BattleSceneExitGame extends BattleSectionBase
{
	
	/**
	 * Ids that tag the two buttons in the group and are matched in OnButtonGroupCallFuntion; only
	 * equality with the incoming funId matters.
	 */
	public static final int ButtonMessageId_OKBtn=610105753;
	public static final int ButtonMessageId_ReturnBtn=-737664998;
	public KImage Object_ExitGameBK=null;
	
	private KButtonGroupUseButtonSelect Object_SkillButtonGroup=null;
	public KDrawObject Object_ExitGame_OKBtn=null;
	public KDrawObject Object_ExitGame_ReturnBtn=null;

	
	public BattleSceneExitGame(BattleSceneProcess s) {
		super(s);
	}
	
	@Override
	public void Initialization()
	{
		Object_ExitGameBK=battleSceneprocess.CopyResourceObjectResImg(battleSceneprocess.battleResourceScene.Object_ExitGameBK,"/ExitGameBK.png");
		battleSceneprocess.linkbattleScene.ShowElement(Object_ExitGameBK);
		
		Object_ExitGame_OKBtn=battleSceneprocess.linkbattleScene.CopyResourceObject(BattleFiledControl.battleResourceScene.Object_ExitGame_OKBtn);
		// Width and height are taken from the resource template, so the copy matches the
		// template's size on screen.
		Object_ExitGame_OKBtn.setSize(battleSceneprocess.battleResourceScene.Object_ExitGame_OKBtn.getWidth(), battleSceneprocess.battleResourceScene.Object_ExitGame_OKBtn.getHeight());
		Object_ExitGame_ReturnBtn=battleSceneprocess.linkbattleScene.CopyResourceObject(BattleFiledControl.battleResourceScene.Object_ExitGame_ReturnBtn);
		Object_ExitGame_ReturnBtn.setSize(battleSceneprocess.battleResourceScene.Object_ExitGame_ReturnBtn.getWidth(), battleSceneprocess.battleResourceScene.Object_ExitGame_ReturnBtn.getHeight());

		
		Object_SkillButtonGroup=new KButtonGroupUseButtonSelect(battleSceneprocess.linkbattleScene);
		// The shared group template's settings are copied into the new group before it is
		// registered and filled with buttons.
		battleSceneprocess.battleResourceScene.Object_ButtonGroup.CopyTo(Object_SkillButtonGroup);
		battleSceneprocess.linkbattleScene.RegisterElement(Object_SkillButtonGroup);
		// Return gets parameter "0" and OK gets "1"; the handler below switches on the id alone
		// and ignores the parameter.
		Object_SkillButtonGroup.AddButton(Object_ExitGame_ReturnBtn,ButtonMessageId_ReturnBtn,"0");
		Object_SkillButtonGroup.AddButton(Object_ExitGame_OKBtn,ButtonMessageId_OKBtn,"1");
		
		Object_SkillButtonGroup.SetDefineSelect(0);
		Object_SkillButtonGroup.SetSelectDefine();
		Object_SkillButtonGroup.ShowButtonSelect();
		Object_SkillButtonGroup.PlaySelectSound();
	}
	

	@Override
	public void OnButtonGroupCallFuntion(int funId,String parameter)
	{
		switch(funId)
		{
			// Life of exactly 0 counts as dead, so Life 0 leads to BattleSection_Die and Life 1
			// leads back to BattleSection_Battle.
			case ButtonMessageId_ReturnBtn:
				// back to the battle, or to the death screen if the player has no life left
				if(battleSceneprocess.linkbattleScene.BattleFiledDataObject.Life>0)
					battleSceneprocess.ShowBattleSection(BattleSceneProcess.BattleSection_Battle);
				else
					battleSceneprocess.ShowBattleSection(BattleSceneProcess.BattleSection_Die);
				break;
			// OK ends the game through the battle scene without switching to another section.
			case ButtonMessageId_OKBtn:
				battleSceneprocess.linkbattleScene.RealExitGame();
				break;
			
		}
	}

	
	@Override
	public void dispose()
	{
		
		// Each element is destroyed and its field set to null, so a second dispose call finds
		// nothing left to destroy.
		if(Object_ExitGameBK!=null)
		{
			battleSceneprocess.linkbattleScene.DestroyElement(Object_ExitGameBK);
			Object_ExitGameBK=null;
		}
		if(Object_ExitGame_OKBtn!=null)
		{
			battleSceneprocess.linkbattleScene.DestroyElement(Object_ExitGame_OKBtn);
			Object_ExitGame_OKBtn=null;
		}
		if(Object_ExitGame_ReturnBtn!=null)
		{
			battleSceneprocess.linkbattleScene.DestroyElement(Object_ExitGame_ReturnBtn);
			Object_ExitGame_ReturnBtn=null;
		}
		if(Object_SkillButtonGroup!=null)
		{
			battleSceneprocess.linkbattleScene.DestroyElement(Object_SkillButtonGroup);
			Object_SkillButtonGroup=null;
		}
		
	}

}
