/*
 * Base per-frame behaviour attached to a drawable; Update does nothing here.
 */
package af.d2.method;

import af.d2.KDrawObject;
import af.d2.KGameObject;
import af.d2.KScene;

public class KMethod extends KGameObject {

	public KMethod() {
		super();
	}

	public void Update(KScene workScene, KDrawObject caller) {
	}
}
