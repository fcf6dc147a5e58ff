/*
 * Plays a prop's image animation on the battlefield and applies that prop's effect, chosen by
 * PropType. One-shot props act in AnimationEndProcess when playback ends and then destroy
 * themselves; types 2 and 7 act each time PropUpdate is called instead. An Initialization overload
 * must run first, since every effect uses PlayScene and MyPropsControl; the other overloads also
 * store the target monster or the animation structure that some effects read. Effect strength
 * comes from MyPropsControl.PropsCache, read at a fixed index for each prop kind.
 */
package game.props;

import af.d2.Common.TimeLocker;
import af.d2.KAnimationControl;
import af.d2.KAnimationControlImageAnimation;
import af.d2.KDrawObject;
import af.d2.KGameEviroment;
import af.d2.KScene;
import af.d2.advanced.KImageAnimationPlay;
import af.platform.AFImage;

import game.battlefiled.BattleFiledControl;
import game.battlefiled.MonsterControl;

import java.util.Vector;

public class PropsAnimation extends KImageAnimationPlay{
	public static final byte PropType_Default=-1;
	public byte PropType=PropType_Default;
	public BattleFiledControl PlayScene=null;
	PropsControl MyPropsControl=null;
	
	/**
	 * Target set by the monster overload of Initialization; its position is copied once into
	 * NearestMonsterXpos/Ypos, so those fields do not follow the monster afterwards.
	 */
	MonsterControl NearestMonsterSaveControl=null;
	public int NearestMonsterXpos=0;
	public int NearestMonsterYpos=0;
	PropsControl.PropAnimationStructure PropAnimationStructure=null;
	public int PropId=0;
	
	int AttackDelayTime=0;
	protected int AttackDelayTimeCounter=0;
	protected long AttackDelayTimeCounterSaveSystemTime=0;
	
	/**
	 * Value given to the TimeLocker built in DelLock; SmallChiliUpdate removes the prop once that
	 * locker is no longer locked.
	 */
	protected int KeepTime=0;
	protected TimeLocker DelTimeLocker=null;
	
	public void Initialization(KScene Scene, PropsControl propsControl){
		PlayScene=(BattleFiledControl) Scene;
		MyPropsControl=propsControl;
	}
	public void Initialization(KScene Scene, PropsControl propsControl,MonsterControl monster){
		PlayScene=(BattleFiledControl) Scene;
		MyPropsControl=propsControl;
		NearestMonsterSaveControl=monster;
		
		if(NearestMonsterSaveControl!=null){
			NearestMonsterXpos=NearestMonsterSaveControl.Xpos;
			NearestMonsterYpos=NearestMonsterSaveControl.Ypos;
		}
	}
	public void Initialization(KScene Scene, PropsControl propsControl,PropsControl.PropAnimationStructure animationStructure){
		PlayScene=(BattleFiledControl) Scene;
		MyPropsControl=propsControl;
		PropAnimationStructure=animationStructure;
	}
	/**
	 * The prop's effect runs before the base class handles the end of playback.
	 */
	public void OnAnimationPlayend(KAnimationControl ani){
		AnimationEndProcess(ani);
		super.OnAnimationPlayend(ani);
	}
	/**
	 * Types 0, 1, 3, 4, 5 and 6 apply their effect and then destroy this element; any other type,
	 * including the update-driven 2 and 7, is left in the scene here.
	 */
	public void AnimationEndProcess(KAnimationControl ani){
		switch(PropType){
		case 0:
			CherryAnimationBackCall();
			PlayScene.DestroyElement(this);
			break;
		case 1:
			IceShroomAnimationBackCall();
			PlayScene.DestroyElement(this);
			break;
		case 3:
			RakeAnimationBackCall();
			PlayScene.DestroyElement(this);
			break;
		case 4:
			BloodBottleAnimationBackCall();
			PlayScene.DestroyElement(this);
			break;
		case 5:
			SmallChiliAnimationBackCall();
			PlayScene.DestroyElement(this);
			break;
		case 6:
			PoisonousMushroomsAnimationBackCall();
			PlayScene.DestroyElement(this);
			break;
		}
	}
	
	protected void CherryAnimationBackCall(){
		// Both coordinates at zero is treated as no target, which is the case when no monster or a
		// null one was given. Range and power then come from cache slot 0.
		if(!(NearestMonsterXpos==0&&NearestMonsterYpos==0)){
			PropsControl.PropCacheStructure CacheStructure=(PropsControl.PropCacheStructure) MyPropsControl.PropsCache.elementAt(0);
			PlayScene.PropsAttackMonsterGroup(NearestMonsterXpos, NearestMonsterYpos, CacheStructure.PropsData.AttackRange,CacheStructure.PropsData.PropPower);
		}
	}
	protected void IceShroomAnimationBackCall(){
		Vector MonsterList=PlayScene.getMonsterConterList();
		
		for(int i=0;i<MonsterList.size();i++){
			MonsterControl monster=(MonsterControl) MonsterList.elementAt(i);
			// PropAnimationStructure is null unless the structure overload of Initialization was
			// used.
			monster.IceShroomAttack(PropAnimationStructure,MyPropsControl);
		}
	}
	protected void RakeAnimationBackCall(){
		if(NearestMonsterSaveControl!=null){
			PropsControl.PropCacheStructure CacheStructure=(PropsControl.PropCacheStructure) MyPropsControl.PropsCache.elementAt(3);
			int power=CacheStructure.PropsData.PropPower;
			NearestMonsterSaveControl.BeAttacked(power);
		}
	}
	//反转敌人
	protected void PoisonousMushroomsAnimationBackCall(){
		if(NearestMonsterSaveControl!=null){
			NearestMonsterSaveControl.ReverseMonster();
		}
	}
	
	protected void BloodBottleAnimationBackCall(){
		PropsControl.PropCacheStructure CacheStructure=(PropsControl.PropCacheStructure) MyPropsControl.PropsCache.elementAt(4);
		int power=CacheStructure.PropsData.PropPower;
		PlayScene.AddLife(power);
	}
	
	protected void SmallChiliAnimationBackCall(){
		MyPropsControl.CreateSmallChiliNextAnimation(PlayScene);
	}
	
	public void PropUpdate(){
		
		SwitchPropsUpdate();
	}
	
	protected void SwitchPropsUpdate(){
		switch(PropType){
		case 7:
			if(SmallChiliUpdate()){
				PropsControl.PropCacheStructure CacheStructure=(PropsControl.PropCacheStructure) MyPropsControl.PropsCache.elementAt(5);
				int power=CacheStructure.PropsData.PropPower;
				PlayScene.AttackAllMonster(power);
			}
			break;
		case 2:
			StrollerUpdate();
			break;
		}
	}
	
	/**
	 * DelLock must have run first, because DelTimeLocker starts null. The counter is refreshed
	 * only in the else branch, so an attack fires on the call after it reaches the delay: with
	 * AttackDelayTime 500 and the last attack at 1000 ms, a call at 1300 stores 300, one at 1600
	 * stores 600, and the next call attacks and resets.
	 */
	protected boolean SmallChiliUpdate(){
		boolean shouldAttack=false;
		
		if(!DelTimeLocker.isLocked()){
			MyPropsControl.RemovePropFromList(this);
			PlayScene.DestroyElement(this);
		}
		
		if(AttackDelayTimeCounter>=AttackDelayTime){
			AttackDelayTimeCounterSaveSystemTime=KGameEviroment.currentTimeMillis;
			AttackDelayTimeCounter=0;
			shouldAttack=true;
		}else{
			AttackDelayTimeCounter=(int)(KGameEviroment.currentTimeMillis-AttackDelayTimeCounterSaveSystemTime);
		}
		
		return shouldAttack;
	}
	
	/**
	 * Each call replaces the locker with a new locked one, restarting the countdown from KeepTime.
	 */
	public void DelLock(){
		DelTimeLocker=new TimeLocker(KeepTime);
		DelTimeLocker.setLocked();
	}
	
	protected void StrollerUpdate(){
		// The X of the first monster spawn position marks the far edge; once past it the prop is
		// destroyed and unlisted, yet the attack below still runs this frame.
		BattleFiledControl.MonsterInitPosition InitPosObj=(BattleFiledControl.MonsterInitPosition) PlayScene.MonsterInitPositionList.elementAt(0);
		if(Xpos>=InitPosObj.InitPosX){
			PlayScene.DestroyElement(aniPlay.linkObject);
			MyPropsControl.RemovePropFromList(this);
		}
		
		PropsControl.PropCacheStructure CacheStructure=(PropsControl.PropCacheStructure) MyPropsControl.PropsCache.elementAt(2);
		int power=CacheStructure.PropsData.PropPower;
		PlayScene.AttackColAllMonster(power, Ypos, this);
	}
	
	public PropsAnimation(int rows, int cols){
		super(rows, cols);
	}

	public PropsAnimation(int rows, int cols, AFImage imageP){
		super(rows, cols, imageP);
	}
	
	/**
	 * Copies the image, scene, a cloned and registered animation control, and Anchor; PropType is
	 * not copied, so the copy stays PropType_Default.
	 */
	public KDrawObject Clone(){
		PropsAnimation ret = new PropsAnimation(getRows(), getCols(), getImage());
		ret.playScene = playScene;
		if(aniPlay !=null){
			ret.aniPlay = (KAnimationControlImageAnimation)aniPlay.Clone(playScene, ret);
			ret.playScene.RegisterAnimationControl(ret.aniPlay);
		}
		ret.Anchor = Anchor;		
		return ret;
	}
	public KImageAnimationPlay Clone(KScene scene){//此方法克隆了animcontrol
		PropsAnimation ret = new PropsAnimation(getRows(), getCols(), getImage());
		ret.playScene = scene;
		if(aniPlay !=null){
			ret.aniPlay = (KAnimationControlImageAnimation)aniPlay.Clone(scene, ret);
			ret.playScene.RegisterAnimationControl(ret.aniPlay);
		}
		ret.Anchor = Anchor;
		ret.PropType=PropType;
		return ret;
	}
	
	protected KAnimationControl anicontrol=null;
	
}
