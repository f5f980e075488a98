package com.vivo.mobilead.unified.icon;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.UnifiedVivoAd;

/** Stand-in for the vivo ad SDK's float icon: shown, one plain green square floats at the screen's edge. */
public class UnifiedVivoFloatIconAd extends UnifiedVivoAd<UnifiedVivoFloatIconAdListener> {
    private View icon;

    public UnifiedVivoFloatIconAd(Activity activity, AdParams params, UnifiedVivoFloatIconAdListener listener) {
        super(activity, params, listener);
    }

    @Override
    protected void ready() {
        listener.onAdReady();
    }

    /**
     * Shows a fixed green 120-pixel square, not the served ad image the vivo SDK shows.
     */
    public void showAd(Activity activity) {
        if (icon == null) {
            icon = solidView(Color.rgb(0x2E, 0x7D, 0x32), 120);
            activity.addContentView(icon, new FrameLayout.LayoutParams(120, 120, Gravity.END | Gravity.CENTER_VERTICAL));
        }
        show();
    }
}
