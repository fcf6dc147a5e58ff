/*
 * Makes a KDate keep advancing by adding the wall-clock milliseconds that pass between Update
 * calls; GetRealtimeSinceStartup gives the distance moved since construction or the last SetDate.
 */
package af.d2.Common;

public class KDateClick
{
    private KDate currentDate = new KDate();
    private long lastUpdateTime = 0;
    private long startTime = 0;

    public KDateClick()
    {
        lastUpdateTime = System.currentTimeMillis();
        startTime = currentDate.GetTime();
    }

    public void SetDate(KDate date)
    {
        currentDate.SetTime(date.GetTime());
        startTime = currentDate.GetTime();
        lastUpdateTime = System.currentTimeMillis();
    }

    public KDate GetDate()
    {
        return currentDate;
    }

    public long GetTime()
    {
        return currentDate.GetTime();
    }

    public long GetRealtimeSinceStartup()
    {
        return currentDate.GetTime() - startTime;
    }

    public void Update()
    {
        long currentTime = System.currentTimeMillis();
        // Updates at system times 1000 and 1250 add 250 ms to the date.
        currentDate.SetTime(currentDate.GetTime() + (currentTime - lastUpdateTime));
        lastUpdateTime = currentTime;
    }
}
