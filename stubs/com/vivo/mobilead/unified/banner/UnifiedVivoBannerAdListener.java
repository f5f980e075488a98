package com.vivo.mobilead.unified.banner;

import android.view.View;

import com.vivo.mobilead.unified.base.UnifiedVivoAdListener;

/** Stand-in for the vivo ad SDK (not served): what a banner reports; ready, it hands over its view. */
public interface UnifiedVivoBannerAdListener extends UnifiedVivoAdListener {
    void onAdReady(View view);
}
