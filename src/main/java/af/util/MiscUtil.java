/*
 * Offers static string and time helpers: a println that discards its argument, a first-match
 * string replace, and a split of milliseconds into minutes, seconds and a fraction held in one
 * shared static array.
 */
package af.util;

public class MiscUtil {
	
	public static void println(String string){
	}
	
	/**
	 * Replaces only the first match of oldPart; returns null when any argument is null or oldPart
	 * is absent, e.g. ("a-b-c","-","+") gives "a+b-c".
	 */
	public static String replace(String string,String oldPart,String newPart){
		String s=null;
		if(string!=null&&oldPart!=null&&newPart!=null){
				int id=string.indexOf(oldPart);
				if(id>=0){
					int end =id+oldPart.length();
					//剩余部分
					s=string.substring(0,id)+newPart+
					string.substring(end,string.length());
				}
		}
		return s;
	}
	
	/** 将毫秒转换为分秒需要的数组 */
	public final static int[] timeArray = new int[3];
	
	/**
     * 毫秒转分秒 数组
     * 0 分钟
     * 1 秒钟
     * 2 毫秒
     * @param time
     * @param minisecondLen 毫秒值的长度，2：百分秒，1：十分秒，其他：毫秒
     * @return 转换结果
     */
    public final static int[] getTimeToArray(long time,int minisecondLen)
    {
            if(time <= 0 )
            {
                    timeArray[2] = timeArray[1] = timeArray[0] = 0;
                    return timeArray;
            }
            // Example: 125678 ms gives 678, then s=125, second 5, minute 2; with minisecondLen 2
            // the fraction becomes 67.
            int minisecond = (int) (time % 1000);
            long s = (time - minisecond) / 1000l;
            int second = (int)(s % 60);
            int minite = (int)((s - second) / 60l);
            timeArray[0] = minite;
            timeArray[1] = second;
            timeArray[2] = minisecond;
            if(minisecondLen == 2)
            {
               timeArray[2] = timeArray[2] / 10; 
            }
            if(minisecondLen == 1)
            {
               timeArray[2] = timeArray[2] / 100; 
            }
            // Every call overwrites and returns the same static array, so copy values before
            // calling again.
            return timeArray;
    }
}
