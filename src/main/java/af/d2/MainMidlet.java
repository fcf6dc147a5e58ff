/*
 * Serves as the application class: on enter it stores itself in theApp, builds the main canvas
 * through the overridable AllocCanvas and makes that canvas current on the device. On pause or
 * stop it destroys and clears the shared music player; on destroy it sets the shutdown flag and
 * lets the canvas dispose. Exceptions in these lifecycle steps are swallowed. It also holds one
 * field and one factory method for each recharge implementation.
 */
package af.d2;

import af.platform.AFAPP;
import af.platform.AFDevice;

import andriod.HomeTV.GameRecharge.AndriodSceneGameRecharge;

import android.aiGame.GameRecharge.IKSceneGameRecharge;

import sxsp.GameRecharge.IKGamerPayMoney;
import sxsp.IGameEviroment;

public class MainMidlet extends AFAPP
{
    /**
     * Null until onEnterApp runs.
     */
    public static MainMidlet theApp = null;
    public KMainCanvas mainCanvas = null;

    public boolean getShuttingDownGame()
    {
        return ShuttingDownGame;
    }

    /**
     * Sets the flag with no way to clear it; getShuttingDownGame reads it.
     */
    public void ShuttingDownGame()
    {
        ShuttingDownGame = true;
    }

    public boolean getPauseGame()
    {
        return PauseGame;
    }

    /**
     * Only stored here; this class reads it only through getPauseGame.
     */
    public void setPauseGame(boolean value)
    {
        PauseGame = value;
    }

    @Override
    protected void onEnterApp()
    {
        try
        {
            // Set before AllocCanvas, so a canvas constructor that reads theApp sees this
            // instance.
            theApp = this;
            mainCanvas = AllocCanvas();
            AFDevice.setCurrentCanvas(mainCanvas);
        }
        catch (Exception ex)
        {
        }
    }

    /**
     * Subclasses can override this to supply another canvas type.
     */
    protected KMainCanvas AllocCanvas()
    {
        return new KMainCanvas();
    }

    @Override
    protected void onPauseApp()
    {
        try
        {
            if (IGameEviroment.musicPlayer != null)
            {
                IGameEviroment.musicPlayer.Destroy();
                // Clearing the field after Destroy means a stop that follows a pause does not
                // destroy the same player twice.
                IGameEviroment.musicPlayer = null;
            }
        }
        catch (Exception ex)
        {
        }
    }

    protected void pauseApp()
    {
    }

    @Override
    protected void onStopApp()
    {
        try
        {
            if (IGameEviroment.musicPlayer != null)
            {
                IGameEviroment.musicPlayer.Destroy();
                IGameEviroment.musicPlayer = null;
            }
        }
        catch (Exception ex)
        {
        }
    }

    protected final void destroyApp(boolean untraditional)
    {
        // isShuttingDown is not declared in this class and is separate from the private
        // ShuttingDownGame flag.
        isShuttingDown = true;

        if (mainCanvas != null)
        {
            mainCanvas.OnDestroyAppDispose();
            // Cleared after disposal, so a second destroyApp skips the canvas.
            mainCanvas = null;
        }
    }

    // 淮南爱游戏现场版网游计费
    public AndriodSceneGameRecharge andriodRecharge_HomeTV = null;

    /**
     * Each Alloc factory only constructs an object from the payment data; none assigns the
     * matching field, so the caller must store the result.
     */
    public AndriodSceneGameRecharge AllocAndriodSceneGameRecharge(IKGamerPayMoney data)
    {
        return new AndriodSceneGameRecharge(data);
    }

    public void Pay(String sPropId)
    {
    }

    // 爱游戏现场版网游计费
    public IKSceneGameRecharge androidRecharge_aiGame = null;

    public IKSceneGameRecharge AllocAndriodSceneGameRecharge_aiGame(IKGamerPayMoney data)
    {
        return new IKSceneGameRecharge(data);
    }

    public void Pay(IKGamerPayMoney data)
    {
    }

    // 联通统一包
    public android.unicomTJ.GameRecharge.IKSceneGameRecharge androidRecharge_unicomTJ = null;

    public android.unicomTJ.GameRecharge.IKSceneGameRecharge AllocAndriodSceneGameRecharge_unicomTJ(IKGamerPayMoney data)
    {
        return new android.unicomTJ.GameRecharge.IKSceneGameRecharge(data);
    }

    // liantongSH 联通上海包
    public android.liantongSH.GameRecharge.IKSceneGameRecharge androidRecharge_liantong = null;

    public android.liantongSH.GameRecharge.IKSceneGameRecharge AllocAndriodSceneGameRecharge_liantong(IKGamerPayMoney data)
    {
        return new android.liantongSH.GameRecharge.IKSceneGameRecharge(data);
    }

    // aliTV 阿里版本
    public android.aliTV.GameRecharge.IKSceneGameRecharge androidRecharge_ali = null;

    public android.aliTV.GameRecharge.IKSceneGameRecharge AllocAndriodSceneGameRecharge_ali(IKGamerPayMoney data)
    {
        return new android.aliTV.GameRecharge.IKSceneGameRecharge(data);
    }

    // Free 免费版本
    public android.Free.GameRecharge.IKSceneGameRecharge androidRecharge_Free = null;

    public android.Free.GameRecharge.IKSceneGameRecharge AllocAndriodSceneGameRecharge_Free(IKGamerPayMoney data)
    {
        return new android.Free.GameRecharge.IKSceneGameRecharge(data);
    }

    public void Pay()
    {
    }
    private boolean ShuttingDownGame = false;
    private boolean PauseGame = false;
}
