/*
 * Level-complete screen: Initialization shows a statistics background and two text labels with the
 * player's score and amount appended. It also shows a next-level button in its own button group.
 * Choosing the button advances the profile's current level, wrapping to 1 past the last level, and
 * switches to the shop section. Back or key 0 in Update exits the game instead. dispose destroys
 * the elements Initialization created.
 */
package scene.battle;

import af.d2.KAnimationControl;
import af.d2.KDrawObject;
import af.d2.KGameEviroment;
import af.d2.KImage;
import af.d2.KText;
import af.d2.advanced.KButtonGroupUseButtonSelect;
import af.d2.inputdevice.InputDevice;

import game.IGameEviroment;
import game.IKGamerProfile;
import game.battlefiled.BattleFiledControl;

public class BattleSectionNextLevel extends BattleSectionBase
{
	/**
	 * Id of the single button, matched in OnButtonGroupCallFuntion.
	 */
	public static final int ButtonMessageId_PlayerSelectNextLevel=-1989435925;
	private KButtonGroupUseButtonSelect Object_NextLevelButtonGroup=null;

	
	public KImage background=null;
	public KDrawObject Object_playButtonWnd=null;
	public KText hintText1=null;
	public KText hintText2=null;
	public BattleSectionNextLevel(BattleSceneProcess s) {
		super(s);
	}
	
	@Override
	public void Initialization()
	{
		background=battleSceneprocess.CopyResourceObjectResImg(battleSceneprocess.battleResourceScene.object_StatisticsImage,"/StatisticsBack.png");
		battleSceneprocess.linkbattleScene.ShowElement(background);
		// statistics texts: score and amount appended to the resource labels
		hintText1 = (KText) battleSceneprocess.linkbattleScene.CopyResourceObject(BattleFiledControl.battleResourceScene.Object_DeleText1);
		String s = hintText1.getText();
		int number = battleSceneprocess.linkbattleScene.BattleFiledDataObject.GamerScore;
		s= s + Integer.toString(number);
		hintText1.setText(s);
		battleSceneprocess.linkbattleScene.ShowElement(hintText1);

		hintText2 = (KText) battleSceneprocess.linkbattleScene.CopyResourceObject(BattleFiledControl.battleResourceScene.Object_DeleText2);
		s = hintText2.getText();
		number = battleSceneprocess.linkbattleScene.BattleFiledDataObject.amount;
		s= s + Integer.toString(number);
		hintText2.setText(s);
		battleSceneprocess.linkbattleScene.ShowElement(hintText2);
		
		// Sized to the template's width and height, like the other copied buttons.
		Object_playButtonWnd=battleSceneprocess.linkbattleScene.CopyResourceObject(BattleFiledControl.battleResourceScene.object_NextLevelButtle);
		
		Object_playButtonWnd.setSize(BattleFiledControl.battleResourceScene.object_NextLevelButtle.getWidth(), BattleFiledControl.battleResourceScene.object_NextLevelButtle.getHeight());

		
		Object_NextLevelButtonGroup=new KButtonGroupUseButtonSelect(battleSceneprocess.linkbattleScene);
		battleSceneprocess.battleResourceScene.Object_ButtonGroup.CopyTo(Object_NextLevelButtonGroup);
		battleSceneprocess.linkbattleScene.RegisterElement(Object_NextLevelButtonGroup);
		// No parameter string is given, because the handler uses only the id.
		Object_NextLevelButtonGroup.AddButton(Object_playButtonWnd,ButtonMessageId_PlayerSelectNextLevel,null);
		
		// The default selection is set by the button object rather than by index.
		Object_NextLevelButtonGroup.SetDefineSelect(Object_playButtonWnd);
		Object_NextLevelButtonGroup.SetSelectDefine();
		Object_NextLevelButtonGroup.ShowButtonSelect();
		Object_NextLevelButtonGroup.PlaySelectSound();
		
	}
	
	@Override
	public void Update()
	{
		// Checked every frame; exiting here skips the level advance that the button performs.
		if(InputDevice.ClickBack()||InputDevice.ClickNum0())
		{
			InputDevice.CutOffClick();
			battleSceneprocess.linkbattleScene.RealExitGame();
		}
	}
	
	@Override
	public void OnAnimationPlayend(KAnimationControl ani)
	{
		
	}
	
	@Override
	public void OnButtonGroupCallFuntion(int funId,String parameter)
	{
		switch(funId)
		{
			case BattleSectionNextLevel.ButtonMessageId_PlayerSelectNextLevel:
				InputDevice.CutOffClick();
				IKGamerProfile gamerProfile=(IKGamerProfile)KGameEviroment.getGamerProfile();
				// Example: with SectionCount 3 and PerSectionLevelCount 10 the last level is 30;
				// finishing level 30 gives 31, which is over the limit and resets to 1, while
				// finishing 29 gives 30, which stays.
				gamerProfile.playerCurrentGameLevel++;
				// past the last level, start again from the first one
				if(gamerProfile.playerCurrentGameLevel>IGameEviroment.gameLevelDefineInfo.SectionCount*IGameEviroment.gameLevelDefineInfo.PerSectionLevelCount)
				{
					gamerProfile.playerCurrentGameLevel=1;
				}
				// Switching disposes this section, so nothing after this call may use its
				// elements.
				battleSceneprocess.ShowBattleSection(BattleSceneProcess.BattleSection_Shop);
				break;
				
		}
	}
	

	@Override
	public void dispose()
	{
		// Each element is destroyed only if it exists; the null checks skip any element that was
		// never created.
		if(background!=null)
		{
			battleSceneprocess.linkbattleScene.DestroyElement(background);
		}
		if(Object_NextLevelButtonGroup!=null)
		{
			battleSceneprocess.linkbattleScene.DestroyElement(Object_NextLevelButtonGroup);
			Object_NextLevelButtonGroup=null;
		}
		if(Object_playButtonWnd!=null)
		{
			battleSceneprocess.linkbattleScene.DestroyElement(Object_playButtonWnd);
		}
		if(hintText1!=null)
		{
			battleSceneprocess.linkbattleScene.DestroyElement(hintText1);
		}
		if(hintText2!=null)
		{
			battleSceneprocess.linkbattleScene.DestroyElement(hintText2);
		}
		
	}

}
