/*
 * Owns the battle screen's active section and switches between sections by a byte code.
 * ShowBattleSection disposes the active section, builds the one named by the code, records the
 * code in BattleSection_Type and runs the new section's Initialization. ThreadInitializationCall
 * must come first, because it sets the scene and resource references that every Copy* helper and
 * section relies on; Initialization then opens the Vs section. Update and the animation,
 * button-group and payment callbacks are forwarded to the active section. The Copy* helpers clone
 * resource templates and register the copies with the battle scene, so sections can later remove
 * them with DestroyElement.
 */
package scene.battle;

import af.d2.Common.KGamerPayMoney;
import af.d2.KAnimationControl;
import af.d2.KDrawObject;
import af.d2.KImage;
import af.d2.Sound.KSoundClip;

import game.battlefiled.BattleBuyCannon;
import game.battlefiled.BattleFiledControl;
import game.battlefiled.BattleResourceScene;
import game.battlefiled.RemoveCannon;
import game.battlefiled.UpCannonSkill;
import game.battlefiled.UpLevelCannon;

import scene.KSceneGamehelp;

public class BattleSceneProcess 
{
	/**
	 * Section codes for ShowBattleSection; 0 and 4 have no case there, so passing either one only
	 * disposes the current section.
	 */
	public static final byte BattleSection_NULL=0;
	public static final byte BattleSection_Vs=1;
	public static final byte BattleSection_Battle=2;
	public static final byte BattleSection_Result=3;
	public static final byte BattleSection_OpenChestsRecharge=5;
	public static final byte BattleSection_NextLevel=6;
	public static final byte BattleSection_Die=7;
	public static final byte BattleSection_Shop=8;
	public static final byte BattleSection_BuyCannon=9;
	public static final byte BattleSection_DeleCannon=10;
	public static final byte BattleSection_UpCannon=11;
	public static final byte BattleSection_HelpCannon=12;
	public static final byte BattleSceneExitGame=13;
	public static final byte BattleScene_UpCannonSkill=14;
	
	
	
	public BattleFiledControl linkbattleScene=null;
	public BattleResourceScene battleResourceScene=null;
	
	public boolean IsInRespawn=false;
	
	
	/**
	 * The single active section; it is replaced only through ShowBattleSection or
	 * ShowBattleSectionDieToShop, and both dispose the old section first.
	 */
	protected BattleSectionBase CurrentBattleSection=null;
	
	
	/**
	 * Code of the active section as last set by the switch methods; an unknown code leaves it at
	 * its previous value.
	 */
	public byte	BattleSection_Type=BattleSceneProcess.BattleSection_NULL;
	
	/**
	 * Clones the template, copies the template's attributes into the clone with CopyTo and
	 * registers the clone with the battle scene; the caller later passes it to DestroyElement.
	 */
	public KDrawObject CopyResourceObject(KDrawObject src)
	{
		 KDrawObject ret = (KDrawObject) src.Clone();
         src.CopyTo(ret);
         linkbattleScene.RegisterElement(ret);
		return ret;
	}
	public KImage CopyResourceObjectResImg(KImage src,String resPath)
	{
		KImage ret=(KImage)src.Clone();
		src.CopyTo(ret);
		ret.LoadImage();
		if (!ret.LoadImage(resPath)) 
		{
            ret.dispose();
            ret = null;
		}else
        {
            ret.SetSwapImageMemory(resPath,(byte)0);
            linkbattleScene.RegisterElement(ret);
        }
		return ret;
	}
	
	public KImage CopyResourceObjectResImg(KImage src,KImage img)
	{
		KImage ret=(KImage)src.Clone();
		src.CopyTo(ret);
		if (!ret.LoadImage(img)) 
		{
            ret.dispose();
            ret = null;
		} else 
		{
            linkbattleScene.RegisterElement(ret);
        }
		return ret;
	}
	
	
	public KSoundClip CopyResourceSound(KSoundClip src)
	{
		// Sounds are shared through Referencing rather than cloned; the reference is registered
		// like the other copies.
		KSoundClip ret=(KSoundClip)src.Referencing();
		linkbattleScene.RegisterElement(ret);
		return ret;
	}
	
	public KAnimationControl CopyResourceAni(KAnimationControl src,int aniId,KDrawObject obj)
	{
		// Clones the animation bound to the given draw object and registers it under aniId; the
		// overload below registers it without an id.
		KAnimationControl ret = (KAnimationControl) src.Clone(linkbattleScene, obj);
		linkbattleScene.RegisterAnimationControl(aniId, ret);
		return ret;
	}
	
	public KAnimationControl CopyResourceAni(KAnimationControl src,KDrawObject obj)
	{
		KAnimationControl ret = (KAnimationControl) src.Clone(linkbattleScene, obj);
		linkbattleScene.RegisterAnimationControl(ret);
		return ret;
	}
	
	
	/**
	 * Stores the scene and its static resource scene; it returns true in every case.
	 */
	public boolean ThreadInitializationCall(BattleFiledControl scene)
	{
		
		linkbattleScene=scene;
		battleResourceScene=BattleFiledControl.battleResourceScene;
		
		return true;
	}
	
	public void ShowBattleSection(byte d)
	{
		// The old section is disposed before the new one is built, so its elements are gone by the
		// time the new Initialization runs.
		if(CurrentBattleSection!=null)
		{
			CurrentBattleSection.dispose();
			CurrentBattleSection=null;
		}
		// Example: code 7 builds BattleSectionDie, sets BattleSection_Type to 7 and then calls its
		// Initialization; because the type is set first, code inside Initialization already sees
		// the new value.
		switch (d) 
		{
			case BattleSection_Vs:
				CurrentBattleSection=new BattleSectionVs(this);
				BattleSection_Type=BattleSection_Vs;
				break;	
			case BattleSection_Battle:
				CurrentBattleSection=new BattleSectionBattle(this);
				BattleSection_Type=BattleSection_Battle;
				break;
			case BattleSection_Result:
				CurrentBattleSection=new BattleSectionResult(this);
				BattleSection_Type=BattleSection_Result;
				break;
			case BattleSection_OpenChestsRecharge:
				CurrentBattleSection=new BattleSectionOpenChestsRecharge(this);
				BattleSection_Type=BattleSection_OpenChestsRecharge;
				break;
			case BattleSection_NextLevel:
				CurrentBattleSection=new BattleSectionNextLevel(this);
				BattleSection_Type=BattleSection_NextLevel;
				break;
				
			case BattleSection_Die:
				CurrentBattleSection=new BattleSectionDie(this);
				BattleSection_Type=BattleSection_Die;
				break;
			case BattleSection_Shop:
				CurrentBattleSection=new BattleSectionShop(this);
				BattleSection_Type=BattleSection_Shop;
				break;
			case BattleSection_BuyCannon:
				CurrentBattleSection=new BattleBuyCannon(this);
				BattleSection_Type=BattleSection_BuyCannon;
				break;
			case BattleSection_DeleCannon:
				CurrentBattleSection=new RemoveCannon(this);
				BattleSection_Type=BattleSection_DeleCannon;
				break;
			case BattleSection_UpCannon:
					CurrentBattleSection=new UpLevelCannon(this);
					BattleSection_Type=BattleSection_UpCannon;
					break;
			case BattleSection_HelpCannon:
						CurrentBattleSection=new KSceneGamehelp(this);
						BattleSection_Type=BattleSection_HelpCannon;
						break;
			case BattleSceneExitGame:
				CurrentBattleSection=new BattleSceneExitGame(this);
				BattleSection_Type=BattleSceneExitGame;
				break;
			case BattleScene_UpCannonSkill:
				CurrentBattleSection=new UpCannonSkill(this);
				BattleSection_Type=BattleScene_UpCannonSkill;
				break;
		}
		
		// This is null only for a code without a case; then no section is active until the next
		// switch.
		if(CurrentBattleSection!=null)
			CurrentBattleSection.Initialization();
	}
	
	/**
	 * Performs the same switch but builds the shop through its two-argument constructor with true;
	 * here the type is set only after Initialization has run.
	 */
	public void ShowBattleSectionDieToShop()
	{
		if(CurrentBattleSection!=null)
		{
			CurrentBattleSection.dispose();
			CurrentBattleSection=null;
		}
		CurrentBattleSection=new BattleSectionShop(this,true);
		CurrentBattleSection.Initialization();
		BattleSection_Type=BattleSection_Shop;
	}
	
	public void Initialization()
	{
		ShowBattleSection(BattleSection_Vs);
	}
	
	public void Update()
	{
		// Forwards the frame update to the active section; the null check covers the time before
		// any section is shown and the time after an unknown code.
		if((BattleSection_Type!=BattleSection_NULL||BattleSection_Type!=BattleSection_Battle)&&CurrentBattleSection!=null)
		{
			CurrentBattleSection.Update();
		}
		
	}
	
	public void OnAnimationPlayend(KAnimationControl ani)
	{
		if((BattleSection_Type!=BattleSection_NULL||BattleSection_Type!=BattleSection_Battle)&&CurrentBattleSection!=null)
		{
			CurrentBattleSection.OnAnimationPlayend(ani);
		}
		
	}
	
	
	
	/**
	 * Forwards the button event to the active section, which switches on the id.
	 */
	public void OnButtonGroupCallFuntion(int funId,String parameter)
	{
		if((BattleSection_Type!=BattleSection_NULL||BattleSection_Type!=BattleSection_Battle)&&CurrentBattleSection!=null)
		{
			CurrentBattleSection.OnButtonGroupCallFuntion(funId, parameter);
		}
		
	}

	public void OnButtonGroupSelectCallFuntion(int funId,String parameter)
	{
		if((BattleSection_Type!=BattleSection_NULL||BattleSection_Type!=BattleSection_Battle)&&CurrentBattleSection!=null)
		{
			CurrentBattleSection.OnButtonGroupSelectCallFuntion( funId,parameter);
		}
		
	}
	/**
	 * 充值回调
	 */
	public void OnGamerPayMoneyCallback(KGamerPayMoney data)
	{
		// The section that opened the recharge dialog must still be the active one to receive this
		// result and match its callbackId.
		if((BattleSection_Type!=BattleSection_NULL||BattleSection_Type!=BattleSection_Battle)&&CurrentBattleSection!=null)
		{
			CurrentBattleSection.OnGamerPayMoneyCallback(data);
		}
		
	}
	
	
}
