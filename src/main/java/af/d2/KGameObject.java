/*
 * Base class for layered game objects: each construction increments a shared static counter and
 * each dispose call decrements it.
 */
package af.d2;

/**
 * <p>标题: KGameObject</p>
 * <p>描述: 游戏层次对象基类</p>
 */

public class KGameObject
{
    public static int GameObjectCount = 0;//游戏层次对象计数器
    public KGameObject()
    {
        GameObjectCount ++;
    }

    public void dispose() 
    {
        GameObjectCount --;
    }

    public void OnTimer(int Timerid,Object Param)//周期定时回调
    {
    }
}
