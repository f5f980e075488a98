package com.vivo.mobilead.unified.interstitial;

import com.vivo.mobilead.unified.base.UnifiedVivoAdListener;

/** Stand-in for the vivo ad SDK (not served): what an interstitial reports. */
public interface UnifiedVivoInterstitialAdListener extends UnifiedVivoAdListener {
    void onAdReady();
}
