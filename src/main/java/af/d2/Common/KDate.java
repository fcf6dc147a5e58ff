/*
 * Stores a time as milliseconds, with 0 meaning empty, and converts it to and from "Y-M-D H:m:s"
 * text using the default Calendar of the running system.
 */
package af.d2.Common;

import java.util.Calendar;
import java.util.Date;

public class KDate
{
    private long dvalue;

    public KDate()
    {
        dvalue = 0;
    }

    /**
     * If parse rejects the text, dvalue keeps its field default of 0, so the date reads as empty.
     */
    public KDate(String str)
    {
        parse(str);
    }

    public KDate(KDate date)
    {
        date.CopyTo(this);
    }

    public void CopyTo(KDate date)
    {
        date.dvalue = this.dvalue;
    }

    public boolean IsEmpty()
    {
        return dvalue == 0;
    }

    public void SetTime(long l)
    {
        dvalue = l;
    }

    public long GetTime()
    {
        return dvalue;
    }

    /**
     * Format is "Y-M-D H:m:s" without zero padding, with the month from 1 and the hour of the
     * 24-hour clock, as parse reads them.
     */
    public String ToString()
    {
        Date d = new Date(dvalue);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(d);

        String result = String.valueOf(calendar.get(Calendar.YEAR)) + "-" + String.valueOf(calendar.get(Calendar.MONTH) + 1) + "-" + String.valueOf(calendar.get(Calendar.DATE)) + " " + String.valueOf(calendar.get(Calendar.HOUR_OF_DAY)) + ":" + String.valueOf(calendar.get(Calendar.MINUTE)) + ":" + String.valueOf(calendar.get(Calendar.SECOND));
        return result;
    }

    /**
     * The value changes only when the text has exactly one space, two dashes and two colons; any
     * other shape leaves the previous value. A part that is not a decimal number makes
     * Integer.parseInt throw.
     */
    public void parse(String str)
    {
        String Strs[] = KString.Split(str, ' ');
        if (Strs.length == 2)
        {
            String DateStrs[] = KString.Split(Strs[0], '-');
            if (DateStrs.length == 3)
            {
                String TimeStrs[] = KString.Split(Strs[1], ':');
                if (TimeStrs.length == 3)
                {
                    Calendar calendar = Calendar.getInstance();
                    calendar.set(Calendar.YEAR, Integer.parseInt(DateStrs[0]));
                    // Calendar counts months from 0, so month 3 in the text is stored as 2, and
                    // ToString adds the 1 back.
                    calendar.set(Calendar.MONTH, Integer.parseInt(DateStrs[1]) - 1);
                    calendar.set(Calendar.DATE, Integer.parseInt(DateStrs[2]));
                    calendar.set(Calendar.HOUR_OF_DAY, Integer.parseInt(TimeStrs[0]));
                    calendar.set(Calendar.MINUTE, Integer.parseInt(TimeStrs[1]));
                    calendar.set(Calendar.SECOND, Integer.parseInt(TimeStrs[2]));
                    // The calendar starts at the current instant, so without this the current
                    // milliseconds would go into the stored value and a parsed time would not
                    // round-trip.
                    calendar.set(Calendar.MILLISECOND, 0);

                    // 转换成 long 类型
                    dvalue = calendar.getTime().getTime();
                }
            }
        }
    }
}
