/*
 * Base class for battle sections: it keeps the owning BattleScene, and each hook returns false or
 * does nothing, so subclasses override only the callbacks they handle.
 */
package uman.scene.battle;

import af.d2.Common.KGamerPayMoney;
import af.d2.KAnimationControl;

public class BattleSectionBase 
{
	protected boolean IsEffectInputDeive=false;
	protected BattleScene battleScene;
	
	public BattleSectionBase(BattleScene pBattleScene) 
	{
		battleScene=pBattleScene;
	}
	public void Initialization()
	{
		
	}
	public boolean Update()
	{
		return false;
	}
	
	public boolean OnAnimationPlayend(KAnimationControl ani)
	{
		return false;
	}
	
	public boolean OnGamerPayMoneyCallback(KGamerPayMoney pGameProfile)
	{
		return false;
	}
	
	
	public void OnButtonGroupCallFuntion(int buttonGroupID,String funcParam)
	{
		
	}
	
	/**销毁对象*/
	public void dispose()
	{
		
	}
}
