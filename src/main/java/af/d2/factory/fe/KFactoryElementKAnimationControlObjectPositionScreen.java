/*
 * Reuses the position-animation factory's XML reading and only allocates a screen-moving control
 * instead.
 */
package af.d2.factory.fe;

import af.d2.KAnimationControlObjectPositionScreen;
import af.d2.KGameObject;

//移动屏幕
public class KFactoryElementKAnimationControlObjectPositionScreen extends KFactoryElementKAnimationControlObjectPosition {

	@Override
	public KGameObject AllocKGameObject() {
		return new KAnimationControlObjectPositionScreen();
	}
}
