package com.vivo.mobilead.unified.interstitial;

import android.app.Activity;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.UnifiedVivoAd;

/** Stand-in for the vivo ad SDK's interstitial: shown, the user closes it. */
public class UnifiedVivoInterstitialAd extends UnifiedVivoAd<UnifiedVivoInterstitialAdListener> {
    public UnifiedVivoInterstitialAd(Activity activity, AdParams params, UnifiedVivoInterstitialAdListener listener) {
        super(activity, params, listener);
    }

    @Override
    protected void ready() {
        listener.onAdReady();
    }

    /**
     * Closes at once, drawing nothing; the SDK waits for the user.
     */
    public void showAd() {
        show(listener::onAdClose);
    }
}
