/*
 * Shows the banner ad at the bottom of the activity once it loads. The show flag keeps the game's
 * last Show or Close request, so a banner arriving after Show is attached at once and one arriving
 * after Close stays off screen.
 */
package com.sdk;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.util.Log;
import com.vivo.mobilead.unified.banner.UnifiedVivoBannerAd;
import com.vivo.mobilead.unified.banner.UnifiedVivoBannerAdListener;
import com.vivo.mobilead.unified.base.AdParams;

/** 横幅广告，显示在游戏页面底部 */
public class Banner extends Ad implements UnifiedVivoBannerAdListener {
	UnifiedVivoBannerAd bannerAd;
	View adView;
	/** Whether the game wants the banner on screen; a banner that loads later then shows. */
	boolean show = false;

	@Override
	void create(AdParams adParams) {
		bannerAd = new UnifiedVivoBannerAd(activity, adParams, this);
	}

	@Override
	void loadAd() {
		bannerAd.loadAd();
	}

	@Override
	public void onAdReady(View view) {
		// Drops the previous banner view so a reload never leaves two stacked on screen.
		remove(adView);
		adView = view;
		onAdReady();
		if (show) {
			Show();
		}
	}

	public void Show() {
		Log.i(TAG + "|Show");
		show = true;
		// Skips a view that already has a parent, so repeated Show calls add nothing.
		if (adView != null && adView.getParent() == null) {
			activity.addContentView(adView, new FrameLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
		}
	}

	public void Close() {
		Log.i(TAG + "|Close");
		show = false;
		remove(adView);
	}
}
