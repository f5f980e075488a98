package com.vivo.mobilead.unified.reward;

import com.vivo.mobilead.unified.base.UnifiedVivoAdListener;

/** Stand-in for the vivo ad SDK (not served): what a rewarded video reports. */
public interface UnifiedVivoRewardVideoAdListener extends UnifiedVivoAdListener {
    void onAdReady();

    void onAdClick();

    void onRewardVerify();
}
