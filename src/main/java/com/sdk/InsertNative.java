/*
 * Native express interstitial whose delivered view is laid over the whole activity. onAdReady
 * keeps only the newest view, Show attaches it full screen before asking the ad to display, and
 * onAdClose detaches it before Ad's close handling resets loaded and reloads.
 */
package com.sdk;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.util.Log;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.nativead.UnifiedVivoNativeExpressAd;
import com.vivo.mobilead.unified.nativead.UnifiedVivoNativeExpressAdListener;

/** 原生插屏广告，显示在游戏页面上层，关闭后移除并重新加载 */
public class InsertNative extends Ad implements UnifiedVivoNativeExpressAdListener {
	UnifiedVivoNativeExpressAd nativeExpressAd;
	View adView;

	@Override
	void create(AdParams adParams) {
		nativeExpressAd = new UnifiedVivoNativeExpressAd(activity, adParams, this);
	}

	@Override
	void loadAd() {
		nativeExpressAd.loadAd();
	}

	@Override
	public void onAdReady(View view) {
		remove(adView);
		adView = view;
		onAdReady();
	}

	@Override
	public void onAdClose() {
		remove(adView);
		super.onAdClose();
	}

	public void Show() {
		Log.i(TAG + "|Show");
		// adView is null until onAdReady has run, so Show relies on an ad having loaded.
		if (adView.getParent() == null) {
			activity.addContentView(adView, new FrameLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		}
		nativeExpressAd.showAd();
	}
}
