package com.vivo.mobilead.unified.reward;

import android.app.Activity;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.UnifiedVivoAd;
import com.vivo.mobilead.unified.base.callback.MediaListener;

/** Stand-in for the vivo ad SDK's rewarded video: shown, it plays to the end, rewards and closes. */
public class UnifiedVivoRewardVideoAd extends UnifiedVivoAd<UnifiedVivoRewardVideoAdListener> {
    private MediaListener media;

    public UnifiedVivoRewardVideoAd(Activity activity, AdParams params, UnifiedVivoRewardVideoAdListener listener) {
        super(activity, params, listener);
    }

    public void setMediaListener(MediaListener media) {
        this.media = media;
    }

    @Override
    protected void ready() {
        listener.onAdReady();
    }

    /**
     * Reports start, completion, reward, close at once; the SDK first plays a video.
     */
    public void showAd(Activity activity) {
        show(media::onVideoStart, media::onVideoCompletion, listener::onRewardVerify, listener::onAdClose);
    }
}
