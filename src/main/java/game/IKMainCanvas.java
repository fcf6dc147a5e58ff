/*
 * Sets up the game's main canvas. It supplies IGameEviroment as the environment and, on entering
 * the app, loads the start scene whose resource id depends on PlatformDefine.
 */
package game;

import af.d2.KGameEviroment;
import af.d2.KMainCanvas;
import af.d2.KSceneLoading;

public class IKMainCanvas extends KMainCanvas {
  /**
   * Holds the id picked in onEnterApp; it starts equal to GameStartXml_Id_Normal.
   */
  public static int GameStartXml_Id_Current = 1805171322;
  public static final int GameStartXml_Id_Normal = 1805171322;
  public static final int GameStartXml_Id_Ztehb = -817688900;
  public static final int GameStartXml_Id_Huawei = 1873046873;
  
  @Override
  protected KGameEviroment AllocKGameEviroment ( ) {
    return ( new IGameEviroment ( ) );
  }
  @Override
  public void onEnterApp () {
	  if(IGameEviroment.PlatformDefine== 6)
	  {
		  GameStartXml_Id_Current = GameStartXml_Id_Huawei;
	  }else if(IGameEviroment.PlatformDefine== 8)
	  {
		  GameStartXml_Id_Current = GameStartXml_Id_Ztehb;
	  }else
	  {
		  GameStartXml_Id_Current = GameStartXml_Id_Normal;
	  }
	  // A null loader shows the error scene with code 1, and any exception thrown here is caught
	  // and ignored.
	  try {
		  KSceneLoading loader = ((sxsp.IGameEviroment)this.gameEviroment).ShowKSceneGameStartLoading();
		    if ( loader == null ) {
		      gameEviroment.ShowKSceneGameError ( (byte) 1 );
		    }
		    else{
		    	loader.LoadingScene ( null, KGameEviroment.FindResourcePath ( GameStartXml_Id_Current ), false, false, true );
		    }
	}catch (Exception e ){
		
	}
	  
  }
}
