package com.vivo.mobilead.unified.icon;

import com.vivo.mobilead.unified.base.UnifiedVivoAdListener;

/** Stand-in for the vivo ad SDK (not served): what a float icon reports. */
public interface UnifiedVivoFloatIconAdListener extends UnifiedVivoAdListener {
    void onAdReady();
}
