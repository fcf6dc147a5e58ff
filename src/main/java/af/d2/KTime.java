/*
 * Four static int fields for global time values; nothing here updates them.
 */
package af.d2;

/**
 * 全局时间信息
 */
public class KTime {

    public static int realtimeSinceStartup = 0;

    public static int time = 0;

    public static int deltaTime = 0;

    public static int frameCount = 0;


}
