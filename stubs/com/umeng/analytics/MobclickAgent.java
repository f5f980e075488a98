package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

/** Stand-in for the UMeng analytics SDK (not served): logs the event that it would send. */
public class MobclickAgent {
    public static void onEvent(Context context, String eventId) {
        Log.i("MobclickAgent", "onEvent " + eventId);
    }
}
