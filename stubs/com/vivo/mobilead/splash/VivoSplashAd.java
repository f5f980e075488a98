package com.vivo.mobilead.splash;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.vivo.ad.model.AdError;
import com.vivo.ad.splash.SplashAdListener;

/**
 * Stand-in for the vivo ad SDK's splash ad (the ad service can't be had here): it shows a plain
 * solid screen, then, 3 s later, reports it over. An empty position id gets no ad.
 */
public class VivoSplashAd {
    private final Activity activity;
    private final SplashAdListener listener;
    private final SplashAdParams params;
    private final Handler main = new Handler(Looper.getMainLooper());

    public VivoSplashAd(Activity activity, SplashAdListener listener, SplashAdParams params) {
        this.activity = activity;
        this.listener = listener;
        this.params = params;
    }

    public void loadAd() {
        main.post(() -> {
            if (params.posId.isEmpty()) {
                listener.onNoAD(new AdError(40218, "unknown position id"));
                return;
            }
            View ad = new View(activity);
            ad.setBackgroundColor(Color.rgb(0x15, 0x65, 0xC0));
            activity.setContentView(ad);
            listener.onADPresent();
            main.postDelayed(listener::onADDismissed, 3000);
        });
    }
}
