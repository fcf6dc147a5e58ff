/*
 * Runs the game's main loop on its own thread. onEnter first builds the environment, sets the
 * frame period, initialises input and, in develop mode, shows the developer overlay scene, then
 * starts the thread. Each pass of run updates timing and FPS, advances every registered scene
 * through GameUpdate, repaints when the repaint signal asks for it, and sleeps to keep the frame
 * period. Two lists are kept: sceneList sets the order of updates and messages, and scenePaintList
 * holds the scenes that are drawn. A scene moves from status 1 to 2 on its first update and is
 * disposed and removed once it reports being destroyed.
 */
package af.d2;

import af.d2.Common.KDateClick;
import af.d2.Common.TimeLocker;
import af.d2.inputdevice.InputDevice;
import af.platform.AFAPP;
import af.platform.AFCanvas;
import af.platform.AFGraphics;

import android.view.KeyEvent;

import java.util.Vector;

public class KMainCanvas extends AFCanvas implements Runnable
{

    /*游戏循环*/
    private static long timeLoopStart; //循环开始时间
    /**
     * Length of the whole previous pass, sleep included, because timeLoopEnd is taken after the
     * sleep; on the first pass both stamps are 0, so it is 0.
     */
    public static long timePassed; //上次循环用的时间
    private static long timeLoopEnd = 0;            //循环结束时间

    /**
     * Countdown that decides when the per-second frame counter fpsT is published into fps.
     */
    public static long oneSecond = 1000;            //统计FPS用的一秒倒计时(毫秒)
    public static int mainTick = 0;              //开始到现在运行的mainTick
    /**
     * Last time seen by GameUpdate, used to advance KGameEviroment.currentTimeMillis only by time
     * that passed while unpaused.
     */
    private long prvecurrentTimeMillis;
    public KGameEviroment gameEviroment = null;
    public Thread loopThread = null;
    /**
     * Frame period in milliseconds, replaced in Initialization by 1000 / the environment's frame
     * rate; for 15 fps, integer division gives 66.
     */
    public long FrameRate = 66;
    public int gameStateFrame = 0;
    public int gameFrame = 0;

    public KDateClick gameSystemDate = new KDateClick();
    protected byte CurrentInputMode = 0;
    public int fpsT = 0;
    public int fps = 0;
    /**
     * Once the help scene has been loaded, this lock keeps it from loading again for 5000 ms;
     * KSceneHelp.dispose releases the lock early.
     */
    public TimeLocker helpLoadLocker = new TimeLocker(5000); //帮助界面加载间隔

    //need override function
    protected KGameEviroment AllocKGameEviroment()
    {
        return new KGameEviroment();
    }

    public int screenWidth()
    {
        return gameEviroment.screenWidth();
    }

    public int screenHeight()
    {
        return gameEviroment.screenHeight();
    }

    public void Initialization()
    {
        // The environment has to exist before its frame rate and screen size are read.
        gameEviroment = AllocKGameEviroment();
        gameEviroment.initEviroment(this);
        FrameRate = 1000 / gameEviroment.FrameRate();

        AFGraphics.setGraphicsFlag(7);
        InputDevice.Initialization(KGameEviroment.InputMode);

        if (KGameEviroment.IsEviromentDevelop)
        {
            KSceneDevelop developScene = new KSceneDevelop();
            developScene.Initialization();
            developScene.Show();
            developScene.Run();
        }

        // The thread is only created here. StartGame starts it, so Initialization must run first,
        // as it does in onEnter.
        loopThread = new Thread(this);
    }

    public void OnDestroyAppDispose()
    {
        if (loopThread != null)
        {
            // Polls every 10 ms until the loop thread has ended, so scenes are not disposed while
            // the loop may still be using them.
            while (loopThread.isAlive())
            {
                try
                {
                    Thread.sleep(10);
                }
                catch (Exception ex)
                {
                }
            }
        }
        dispose();
    }

    public void dispose()
    {
        // Drawing stops first, then each scene is disposed, and the update list is emptied last.
        scenePaintList.Clear();
        for (int i = 0; i < sceneList.size(); i++)
        {
            KScene t = (KScene) sceneList.elementAt(i);
            t.dispose();
        }
        sceneList.removeAllElements();
    }

    public void onEnterApp()
    {
    }

    public final void StartGame()
    {
        loopThread.start();
    }

    @Override
    protected void onEnter()
    {
        Initialization();
        onEnterApp();
        StartGame();
    }

    // 返回true的当前系统会处理button和word的输入,否则自行处理
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        return InputDevice.keyPressed_1(keyCode);
    }

    protected void keyPressed(int keyCode)
    {
        InputDevice.keyPressed(keyCode);
    }

    @Override
    public void run()
    {
        try
        {
            this.prvecurrentTimeMillis = System.currentTimeMillis();
            while (!AFAPP.isShuttingDown)
            {
                // Uses the previous pass's stamps. For example, a 20 ms pass followed by a 46 ms
                // sleep gives 66 here.
                timePassed = (timeLoopEnd - timeLoopStart);
                KTime.deltaTime = (int) timePassed;
                mainTick++;//经过的循环次数
                //每经过一秒统计一次FPS
                timeLoopStart   = System.currentTimeMillis();
                // With 66 ms passes, 16 passes bring 1000 down to -56. Then 1000 is added, giving
                // 944, and fpsT is published. The pass that rolls over is not counted. If a single
                // pass is longer than two seconds, the countdown simply restarts at 1000.
                oneSecond -= timePassed;// in loop time
                if (oneSecond < 0)
                {
                    oneSecond += 1000;
                    if (oneSecond < 0)
                    {
                        oneSecond = 1000;
                    }
                    fps  = fpsT;
                    fpsT = 0;
                }
                else
                {
                    fpsT++;
                }
                GameUpdate();
                if (KGameEviroment.repaintSignal.IsGameRepaint)
                {
                    repaintCanvas();
                }
                timeLoopEnd     = System.currentTimeMillis();
                try
                {	//控制FPS保持一个正常范围的值
                    // Sleeps only for what is left of the period: a 20 ms pass with FrameRate 66
                    // sleeps 46 ms. A longer pass does not sleep at all.
                    if ((timeLoopEnd - timeLoopStart) < FrameRate)
                    {
                        Thread.sleep(FrameRate - (timeLoopEnd - timeLoopStart));
                    }
                }
                catch (Exception ex)
                {
                    ex.printStackTrace();
                }
                // Stamped again after the sleep so the next timePassed includes the sleep.
                timeLoopEnd     = System.currentTimeMillis();
                // A shutdown request sets the flag that ends the loop and disposes the scenes at
                // once. The app's shutDown runs after the loop exits.
                if(KGameEviroment.theApp().getShuttingDownGame())
                {
                	AFAPP.isShuttingDown = true;
                	dispose();
                }
            }
            if(KGameEviroment.theApp().getShuttingDownGame())
            {
            	AFAPP.shutDown();
            }
        }
        catch (Exception ex)
        {
           ex.printStackTrace();
        }
    }

    protected void GameUpdate()
    {
        gameStateFrame++;
        gameFrame++;
        // KTime is refreshed before input and scenes update, so scenes read this frame's values.
        KTime.frameCount = gameFrame;
        gameSystemDate.Update();
        KTime.realtimeSinceStartup = (int)gameSystemDate.GetRealtimeSinceStartup();
        KTime.time = KTime.realtimeSinceStartup;
        InputDevice.Update();
        try
        {
            long currentTimeMillis = System.currentTimeMillis();
            // While paused, the global clock is held because prvecurrentTimeMillis keeps up with
            // real time. Unpausing then adds only one frame's delta, not the whole paused span.
            if (KGameEviroment.theApp().getPauseGame())
            {
                prvecurrentTimeMillis = currentTimeMillis;
                for (int i = 0; i < sceneList.size(); i++)
                {
                    KScene scene = (KScene) (sceneList.elementAt(i));
                    // A scene with status 1 is started once and set to 2. Only scenes with status
                    // 2 are updated, so a scene is started before its first update in the same
                    // pass.
                    if (scene.SceneStatus == 1)
                    {
                        scene.Start();
                        scene.SceneStatus = 2;
                    }
                    if (scene.SceneStatus == 2)
                    {
                        try
                        {
                            scene.DownloadTaskUpdate();
                            // While paused, scenes of level 100 only have their time kept and are
                            // otherwise frozen; scenes of any other level update fully.
                            if (scene.getSceneLevel() != 100)
                            {
                                scene.UpdateCurrentTimeMillis(currentTimeMillis);
                                scene.AnimationUpdate();
                                scene.Update();
                                scene.ObjectUpdate();
                                scene.UpdateTimeCall();
                            }
                            else
                                scene.UpdateCurrentTimeMillisPauseGame(currentTimeMillis);
                        }
                        catch (Exception error)
                        {
                            // Errors are caught per scene, so one failing scene does not stop the
                            // update of the others.
                            error.printStackTrace();
                        }
                    }
                }
            }
            else
            {
                KGameEviroment.currentTimeMillis += currentTimeMillis - prvecurrentTimeMillis;
                prvecurrentTimeMillis = currentTimeMillis;
                for (int i = 0; i < sceneList.size(); i++)
                {
                    KScene scene = (KScene) (sceneList.elementAt(i));
                    if (scene.SceneStatus == 1)
                    {
                        // Unlike the paused branch, the scene's clock is set before Start.
                        scene.UpdateCurrentTimeMillis(currentTimeMillis);
                        scene.Start();
                        scene.SceneStatus = 2;
                    }
                    if (scene.SceneStatus == 2)
                    {
                        try
                        {
                            scene.UpdateCurrentTimeMillis(currentTimeMillis);
                            scene.DownloadTaskUpdate();
                            scene.AnimationUpdate();
                            scene.Update();
                            scene.ObjectUpdate();
                            scene.UpdateTimeCall();
                        }
                        catch (Exception error)
                        {
                            error.printStackTrace();
                        }
                    }
                }
            }
        }
        catch (Exception error)
        {
            error.printStackTrace();
        }
        try
        {
            for (int i = 0; i < sceneList.size(); i++)
            {
                KScene scene = (KScene) (sceneList.elementAt(i));
                if (scene.IsDestroy())
                {
                    try
                    {
                        scene.dispose();
                    }
                    catch (Exception error)
                    {
                        error.printStackTrace();
                    }
                    // Stepping i back keeps the scene that shifted into slot i from being skipped.
                    sceneList.removeElementAt(i);
                    i--;
                }
            }
        }
        catch (Exception error)
        {
            error.printStackTrace();
        }
        String path;
        // Key 9 opens the help resource only when no loading scene is active, the path is
        // non-empty, the lock is free and the game is not paused. It then takes the lock and cuts
        // off the click before loading.
        if (InputDevice.ClickNum9())
        {
            path = KGameEviroment.FindResourcePath(-1222708809);
            if (KSceneLoading.SceneLoadingCount == 0 && path != null && !path.equals(""))
            {
                if (!helpLoadLocker.isLocked())
                {
                    if (!KGameEviroment.theApp().getPauseGame())
                    {
                        helpLoadLocker.setLocked();
                        InputDevice.CutOffClick();
                        KSceneLoading loader = KGameEviroment.gameEviroment().ShowKSceneLoading();
                        if (loader != null)
                            loader.LoadingScene(null, path, false, false, true);
                    }
                }
            }
        }
    }

    @Override
    public void onPaint(AFGraphics g)
    {
        // Painting stops once shutdown has begun, because the loop disposes scenes then.
        if (AFAPP.isShuttingDown)
            return;
        // The repaint regions are prepared before the scenes paint and reset after all of them
        // have painted.
        KGameEviroment.repaintSignal.UintAllRepaintRegion();
        for (int i = 0; i < scenePaintList.size(); i++)
        {
            try
            {
                ((KScene) (scenePaintList.elementAt(i))).OnPaint(g);
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
        KGameEviroment.repaintSignal.Reset();
    }
    protected Vector sceneList = new Vector(4);
    protected KDrawObjectPaintList scenePaintList = new KDrawObjectPaintList(4);

    public void RegisterScene(KScene scene)
    {
        if (!sceneList.contains(scene))
        {
            byte sceneLevel = scene.getSceneLevel();
            // Scenes of level 100, and the first scene, are appended. Otherwise the scene is
            // inserted before the first scene for which the test below holds, or appended if there
            // is none. A scene already in the list is ignored.
            if (sceneLevel == 100 || sceneList.size() == 0)
                sceneList.addElement(scene);
            else
            {
                for (int i = 0; i < sceneList.size(); i++)
                {
                    // The level is compared with the listed scene's layer. For example, a level-3
                    // scene is inserted before the first scene whose layer is 3 or less.
                    if (sceneLevel >= ((KScene) (sceneList.elementAt(i))).getLayer())
                    {
                        {
                            sceneList.insertElementAt(scene, i);
                            return;
                        }
                    }
                }
                sceneList.addElement(scene);
            }
        }
    }

    /**
     * Linear search that returns the first scene with a matching ElementId, or null if there is
     * none.
     */
    public KScene FindScene(int id)
    {
        KScene txt;
        for (int i = 0; i < sceneList.size(); i++)
        {
            if ((txt = (KScene) (sceneList.elementAt(i))).ElementId == id)
                return txt;
        }
        return null;
    }

    public void RegisterPaintScene(KScene scene)
    {
        // Removing the scene first keeps it from being listed twice when it is registered again.
        scenePaintList.RedObject(scene);
        scenePaintList.AddObject(scene);
        scene.IsShow = true;
    }

    public void UnRegisterPaintScene(KScene scene)
    {
        // Scenes that are not shown are left alone, so a repeated call does nothing.
        if (scene.IsShow)
        {
            scenePaintList.RedObject(scene);
            scene.IsShow = false;
        }
    }

    public final void SendMessageToElement(int id, Object value)
    {
        // An exception from one scene is swallowed and delivery goes on to the remaining scenes.
        for (int i = 0; i < sceneList.size(); i++)
        {
            try
            {
                ((KScene) (sceneList.elementAt(i))).SendMessageToElement(id, value);
            }
            catch (Exception e)
            {
            }
        }
    }
}
