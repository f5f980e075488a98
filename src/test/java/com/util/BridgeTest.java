/*
 * Drives the script bridge while MainActivity runs and checks what the game can observe: views in
 * the activity's content frame, log lines under the jswrapper tag, scripts handed to the engine,
 * the vibrator and web dialogs. Each test starts from a cleared Manager instance and a fresh
 * MainActivity.
 */
package com.util;

import static java.util.concurrent.TimeUnit.MILLISECONDS;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Vibrator;
import android.view.Gravity;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.sdk.MainActivity;
import com.sdk.Manager;

import java.lang.reflect.Field;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

/** The game's script calling Bridge while MainActivity runs. */
@RunWith(RobolectricTestRunner.class)
public class BridgeTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private ViewGroup screen;

    @Before
    public void startGame() throws Exception {
        // Clearing the static instance makes each test start with no ads created, so Init does its
        // work again.
        Field manager = Manager.class.getDeclaredField("instance"); // a new game each test
        manager.setAccessible(true);
        manager.set(null, null);
        screen = Robolectric.setupActivity(MainActivity.class).findViewById(android.R.id.content);
    }

    private void meta(String key, String value) {
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData.putString(key, value);
    }

    private static List<String> logs(String tag) {
        // Idles 20 ms first: Ad.Init schedules the first load 10 ms ahead, so by then the loads
        // and their callbacks have run.
        ShadowLooper.idleMainLooper(20, MILLISECONDS);
        return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.toList());
    }

    /** The scripts that the engine was given. */
    private static List<String> scripts() {
        return logs("Cocos2dxJavascriptJavaBridge");
    }

    /** Init, then the ads load. */
    private static void init() {
        Bridge.CallFunction("Init");
        ShadowLooper.idleMainLooper(20, MILLISECONDS);
    }

    @Test
    public void initCreatesFiveAdsOnce() {
        // Init is called twice, but each ad wrapper must log Init exactly once, in the order
        // Banner, Insert, InsertNative, Icon, Video.
        Bridge.CallFunction("Init");
        Bridge.CallFunction("Init");
        assertEquals(List.of("Banner|Init|banner_position", "Insert|Init|insert_position",
                "InsertNative|Init|insert_native_position", "Icon|Init|icon_position", "Video|Init|video_position"),
                logs("jswrapper").stream().filter(msg -> msg.contains("|Init|")).collect(Collectors.toList()));
    }

    @Test
    public void bannerShowsAtBottomAndCloses() {
        Bridge.CallFunction("Init");
        Bridge.CallFunction("ShowBanner");
        ShadowLooper.idleMainLooper(20, MILLISECONDS);
        // The banner must be the content frame's first child with gravity BOTTOM, as Banner.Show
        // lays it out, and CloseBanner must detach it.
        assertEquals(Gravity.BOTTOM, ((FrameLayout.LayoutParams) screen.getChildAt(0).getLayoutParams()).gravity);
        Bridge.CallFunction("CloseBanner");
        assertEquals(0, screen.getChildCount());
    }

    @Test
    public void insertShowsNativeFirst() {
        assertEquals("false", Bridge.CallFunctionForValue("IsInsertEnable"));
        init();
        assertEquals("true", Bridge.CallFunctionForValue("IsInsertEnable"));
        Bridge.CallFunction("ShowInsert");
        // The native interstitial goes first as one full-screen child; once its close is logged
        // its view is gone, and the plain interstitial's Show never runs.
        assertEquals(1, screen.getChildCount());
        assertTrue(logs("jswrapper").containsAll(List.of("InsertNative|onAdShow", "InsertNative|onAdClose")));
        assertEquals(0, screen.getChildCount());
        assertFalse(logs("jswrapper").contains("Insert|Show"));
    }

    @Test
    public void insertFallsBackToPlainWhenNativeFails() {
        // An empty native key is expected to make ShowInsert fall back to the plain interstitial;
        // after that one closes, loaded is cleared and the query answers false again.
        meta("insertNative_key", "");
        init();
        assertEquals("true", Bridge.CallFunctionForValue("IsInsertEnable"));
        Bridge.CallFunction("ShowInsert");
        assertTrue(logs("jswrapper").containsAll(List.of("Insert|onAdShow", "Insert|onAdClose")));
        assertEquals("false", Bridge.CallFunctionForValue("IsInsertEnable"));
    }

    @Test
    public void iconShows() {
        init();
        assertEquals("true", Bridge.CallFunctionForValue("IsIconEnable"));
        Bridge.CallFunction("ShowIcon");
        assertTrue(logs("jswrapper").contains("Icon|onAdShow"));
        assertEquals(1, screen.getChildCount());
    }

    @Test
    public void videoReportsCompleteAndClose() {
        init();
        assertEquals("true", Bridge.CallFunctionForValue("IsVideoEnable"));
        Bridge.CallFunction("ShowVideo");
        // The video is expected to report Complete before Close, each as an AndroidCallback
        // script.
        assertEquals(List.of("AndroidCallback('Video','Complete')", "AndroidCallback('Video','Close')"), scripts());
    }

    @Test
    public void videoReportsErrorWithoutPosition() {
        // An empty video key is expected to report Error during Init alone, before any Show, and
        // to leave IsVideoEnable false.
        meta("video_key", "");
        init();
        assertEquals(List.of("AndroidCallback('Video','Error')"), scripts());
        assertEquals("false", Bridge.CallFunctionForValue("IsVideoEnable"));
    }

    @Test
    public void vibratesShortAndLong() {
        Vibrator vibrator = app.getSystemService(Vibrator.class);
        Bridge.CallFunction("Vibrate");
        long shortOne = shadowOf(vibrator).getMilliseconds();
        Bridge.CallFunction("VibrateLong");
        // The vibrator keeps the last duration, so the test needs only the long call's value to
        // exceed the short one's.
        assertTrue(shortOne > 0 && shadowOf(vibrator).getMilliseconds() > shortOne);
    }

    @Test
    public void openUrlShowsPage() {
        Bridge.CallFunctionWithParam("OpenUrl", "file:///android_asset/privacy.html");
        WebView page = ShadowDialog.getLatestDialog().findViewById(R.id.webView);
        assertEquals("file:///android_asset/privacy.html", shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void umengEventReachesAnalytics() {
        Bridge.CallFunctionWithParam("umengEvent", "level_1");
        Bridge.CallFunctionWithParam("umengOther", "level_2");
        // Only umengEvent reaches analytics; umengOther sends no event.
        assertEquals(List.of("onEvent level_1"), logs("MobclickAgent"));
    }

    @Test
    public void callbackEscapesParam() {
        Bridge.Callback("Video", "it's\nok\\");
        // The Java literal holds it's, a newline, ok and a backslash; the expected script escapes
        // the quote, the newline and the backslash so the value stays one single-quoted argument.
        assertEquals(List.of("AndroidCallback('Video','it\\'s\\nok\\\\')"), scripts());
    }

    @Test
    public void unknownNamesAreIgnored() {
        // Unknown names must do nothing: no script, no view, and value queries answer the string
        // false.
        Bridge.CallFunction("Nope");
        Bridge.CallFunctionWithParam("Nope", "x");
        assertEquals("false", Bridge.CallFunctionForValue("Nope"));
        assertTrue(scripts().isEmpty());
        assertEquals(0, screen.getChildCount());
    }

    @Test
    public void intentAvailableOnlyWhenAnActivityAnswers() {
        // An explicit intent to MainActivity resolves; an action that no activity declares does
        // not.
        assertTrue(Manager.isIntentAvailable(app, new Intent(app, MainActivity.class)));
        assertFalse(Manager.isIntentAvailable(app, new Intent("com.util.NO_SUCH_ACTION")));
    }
}
