/*
 * Cocos2d-x game activity that, on creation, registers itself with MApplication so Quit can finish
 * it.
 */
package com.sdk;

import android.os.Bundle;

import org.cocos2dx.lib.Cocos2dxActivity;

/** 游戏主页面，广告和设备调用都在这里运行 */
public class MainActivity extends Cocos2dxActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MApplication.Instance().mainActivity = this;
	}
}
