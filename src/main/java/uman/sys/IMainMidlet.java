/*
 * Makes the app create IKMainCanvas as its canvas.
 */
package uman.sys;

import af.d2.KMainCanvas;
import af.d2.MainMidlet;

public class IMainMidlet extends MainMidlet {

	protected KMainCanvas AllocCanvas()
	{
		return new IKMainCanvas();
	}

}
