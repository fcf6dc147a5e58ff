/*
 * Shared protocol constants: message type codes, the text encoding name and a version string.
 */
package basenet;

public final class base_netdefine
{
	/**
	 * 接口类协议类型
	 */
	public static final int MSG_USERTYPE = 2;
	public static final int MSG_SYSTYPE = 4;   //系统协议

	public static final String MSG_ENCODEING = "gb2312";
	
	public static final String VERSION = "0.2";
	
}
