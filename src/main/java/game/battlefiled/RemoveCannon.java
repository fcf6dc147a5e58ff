/*
 * Shows a two-button confirmation box over the battle scene for deleting a cannon: one choice
 * returns to battle section 2 unchanged, the other deletes the scene's current cannon data first,
 * and Back or the 0 key also returns. Initialization builds the background and button images,
 * UpdateButtonGroup wraps them in a selectable group, OnButtonGroupCallFuntion handles the choice,
 * and dispose tears everything down.
 */
package game.battlefiled;

import af.d2.Common.KGamerPayMoney;
import af.d2.KDrawObject;
import af.d2.KImage;
import af.d2.advanced.KButtonGroupUseButtonSelect;
import af.d2.inputdevice.InputDevice;

import scene.battle.BattleSceneProcess;
import scene.battle.BattleSectionBase;

public class RemoveCannon
        extends BattleSectionBase {
    /**
     * Both buttons share this message id; the button index passed as a string parameter tells them
     * apart.
     */
    public static final int ButtonMessageId_DelePlayer = 905250204;
    private static final int buttleNumber = 2;
    public int CurrentSelectIndex = 0;
    public KImage background = null;
    public KDrawObject Object_playButtonWnd[] = new KDrawObject[buttleNumber];
    private KButtonGroupUseButtonSelect Object_SkillButtonGroup = null;

    public RemoveCannon(BattleSceneProcess s) {
        super(s);
    }

    @Override
    public void Initialization() {
        // Button 0 is built from object_Deleplay2 and button 1 from object_Deleplay1, each sized
        // to its resource; this order fixes which index does what in the callback.
        Object_playButtonWnd = new KDrawObject[buttleNumber];
        background = battleSceneprocess.CopyResourceObjectResImg(
                battleSceneprocess.battleResourceScene.object_DeleBackImage,
                "/SecondaryUI_Box2.png");
        battleSceneprocess.linkbattleScene.ShowElement(background);
        Object_playButtonWnd[0] = battleSceneprocess.linkbattleScene.
                CopyResourceObject(BattleFiledControl.battleResourceScene.object_Deleplay2);
        Object_playButtonWnd[0].setSize(BattleFiledControl.battleResourceScene.
                object_Deleplay2.getWidth(),
                BattleFiledControl.battleResourceScene.object_Deleplay2.getHeight());
        Object_playButtonWnd[1] = battleSceneprocess.linkbattleScene.
                CopyResourceObject(BattleFiledControl.battleResourceScene.object_Deleplay1);
        Object_playButtonWnd[1].setSize(BattleFiledControl.battleResourceScene.
                object_Deleplay1.getWidth(),
                BattleFiledControl.battleResourceScene.object_Deleplay1.getHeight());
        UpdateButtonGroup();
    }

    /**
     * Destroys any previous group before building a new one from the shared template, adds the
     * buttons with their index strings, and makes button 0 the default selection.
     */
    private void UpdateButtonGroup() {
        if (Object_SkillButtonGroup != null) {
            battleSceneprocess.linkbattleScene.DestroyElement(Object_SkillButtonGroup);
            Object_SkillButtonGroup = null;
        }
        Object_SkillButtonGroup = new KButtonGroupUseButtonSelect(battleSceneprocess.linkbattleScene);
        BattleFiledControl.battleResourceScene.Object_ButtonGroup.CopyTo(Object_SkillButtonGroup);
        battleSceneprocess.linkbattleScene.RegisterElement(Object_SkillButtonGroup);
        for (int i = 0; i < buttleNumber; ++i) {
            Object_SkillButtonGroup.AddButton(
                    Object_playButtonWnd[i],
                    ButtonMessageId_DelePlayer,
                    Integer.toString(i)
            );

        }
        Object_SkillButtonGroup.SetDefineSelect(0);
        Object_SkillButtonGroup.SetSelectDefine();
        Object_SkillButtonGroup.ShowButtonSelect();
        Object_SkillButtonGroup.PlaySelectSound();
    }

    @Override
    public void Update() {

        // Polled each frame; Back or 0 leaves without deleting anything.
        if (InputDevice.ClickBack() == true || InputDevice.ClickNum0() == true) {
            InputDevice.CutOffClick();
            battleSceneprocess.ShowBattleSection((byte) 2);
        }

    }

    @Override
    public void OnButtonGroupCallFuntion(int funId, String parameter) {

        switch (funId) {
            case ButtonMessageId_DelePlayer:
                InputDevice.CutOffClick();


                // parameter is the index string given in UpdateButtonGroup, so parsing yields 0 or
                // 1; 1 deletes the data for the scene's currentCannonNumber before leaving.
                CurrentSelectIndex = Integer.parseInt(parameter);
                switch (CurrentSelectIndex) {
                    case 0:
                        battleSceneprocess.ShowBattleSection((byte) 2);
                        break;
                    case 1:
                        battleSceneprocess.linkbattleScene.DeletCannonDate(battleSceneprocess.linkbattleScene.currentCannonNumber);
                        battleSceneprocess.ShowBattleSection((byte) 2);

                        break;

                }

                break;
        }


    }

    @Override
    public void OnGamerPayMoneyCallback(KGamerPayMoney data) {

    }

    @Override
    public void dispose() {
        battleSceneprocess.linkbattleScene.UnLockMonsterAnimations();
        if (background != null) {
            battleSceneprocess.linkbattleScene.DestroyElement(background);
        }
        for (int i = 0; i < Object_playButtonWnd.length; ++i) {
            battleSceneprocess.linkbattleScene.DestroyElement(Object_playButtonWnd[i]);
        }
        Object_playButtonWnd = null;
        if (Object_SkillButtonGroup != null) {
            battleSceneprocess.linkbattleScene.DestroyElement(Object_SkillButtonGroup);
        }
    }
}
