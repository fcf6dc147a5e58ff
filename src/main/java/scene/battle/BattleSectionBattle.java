package scene.battle;

import af.d2.KAnimationControl;

/**
 * Section active while the battle itself is running; it shows no extra elements.
 */
public class BattleSectionBattle extends BattleSectionBase
{

	
	public BattleSectionBattle(BattleSceneProcess s) {
		super(s);
	}

	/**
	 * No ids are handled here, so button presses during the battle do nothing.
	 */
	@Override
	public void OnButtonGroupCallFuntion(int funId,String parameter)
	{
		switch(funId)
		{
			
		}
	}

	@Override
	public void Initialization()
	{

		
	}

	@Override
	public void OnAnimationPlayend(KAnimationControl ani)
	{
		
	}

	@Override
	public void dispose()
	{
		
	}

}
