package com.umeng;

import com.sdk.MApplication;
import com.umeng.analytics.MobclickAgent;
import com.util.Log;

/** 友盟统计 */
public class Main {
	private static Main instance = null;

	public static Main Instance() {
		if (instance == null) {
			instance = new Main();
		}
		return instance;
	}

	//带一个字符串参数调用的函数
	public void CallFunctionWithParam(String name, String param) {
		Log.i("umeng CallFunctionWithParam:" + name + "," + param);
		// Only "umengEvent" is handled; any other name is logged and ignored.
		switch (name) {
			case "umengEvent": MobclickAgent.onEvent(MApplication.Instance(), param); break;
		}
	}
}
