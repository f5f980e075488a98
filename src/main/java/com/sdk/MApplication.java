/*
 * Keeps a static handle to the running Application, set in onCreate, plus the main game activity
 * that MainActivity sets; Quit finishes that activity if present, then kills the process.
 */
package com.sdk;

import android.app.Activity;
import android.app.Application;

/** 应用入口，保存正在运行的应用和游戏主页面 */
public class MApplication extends Application {
	private static MApplication instance;
	/** 游戏主页面，MainActivity 创建时设置 */
	Activity mainActivity;

	public static MApplication Instance() {
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
	}

	public Activity mainActivity() {
		return mainActivity;
	}

	/** 关闭游戏并结束进程 */
	public void Quit() {
		if (mainActivity != null) {
			mainActivity.finish();
		}
		android.os.Process.killProcess(android.os.Process.myPid());
	}
}
