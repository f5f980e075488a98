/*
 * Shows the consent dialog as soon as it is constructed and routes its four buttons to the
 * listener. The agreement and privacy buttons leave the dialog open, while confirm and cancel
 * dismiss it before telling the listener.
 */
package com.util;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

/** 隐私条款窗口，返回键不能关闭 */
public class PrivacyWindow {

	public PrivacyWindow(Activity activity, final WindowListener listener) {
		final Dialog dialog = new Dialog(activity);
		dialog.setContentView(R.layout.privacy);
		// The back key can't close it, so only confirm or cancel end it.
		dialog.setCancelable(false);
		View.OnClickListener click = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				switch (v.getId()) {
				case R.id.agreementBtn: listener.onAgreementClick(); break;
				case R.id.privacyBtn: listener.onPrivacyClick(); break;
				case R.id.confirmBtn: dialog.dismiss(); listener.onConfirmClick(); break;
				case R.id.cancelBtn: dialog.dismiss(); listener.onCancelClick(); break;
				}
			}
		};
		for (int id : new int[] { R.id.agreementBtn, R.id.privacyBtn, R.id.confirmBtn, R.id.cancelBtn }) {
			dialog.findViewById(id).setOnClickListener(click);
		}
		dialog.show();
	}
}
