/*
 * Timed lock based on the system clock. setLocked stores an expiry time needLockTime milliseconds
 * ahead, and AddLocked either extends a live lock or restarts an expired one.
 */
package base;

public class TimeLockerEx
{
	private int		needLockTime;

	private long	lockedTime;

	public TimeLockerEx(int needlocktime)
	{
		needLockTime = needlocktime;

		this.lockedTime = 0;
	}

	public final void setLocked()
	{
		setLocked(true);
	}

	public final void setLocked(boolean islock)
	{
		lockedTime = islock ? System.currentTimeMillis() + needLockTime : 0;
	}

	public final boolean isLocked()
	{
		// A lockedTime of 0, set by setLocked(false), is always in the past, so the lock reads as
		// open.
		return lockedTime >= System.currentTimeMillis();
	}

	public final void AddLocked(int addValue)
	{
		if (isLocked())
		{
			// Extends the current expiry; for example, 300 ms remaining plus 500 leaves 800 ms.
			lockedTime += addValue;
		}
		else
		{
			setLocked(true);
		}
	}

}
