package com.vivo.mobilead.unified.nativead;

import android.app.Activity;
import android.graphics.Color;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.UnifiedVivoAd;

/** Stand-in for the vivo ad SDK's native interstitial: its view is plain orange; shown, the user closes it. */
public class UnifiedVivoNativeExpressAd extends UnifiedVivoAd<UnifiedVivoNativeExpressAdListener> {
    public UnifiedVivoNativeExpressAd(Activity activity, AdParams params, UnifiedVivoNativeExpressAdListener listener) {
        super(activity, params, listener);
    }

    @Override
    protected void ready() {
        listener.onAdReady(solidView(Color.rgb(0xEF, 0x6C, 0x00), 600));
    }

    public void showAd() {
        show(listener::onAdClose);
    }
}
