package com.sdk;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;

import com.util.Log;
import com.vivo.mobilead.model.BackUrlInfo;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;

/**
 * What Banner, Insert, InsertNative and Icon share, in the form of Video: the activity, the
 * position id, TAG, loaded and one load timer. Each of them builds its ad object and listens to it.
 */
abstract class Ad {
	Activity activity;
	String posId;
	final String TAG = getClass().getSimpleName();
	/** Set by onAdReady, cleared after close. IsEnable returns it. */
	boolean loaded = false;
	Handler loadHandler = new Handler();

	public void Init(Context context, String posId) {
		Log.i(TAG + "|Init|" + posId);
		this.activity = (Activity) context;
		this.posId = posId;
		AdParams.Builder builder = new AdParams.Builder(this.posId);
		builder.setBackUrlInfo(new BackUrlInfo("vivobrowser://browser.vivo.com", "test"));
		create(builder.build());
		Load(10);
	}

	/** 创建广告对象 */
	abstract void create(AdParams adParams);

	/** 加载广告对象 */
	abstract void loadAd();

	// 延时加载广告，之后每隔10分钟重新加载
	void Load(long millisInFuture) {
		Log.i(TAG + "|Load|" + millisInFuture);
		loadHandler.removeCallbacksAndMessages(null);
		loadHandler.postDelayed(new Runnable() {
			public void run() {
				loadAd();
				Load(600000);
			}
		}, millisInFuture);
	}

	public boolean IsEnable() {
		Log.i(TAG + "|IsEnable|" + loaded);
		if (!loaded) {
			Load(0);
		}
		return loaded;
	}

	public void onAdReady() {
		Log.i(TAG + "|onAdReady");
		loaded = true;
	}

	public void onAdFailed(VivoAdError vivoAdError) {
		Log.i(TAG + "|onAdFailed = " + vivoAdError.getMsg());
		Load(30000);
	}

	public void onAdShow() {
		Log.i(TAG + "|onAdShow");
	}

	public void onAdClose() {
		Log.i(TAG + "|onAdClose");
		loaded = false;
		Load(1000);
	}

	/** Takes an ad's view off the screen. */
	static void remove(View view) {
		if (view != null && view.getParent() != null) {
			((ViewGroup) view.getParent()).removeView(view);
		}
	}
}
