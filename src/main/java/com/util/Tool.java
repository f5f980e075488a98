/*
 * Static helpers over a Context for the app's own manifest data, a full-screen web page dialog and
 * vibration; none of them keeps state between calls.
 */
package com.util;

import android.app.Dialog;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Vibrator;
import android.webkit.WebView;

/** 工具函数 */
public class Tool {

	/** 应用的 meta-data 字符串，没有时为 "" */
	public static String getMetaString(Context context, String key) {
		try {
			ApplicationInfo info = context.getPackageManager().getApplicationInfo(
					context.getPackageName(), PackageManager.GET_META_DATA);
			// An app with no meta-data at all, or without the key, yields the empty string, as
			// does the lookup failure below, so callers only need to test for empty.
			return info.metaData == null ? "" : info.metaData.getString(key, "");
		} catch (PackageManager.NameNotFoundException e) {
			return "";
		}
	}

	/** 应用名称 */
	public static String getAppName(Context context) {
		return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
	}

	/** 在窗口中打开网页，返回键关闭 */
	public static void openUrl(Context context, String url) {
		// The full-screen theme makes the page cover the game.
		Dialog dialog = new Dialog(context, android.R.style.Theme_Material_Light_NoActionBar_Fullscreen);
		dialog.setContentView(R.layout.webview);
		((WebView) dialog.findViewById(R.id.webView)).loadUrl(url);
		dialog.show();
	}

	/** 短震动 */
	public static void Vibrate(Context context) {
		vibrate(context, 50);
	}

	/** 长震动 */
	public static void VibrateLong(Context context) {
		vibrate(context, 400);
	}

	/**
	 * Vibrate and VibrateLong differ only in duration, 50 ms against 400 ms.
	 */
	private static void vibrate(Context context, long millis) {
		((Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE)).vibrate(millis);
	}
}
