/*
 * Holds one timer entry: once time ms have passed since creation or the last firing, measured
 * against KGameEviroment.currentTimeMillis, it calls obj.OnTimer with timeId and parameter.
 */
package af.d2.Common;

import af.d2.KGameEviroment;
import af.d2.KGameObject;

public class KTimeCallData
{
    public boolean loop = false;
    public KGameObject obj = null;
    public Object parameter = null;
    public int timeId;
    public int time;
    private long prveTime;

    public KTimeCallData(int id, int timing, boolean isloop, KGameObject gobj, Object o)
    {
        timeId = id;
        time = timing;
        loop = isloop;
        obj = gobj;
        parameter = o;
        prveTime = KGameEviroment.currentTimeMillis;
    }

    public boolean Update()
    {
        boolean isDelete = false;
        if (prveTime + time <= KGameEviroment.currentTimeMillis)
        {
            obj.OnTimer(timeId, parameter);
            if (loop == true)
            {
                // The next period starts from the current frame time, not from prveTime plus time,
                // so late updates push back every later firing.
                prveTime = KGameEviroment.currentTimeMillis;
            }
            else
            {
                // Only a one-shot timer that has fired reports true, telling the caller to remove
                // it.
                isDelete = true;
            }
        }
        return isDelete;
    }

    public void dispose()
    {
        obj = null;
        parameter = null;
    }
}
