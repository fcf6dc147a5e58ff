/*
 * Shows a battle-scene panel that offers one paid skill and sends the player into the recharge
 * flow to buy it. Initialization builds the background, a one-button group, the price anchor, the
 * recommended skill's icon and its price. It must set Object_playButtonWnd before
 * UpdateButtonGroup, and Object_numpos and background before showIconImg, because those later
 * steps read them. The button press starts payment for the skill held in useSkillNum. The payment
 * callback reads CurrentPlayerSelectPropsIndex, set just before, to show the bought prop and
 * return to section 2.
 */
package game.battlefiled;

import af.d2.Common.KGamerPayMoney;
import af.d2.KDrawObject;
import af.d2.KGameEviroment;
import af.d2.KImage;
import af.d2.KImageNumber;
import af.d2.advanced.KButtonGroupUseButtonSelect;
import af.d2.inputdevice.InputDevice;

import game.IGameEviroment;

import scene.battle.BattleSceneProcess;
import scene.battle.BattleSectionBase;

import sxsp.GameRecharge.IKGamerPayMoney;

public class UpCannonSkill extends BattleSectionBase{
    public static final int playerCannonDefineInfo = 0;
    /**
     * skill1 and skill2 double as indexes into payPlayerSkillMoney, so 0 and 1 pick both the price
     * entry and the prop to use.
     */
    public static final int skill1 = 0;
    public static final int skill2 = 1;
    /**
     * Stays at skill1 unless RecommendBuy finds a monster, so with no monster near, the first
     * skill is offered.
     */
    public int useSkillNum = 0;
    public KImage background = null;
    private KButtonGroupUseButtonSelect Object_SkillButtonGroup = null;
    public KDrawObject Object_playButtonWnd = null;
    public KDrawObject Object_numpos = null;
    public KImageNumber Object_useNumber;
    public KImage Object_IconImg = null;
    public static final int ButtonMessageId_UpCannonSkill = 1782480808;
    /**
     * Written by PlayerUseProps and read back in OnGamerPayMoneyCallback, because the callback
     * carries no skill index of its own.
     */
    int CurrentPlayerSelectPropsIndex = 0;
    BattleSceneProcess battleSceneprocess = null;

    public UpCannonSkill(BattleSceneProcess sceneProcess)
    {
        super(sceneProcess);
        battleSceneprocess = sceneProcess;
    }
    @Override
    public void Initialization()
    {
        background = battleSceneprocess.CopyResourceObjectResImg(battleSceneprocess.battleResourceScene.object_UpBackImage, "/SecondaryUI_Box5.png");
    	battleSceneprocess.linkbattleScene.ShowElement(background);
        Object_playButtonWnd = battleSceneprocess.linkbattleScene.CopyResourceObject(BattleFiledControl.battleResourceScene.object_UpSkillBullet);
        Object_playButtonWnd.setSize(BattleFiledControl.battleResourceScene. object_Upplay.getWidth(), BattleFiledControl.battleResourceScene.object_Upplay.getHeight());
        // Runs after Object_playButtonWnd is copied and sized, because the group adds that window
        // as its only button.
        UpdateButtonGroup();

        Object_numpos = battleSceneprocess.linkbattleScene.CopyResourceObject(BattleFiledControl.battleResourceScene.object_numpos);
        // Must precede showIconImg, which chooses the icon and price from the useSkillNum set
        // here.
        RecommendBuy();
        showIconImg();
    }
    public void ShowNumber(int num){
        // Makes a new number object on each call, and dispose destroys only the one last held.
        Object_useNumber = (KImageNumber) battleSceneprocess.linkbattleScene.CopyResourceObject(BattleFiledControl.battleResourceScene.object_PlayerNumber);
        // platform 8 shows the price divided by 100
        int i=IGameEviroment.PlatformDefine==8?num/100:num;
        Object_useNumber.setNumber(i);
        Object_useNumber.setPos(Object_numpos.Xpos,Object_numpos.Ypos);
        // One layer above the background so the price draws on top of the panel.
        Object_useNumber.setLayer(background.getLayer()+1);
    }

    public void showIconImg(){
        // Icon and price come from the same index; for example, skill2 loads the second icon and
        // shows payPlayerSkillMoney[1].payMoney.
        switch(useSkillNum){
            case skill1:
                Object_IconImg = battleSceneprocess.CopyResourceObjectResImg(battleSceneprocess.battleResourceScene.Object_IconSkillImg1, "/Props_Cepper.png");
                ShowNumber(IGameEviroment.playerSkillDefineInfo.payPlayerSkillMoney[0].payMoney);
                break;
            case skill2:
                Object_IconImg = battleSceneprocess.CopyResourceObjectResImg(battleSceneprocess.battleResourceScene.Object_IconSkillImg2, "/Props_Dizzy.png");
                ShowNumber(IGameEviroment.playerSkillDefineInfo.payPlayerSkillMoney[1].payMoney);
                break;
        }
        battleSceneprocess.linkbattleScene.ShowElement(Object_IconImg);
        battleSceneprocess.linkbattleScene.ShowElement(Object_useNumber);
    }

    private void UpdateButtonGroup()
    {
        // Destroying any earlier group first keeps a repeated call from leaving two groups
        // registered in the scene.
        if(Object_SkillButtonGroup != null)
        {
            battleSceneprocess.linkbattleScene.DestroyElement(Object_SkillButtonGroup);
            Object_SkillButtonGroup = null;
        }
        
        Object_SkillButtonGroup = new KButtonGroupUseButtonSelect(battleSceneprocess.linkbattleScene);
        // Takes its look and behaviour from the shared template group before the button is added.
        BattleFiledControl.battleResourceScene.Object_ButtonGroup.CopyTo(Object_SkillButtonGroup);
        battleSceneprocess.linkbattleScene.RegisterElement(Object_SkillButtonGroup);
        // The button's parameter is "0", the same value that is then made the default selection.
        Object_SkillButtonGroup.AddButton(Object_playButtonWnd, ButtonMessageId_UpCannonSkill, Integer.toString(playerCannonDefineInfo));
        
        Object_SkillButtonGroup.SetDefineSelect(playerCannonDefineInfo);
        Object_SkillButtonGroup.SetSelectDefine();
        Object_SkillButtonGroup.ShowButtonSelect();
        Object_SkillButtonGroup.PlaySelectSound();

    }

    public void RecommendBuy(){
        MonsterControl monsterObj = battleSceneprocess.linkbattleScene.GetNearestMonster();
        if(monsterObj!=null)
        {
            // State 2 recommends the first skill; any other state recommends the second.
            if(monsterObj.getMonsterState() == 2)
            {
                useSkillNum = skill1;
            }
            else
                useSkillNum = skill2;
        }
    }
    @Override
    public void Update()
    {
        // Either the back key or the 0 key returns to section 2. CutOffClick consumes the press so
        // it is not handled again this frame.
        if(InputDevice.ClickBack() || InputDevice.ClickNum0() )
        {
            InputDevice.CutOffClick();
            battleSceneprocess.ShowBattleSection((byte) 2);
        }
    }

    @Override
    public void OnButtonGroupCallFuntion(int funId, String parameter)
    {
        switch (funId) {
            case ButtonMessageId_UpCannonSkill:
                
                InputDevice.CutOffClick();
                switch(useSkillNum)
                {
                    case skill1:
                        PlayerUseProps(0);
                        break;
                    case skill2:
                        PlayerUseProps(1);
                        break;
                }
                break;
            }
    }
    public void PlayerUseProps(int nIndex)
    {
        InputDevice.CutOffClick();
        CurrentPlayerSelectPropsIndex = nIndex;
        IKGamerPayMoney pay = new IKGamerPayMoney(0,null,0);
        // Copies the chosen price entry into a fresh pay object so the recharge screen gets its
        // own instance to work on.
        IGameEviroment.playerSkillDefineInfo.payPlayerSkillMoney[CurrentPlayerSelectPropsIndex].CopyTo(pay, battleSceneprocess.linkbattleScene);
        ((IGameEviroment)KGameEviroment.gameEviroment()).ShowGameRecharge(pay);
    }

    @Override
    public void OnGamerPayMoneyCallback(KGamerPayMoney data)
    {
        switch (data.callbackId) {
            // Only this callback id is handled. A failed payment changes nothing and leaves the
            // panel open.
            case 2027912906:
            {
                if(data.isSucceed)
                {
                	// The log label ends with the skill index, so buying the second skill logs
                	// "买伙伴技能1" under both event ids.
                	String props="买伙伴技能"+CurrentPlayerSelectPropsIndex;
                 	IGameEviroment.GameLog(10000,props,1);
                	IGameEviroment.GameLog(10001,props,1);
                     
                     
                    // Index 0 shows prop 5 and index 1 shows prop 6, after which the panel hands
                    // control back to section 2.
                    switch(CurrentPlayerSelectPropsIndex)
                    {
                        case 0:
                        {
                            battleSceneprocess.linkbattleScene.ShowUseProps(5);
                        }
                        break;
                        case 1:
                        {
                            battleSceneprocess.linkbattleScene.ShowUseProps(6);
                        }
                        break;
                    }
                    battleSceneprocess.ShowBattleSection((byte) 2);  
                }
            }
                break;
            default:
                break;
        }
    }
    @Override
    public void dispose()
	{
    	 // Unlocks the monster animations before the panel's own elements are destroyed; each
    	 // element is destroyed only if it was created.
    	 battleSceneprocess.linkbattleScene.UnLockMonsterAnimations();
        if(background!= null)
        	battleSceneprocess.linkbattleScene.DestroyElement(background);
        if(Object_playButtonWnd!=null)
        	battleSceneprocess.linkbattleScene.DestroyElement(Object_playButtonWnd);
        Object_playButtonWnd= null;
        if(Object_SkillButtonGroup!=null)
        	battleSceneprocess.linkbattleScene.DestroyElement(Object_SkillButtonGroup);
        if(Object_useNumber!=null)
        {
        	battleSceneprocess.linkbattleScene.DestroyElement(Object_useNumber);
        }
        if(Object_numpos!=null)
        {
        	battleSceneprocess.linkbattleScene.DestroyElement(Object_numpos);
        }
        if(Object_IconImg != null)
        {
        	battleSceneprocess.linkbattleScene.DestroyElement(Object_IconImg);
        }
	}
}
