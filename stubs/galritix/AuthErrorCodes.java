/*
 * Stand-in for the Ali TV SDK's authorization error texts (not served by any registry).
 */
package galritix;

public class AuthErrorCodes {

	public static String getMessage(int code) {
		return "authorization failed (" + code + ")";
	}
}
