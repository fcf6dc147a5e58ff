/*
 * Default no-op hooks that each battle section overrides. BattleSceneProcess keeps one section at
 * a time, calls Initialization on it, forwards Update and event callbacks to it, and calls dispose
 * before switching.
 */
package scene.battle;

import af.d2.Common.KGamerPayMoney;
import af.d2.KAnimationControl;

public class BattleSectionBase 
{
	protected BattleSceneProcess battleSceneprocess;
	
	
	
	public BattleSectionBase(BattleSceneProcess s)
	{
		battleSceneprocess=s;
	}
	
	
	public void Initialization()
	{
		
	}
	
	public void Update()
	{
		
	}
	
	
	public void OnAnimationPlayend(KAnimationControl ani)
	{
		
	}
	
	public void OnGamerPayMoneyCallback(KGamerPayMoney data)
	{
		
	}
	
	public void OnButtonGroupCallFuntion(int funId,String parameter)
	{
		
	}
	public void OnButtonGroupSelectCallFuntion(int funId,String parameter)
	{
		
	}
	
	public void dispose()
	{
		
	}
	
	
}
