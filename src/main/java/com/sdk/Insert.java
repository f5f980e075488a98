/*
 * Interstitial ad that Ad.Init creates and Ad's timer loads. Show hands display to the ad object,
 * and the inherited onAdClose clears loaded and schedules a reload one second later.
 */
package com.sdk;

import com.util.Log;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.interstitial.UnifiedVivoInterstitialAd;
import com.vivo.mobilead.unified.interstitial.UnifiedVivoInterstitialAdListener;

/** 插屏广告，关闭后重新加载 */
public class Insert extends Ad implements UnifiedVivoInterstitialAdListener {
	UnifiedVivoInterstitialAd interstitialAd;

	@Override
	void create(AdParams adParams) {
		interstitialAd = new UnifiedVivoInterstitialAd(activity, adParams, this);
	}

	@Override
	void loadAd() {
		interstitialAd.loadAd();
	}

	public void Show() {
		Log.i(TAG + "|Show");
		interstitialAd.showAd();
	}
}
