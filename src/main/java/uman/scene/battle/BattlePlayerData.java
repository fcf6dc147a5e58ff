/*
 * Holds one battle's combat state between the player and a monster. This covers both life totals,
 * the props used so far, and the player's shape status. Maximum life, power and attack are
 * recomputed on every call from the player's profile, the level data and the wheel derived from
 * the static BattleScene.CurrentBattleLevel. Attack, prop and skill methods change life or
 * counters, then push the result into the scene's bars, numbers and animations. Prop and skill
 * uses also decrement profile counts and save the profile; an empty prop count opens a recharge
 * dialog whose result returns through OnGamerPayMoneyCallback.
 */
package uman.scene.battle;

import af.d2.Common.KGamerPayMoney;
import af.d2.KAnimationControl;
import af.d2.KAnimationControlTextNumber;
import af.d2.KGameEviroment;

import sxsp.GameRecharge.IKGamerPayMoney;

import uman.base.GameLevel;
import uman.sys.IGameEviroment;
import uman.sys.IKGamerProfile;

public class BattlePlayerData {
	/**
	 * Animation ids passed to FindAnimationControl and CopyResourceAni; OnAnimationPlayend matches
	 * the first two to hide their elements when they finish.
	 */
	public static final int AniId_PlayerReturnLifeFly=1000;
	public static final int AniId_PlayerUseProp=1001;
	public static final int AniId_PlayerPowerUp=1002;
	public static final int AniId_PlayerDefenseUp=1003;
	
	/**
	 * Indexes shared by UsedPropCount, playerData.playerPropCount and the first argument of
	 * gameProp.AccountPropValue.
	 */
	public static final int PropIndex_PowerUp=0;
	public static final int PropIndex_DefenseUp=1;
	public static final int PropIndex_ReturnLife=2;
	
	public static final byte PlayerStatus_Org=0;
	public static final byte PlayerStatus_Shape1=1;//人物变身1状态
	
	public static final byte PlayerAttack_Shape=0;
	public static final byte PlayerAttack_Skill2Attack=1;
	public static final byte PlayerAttack_Skill3Attack=2;
	public static final byte PlayerAttack_Skill4Attack=3;
	
	public IKGamerProfile playerData=null;
	/**
	 * Public, so a direct write skips the clamping that setMonsterLife applies.
	 */
	public int monsterLife;
	private int playerLife;
	/**
	 * Uses of each prop in this battle, indexed by PropIndex_*; passed as the count to
	 * AccountPropValue so bonuses grow with each use. Only Initialization zeroes it.
	 */
	public int[]UsedPropCount=new int[3];
	public byte PlayerStatus=PlayerStatus_Org;
	public int[]SkillUseCount=new int[3];
	public byte PlayerAttackStep=0;
	public GameLevel.GameLevelData LevelData;
	
	public BattleScene scene;
	public BattlePlayerData(IKGamerProfile gamerProfile,GameLevel.GameLevelData data,BattleScene battleScene){
		this.playerData=gamerProfile;
		this.LevelData=data;
		this.scene=battleScene;		
	}
	public int getPlayerLife() {
		return playerLife;
	}
	/**
	 * Clamps to the range 0..max, with max recomputed from the current player level on each call.
	 * With max 500, a value of 620 stores 500 and a value of -30 stores 0.
	 */
	public void setPlayerLife(int value) {
		if(value<0){
			this.playerLife = 0;
		}else{
			int maxLife=AccountPlayerMaxLife();
			if(value>maxLife){
				playerLife=maxLife;
			}else{
				playerLife=value;
			}			
		}
	}
	/**
	 * Exact zero works as the death test because setPlayerLife turns any negative result into 0.
	 */
	public boolean isPlayerDie(){
		return playerLife==0;
	}
	public int getMonsterLife() {
		return monsterLife;
	}
	public void setMonsterLife(int value) {
		if(value<0){
			this.monsterLife = 0;
		}else{
			int maxLife=AccountMonsterMaxLife();
			if(value>maxLife){
				monsterLife=maxLife;
			}else{
				monsterLife=value;
			}			
		}
	}
	public boolean IsMonsterDie(){
		return monsterLife==0;
	}
	/**
	 * Zeroes the attack step and all counters and fills both lives to their current maxima.
	 * PlayerStatus is left as it was.
	 */
	public void Initialization(){
		PlayerAttackStep=0;
		this.setPlayerLife(this.AccountPlayerMaxLife());
		this.setMonsterLife(this.AccountMonsterMaxLife());
		
		for(int i=0;i<UsedPropCount.length;i++){
			UsedPropCount[i]=0;
		}
		for(int i=0;i<SkillUseCount.length;i++){
			SkillUseCount[i]=0;
		}
	}
	private int AccountPlayerMaxLife(){
		return IGameEviroment.playerDefineInfo.AccountLife(playerData.playerLevel);
	}
	
	private int AccountMonsterMaxLife(){
		// Depends on BattleScene.CurrentBattleLevel, so that static field must already hold this
		// battle's level.
		return this.LevelData.AccountMonsterLife(IGameEviroment.gameLevelDefineInfo.AccountWheel(BattleScene.CurrentBattleLevel));
	}
	
	/**
	 * Always values one use of the ReturnLife prop against max life, whatever UsedPropCount holds.
	 */
	private int AccountReturnLife(){
		int maxLife=this.AccountPlayerMaxLife();
		return IGameEviroment.gameProp.AccountPropValue(PropIndex_ReturnLife, maxLife, 1);
	}
	
	public void InitPlayerLife(){
		// Sets the bar range before the value so the value lands inside the new range. Passes
		// false here, while combat updates pass true.
		this.scene.Object_PlayerLifeBar.setBarRank(0, AccountPlayerMaxLife(), false);
		this.scene.Object_PlayerLifeBar.setBarCurrentVaule(this.playerLife,false);
	}
	
	public void InitMonsterLife(){
		this.scene.Object_MonsterLifeBar.setBarRank(0, this.AccountMonsterMaxLife(), false);
		this.scene.Object_MonsterLifeBar.setBarCurrentVaule(this.monsterLife,false);
	}
	/**
	 * The result is base power from the level, plus each equipment slot's PowerValue times the
	 * owned count, plus the PowerUp bonus. That bonus is computed from base power alone. Example:
	 * base 100, counts {2,0}, PowerValue {10,20} gives 120 plus
	 * AccountPropValue(PowerUp,100,uses).
	 */
	public int AccountPlayerPower(){
		int baseValue=IGameEviroment.playerDefineInfo.AccountPower(playerData.playerLevel);
		int ret=baseValue;
		for(int i=0;i<playerData.playerEquipCount.length;i++){
			ret+=IGameEviroment.gameEquip.PowerValue[i]*playerData.playerEquipCount[i];
		}
		return ret+IGameEviroment.gameProp.AccountPropValue(PropIndex_PowerUp, baseValue, UsedPropCount[PropIndex_PowerUp]);
	}
	private int AccountMonsterPower(){
		return this.LevelData.AccountMonsterPower(IGameEviroment.gameLevelDefineInfo.AccountWheel(BattleScene.CurrentBattleLevel));
	}
	public void InitPlayerPower(){
		int d=this.AccountPlayerPower();
		this.scene.Object_PlayerPowerNumber.setNumber(d);
	}
	public void InitMonsterPower(){
		int d=this.AccountMonsterPower();
		this.scene.Object_MonsterPowerNumber.setNumber(d);
	}
	
	/**
	 * Only the original status reads AccountSkillAttack; any other status reads
	 * AccountSkillAttackS. Equipment power is not added, but the PowerUp bonus is applied to the
	 * chosen base.
	 */
	public int AccountPlayerSkillAttack(int index){
		int baseValue;
		if(PlayerStatus==PlayerStatus_Org){
			baseValue=IGameEviroment.playerSkillDefineInfo.AccountSkillAttack(index,playerData.playerLevel);
		}else{
			baseValue=IGameEviroment.playerSkillDefineInfo.AccountSkillAttackS(index,playerData.playerLevel);
		}
		int ret=baseValue;		
		return ret+IGameEviroment.gameProp.AccountPropValue(PropIndex_PowerUp, baseValue, UsedPropCount[PropIndex_PowerUp]);
	}
	
	public int AccountMonsterAttack(){
		return this.LevelData.AccountMonsterAttack(IGameEviroment.gameLevelDefineInfo.AccountWheel(BattleScene.CurrentBattleLevel));
	}
	
	/**
	 * Subtracts the DefenseUp bonus derived from the incoming hit and floors the result at 0. A
	 * hit of 80 with a bonus of 20 gives 60; a bonus of 100 gives 0.
	 */
	public int AccountPlayerHit(int value){
		int ret=value-IGameEviroment.gameProp.AccountPropValue(PropIndex_DefenseUp, value, UsedPropCount[PropIndex_DefenseUp]);
		if(ret<0)
			ret=0;
		return ret;
	}
	
	/**
	 * The increment turns the zero-based level into the shown number. Each digit is stored as its
	 * raw value, not a character: level 11 becomes 12 and then {1,2}. Values above 99 give a tens
	 * entry above 9.
	 */
	public void InitLevelNumber(int Level){
		Level++;
		byte[]txt={
			(byte)(Level/10),
			(byte)(Level%10),			
		};
		this.scene.Object_LevelNumber.setText(txt);
	}
	public void UpdatePlayerLevel(){		
		// Text changes are wrapped in ModifyElementBegin/ModifyElementEnd, as in the other Update
		// methods.
		this.scene.ModifyElementBegin(scene.Object_PlayerLevelText);
		this.scene.Object_PlayerLevelText.setText("LV: "+playerData.playerLevel+" "+IGameEviroment.playerDefineInfo.getPlayerName(playerData.playerLevel));
		this.scene.ModifyElementEnd(scene.Object_PlayerLevelText);
		
		for(int i=0;i<scene.Object_PlayerStart.length;i++){
			scene.Object_PlayerStart[i].setFrame(0);
		}
		
		// Hands out one frame step per player level, round robin over the star elements after they
		// are reset to 0. With 3 stars and level 7 the frames end as 3,2,2. At least one star
		// element is needed when the level is above zero.
		int Level=0;
		int i=0;
		while(Level<playerData.playerLevel){
			scene.Object_PlayerStart[i].setFrame(scene.Object_PlayerStart[i].getFrame()+1);
			Level++;
			i++;
			if(i==scene.Object_PlayerStart.length)
				i=0;
		}
	}
	public void UpdateMonsterLevel(){
		this.scene.ModifyElementBegin(scene.Object_MonsterLevelText);
		// The monster level comes from the wheel and the per-wheel count; the name comes from the
		// scene's MonsterLevelData.
		this.scene.Object_MonsterLevelText.setText("LV: "+this.LevelData.AccountMonsterLevel(
				IGameEviroment.gameLevelDefineInfo.AccountWheel(BattleScene.CurrentBattleLevel),
				IGameEviroment.gameLevelDefineInfo.getPerWheelCount())+
				" "+this.scene.MonsterLevelData.MonsterName);
		this.scene.ModifyElementEnd(scene.Object_MonsterLevelText);
	}
	public void UpdatePlayerPropCount(){
		// Loops over the scene's text array, so playerPropCount needs at least as many entries.
		for(int i=0;i<scene.Object_PropCountText.length;i++){
			this.scene.ModifyElementBegin(scene.Object_PropCountText[i]);
			this.scene.Object_PropCountText[i].setText(Integer.toString(playerData.playerPropCount[i]));			
			this.scene.ModifyElementEnd(scene.Object_PropCountText[i]);
		}
	}
	public void UpdatePlayerPropCount(int index){
		this.scene.ModifyElementBegin(scene.Object_PropCountText[index]);
		this.scene.Object_PropCountText[index].setText(Integer.toString(playerData.playerPropCount[index]));			
		this.scene.ModifyElementEnd(scene.Object_PropCountText[index]);	
	}
	public void UpdatePlayerEquipCount(){
		for(int i=0;i<scene.Object_EquipCountText.length;i++){
			this.scene.ModifyElementBegin(scene.Object_EquipCountText[i]);
			this.scene.Object_EquipCountText[i].setText(Integer.toString(playerData.playerEquipCount[i]));			
			this.scene.ModifyElementEnd(scene.Object_EquipCountText[i]);
		}
	}
	public void UpdatePlayerEquipCount(int index){
		this.scene.ModifyElementBegin(scene.Object_EquipCountText[index]);
		this.scene.Object_EquipCountText[index].setText(Integer.toString(playerData.playerEquipCount[index]));			
		this.scene.ModifyElementEnd(scene.Object_EquipCountText[index]);	
	}
	public void UpdatePlayerSkillCount(){
	}
	public void UpdatePlayerSkillCount(int index){
	}
	/**
	 * Maps a base animation name to the variant for the current status. Any name not listed falls
	 * back to "stand".
	 */
	public String getPlayerStatusActiveName(String orgName){
		return orgName.equals("stand")?(this.PlayerStatus==PlayerStatus_Org?"stand":"stand_1"):
			orgName.equals("move")?(this.PlayerStatus==PlayerStatus_Org?"move":"move_1"):
				orgName.equals("attack1")?(this.PlayerStatus==PlayerStatus_Org?"attack1":"attack1_1"):
					orgName.equals("attack2")?(this.PlayerStatus==PlayerStatus_Org?"attack2":"attack2_2"):
						orgName.equals("hit")?(this.PlayerStatus==PlayerStatus_Org?"hit":"hit_1"):
							"stand";
	}
	/**
	 * Index 0 always succeeds without using anything up. Other indexes spend one profile count and
	 * save, or return false when none remain.
	 */
	public boolean PlayerUseSkill(int index){
		boolean result=true;
		if(index==0)
			return result;
		if(playerData.playerSkillCount[index]>0){	
			playerData.playerSkillCount[index]--;
			playerData.SaveGamerProfileToServer();
			UpdatePlayerSkillCount(index);
		}else{
			result=false;
		}
		return result;
	}
	/**
	 * Switching to Shape1 makes AccountPlayerSkillAttack use the S table and
	 * getPlayerStatusActiveName return the variant names.
	 */
	public boolean PlayerUseShape(){
		boolean result=true;
		if(playerData.playerShapeCount>0){
			playerData.playerShapeCount--;
			playerData.SaveGamerProfileToServer();
			this.PlayerStatus=PlayerStatus_Shape1;
			this.UpdatePlayerSkillCount(2);
		}else{
			result=false;
		}
		return result;
	}

	/**
	 * Returns the full computed hit, even when it exceeds the monster's remaining life; the setter
	 * clamps the stored life at 0.
	 */
	public int PlayerAttackMonster(int index){
		int hit=this.AccountPlayerSkillAttack(index);
		this.setMonsterLife(this.getMonsterLife()-hit);
		this.scene.Object_MonsterLifeBar.setBarCurrentVaule(monsterLife,true);
		return hit;
	}
	/**
	 * The hit equals the monster's maximum life, so after clamping the monster's life is always 0.
	 */
	public int PlayerAttackMonsterSkill4(){
		int hit=this.AccountMonsterMaxLife();
		this.setMonsterLife(this.getMonsterLife()-hit);
		this.scene.Object_MonsterLifeBar.setBarCurrentVaule(monsterLife,true);
		return hit;		
	}
	public int MonsterAttackPlayer(){
		int hit=this.AccountMonsterAttack();
		hit=this.AccountPlayerHit(hit);
		this.setPlayerLife(this.getPlayerLife()-hit);
		this.scene.Object_PlayerLifeBar.setBarCurrentVaule(playerLife, true);
		return hit;
	}
	
	/**
	 * Predicts without changing any state. It is true when the reduced hit reaches current life,
	 * so life 50 against a hit of 50 gives true.
	 */
	public boolean MonsterAttackPlayerIsPlayerDie(){
		int hit=this.AccountMonsterAttack();
		hit=this.AccountPlayerHit(hit);
		return hit-this.getPlayerLife()>=0;
	}
	
	/**
	 * A dead player (life 0) is refused, so this prop cannot revive. Unlike the other props it
	 * does not raise UsedPropCount; it heals once by AccountReturnLife, clamped to max.
	 */
	public boolean PlayerUseProp_ReturnLife(){
		boolean result=true;
		if(this.isPlayerDie()){
			result=false;
		}else if(this.playerData.playerPropCount[PropIndex_ReturnLife]>0){	
			this.playerData.playerPropCount[PropIndex_ReturnLife]--;
			this.playerData.SaveGamerProfileToServer();
			IGameEviroment.GameLog(10001, "ReturnLife", 1);
			this.UpdatePlayerPropCount(PropIndex_ReturnLife);
			int life=this.AccountReturnLife();
			this.setPlayerLife(this.getPlayerLife()+life);
			this.scene.Object_PlayerLifeBar.setBarCurrentVaule(this.playerLife, true);
			this.scene.Object_PlayerRetrunLife.setTextNumber(life, false);	
			
			// Existing animations with these ids are destroyed before new copies are made under
			// the same ids, so a repeated use restarts them instead of stacking.
			KAnimationControl ani=this.scene.FindAnimationControl(AniId_PlayerReturnLifeFly);
			if(ani!=null){
				ani.Destroy();
			}
			ani=this.scene.FindAnimationControl(AniId_PlayerUseProp);
			if(ani!=null){
				ani.Destroy();
			}
			this.scene.CopyResourceAni(BattleScene.battleResourceScene.Ani_PlayerHitFly, AniId_PlayerReturnLifeFly, this.scene.Object_PlayerRetrunLife).Play(true);
			this.scene.CopyResourceAni(BattleScene.characterResourceScene.Ani_UsePropAni, AniId_PlayerUseProp, this.scene.Object_UsePropAni).Play(true);
		}else{
			// Fills a pay request from the gameProp template and shows the recharge screen. The
			// purchase result comes later through OnGamerPayMoneyCallback, so this call still
			// returns false.
			IKGamerPayMoney payMoney=new IKGamerPayMoney(0,null,0);
			IGameEviroment.gameProp.payMoney_ReturnLife.CopyTo(payMoney, this.scene);			
			((IGameEviroment)KGameEviroment.gameEviroment()).ShowGameRecharge(payMoney);
			result=false;
		}
		return result;			
	}
	
	public boolean PlayerUseProp_PowerUp(){
		boolean result=true;
		if(this.isPlayerDie()){
			result=false;
		}else if(this.playerData.playerPropCount[PropIndex_PowerUp]>0){	
			this.playerData.playerPropCount[PropIndex_PowerUp]--;
			this.playerData.SaveGamerProfileToServer();
			IGameEviroment.GameLog(10001, "PowerUp", 1);
			this.UpdatePlayerPropCount(PropIndex_PowerUp);
			// Incremented before AccountPlayerPower runs below, so the animation's target already
			// includes the new bonus.
			this.UsedPropCount[PropIndex_PowerUp]++;
			
			KAnimationControl ani=this.scene.FindAnimationControl(AniId_PlayerUseProp);
			if(ani!=null){
				ani.Destroy();
			}
			this.scene.CopyResourceAni(BattleScene.characterResourceScene.Ani_UsePropAni, AniId_PlayerUseProp, this.scene.Object_UsePropAni).Play(true);
			// The cast requires the copy of Ani_PowerNumberUp to be a KAnimationControlTextNumber;
			// it counts from the displayed number up to the recomputed power.
			KAnimationControlTextNumber tani=(KAnimationControlTextNumber)this.scene.CopyResourceAni(BattleScene.battleResourceScene.Ani_PowerNumberUp, AniId_PlayerPowerUp, this.scene.Object_PlayerPowerNumber);
			tani.SetValue(this.scene.Object_PlayerPowerNumber.getNumber(), this.scene.playerData.AccountPlayerPower());
			tani.Play(true);				
			
		}else{
			IKGamerPayMoney payMoney=new IKGamerPayMoney(0,null,0);
			IGameEviroment.gameProp.payMoney_PowerUp.CopyTo(payMoney, this.scene);			
			((IGameEviroment)KGameEviroment.gameEviroment()).ShowGameRecharge(payMoney);
			result=false;
		}
		return result;			
	}
	public boolean PlayerUseProp_DefenseUp(){
		boolean result=true;
		if(this.isPlayerDie()){
			result=false;
		}else if(this.playerData.playerPropCount[PropIndex_DefenseUp]>0){	
			this.playerData.playerPropCount[PropIndex_DefenseUp]--;
			this.playerData.SaveGamerProfileToServer();
			IGameEviroment.GameLog(10001, "DefenseUp", 1);
			this.UpdatePlayerPropCount(PropIndex_DefenseUp);
			// The added use takes effect through AccountPlayerHit on later monster attacks.
			this.UsedPropCount[PropIndex_DefenseUp]++;
			
			KAnimationControl ani=this.scene.FindAnimationControl(AniId_PlayerUseProp);
			if(ani!=null){
				ani.Destroy();
			}
			this.scene.CopyResourceAni(BattleScene.characterResourceScene.Ani_UsePropAni, AniId_PlayerUseProp, this.scene.Object_UsePropAni).Play(true);
		}else{
			IKGamerPayMoney payMoney=new IKGamerPayMoney(0,null,0);
			IGameEviroment.gameProp.payMoney_DefenseUp.CopyTo(payMoney, this.scene);			
			((IGameEviroment)KGameEviroment.gameEviroment()).ShowGameRecharge(payMoney);
			result=false;
		}
		return result;			
	}
	public boolean PlayerUseProp_PowerUpAndDefenseUpAndReturnLife(){
		return PlayerUseProp_PowerUpAndDefenseUpAndReturnLife(false);
	}
	/**
	 * Grants one use each of PowerUp and DefenseUp without touching profile counts or saving. When
	 * isrelive is false it heals by the return-life amount. When true it only shows max life as
	 * the number; life itself is restored by ReliveBattle.
	 */
	public boolean PlayerUseProp_PowerUpAndDefenseUpAndReturnLife(boolean isrelive){
		this.UsedPropCount[PropIndex_PowerUp]++;
		this.UsedPropCount[PropIndex_DefenseUp]++;
		if(!isrelive){
			int life=this.AccountReturnLife();
			this.setPlayerLife(this.getPlayerLife()+life);
			this.scene.Object_PlayerLifeBar.setBarCurrentVaule(this.playerLife, true);
			this.scene.Object_PlayerRetrunLife.setTextNumber(life, false);	
		}else{
			this.scene.Object_PlayerRetrunLife.setTextNumber(this.AccountPlayerMaxLife(), false);	
		}		
		
		KAnimationControl ani=this.scene.FindAnimationControl(AniId_PlayerReturnLifeFly);
		if(ani!=null){
			ani.Destroy();
		}
		ani=this.scene.FindAnimationControl(AniId_PlayerUseProp);
		if(ani!=null){
			ani.Destroy();
		}
		this.scene.CopyResourceAni(BattleScene.battleResourceScene.Ani_PlayerHitFly, AniId_PlayerReturnLifeFly, this.scene.Object_PlayerRetrunLife).Play(true);
		this.scene.CopyResourceAni(BattleScene.characterResourceScene.Ani_UsePropAni, AniId_PlayerUseProp, this.scene.Object_UsePropAni).Play(true);
		KAnimationControlTextNumber tani=(KAnimationControlTextNumber)this.scene.CopyResourceAni(BattleScene.battleResourceScene.Ani_PowerNumberUp, AniId_PlayerPowerUp, this.scene.Object_PlayerPowerNumber);
		tani.SetValue(this.scene.Object_PlayerPowerNumber.getNumber(), this.scene.playerData.AccountPlayerPower());
		tani.Play(true);			
		return true;			
	}
	/**
	 * Returns false for ids it does not handle, which tells the caller the animation is not one of
	 * these.
	 */
	public boolean OnAnimationPlayend(KAnimationControl ani){
		boolean result=true;
		switch(ani.animationId){
		case AniId_PlayerReturnLifeFly:{
			this.scene.HideElement(this.scene.Object_PlayerRetrunLife);
		}break;
		case AniId_PlayerUseProp:{
			this.scene.HideElement(this.scene.Object_UsePropAni);
		}break;
		default:{
			result=false;
		}break;
		}
		return result;
	}
	/**
	 * On success each case adds the configured count to the profile prop, logs it, and retries the
	 * matching use, which spends one and saves. A failed purchase still returns true but changes
	 * nothing.
	 */
	public boolean OnGamerPayMoneyCallback(KGamerPayMoney data){
		boolean result=true;
		switch(data.callbackId){
		case -454004878:{
			if(data.isSucceed){
				this.playerData.playerPropCount[PropIndex_PowerUp]+=IGameEviroment.gameProp.AddUseCount_PowerUp;
				IGameEviroment.GameLog(10000, "PowerUp", IGameEviroment.gameProp.AddUseCount_PowerUp);
				this.PlayerUseProp_PowerUp();
			}
		}break;
		case -1913308502:{
			if(data.isSucceed){
				this.playerData.playerPropCount[PropIndex_DefenseUp]+=IGameEviroment.gameProp.AddUseCount_DefenseUp;
				IGameEviroment.GameLog(10000, "DefenseUp", IGameEviroment.gameProp.AddUseCount_DefenseUp);
				this.PlayerUseProp_DefenseUp();
			}
		}break;
		case -1441577243:{
			if(data.isSucceed){
				this.playerData.playerPropCount[PropIndex_ReturnLife]+=IGameEviroment.gameProp.AddUseCount_ReturnLife;
				IGameEviroment.GameLog(10000, "ReturnLife", IGameEviroment.gameProp.AddUseCount_ReturnLife);
				this.PlayerUseProp_ReturnLife();
			}
		}break;
		default:{
			result=false;
		}break;
		}
		return result;
	}
	public void RestartBattle(){
		// Writes the fields directly; the values are the maxima, so the setters' clamping would
		// change nothing. UsedPropCount and PlayerStatus are not reset here.
		this.playerLife=this.AccountPlayerMaxLife();		
		this.scene.Object_PlayerLifeBar.setBarCurrentVaule(playerLife,true);
		this.monsterLife=this.AccountMonsterMaxLife();		
		this.scene.Object_MonsterLifeBar.setBarCurrentVaule(monsterLife,true);
	}
	public void ReliveBattle(){
		// Restores only the player; the monster keeps its current life.
		this.playerLife=this.AccountPlayerMaxLife();		
		this.scene.Object_PlayerLifeBar.setBarCurrentVaule(playerLife,true);
	}	
}
