/*
 * Keeps one rewarded video ad loaded and reports its outcome to Manager. Load is the single
 * scheduler: it cancels any pending load and posts a new one, and each load posts the next after
 * 600000 ms, so only one reload chain is pending at a time. The loaded flag is set by onAdReady
 * and cleared on close or reward. IsEnable and Show use that flag and the ad object to decide
 * whether to show, load now or re-run Init.
 */
package com.sdk;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;

import com.util.Log;
import com.vivo.mobilead.model.BackUrlInfo;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.MediaListener;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAd;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAdListener;

public class Video{
	Activity activity;
    String posId;
	UnifiedVivoRewardVideoAd rewardVideoAd;
	final String TAG="Video";
	boolean loaded=false;
    private UnifiedVivoRewardVideoAdListener rewardVideoAdListener = new UnifiedVivoRewardVideoAdListener() {
        @Override
        public void onAdReady() {
            Log.i(TAG+"|onAdReady");
            loaded=true;
        }

        @Override
        public void onAdFailed(VivoAdError vivoAdError) {
			// Retries after 30000 instead of waiting for the regular cadence; this replaces the
			// pending load.
			Load(30000);
            Log.i(TAG+"|onAdFailed = " + vivoAdError.getMsg());
			Manager.Instance().Callback("Video", "Error");
        }

        @Override
        public void onAdClick() {
            Log.i(TAG+"|onAdClick");
        }

        @Override
        public void onAdShow() {
            Log.i(TAG+"|onAdShow");
        }

        @Override
        public void onAdClose() {
			loaded=false;
            Log.i(TAG+"|onAdClose");
			Manager.Instance().Callback("Video", "Close");
            // A new ad object is built after each close with the same parameters as in Init, and
            // the next load targets it.
            AdParams.Builder builder = new AdParams.Builder(posId);
            builder.setBackUrlInfo(new BackUrlInfo("vivobrowser://browser.vivo.com", "test"));
            AdParams adParams =  builder.build();
            rewardVideoAd = new UnifiedVivoRewardVideoAd(activity, adParams, rewardVideoAdListener);
            rewardVideoAd.setMediaListener(mediaListener);
			Load(1000);
        }

        @Override
        public void onRewardVerify() {
			// A reward clears the flag, schedules a load and reports Complete; if onAdClose also
			// arrives, it rebuilds the ad and schedules its own load.
			loaded=false;
			Load(1000);
			Log.i(TAG+"|onReward");
			Manager.Instance().Callback("Video", "Complete");
        }
    };
	private MediaListener mediaListener = new MediaListener() {
        @Override
        public void onVideoStart() {
            Log.i(TAG+"|onVideoStart");
        }

        @Override
        public void onVideoPause() {
            Log.i(TAG+"|onVideoPause");
        }

        @Override
        public void onVideoPlay() {
            Log.i(TAG+"|onVideoPlay");
        }

        @Override
        public void onVideoError(VivoAdError vivoAdError) {
            Log.i(TAG+"|onVideoError = " + vivoAdError.getMsg());
        }

        @Override
        public void onVideoCompletion() {
            Log.i(TAG+"|onVideoCompletion");
        }

        @Override
        public void onVideoCached() {
            Log.i(TAG+"|onVideoCached");
        }
    };   
	
	/**
	 * The no-argument Handler binds to the creating thread's Looper; Manager builds Video inside a
	 * UI-thread task, so loads run on the main thread.
	 */
	Handler loadHandler=new Handler();

	public void Init(Context context,String posId){
		Log.i(TAG+"|Init|"+posId);
        // The context must be an Activity or this cast fails; it is kept for showAd and for
        // re-running Init.
        this.activity=(Activity) context;
        this.posId=posId;
        AdParams.Builder builder = new AdParams.Builder(this.posId);
        builder.setBackUrlInfo(new BackUrlInfo("vivobrowser://browser.vivo.com", "test"));
        AdParams adParams =  builder.build();
        rewardVideoAd = new UnifiedVivoRewardVideoAd(activity, adParams, rewardVideoAdListener);
        rewardVideoAd.setMediaListener(mediaListener);
		// The first load is posted after 10 ms rather than made inline, so it goes through the
		// same cancel-and-repost chain.
		Load(10);
	}
	
	// 延时加载广告，之后每隔10分钟重新加载
	void Load(long millisInFuture){
		Log.i(TAG+"|Load|"+millisInFuture);
		// Passing null removes every pending callback; e.g. Load(1000) while a 600000 wait is
		// pending replaces that wait instead of adding a second chain.
		loadHandler.removeCallbacksAndMessages(null);
		loadHandler.postDelayed(new Runnable(){
			public void run() {
				rewardVideoAd.loadAd();	
				Load(600000);
			}}, millisInFuture);
	}

	public boolean IsEnable(){
		Log.i(TAG+"|IsEnable|"+loaded);
        if(!loaded){
			if(rewardVideoAd!=null){
				// Load(0) pulls the next load forward to now, but the value returned below is
				// still the old flag, so the first query on an unloaded ad answers false.
				Load(0);
			}else{
				Log.i(TAG + "|NoAd ReInit");
                Init(activity, posId);
			}
		}
		return loaded;
	}
	
	public void Show(){
		Log.i(TAG+"|Show");
        // This shows without checking loaded; Manager.ShowVideo checks IsEnable before calling it.
        if(rewardVideoAd!=null){
			rewardVideoAd.showAd(activity);
		}else{
			Log.i(TAG + "|NoAd ReInit");
            Init(activity, posId);
		}
	}
}
