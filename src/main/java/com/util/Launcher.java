/*
 * Startup screen that, 100 ms after showing its layout, checks a saved privacy-consent flag and
 * either shows the consent window or goes straight on. Consent is stored in the Agreement
 * preferences under hasAgree, so the window appears only until the user confirms once. After
 * consent, confirmJump waits one more second and then opens the activity named by this activity's
 * JumpActivity meta-data, finishing itself.
 */
package com.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.widget.Toast;

/**
 * 应用启动入口页面
 */
public class Launcher extends Activity {

	private Handler handler;

	private Runnable runnable;

	/** 页面跳转的目标类 */
	private Class<?> jumpClass;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.launcher);
		handler = new Handler();
		handler.postDelayed(runnable = new Runnable() {
			@Override
			public void run() {
				// 是否已经同意隐私条款
				SharedPreferences pfs = getSharedPreferences("Agreement",
						MODE_PRIVATE);
				boolean hasAgree = pfs.getBoolean("hasAgree", false);

				// A missing preference counts as not agreed, so a fresh install shows the window.
				if (hasAgree == false) {
					WindowListener listener = new WindowListener() {

						@Override
						public void onAgreementClick() {// 使用协议
							Tool.openUrl(Launcher.this,
									"file:///android_asset/agreement.html");
						}

						@Override
						public void onPrivacyClick() {// 隐私政策
							Tool.openUrl(Launcher.this,
									"file:///android_asset/privacy.html");
						}

						@Override
						public void onConfirmClick() {// 同意
							// 已同意隐私条款，之后不再弹出
							SharedPreferences pfs = getSharedPreferences(
									"Agreement", MODE_PRIVATE);
							SharedPreferences.Editor editor = pfs.edit();
							editor.putBoolean("hasAgree", true);
							// commit writes synchronously, so the flag is stored before the jump
							// starts.
							editor.commit();

							confirmJump();
						}

						@Override
						public void onCancelClick() {// 取消
							// Declining ends the whole process, so the app cannot be used without
							// consent.
							android.os.Process
									.killProcess(android.os.Process.myPid());
						}
					};
					new PrivacyWindow(Launcher.this, listener);
				} else {
					confirmJump();
				}
			}
		}, 100);
	}

	protected void confirmJump() {
		handler = new Handler();
		handler.postDelayed(runnable = new Runnable() {
			@Override
			public void run() {
				goToMainActivity();
			}
		}, 1000);
	}

	private void goToMainActivity() {
		// Without a JumpActivity meta-data value, com.sdk.MainActivity is opened.
		String clazz = getMetaValue("JumpActivity",
				"com.sdk.MainActivity");
		try {
			jumpClass = Class.forName(clazz);
			startActivity(new Intent(this, jumpClass));
			finish();
		} catch (ClassNotFoundException e) {
			// If the class cannot be loaded, a toast shows and this screen stays open instead of
			// finishing.
			Toast.makeText(this, "NoActivity", Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		// Returning true for Back and Home consumes these key events instead of passing them on.
		case KeyEvent.KEYCODE_BACK:
		case KeyEvent.KEYCODE_HOME:
			return true;
		default:
			return super.onKeyDown(keyCode, event);

		}
	}
	@SuppressLint("NewApi")
	private String getMetaValue(String key,String defValue) {
		ActivityInfo info = null;
		try {
			info = this.getPackageManager().getActivityInfo(
					this.getComponentName(),
					PackageManager.GET_META_DATA);
			Bundle data = info.metaData;
			return data == null ? defValue : data.getString(key, defValue);
		} catch (PackageManager.NameNotFoundException e) {
		}
		// Falls back to the default when this component cannot be found or declares no meta-data.
		return defValue;
	}
}
