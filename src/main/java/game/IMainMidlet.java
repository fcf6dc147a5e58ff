/*
 * Application entry that creates IKMainCanvas as its canvas.
 */
package game;

import af.d2.KMainCanvas;
import af.d2.MainMidlet;

public class IMainMidlet extends MainMidlet {
	
	@Override
	  protected KMainCanvas AllocCanvas ( ) {
	    return ( new IKMainCanvas ( ) );
	  }
}
