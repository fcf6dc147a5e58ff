/*
 * Tracks a lock as a deadline in milliseconds: setLocked stores the current time plus
 * needLockTime, and isLocked and getRemainTime compare the clock with it.
 */
package af.d2.Common;

/** Private final 不能覆寫 **/
public class TimeLocker {

	private int needLockTime = 0;
	private long lockedTime = 0;

	public TimeLocker(int needLocktime) {
		needLockTime = needLocktime;
		lockedTime = 0;
	}

	public int getNeedLocktime() {
		return needLockTime;
	}

	public final void setLocked() {
		setLocked(true);
	}

	public final void setLocked(boolean islock) {
		lockedTime = islock ? (System.currentTimeMillis() + needLockTime) : 0;
	}

	/**
	 * A cleared lock stores 0, which is always behind the clock, so it reads as unlocked.
	 */
	public final boolean isLocked() {
		return lockedTime >= System.currentTimeMillis();
	}

	public final int getRemainTime() {
		return (int) (lockedTime - System.currentTimeMillis());
	}

}
