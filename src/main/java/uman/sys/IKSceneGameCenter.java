/*
 * Makes the game center create this game's IKGamerProfile, with itself as owner.
 */
package uman.sys;

import af.d2.sp.KGamerProfile;

public class IKSceneGameCenter extends sxsp.IKSceneGameCenter {

	 

	protected KGamerProfile AllocKGamerProfile()
	{
		return new IKGamerProfile( this );
	}
	
}
