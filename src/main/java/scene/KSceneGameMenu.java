/*
 * Menu scene that only runs the base KScene initialization.
 */
package scene;

import af.d2.KScene;

public class KSceneGameMenu extends KScene {

	@Override
	public void Initialization() {
		super.Initialization();
	}
}
