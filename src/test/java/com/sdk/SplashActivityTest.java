/*
 * Checks how the splash screen handles its permission request, the splash ad and the jump to the
 * game, driving time with the main looper. The answer helper allows either READ_PHONE_STATE alone
 * or nothing; the last test checks that MainActivity registers as the game activity and that Quit
 * ends it.
 */
package com.sdk;

import static android.Manifest.permission.ACCESS_FINE_LOCATION;
import static android.Manifest.permission.READ_PHONE_STATE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static android.content.pm.PackageManager.PERMISSION_DENIED;
import static android.content.pm.PackageManager.PERMISSION_GRANTED;
import static java.util.concurrent.TimeUnit.MILLISECONDS;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.provider.Settings;

import com.util.Bridge;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private SplashActivity splash(Intent intent) {
        return Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
    }

    /** Answers the permission request as the person does, allowing READ_PHONE_STATE or not. */
    private void answer(SplashActivity splash, boolean allowPhoneState) {
        ShadowActivity.PermissionsRequest asked = shadowOf(splash).getLastRequestedPermission();
        // Exactly three permissions are expected, with READ_PHONE_STATE in the first slot, since
        // only results[0] is ever set to granted.
        assertEquals(3, asked.requestedPermissions.length);
        int[] results = new int[3];
        java.util.Arrays.fill(results, PERMISSION_DENIED);
        if (allowPhoneState) {
            // Grants it in the app as well, so later permission checks see it, not only the result
            // array.
            shadowOf(app).grantPermissions(READ_PHONE_STATE);
            results[0] = PERMISSION_GRANTED;
        }
        // Removes the permission page's intent so later reads see only the splash's own jumps.
        shadowOf(splash).getNextStartedActivity(); // Android's permission page
        splash.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, results);
    }

    @Test
    public void showsSplashAdThenOpensGame() {
        SplashActivity splash = splash(new Intent(app, SplashActivity.class));
        answer(splash, true);
        // The splash ad reports dismissal 3000 ms after it appears, so at 2900 ms nothing has
        // started, and by 3100 ms the game activity must have.
        ShadowLooper.idleMainLooper(2900, MILLISECONDS);
        assertNull(shadowOf(splash).getNextStartedActivity());
        ShadowLooper.idleMainLooper(200, MILLISECONDS);
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void awakeAdOpensNothing() {
        shadowOf(app).grantPermissions(READ_PHONE_STATE, WRITE_EXTERNAL_STORAGE, ACCESS_FINE_LOCATION);
        // With Type AwakeAd and all permissions already granted, the splash is expected to finish
        // after its ad without starting any activity.
        SplashActivity splash = splash(new Intent(app, SplashActivity.class).putExtra("Type", "AwakeAd"));
        ShadowLooper.idleMainLooper(3100, MILLISECONDS);
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void refusedPhoneStateOpensSettings() {
        SplashActivity splash = splash(new Intent(app, SplashActivity.class));
        answer(splash, false);
        // Refusing READ_PHONE_STATE is expected to show a toast naming it and to open this app's
        // details page in settings, addressed as package: plus the package name, while the splash
        // stays alive.
        assertTrue(ShadowToast.getTextOfLatestToast().contains("READ_PHONE_STATE"));
        Intent settings = shadowOf(splash).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:" + app.getPackageName(), settings.getDataString());
        assertFalse(splash.isFinishing());
    }

    @Test
    public void returnFromSettingsGoesOnToGame() {
        // Both outcomes are run: whether or not the permission is granted in settings, coming back
        // through restart and resume is expected to reach the game.
        for (boolean granted : new boolean[] {false, true}) {
            ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
            answer(controller.get(), false);
            shadowOf(controller.get()).getNextStartedActivity(); // the settings page
            if (granted) shadowOf(app).grantPermissions(READ_PHONE_STATE);
            controller.pause().stop().restart().start().resume();
            ShadowLooper.idleMainLooper(3100, MILLISECONDS);
            assertEquals(MainActivity.class.getName(), shadowOf(controller.get()).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void emptySplashKeySkipsAd() {
        shadowOf(app).grantPermissions(READ_PHONE_STATE, WRITE_EXTERNAL_STORAGE, ACCESS_FINE_LOCATION);
        // An empty splash_key is expected to skip the ad and start the game at once, with no
        // looper time passed.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData.putString("splash_key", "");
        SplashActivity splash = splash(new Intent(app, SplashActivity.class));
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void gameRunsAdsOnMainActivityAndQuitEndsIt() {
        MainActivity game = Robolectric.setupActivity(MainActivity.class);
        // Creating MainActivity is expected to make it the activity Manager reports, and Quit
        // through the bridge to finish it and kill the process.
        assertSame(game, Manager.Instance().mainActivity());
        Bridge.CallFunction("Quit");
        assertTrue(game.isFinishing());
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
    }
}
