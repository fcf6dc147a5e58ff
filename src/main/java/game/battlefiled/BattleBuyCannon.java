/*
 * Runs a cannon-purchase screen inside a battle, with eight slots laid out in two rows of four.
 * The selected slot shows an animation, attack and range stars and a cost, and any slot can carry
 * a lock overlay. Initialization builds the elements from the battle resource scene and picks a
 * default slot, and Update then moves the selection with the direction keys and leaves on back or
 * 0. Moving the selection goes through OnButtonGroupSelectCallFuntion, which refreshes the
 * display. A confirm press goes to OnButtonGroupCallFuntion, which either spends sun or opens a
 * recharge, and a successful payment reaches OnGamerPayMoneyCallback, which unlocks the slot, adds
 * the cannon to the battle scene and saves the profile.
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

import java.util.Vector;

import scene.battle.BattleSceneProcess;
import scene.battle.BattleSectionBase;

import sxsp.GameRecharge.IKGamerPayMoney;

/**
 * Per-slot state lives in gamerProfile.playerCannon, where the values 0, 1 and 3 are handled, and
 * in isUes, which marks slots already used. The shown price, the lock frame and the confirm action
 * each branch on these two arrays through CurrentSelectIndex.
 */
public class BattleBuyCannon extends BattleSectionBase
{
    /**
     * Star counts per slot, built by addData and indexed by slot number, so it needs an entry for
     * every slot that can be selected.
     */
    public Vector CannonDataList = new Vector();//存放法師資訊
    
    public KImage background = null; 
    public KImage starImage = null;//星星
    /**
     * Indices 0 to 2 show attack stars and 3 to 5 show range stars; Initialization replaces the
     * array and fills all six with copies of starImage.
     */
    public KImage [] starsImages = new KImage [6];//顯示星星
    public KImage textImage = null;
    public KImageAnimationPlay play = null;//法師動畫
    public KImageAnimation SunTitle = null; //陽光動畫
    /**
     * Indices 0 to 7 are assigned one by one in Initialization, and later loops touch every entry,
     * so the length taken from MaxNumber when the object is built has to stay at eight.
     */
    public KDrawObject []Object_playButtonWnd = new KDrawObject [MaxNumber];//按鈕
    /**
     * Lock overlay per slot, placed on its button, with its frame set from the slot state by
     * ShowText.
     */
    private KImageAnimation [] PropLockList = new KImageAnimation [MaxNumber];
    /**
     * Message id attached to every slot button; both button callbacks act only on this id.
     */
    public static final int ButtonMessageId_OpenPlayer 	= 1615419907;///開啟法師
    /**
     * Read when the instance arrays are sized, so changing it after an object is built does not
     * resize that object's arrays.
     */
    public static int MaxNumber = 8;
    /**
     * Offset added to a slot index to get the payCannonMoney entry; while it is 0, that entry
     * index equals the slot index.
     */
    public static final int 	playerCannonDefineInfo					=   0;
    public KImageNumber Object_useNumber;
    /**
     * Last value passed to ShowNumber, after the optional division by 100.
     */
    public int SunNumber = 200 ;//陽光花費
    /**
     * Slot the screen is working on. It is set by the default selection, by key moves through the
     * select callback and by confirm presses, and it is read by the payment callback to know which
     * slot was paid for.
     */
    public int CurrentSelectIndex = 0;
    private KButtonGroupUseButtonSelect Object_SkillButtonGroup = null;//呼叫按鈕組件
    /**
     * Size of the environment's cannon animation list, read once in the constructor.
     */
    public int aniNumber = 0;
    
     /**
      * Fetched in Initialization before anything reads playerCannon or isUes.
      */
     IKGamerProfile gamerProfile = null; //gamer staus class
    public BattleBuyCannon( BattleSceneProcess s) 
    {
        super(s);
        aniNumber = ((IGameEviroment)KGameEviroment.gameEviroment()).CannonAniList.size();
    }
    
    /**
     * Order matters here. The background must exist before showPlayer reads its layer, and the
     * buttons must exist before the button group and the lock overlays use them. gamerProfile is
     * needed before the default selection. SunTitle and Object_useNumber are needed before
     * ShowNumber, which reads SunTitle's frame and writes the number element.
     */
    @Override
    public void Initialization()
    {
        starsImages = new KImage[6];
        OpenObject_BK();
        //Image 星星
        starImage = (KImage) (battleSceneprocess.CopyResourceObject(battleSceneprocess.battleResourceScene.object_buyStarImage));
        for (int i = 0; i < starsImages.length; i++) {
            starsImages[i] = (KImage) (battleSceneprocess.linkbattleScene.CopyResourceObject(starImage));
        }
        //1號按鈕動畫
        Object_playButtonWnd[0] = battleSceneprocess.linkbattleScene.CopyResourceObject(BattleFiledControl.battleResourceScene.object_play1 );
        Object_playButtonWnd[0].setSize( BattleFiledControl.battleResourceScene.object_play1.getWidth(), BattleFiledControl.battleResourceScene.object_play1.getHeight() );
        //2號按鈕動畫
        Object_playButtonWnd[1] = battleSceneprocess.linkbattleScene.CopyResourceObject(BattleFiledControl.battleResourceScene.object_play2 );
        Object_playButtonWnd[1].setSize( BattleFiledControl.battleResourceScene.object_play2.getWidth(), BattleFiledControl.battleResourceScene.object_play2.getHeight() );
        //3號按鈕動畫
        Object_playButtonWnd[2] = battleSceneprocess.linkbattleScene.CopyResourceObject(BattleFiledControl.battleResourceScene.object_play3 );
        Object_playButtonWnd[2].setSize( BattleFiledControl.battleResourceScene.object_play3.getWidth(), BattleFiledControl.battleResourceScene.object_play3.getHeight() );
        //4號按鈕動畫
        Object_playButtonWnd[3] = battleSceneprocess.linkbattleScene.CopyResourceObject(BattleFiledControl.battleResourceScene.object_play4 );
        Object_playButtonWnd[3].setSize( BattleFiledControl.battleResourceScene.object_play4.getWidth(), BattleFiledControl.battleResourceScene.object_play4.getHeight() );
        //5號按鈕動畫
        Object_playButtonWnd[4] = battleSceneprocess.linkbattleScene.CopyResourceObject(BattleFiledControl.battleResourceScene.object_play5 );
        Object_playButtonWnd[4].setSize( BattleFiledControl.battleResourceScene.object_play5.getWidth(), BattleFiledControl.battleResourceScene.object_play5.getHeight() );
        //6號按鈕動畫
        Object_playButtonWnd[5] = battleSceneprocess.linkbattleScene.CopyResourceObject(BattleFiledControl.battleResourceScene.object_play6 );
        Object_playButtonWnd[5].setSize( BattleFiledControl.battleResourceScene.object_play6.getWidth(), BattleFiledControl.battleResourceScene.object_play6.getHeight() );
        //7號按鈕動畫
        Object_playButtonWnd[6] = battleSceneprocess.linkbattleScene.CopyResourceObject(BattleFiledControl.battleResourceScene.object_play7 );
        Object_playButtonWnd[6].setSize( BattleFiledControl.battleResourceScene.object_play7.getWidth(), BattleFiledControl.battleResourceScene.object_play7.getHeight() );
        //8號按鈕動畫
        Object_playButtonWnd[7] = battleSceneprocess.linkbattleScene.CopyResourceObject(BattleFiledControl.battleResourceScene.object_play8 );
        Object_playButtonWnd[7].setSize( BattleFiledControl.battleResourceScene.object_play8.getWidth(), BattleFiledControl.battleResourceScene.object_play8.getHeight() );
        for(int i = 0;i < Object_playButtonWnd.length;i++){
            Object_playButtonWnd[i].ElementId = i;
        }
        //SkillAnimationButtonGroup init
        InitButtonGroup();//呼叫法師點按動畫
        // Must run before ShowStars below, which reads CannonDataList at CurrentSelectIndex.
        addData();//加入資料
        // Overlay 0 is loaded from the resource with its image, and the others are copies of it;
        // each is placed at its own button's position, so the resource list may not be longer than
        // the eight buttons.
        for(int i = 0; i < battleSceneprocess.battleResourceScene.Object_PropLockList.length; i++){
            if (i==0) {
                PropLockList[i] = (KImageAnimation) (battleSceneprocess.CopyResourceObjectResImg(battleSceneprocess.battleResourceScene.Object_PropLockList[i],"/PropLock.png")); 
                PropLockList[i].setPos( Object_playButtonWnd[i].Xpos, Object_playButtonWnd[i].Ypos);
            }
            else {
                PropLockList[i] = (KImageAnimation) (battleSceneprocess.CopyResourceObject( PropLockList[0] ));
                PropLockList[i].setPos( Object_playButtonWnd[i].Xpos, Object_playButtonWnd[i].Ypos);
            }
        }
        gamerProfile = (IKGamerProfile) KGameEviroment.getGamerProfile();//GamerStaus
        // Needs the button group from InitButtonGroup and gamerProfile from the line above. It may
        // change CurrentSelectIndex, which every later step here reads.
        SetDefineCurrentSelectIndex();
        // Runs after the default selection, so its hiding pass covers every overlay, including one
        // the selection may have shown.
        ShowText();
        //SunTitle;
        SunTitle = (KImageAnimation) (battleSceneprocess.CopyResourceObject( battleSceneprocess.battleResourceScene.object_SunTitleAnimation));
        // Frame 0 when the scene's sun is below this slot's sun cost, 1 otherwise; for example,
        // sun 150 against a cost of 200 gives frame 0.
        if( battleSceneprocess.linkbattleScene.SunValue < IGameEviroment.playerSkillDefineInfo.SunList[CurrentSelectIndex] )
            SunTitle.setFrame(0);
        else
            SunTitle.setFrame(1);
        battleSceneprocess.linkbattleScene.ShowElement(SunTitle);
        
        ShowStars(((buyCannonData) CannonDataList.elementAt(CurrentSelectIndex)).atk,((buyCannonData) CannonDataList.elementAt(CurrentSelectIndex)).range);
        // Created only once; a later Initialization reuses the existing number element.
        if (Object_useNumber == null) {
            //ObjectNumber
            Object_useNumber = (KImageNumber)(battleSceneprocess.linkbattleScene.CopyResourceObject( BattleFiledControl.battleResourceScene.object_PlayerNumber ) );
        }
        // Slots in states other than 0 and 3 show the sun cost when it is affordable and the paid
        // price when it is not; states 0 and 3 show the first-buy price.
        if (gamerProfile.playerCannon[CurrentSelectIndex] != 0 && gamerProfile.playerCannon[CurrentSelectIndex] != 3) {
            if(battleSceneprocess.linkbattleScene.SunValue < IGameEviroment.playerSkillDefineInfo.SunList[CurrentSelectIndex] ){
                ShowNumber(IGameEviroment.playerSkillDefineInfo.payCannonMoney[CurrentSelectIndex].payMoney);
            }
            else {
                ShowNumber(IGameEviroment.playerSkillDefineInfo.SunList[CurrentSelectIndex]);
            }
        }
        else {
            ShowNumber(IGameEviroment.playerSkillDefineInfo.FirstBuyCannonMoney[CurrentSelectIndex]);
        }
        battleSceneprocess.linkbattleScene.ShowElement(Object_useNumber);
    }
    
    
    //更改現在選擇值
     public void SetDefineCurrentSelectIndex(){
        
         if(sxsp.IGameEviroment.PlatformDefine == 5 || sxsp.IGameEviroment.PlatformDefine == 6 || sxsp.IGameEviroment.PlatformDefine == 8  )
        {
             int index = -1;
             if(index < 0){
                for( int i = 0; i < gamerProfile.playerCannon.length;i++){
                    if (  (!gamerProfile.isUes[i] && gamerProfile.playerCannon[i] == 1) || (!gamerProfile.isUes[i] && gamerProfile.playerCannon[i] == 0) )
                    {
                        index = i;
                        break;
                    }
                }
            } 
                if(index < 0){
                    for(int i = 0; i < gamerProfile.playerCannon.length;i++){
                        if(  gamerProfile.playerCannon[i] == 3)
                        {
                            index = i;
                            break;
                        }
                    }
                }
                if(index < 0){
                    index = 0;
                }
                CurrentSelectIndex = index;
                Object_SkillButtonGroup.SetDefineSelect( CurrentSelectIndex );
                Object_SkillButtonGroup.SetSelectDefine();
                Object_SkillButtonGroup.ShowButtonSelect();
                showPlayer(CurrentSelectIndex);
         }
        else 
         {
        // Other platforms search from the highest slot down for an unused slot in state 1 and stop
        // at the first hit; with slots 5 and 2 both unused in state 1, slot 5 is chosen.
        for (int i = MaxNumber -1; i >= 0; i--)
        {
            if(!gamerProfile.isUes[i] && gamerProfile.playerCannon[i] == 1)
            {
                Object_SkillButtonGroup.SetDefineSelect( i );
                Object_SkillButtonGroup.SetSelectDefine();
                Object_SkillButtonGroup.ShowButtonSelect();
                CurrentSelectIndex = (Object_SkillButtonGroup.currentSelectButtonIndex);
                showPlayer(i);
                switch(gamerProfile.playerCannon[CurrentSelectIndex])
                {
                 case 1:
                     break;
                 default:
                    battleSceneprocess.linkbattleScene.ShowElement(PropLockList[i]);
                    break;
                }
                break;
            }
        }
        // If the group's index is still -1 after that search, the lowest unused slot in any state
        // is selected, and its lock overlay is shown unless its state is 1. When every slot is
        // used, nothing is selected and CurrentSelectIndex keeps its previous value.
        if(Object_SkillButtonGroup.currentSelectButtonIndex == -1){
            for(int i = 0; i < MaxNumber;i++){
                if(!gamerProfile.isUes[i])
                {
                    Object_SkillButtonGroup.SetDefineSelect( i );
                    Object_SkillButtonGroup.SetSelectDefine();
                    Object_SkillButtonGroup.ShowButtonSelect();
                    CurrentSelectIndex = (Object_SkillButtonGroup.currentSelectButtonIndex);
                    showPlayer(i);
                    switch(gamerProfile.playerCannon[CurrentSelectIndex])
                    {
                     case 1:
                         return;
                     default:
                       battleSceneprocess.linkbattleScene.ShowElement(PropLockList[i]);
                        return;
                    }

                }
            }
        }
        }
    }
    /**
     * Creates and shows the background only when none exists, so a second call while it is open
     * does nothing; the payment callback relies on this when it reopens it.
     */
    private void OpenObject_BK(){
       if(background == null){
            background = battleSceneprocess.CopyResourceObjectResImg( battleSceneprocess.battleResourceScene.object_buyBackImage,"/SecondaryUI_RoleSelection.png" );
            battleSceneprocess.linkbattleScene.ShowElement(background);//顯示BackImage
        }
     
    }
    /**
     * Removes the background and the scene's recommendBuy element. It is used on platform value 5
     * before a recharge opens, and the payment callback reopens the background afterwards.
     */
    private void CloseObject_BK(){
       
        if(background != null){
            battleSceneprocess.linkbattleScene.DestroyElement(background);
            background = null;
        }
        if( battleSceneprocess.linkbattleScene.recommendBuy != null )
            battleSceneprocess.linkbattleScene.recommendBuy.Destroy();
    }
    //更新資料到CannonDataList
    public void addData(){
        // Walks the environment list three entries at a time and keeps the attack and range stars
        // of entries 0, 3, 6 and so on, so slot n takes its stars from entry 3n; a list of 24
        // entries yields 8 slots.
        for(int i = 0;i < ((IGameEviroment)KGameEviroment.gameEviroment()).CannonDataList.size(); i+=3 ){
            buyCannonData can = new buyCannonData();
            IGameEviroment.CannonDate cd = (IGameEviroment.CannonDate)((IGameEviroment)KGameEviroment.gameEviroment()).CannonDataList.elementAt(i);
            can.atk = cd.atkstar;//ATK star
            can.range = cd.rangestar;//range star 
            CannonDataList.addElement(can);
        }
    }
    /* 顯示陽光花費 */
    public void ShowNumber(int num){
        SunNumber = num;
        if(IGameEviroment.PlatformDefine == 8 && SunTitle.getFrame() == 0)
            SunNumber = SunNumber / 100;
        Object_useNumber.setNumber(SunNumber);  
       if (Object_useNumber.IsShow == false) {
          battleSceneprocess.linkbattleScene.ShowElement(Object_useNumber);
        }
       battleSceneprocess.linkbattleScene.ModifyElementEnd( Object_useNumber );
    }
    /**
     * Sets each lock overlay's frame and hides them all. Used slots get frame 2, and the others
     * take their state value as the frame, so states 0, 1 and 3 need frames at those indices.
     */
    public void ShowText(){
        for(int i = 0; i < PropLockList.length;i++){
            if(gamerProfile.isUes[i]){
                PropLockList[i].setFrame(2);
                battleSceneprocess.linkbattleScene.HideElement(PropLockList[i]);
            }
            else 
            {
                PropLockList[i].setFrame(gamerProfile.playerCannon[i]);
            
                battleSceneprocess.linkbattleScene.HideElement(PropLockList[i]);
            }
        }
    }
    /**
     * Position template for the slot animation, replaced on each showPlayer call and destroyed in
     * dispose.
     */
    public KDrawObject Object_playpos = null;
    /**
     * The slot animation on screen; showPlayer destroys the previous one before creating the next.
     */
    private KImageAnimationPlay ani = null;
        /**
         * Builds and plays the animation for slot num at that slot's position. Values outside 0 to
         * 7 leave Object_playpos as it was, so the first call needs num in that range for setPos
         * to have a position object.
         */
        public void showPlayer(int num){
        switch(num){
            case 0:
                Object_playpos = battleSceneprocess.linkbattleScene.CopyResourceObject(
                        BattleFiledControl.battleResourceScene.object_CannonPos1);
                break;
            case 1:
                Object_playpos = battleSceneprocess.linkbattleScene.CopyResourceObject(
                          BattleFiledControl.battleResourceScene.object_CannonPos2);
                break;
            case 2:
                Object_playpos = battleSceneprocess.linkbattleScene.CopyResourceObject(
                          BattleFiledControl.battleResourceScene.object_CannonPos3);
                break;
            case 3:
                Object_playpos = battleSceneprocess.linkbattleScene.CopyResourceObject(
                        BattleFiledControl.battleResourceScene.object_CannonPos4);
                break;
            case 4:
                Object_playpos = battleSceneprocess.linkbattleScene.CopyResourceObject(
                          BattleFiledControl.battleResourceScene.object_CannonPos5);
                break;
            case 5:
                Object_playpos = battleSceneprocess.linkbattleScene.CopyResourceObject(
                          BattleFiledControl.battleResourceScene.object_CannonPos6);
                break;
            case 6:
                Object_playpos = battleSceneprocess.linkbattleScene.CopyResourceObject(
                          BattleFiledControl.battleResourceScene.object_CannonPos7);
                break;
            case 7:
                Object_playpos = battleSceneprocess.linkbattleScene.CopyResourceObject(
                          BattleFiledControl.battleResourceScene.object_CannonPos8);
                break;
        }
        if ( ani != null ) {
            battleSceneprocess.linkbattleScene.DestroyElement( ani );
            ani = null;
        }
        int number = 0;
        // The animation list is indexed by num times styleClass; for example, with styleClass 3,
        // slot 2 reads entry 6.
        number = num * IGameEviroment.cannonAniStyle.styleClass;
        IGameEviroment.CannonAni cannonAnis = (IGameEviroment.CannonAni)((IGameEviroment)KGameEviroment.gameEviroment()).CannonAniList.elementAt(number);
         ani = new KImageAnimationPlay ();
        ani.SetScene(battleSceneprocess.linkbattleScene);
        ani.setRowCol( cannonAnis.row, cannonAnis.col, cannonAnis.maxFrame );
        ani.SetPlayAnimation(cannonAnis.time, true, false );
        // Drawn one layer above the background, so the background must exist here.
        ani.setLayer( background.getLayer()+1 );
        ani.setPos(Object_playpos.Xpos, Object_playpos.Ypos);
        battleSceneprocess.linkbattleScene.RegisterElementAndShow( ani, cannonAnis.path,false  );
        ani.Play();
    }
        
        /**
         * Places up to three attack stars side by side from the template's position, one star
         * width apart, and up to three range stars starting five widths plus 10 to the right. With
         * x 100 and width 20, the range stars go at 210, 230 and 250. Only values 1 to 3 are
         * handled; any other value leaves that group as it was.
         */
        public void ShowStars(int atk, int range)
    {
        switch (atk) {
            case 1://ATK
                starsImages[0].setPos(starImage.Xpos, starImage.Ypos);
                battleSceneprocess.linkbattleScene.ShowElement(starsImages[0]);//顯示星星
                battleSceneprocess.linkbattleScene.HideElement(starsImages[1]);//隱藏星星
                battleSceneprocess.linkbattleScene.HideElement(starsImages[2]);//隱藏星星
                break;
            case 2:
                starsImages[0].setPos(starImage.Xpos, starImage.Ypos);
                starsImages[1].setPos(starImage.Xpos + starImage.getWidth() , starImage.Ypos);
                battleSceneprocess.linkbattleScene.ShowElement(starsImages[0]);//顯示星星
                battleSceneprocess.linkbattleScene.ShowElement(starsImages[1]);//顯示星星
                battleSceneprocess.linkbattleScene.HideElement(starsImages[2]);//隱藏星星
                break;
            case 3:
                starsImages[0].setPos(starImage.Xpos, starImage.Ypos);
                starsImages[1].setPos(starImage.Xpos + starImage.getWidth() , starImage.Ypos);
                starsImages[2].setPos(starImage.Xpos + starImage.getWidth()* 2, starImage.Ypos );
                battleSceneprocess.linkbattleScene.ShowElement(starsImages[0]);//顯示星星
                battleSceneprocess.linkbattleScene.ShowElement(starsImages[1]);//顯示星星
                battleSceneprocess.linkbattleScene.ShowElement(starsImages[2]);//顯示
                break;
        }
        switch (range) {
            case 1:
                starsImages[3].setPos(starImage.Xpos +starImage.getWidth()* 5 + 10, starImage.Ypos);
                battleSceneprocess.linkbattleScene.ShowElement(starsImages[3]);//顯示星星
                battleSceneprocess.linkbattleScene.HideElement(starsImages[4]);//隱藏星星
                battleSceneprocess.linkbattleScene.HideElement(starsImages[5]);//隱藏星星
                break;
            case 2:
                starsImages[3].setPos(starImage.Xpos +starImage.getWidth()* 5 + 10, starImage.Ypos );
                starsImages[4].setPos(starImage.Xpos + starImage.getWidth() * 6 + 10, starImage.Ypos);
                battleSceneprocess.linkbattleScene.ShowElement(starsImages[3]);//顯示星星
                battleSceneprocess.linkbattleScene.ShowElement(starsImages[4]);//顯示星星
                battleSceneprocess.linkbattleScene.HideElement(starsImages[5]);//隱藏星星
                break;
            case 3:
                starsImages[3].setPos(starImage.Xpos +starImage.getWidth()* 5 + 10,starImage.Ypos );
                starsImages[4].setPos(starImage.Xpos +starImage.getWidth()* 6 + 10, starImage.Ypos );
                starsImages[5].setPos(starImage.Xpos +starImage.getWidth()* 7 + 10, starImage.Ypos );
                battleSceneprocess.linkbattleScene.ShowElement(starsImages[3]);//顯示星星
                battleSceneprocess.linkbattleScene.ShowElement(starsImages[4]);//顯示星星
                battleSceneprocess.linkbattleScene.ShowElement(starsImages[5]);//顯示
                break;
        }
        
    }
    
    /**
     * Replaces any existing group with a copy of the resource group and adds the eight buttons,
     * each carrying its slot index as a string; both callbacks parse that string back into
     * CurrentSelectIndex.
     */
    private void InitButtonGroup()
    {
        if ( Object_SkillButtonGroup != null ) {
            battleSceneprocess.linkbattleScene.DestroyElement( Object_SkillButtonGroup );
            Object_SkillButtonGroup = null;
        }
        Object_SkillButtonGroup = new KButtonGroupUseButtonSelect( battleSceneprocess.linkbattleScene );
        BattleFiledControl.battleResourceScene.Object_ButtonForCannon.CopyTo( Object_SkillButtonGroup );
        battleSceneprocess.linkbattleScene.RegisterElement( Object_SkillButtonGroup );
        for(int i = 0; i<MaxNumber; i++) {
            Object_SkillButtonGroup.AddButton(  Object_playButtonWnd[i], ButtonMessageId_OpenPlayer, Integer.toString( i ) );
        }
    }
    
    /**
     * Moves the selection on a grid of two rows of length/2 slots, with 0 to 3 on top and 4 to 7
     * below. Left and right wrap within a row: left from 4 goes to 7 and from 0 goes to 3, while
     * right from 3 goes to 0 and from 7 goes to 4. Up and down change rows by subtracting or
     * adding 4, and do nothing beyond hiding the overlay when the selection is already in the
     * target row.
     */
    private void UpdateButtonGroup()
    {
        if ( InputDevice.ClickLeft() ){
            CurrentSelectIndex = Object_SkillButtonGroup.currentSelectButtonIndex;
            // The old slot's lock overlay is hidden before the move; the select callback decides
            // whether the new slot's overlay is shown.
            battleSceneprocess.linkbattleScene.HideElement(PropLockList[CurrentSelectIndex]);//隱藏bar
            CurrentSelectIndex -= 1;
            if(CurrentSelectIndex == Object_playButtonWnd.length /2 -1)
                CurrentSelectIndex = Object_playButtonWnd.length -1;
            else if (CurrentSelectIndex == -1)
              CurrentSelectIndex = Object_playButtonWnd.length /2 -1;
             // The callback sets CurrentSelectIndex from the string and refreshes cost, stars,
             // animation and overlay; SetSelect then moves the group's highlight.
             OnButtonGroupSelectCallFuntion( ButtonMessageId_OpenPlayer, Integer.toString(CurrentSelectIndex) );
            Object_SkillButtonGroup.SetSelect(Object_playButtonWnd[CurrentSelectIndex]);
            Object_SkillButtonGroup.PlaySelectSound();
        }else if ( InputDevice.ClickRight() ) {
            CurrentSelectIndex = Object_SkillButtonGroup.currentSelectButtonIndex;
            battleSceneprocess.linkbattleScene.HideElement(PropLockList[CurrentSelectIndex]);//隱藏bar
            CurrentSelectIndex += 1;
           if(CurrentSelectIndex == Object_playButtonWnd.length /2 )//到下一排重置
             CurrentSelectIndex = 0;
         else if(CurrentSelectIndex ==  Object_playButtonWnd.length )
             CurrentSelectIndex = Object_playButtonWnd.length /2;
           OnButtonGroupSelectCallFuntion( ButtonMessageId_OpenPlayer, Integer.toString(CurrentSelectIndex) );
            Object_SkillButtonGroup.SetSelect(Object_playButtonWnd[CurrentSelectIndex]);
            Object_SkillButtonGroup.PlaySelectSound();
        }else if ( InputDevice.ClickUp() ) {
            CurrentSelectIndex = Object_SkillButtonGroup.currentSelectButtonIndex;
            battleSceneprocess.linkbattleScene.HideElement(PropLockList[CurrentSelectIndex]);//隱藏bar
            if(CurrentSelectIndex < Object_playButtonWnd.length /2)//換排切換
                return;
            CurrentSelectIndex -= (Object_playButtonWnd.length / 2);
            OnButtonGroupSelectCallFuntion( ButtonMessageId_OpenPlayer, Integer.toString(CurrentSelectIndex) );
            Object_SkillButtonGroup.SetSelect(Object_playButtonWnd[CurrentSelectIndex]);
            Object_SkillButtonGroup.PlaySelectSound();
        }
        else if ( InputDevice.ClickDown() ) {
            // This branch works on a local variable, so the field is updated only through the
            // select callback below.
            int CurrentSelectIndex = Object_SkillButtonGroup.currentSelectButtonIndex;
            battleSceneprocess.linkbattleScene.HideElement(PropLockList[CurrentSelectIndex]);//隱藏bar
            if(CurrentSelectIndex >= Object_playButtonWnd.length /2)//換排切換
                return;
            CurrentSelectIndex += Object_playButtonWnd.length /2;
            OnButtonGroupSelectCallFuntion( ButtonMessageId_OpenPlayer, Integer.toString(CurrentSelectIndex) );
            Object_SkillButtonGroup.SetSelect(Object_playButtonWnd[CurrentSelectIndex]);
            Object_SkillButtonGroup.PlaySelectSound();
        }
    }
    /**
     * Runs each frame: key moves are handled first, then back or the 0 key returns to battle
     * section 2.
     */
    @Override
    public void Update(){
        UpdateButtonGroup();
        //按返回鍵或0鍵
        if ( InputDevice.ClickBack() ||InputDevice.ClickNum0() )
        {
            InputDevice.CutOffClick();
            battleSceneprocess.ShowBattleSection( (byte) 2 ) ;
        }
        
    }
    
     /**
      * Acts on a confirm press for the slot in parameter, and unused slots only; used slots get no
      * purchase step. State 0 opens a recharge at the first-buy price. State 1 spends sun if
      * enough is held and otherwise opens a recharge at the paid price. State 3 opens a first-buy
      * recharge, for this slot on platform value 5 and elsewhere for the lowest slot from 2 upward
      * still in state 0.
      */
     @Override
     public void OnButtonGroupCallFuntion( int funId, String parameter )
    {
        switch(funId) {
            case ButtonMessageId_OpenPlayer:
                InputDevice.CutOffClick(); 
                CurrentSelectIndex = Integer.parseInt( parameter );
                int id = 0;
                if(!gamerProfile.isUes[CurrentSelectIndex])
                {
                    switch(gamerProfile.playerCannon[CurrentSelectIndex])
                    {
                    case 0: //價錢 
                    {
                             //判斷現在選到第幾位玩家
                         for(int i = 0;i < MaxNumber;i++){
                             if(CurrentSelectIndex == i)
                                 id = i + playerCannonDefineInfo;
                           }
                         // On platform value 5 the background is closed while the recharge shows,
                         // and the payment callback reopens it.
                         if(sxsp.IGameEviroment.PlatformDefine == 5 ){
                              CloseObject_BK();
                          }
                            IKGamerPayMoney payMoney = new IKGamerPayMoney( 0 ,null,0);
                            // The slot's pay template is copied first, then its price, description
                            // and product id are replaced with the first-buy values for this slot.
                            IGameEviroment.playerSkillDefineInfo.payCannonMoney[id].CopyTo( payMoney ,battleSceneprocess.linkbattleScene );
                            payMoney.payMoney = IGameEviroment.playerSkillDefineInfo.FirstBuyCannonMoney[CurrentSelectIndex];
                            payMoney.goodExplain = IGameEviroment.playerSkillDefineInfo.firstBuyCannonInfo[CurrentSelectIndex]; 
                            payMoney.goodPID = IGameEviroment.playerSkillDefineInfo.firstBuyCannonMoneyID[CurrentSelectIndex];
                            ((IGameEviroment)KGameEviroment.gameEviroment()).ShowGameRecharge( payMoney );
                             break;
                    }
                     case 1: //解鎖 
                         if( battleSceneprocess.linkbattleScene.SunValue < IGameEviroment.playerSkillDefineInfo.SunList[CurrentSelectIndex] ) {
                            for(int i = 0;i < MaxNumber;i++){
                             if(CurrentSelectIndex == i)
                                 id = i + playerCannonDefineInfo;
                           }
                          if(sxsp.IGameEviroment.PlatformDefine == 5){
                              CloseObject_BK();
                          }
                             IKGamerPayMoney payMoney = new IKGamerPayMoney( 0 ,null,0);
                             IGameEviroment.playerSkillDefineInfo.payCannonMoney[id].CopyTo( payMoney ,battleSceneprocess.linkbattleScene );
                             ((IGameEviroment)KGameEviroment.gameEviroment()).ShowGameRecharge( payMoney );
                            }
                         else 
                         {
                            // Sun is deducted and pushed to the scene, then the slot is marked
                            // state 1 and used, so a later confirm on it takes neither branch.
                            battleSceneprocess.linkbattleScene.SunValue -= IGameEviroment.playerSkillDefineInfo.SunList[CurrentSelectIndex];
                            battleSceneprocess.linkbattleScene.SetSunValue(battleSceneprocess.linkbattleScene.SunValue);        
                            gamerProfile.playerCannon[CurrentSelectIndex] = 1;
                            gamerProfile.isUes[CurrentSelectIndex] = true;
                            //增加資料到battleScene
                            int num = battleSceneprocess.linkbattleScene.currentCannonNumber;
                            // The cannon goes into the scene's current slot num. If that slot's
                            // cannon is at level MaxLevel-1 or higher, currentCannonNumber moves
                            // to the first slot that is empty or below that level, searching num+1
                            // to 3 and then 0 to num-1. For example, with MaxLevel 5 and slot 2 at
                            // level 4, slot 3 is tried first, then 0 and 1, and if none qualifies
                            // the number stays at 2.
                            battleSceneprocess.linkbattleScene.addCannonDate(num,CurrentSelectIndex , 0);
                            if(battleSceneprocess.linkbattleScene.mBattleCannonDate[num].cannon.currentLevel >= battleSceneprocess.linkbattleScene.mBattleCannonDate[num].cannon.MaxLevel-1)
                            {
                                boolean isopen = false;
                                for(int i = num+1;i < 4;i++ ) 
                                {
                                    if (battleSceneprocess.linkbattleScene.mBattleCannonDate[i] == null) {
                                    battleSceneprocess.linkbattleScene.currentCannonNumber = i;
                                    battleSceneprocess.linkbattleScene.setRPos();
                                    isopen = true;
                                    break;
                                    } else {
                                        if (   battleSceneprocess.linkbattleScene.mBattleCannonDate[i].cannon.currentLevel < battleSceneprocess.linkbattleScene.mBattleCannonDate[i].cannon.MaxLevel-1) {
                                            battleSceneprocess.linkbattleScene.currentCannonNumber = i;
                                            battleSceneprocess.linkbattleScene.setRPos();
                                            isopen = true;
                                            break;
                                        }
                                    }
                                }
                                if(!isopen)
                                {
                                    for(int i = 0;i < num;i++ ) 
                                    {
                                        if (battleSceneprocess.linkbattleScene.mBattleCannonDate[i] == null) {
                                    battleSceneprocess.linkbattleScene.currentCannonNumber = i;
                                    battleSceneprocess.linkbattleScene.setRPos();
                                    break;
                                    } else {
                                        if (   battleSceneprocess.linkbattleScene.mBattleCannonDate[i].cannon.currentLevel < battleSceneprocess.linkbattleScene.mBattleCannonDate[i].cannon.MaxLevel-1) {
                                            battleSceneprocess.linkbattleScene.currentCannonNumber = i;
                                            battleSceneprocess.linkbattleScene.setRPos();
                                            break;
                                        }
                                    }
                                    }
                                }
                           }
                           // Returns to battle section 2 only after a sun purchase; the recharge
                           // paths wait for OnGamerPayMoneyCallback instead.
                           battleSceneprocess.ShowBattleSection( (byte) 2 ) ;
                        }
                        
                         break; 
                     case 3: 
                         if(sxsp.IGameEviroment.PlatformDefine == 5 )
                        {
                             IKGamerPayMoney payMoney = new IKGamerPayMoney( 0 ,null,0);
                             IGameEviroment.playerSkillDefineInfo.payCannonMoney[CurrentSelectIndex].CopyTo( payMoney ,battleSceneprocess.linkbattleScene );
                            payMoney.payMoney = IGameEviroment.playerSkillDefineInfo.FirstBuyCannonMoney[CurrentSelectIndex];
                            payMoney.goodExplain = IGameEviroment.playerSkillDefineInfo.recommendInfo[CurrentSelectIndex]; 
                            payMoney.goodPID = IGameEviroment.playerSkillDefineInfo.firstBuyCannonMoneyID[CurrentSelectIndex];
                             ((IGameEviroment)KGameEviroment.gameEviroment()).ShowGameRecharge( payMoney );
                        }
                        else 
                        {
                          // Starts at slot 2, so slots 0 and 1 are never offered here; the offered
                          // slot becomes CurrentSelectIndex so that the payment callback credits
                          // it.
                          for(int i = 2;i < MaxNumber;i++){
                            if(gamerProfile.playerCannon[i]  == 0 )
                            {
                                id = i + playerCannonDefineInfo;
                                CurrentSelectIndex = i;
                                IKGamerPayMoney payMoney = new IKGamerPayMoney( 0 ,null,0);
                                 IGameEviroment.playerSkillDefineInfo.payCannonMoney[id].CopyTo( payMoney ,battleSceneprocess.linkbattleScene );
                                 payMoney.payMoney =  IGameEviroment.playerSkillDefineInfo.FirstBuyCannonMoney[CurrentSelectIndex];
                                 payMoney.goodExplain =IGameEviroment.playerSkillDefineInfo.recommendInfo[CurrentSelectIndex]; 
                                 payMoney.goodPID = IGameEviroment.playerSkillDefineInfo.firstBuyCannonMoneyID[CurrentSelectIndex];
                                 ((IGameEviroment)KGameEviroment.gameEviroment()).ShowGameRecharge( payMoney );
                                 break;
                            }
                          }
                        }
                         break;
                    }

                }
            break;
        }
    }
    /**
     * Refreshes the screen for the slot in parameter when the selection moves. SunTitle goes to
     * frame 1 only for a state-1 slot whose sun cost is affordable, so on platform value 8
     * ShowNumber divides the shown price by 100 in every other case. The lock overlay is shown for
     * any slot not in state 1, and for a state-1 slot only once it is used.
     */
    @Override
    public void OnButtonGroupSelectCallFuntion( int funId, String parameter ) /* 按鈕探測呼叫資料 */
    {
        switch(funId) 
        {
            case ButtonMessageId_OpenPlayer:
                CurrentSelectIndex = Integer.parseInt( parameter );
                if( gamerProfile.playerCannon[CurrentSelectIndex] == 1 && battleSceneprocess.linkbattleScene.SunValue >= IGameEviroment.playerSkillDefineInfo.SunList[CurrentSelectIndex]) {
                    SunTitle.setFrame(1);
                    battleSceneprocess.linkbattleScene.ModifyElementEnd(SunTitle);
                }
                else {
                    SunTitle.setFrame(0);
                    battleSceneprocess.linkbattleScene.ModifyElementEnd(SunTitle);
                }
                showPlayer(CurrentSelectIndex);
                if(gamerProfile.playerCannon[CurrentSelectIndex] != 0 && gamerProfile.playerCannon[CurrentSelectIndex] != 3){
                if(battleSceneprocess.linkbattleScene.SunValue < IGameEviroment.playerSkillDefineInfo.SunList[CurrentSelectIndex] ){
                    ShowNumber(IGameEviroment.playerSkillDefineInfo.payCannonMoney[CurrentSelectIndex].payMoney);
                }
                else {
                    ShowNumber(IGameEviroment.playerSkillDefineInfo.SunList[CurrentSelectIndex]);
                }}
                else{
                    ShowNumber(IGameEviroment.playerSkillDefineInfo.FirstBuyCannonMoney[CurrentSelectIndex]);
                }
                ShowStars(((buyCannonData) CannonDataList.elementAt(CurrentSelectIndex)).atk,((buyCannonData) CannonDataList.elementAt(CurrentSelectIndex)).range);
              switch(gamerProfile.playerCannon[CurrentSelectIndex])
              {
              case 1://如果有解鎖，狀態要為1並且使用過
                if(gamerProfile.isUes[CurrentSelectIndex])
                {
                    
                     battleSceneprocess.linkbattleScene.ShowElement(PropLockList[CurrentSelectIndex]);
                }
                break;
            default:
                battleSceneprocess.linkbattleScene.ShowElement(PropLockList[CurrentSelectIndex]);
            }
        }
     }
       /**
        * Handles the result of the recharge opened by a confirm press, acting only on the one
        * callbackId below. On success, the slot in CurrentSelectIndex becomes state 1 and used,
        * its cannon is added to the battle scene with the same slot-advance search as a sun
        * purchase, the profile is saved and the screen returns to section 2. On failure, only the
        * background is restored.
        */
       @Override
       public void OnGamerPayMoneyCallback( KGamerPayMoney data ) 
    {
          
         switch ( data.callbackId )
        {
             case -1332693274:
                 // Reopens the background on platform value 5 whether or not the payment
                 // succeeded; OpenObject_BK does nothing if the background was never closed.
                 if(sxsp.IGameEviroment.PlatformDefine == 5 ){
                             OpenObject_BK();
                         }
                  if ( data.isSucceed ) {//成功
                    // When a slot other than 0 and 1 is bought while still in state 0, the first
                    // slot from index 3 in state 3 is set back to 0 and its overlay to frame 0.
                    // For example, states {1,1,0,3,3,…} with slot 2 bought turn slot 3 back to 0.
                    if(CurrentSelectIndex != 0 && CurrentSelectIndex != 1){//如購買未解鎖的砲台,則把第一個狀態為3的砲台改回未解鎖
                    for (int i = 3; i < gamerProfile.playerCannon.length;i++){
                        if(gamerProfile.playerCannon[i] == 3 && gamerProfile.playerCannon[CurrentSelectIndex] == 0){
                            gamerProfile.playerCannon[i] = 0;
                            PropLockList[i].setFrame(0);
                            break;
                        }
                      }
                    }
                    {
                        // The log label is picked before the state is overwritten with 1 below,
                        // because it differs for a slot still in state 0.
                        String props = "买炮台";
                        if( gamerProfile.playerCannon[CurrentSelectIndex] == 0 )
                        {
                            props = "初次买炮台";
                        }
                        IGameEviroment.GameLog( 10000 ,props, 1 );
                    }
                    gamerProfile.playerCannon[CurrentSelectIndex] = 1;
                    gamerProfile.isUes[CurrentSelectIndex] = true;
                    //增加資料到battleScene
                    int num = battleSceneprocess.linkbattleScene.currentCannonNumber;
                    battleSceneprocess.linkbattleScene.addCannonDate(num,CurrentSelectIndex , 0);
                    if(battleSceneprocess.linkbattleScene.mBattleCannonDate[num].cannon.currentLevel >= battleSceneprocess.linkbattleScene.mBattleCannonDate[num].cannon.MaxLevel-1)
                    {
                        boolean isopen = false;
                        for(int i = num+1;i < 4;i++ ) 
                        {
                            if (battleSceneprocess.linkbattleScene.mBattleCannonDate[i] == null) {
                                battleSceneprocess.linkbattleScene.currentCannonNumber = i;
                                battleSceneprocess.linkbattleScene.setRPos();
                                isopen = true;
                                break;
                            } else {
                                if (   battleSceneprocess.linkbattleScene.mBattleCannonDate[i].cannon.currentLevel < battleSceneprocess.linkbattleScene.mBattleCannonDate[i].cannon.MaxLevel-1) {
                                    battleSceneprocess.linkbattleScene.currentCannonNumber = i;
                                    battleSceneprocess.linkbattleScene.setRPos();
                                    isopen = true;
                                    break;
                                }
                            }
                        }
                        if(!isopen)
                        {
                             for(int i = 0;i < num;i++ ) 
                             {
                                if (battleSceneprocess.linkbattleScene.mBattleCannonDate[i] == null) {
                                    battleSceneprocess.linkbattleScene.currentCannonNumber = i;
                                    battleSceneprocess.linkbattleScene.setRPos();
                                    break;
                                } else {
                                    if (battleSceneprocess.linkbattleScene.mBattleCannonDate[i].cannon.currentLevel < battleSceneprocess.linkbattleScene.mBattleCannonDate[i].cannon.MaxLevel-1 ) {
                                        battleSceneprocess.linkbattleScene.currentCannonNumber = i;
                                        battleSceneprocess.linkbattleScene.setRPos();
                                        break;
                                    }
                                }
                             }
                        }
                    }
                    // Saved after both profile arrays and the battle scene have been updated.
                    gamerProfile.SaveGamerProfileToServer();
                        
                    battleSceneprocess.ShowBattleSection( (byte) 2 ) ;
                  }
             break;
         }
     }
    /**
     * Attack and range star counts for one slot; ShowStars draws values 1 to 3.
     */
    public class buyCannonData{
       int atk = 0;
       int range = 0;
    }
    /**
     * Releases the screen: unlocks the scene's monster animations, empties and drops
     * CannonDataList, and destroys each element still held. The button array, the lock array and
     * CannonDataList are set to null, so no method that reads them may run after this.
     */
    @Override
   public void dispose() 
   {
      
       battleSceneprocess.linkbattleScene.UnLockMonsterAnimations();
       if(CannonDataList!=null )
       {
           CannonDataList.removeAllElements();
           CannonDataList = null;
       }
       
       if(background!=null )
       {
           battleSceneprocess.linkbattleScene.DestroyElement( background);
       }
       if(starImage!=null )
       {
           battleSceneprocess.linkbattleScene.DestroyElement( starImage);
       }
        for(int i=0;i<starsImages.length;i++ )
       {
        if(starsImages[i]!=null )
        {
           battleSceneprocess.linkbattleScene.DestroyElement( starsImages[i]);
        }
       }
       if(textImage!=null )
       {
           battleSceneprocess.linkbattleScene.DestroyElement( textImage);
       }
       if(play!=null )
       {
           battleSceneprocess.linkbattleScene.DestroyElement( play);
       }
       if(SunTitle!=null )
       {
           battleSceneprocess.linkbattleScene.DestroyElement( SunTitle);
       }
       for(int i=0;i< Object_playButtonWnd.length;i++ )
       {
        if(Object_playButtonWnd[i]!=null )
        {
           battleSceneprocess.linkbattleScene.DestroyElement( Object_playButtonWnd[i]);
        }
       }
       Object_playButtonWnd=null;
       if(Object_SkillButtonGroup!=null )
        {
           battleSceneprocess.linkbattleScene.DestroyElement( Object_SkillButtonGroup );
        }
       if(Object_useNumber!=null )
       {
           battleSceneprocess.linkbattleScene.DestroyElement( Object_useNumber);
       }
       if(ani!=null )
       {
           battleSceneprocess.linkbattleScene.DestroyElement( ani);
       }
       if(SunTitle!=null )
       {
           battleSceneprocess.linkbattleScene.DestroyElement( SunTitle);
       }
       for(int i=0;i<PropLockList.length;i++ )
       {
        if(PropLockList[i]!=null )
        {
           battleSceneprocess.linkbattleScene.DestroyElement( PropLockList[i]);
        }
        PropLockList[i]=null;
       }
       PropLockList=null;
       if(Object_playpos!=null )
       {
           battleSceneprocess.linkbattleScene.DestroyElement( Object_playpos );
       }
   }
}
