/*
 * Loading screen that covers a 640 by 530 area from the origin with a black rounded rectangle and
 * draws loading.png at the scene's own position.
 */
package sxsp;

import af.d2.KDrawObject;
import af.d2.KFillRoundRect;
import af.d2.KImage;
import af.d2.KSceneLoading;

public class KSceneGameStartLoading extends KSceneLoading{
	public KSceneGameStartLoading(int xpos, int ypos ,int width,int  height) {
		super(xpos, ypos,width,height);
	}

	public void Initialization() {
		KDrawObject gody=null;
		
		// 背景遮罩
		gody = new KFillRoundRect(0,0,640,530,20,20,0xff000000);
		RegisterElementAndShow(249171794, gody);
		KImage image = new KImage("/sxspres/loading.png");
		gody = image;
		gody.setPos(Xpos, Ypos);
		RegisterElementAndShow(-709177107, gody);
	}
}
