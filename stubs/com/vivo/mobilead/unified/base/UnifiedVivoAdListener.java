package com.vivo.mobilead.unified.base;

/** Stand-in for the vivo ad SDK (not served): what every ad reports. */
public interface UnifiedVivoAdListener {
    void onAdFailed(VivoAdError error);

    void onAdShow();

    void onAdClose();
}
