/*
 * Tagged logging wrapper that writes to android.util.Log under the jswrapper tag while showLog is
 * set; i logs at verbose level.
 */
package com.util;

public class Log {
	private static boolean showLog = true;
	private static String tag = "jswrapper";

	public static void i(String msg) {
		if (showLog) {
			android.util.Log.v(tag, msg);
		}
	}
	public static void e(String msg) {
		if (showLog) {
			android.util.Log.e(tag, msg);
		}
	}
	
}
