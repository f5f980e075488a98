/*
 * Float icon ad: create builds it for the activity, Ad's reload timer calls loadAd, and Show asks
 * the ad object to display itself over the activity.
 */
package com.sdk;

import com.util.Log;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.icon.UnifiedVivoFloatIconAd;
import com.vivo.mobilead.unified.icon.UnifiedVivoFloatIconAdListener;

/** 浮标广告 */
public class Icon extends Ad implements UnifiedVivoFloatIconAdListener {
	UnifiedVivoFloatIconAd floatIconAd;

	@Override
	void create(AdParams adParams) {
		floatIconAd = new UnifiedVivoFloatIconAd(activity, adParams, this);
	}

	@Override
	void loadAd() {
		floatIconAd.loadAd();
	}

	public void Show() {
		Log.i(TAG + "|Show");
		floatIconAd.showAd(activity);
	}
}
