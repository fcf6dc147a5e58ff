/*
 * Overlays a help image on a running battle and leaves it on any listed key press or when a timer
 * runs out. Initialization stops monster animations, copies and shows the help background, and
 * starts a TimeLocker with HelpLogLiveTime. Either exit calls ShowBattleSection((byte)2), and
 * dispose undoes Initialization by unlocking animations and destroying the image.
 */
package scene;

import af.d2.Common.KGamerPayMoney;
import af.d2.Common.TimeLocker;
import af.d2.KImage;
import af.d2.inputdevice.InputDevice;

import game.IGameEviroment;

import scene.battle.BattleSceneProcess;
import scene.battle.BattleSectionBase;

public class KSceneGamehelp extends BattleSectionBase{
	
	protected TimeLocker waitTimeLocker;
	public static final int ButtonMessageId_HelpPlayer=-1903465160;
	public KImage background=null;
	
	public KSceneGamehelp(BattleSceneProcess e) {
		super(e);
	}

	@Override
	public void Initialization() {
		battleSceneprocess.linkbattleScene.StopMonsterAnimations();
		background=battleSceneprocess.CopyResourceObjectResImg(battleSceneprocess.battleResourceScene.object_HelpBackImage, "/GameHelp.png");
		battleSceneprocess.linkbattleScene.ShowElement(background);
		waitTimeLocker=new TimeLocker(IGameEviroment.playerDefineInfo.HelpLogLiveTime);
		// Update treats the locker no longer reporting locked as the timeout.
		waitTimeLocker.setLocked();
	}
	
	@Override
	public void Update() {
		if (InputDevice.ClickBack()||InputDevice.ClickNum0()||InputDevice.ClickOk()||InputDevice.ClickNum9()
			||InputDevice.ClickUp()||InputDevice.ClickDown()||InputDevice.ClickLeft()||InputDevice.ClickRight()
				) {//有点击，退出帮助
			// The click is cut off before switching sections.
			InputDevice.CutOffClick();
			battleSceneprocess.ShowBattleSection((byte)2);
		}
		else {
			if (!waitTimeLocker.isLocked()) {//时间到，退出帮助
				battleSceneprocess.ShowBattleSection((byte)2);
			}
		}
	}

	@Override
	public void OnButtonGroupCallFuntion(int funId, String parameter) {
		switch (funId) {
		case ButtonMessageId_HelpPlayer:{
			InputDevice.CutOffClick();
			break;
		}
		}
	}

	@Override
	public void OnGamerPayMoneyCallback(KGamerPayMoney data) {
		
	}

	@Override
	public void dispose() {
		battleSceneprocess.linkbattleScene.UnLockMonsterAnimations();
		// background is set only in Initialization, so dispose checks for null before destroying
		// it.
		if (background!=null) {
			battleSceneprocess.linkbattleScene.DestroyElement(background);
		}
	}

}
