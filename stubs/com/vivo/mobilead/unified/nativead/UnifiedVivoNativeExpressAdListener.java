package com.vivo.mobilead.unified.nativead;

import android.view.View;

import com.vivo.mobilead.unified.base.UnifiedVivoAdListener;

/** Stand-in for the vivo ad SDK (not served): what a native ad reports; ready, it hands over its view. */
public interface UnifiedVivoNativeExpressAdListener extends UnifiedVivoAdListener {
    void onAdReady(View view);
}
