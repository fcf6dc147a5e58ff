/*
 * Stand-in for the Ali TV game SDK's response codes (not served by any registry).
 */
package com.de.aligame.core.api;

public class McConstants {

	public static class AccountRespCode {
		/**
		 * The stand-in's authorization codes are already the account codes the game sees.
		 */
		public static int convertMcErrCode(int code) {
			return code;
		}
	}
}
