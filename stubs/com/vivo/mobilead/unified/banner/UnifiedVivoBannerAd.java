package com.vivo.mobilead.unified.banner;

import android.app.Activity;
import android.graphics.Color;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.UnifiedVivoAd;

/** Stand-in for the vivo ad SDK's banner: its view is a plain blue strip. */
public class UnifiedVivoBannerAd extends UnifiedVivoAd<UnifiedVivoBannerAdListener> {
    public UnifiedVivoBannerAd(Activity activity, AdParams params, UnifiedVivoBannerAdListener listener) {
        super(activity, params, listener);
    }

    @Override
    protected void ready() {
        listener.onAdReady(solidView(Color.BLUE, 150));
    }
}
