package af.d2.Common;

// 线程阻塞控制对象
// 该类负责对一个线程例如网络连接时，在安全的时间段内去除阻塞

public class ThreadBlock
{
    private volatile boolean blockFlag; // 阻塞标志
    private TimeLocker timerLocker; //锁定计时器

    public ThreadBlock(int timeMinutes)
    {
        timerLocker = new TimeLocker(timeMinutes);
    }

    /**
     * Polls every 10 ms until another thread calls ActiveBlockThread or the locker expires.
     * Returns true when released, false on timeout. The caller blocks it (SetBlock) before it
     * sends the request, so an answer that comes before the wait is not lost.
     */
    public boolean BlockThread()
    {
        timerLocker.setLocked();

        while (blockFlag && timerLocker.isLocked())
        {
            try
            {
                Thread.sleep(10);
            }
            catch (Exception ex)
            {
            }
        }
        return !blockFlag;
    }

    public void ActiveBlockThread()
    {
        blockFlag = false;
    }

    /**
     * Non-blocking counterpart of BlockThread; the caller polls IsBlock afterwards.
     */
    public void SetBlock()
    {
        blockFlag = true;

        timerLocker.setLocked();
    }

    /**
     * 1 = released, 2 = still blocked but the locker has expired, 0 = still waiting.
     */
    public byte IsBlock()
    {
        if (!blockFlag)
        {
            return 1;
        }

        if (!timerLocker.isLocked())
        {
            return 2;
        }
        return 0;
    }

    public boolean isFree()
    {
        return !blockFlag;
    }
}//end class ThreadBlock
