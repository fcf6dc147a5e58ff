package game;

import af.d2.KScene;

/** 
 * 游戏主界面。
 */
public class KSceneGameMainFace extends KScene {

}
