/*
 * Gives the base canvas this game's IGameEviroment. On app entry it shows the start-loading scene
 * and loads the scene at resource id 1805171322, and shows error 1 if no loading scene comes back.
 */
package uman.sys;

import af.d2.KGameEviroment;
import af.d2.KMainCanvas;
import af.d2.KSceneLoading;

public class IKMainCanvas extends KMainCanvas {

	protected KGameEviroment AllocKGameEviroment()
	{	
		KGameEviroment IEV = null;
		IEV = new IGameEviroment();
		return IEV;
	}
	
	public void onEnterApp()
	{
		try
		{			
			// 显示开始界面
			KSceneLoading sceneloading = ((sxsp.IGameEviroment)gameEviroment).ShowKSceneGameStartLoading();
			if( sceneloading == null )
			{
				gameEviroment.ShowKSceneGameError( (byte) 1 );
				return;
			}

			// 加载StartScene
			sceneloading.LoadingScene( null, KGameEviroment.FindResourcePath(1805171322), false, false, true);
			


		}
		catch( Exception ex)
		{			
			
		}
	}
	
}
