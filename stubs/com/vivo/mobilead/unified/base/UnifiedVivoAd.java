package com.vivo.mobilead.unified.base;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

/**
 * Stand-in for the vivo ad SDK (the ad service can't be had here): what its ads share. It answers
 * on the main thread; an empty position id fails, as the SDK refuses an unknown position.
 */
public abstract class UnifiedVivoAd<L extends UnifiedVivoAdListener> {
    protected final Activity activity;
    private final AdParams params;
    protected final L listener;
    private final Handler main = new Handler(Looper.getMainLooper());

    protected UnifiedVivoAd(Activity activity, AdParams params, L listener) {
        this.activity = activity;
        this.params = params;
        this.listener = listener;
    }

    public void loadAd() {
        main.post(() -> {
            if (params.posId.isEmpty()) {
                listener.onAdFailed(new VivoAdError(40218, "unknown position id"));
            } else {
                ready();
            }
        });
    }

    /** Hands the loaded ad to its listener. */
    protected abstract void ready();

    /** Reports the ad shown, then each of what follows. */
    protected void show(Runnable... then) {
        main.post(listener::onAdShow);
        for (Runnable event : then) {
            main.post(event);
        }
    }

    /** A plain solid view, the ad's picture. */
    protected View solidView(int color, int height) {
        View view = new View(activity);
        view.setBackgroundColor(color);
        view.setMinimumHeight(height);
        return view;
    }
}
