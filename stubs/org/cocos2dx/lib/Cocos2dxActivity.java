package org.cocos2dx.lib;

import android.app.Activity;

/** Stand-in for the Cocos2d-x engine's activity (the engine and its GL view can't be had here): an Activity and nothing more. */
public class Cocos2dxActivity extends Activity {
}
