/*
 * Game center that creates this package's IKGamerProfile, passing itself as owner.
 */
package game;

import af.d2.sp.KGamerProfile;

public class IKSceneGameCenter extends sxsp.IKSceneGameCenter {
	

	@Override
	protected KGamerProfile AllocKGamerProfile() {
		return((KGamerProfile)(new IKGamerProfile(this)));
	}
}
