/*
 * Checks the launcher's first-run consent flow, starting it from the manifest's launch intent.
 * Consent is stored as hasAgree in the Agreement shared preferences: when it is absent the consent
 * dialog appears, and once it is set the launcher is expected to jump after 1000 ms to the
 * activity its JumpActivity meta-data names. The tests also cover the dialog's links, cancel, an
 * unknown jump target and missing meta-data.
 */
package com.util;

import static java.util.concurrent.TimeUnit.MILLISECONDS;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LauncherTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final SharedPreferences agreement = app.getSharedPreferences("Agreement", 0);

    /** Launches the app from the manifest's launcher, as Android does. */
    private Launcher launch() {
        Intent main = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Launcher launcher = Robolectric.buildActivity(Launcher.class, main).setup().get();
        // Idles 100 ms so work the launcher posts at start has run before the test inspects it.
        ShadowLooper.idleMainLooper(100, MILLISECONDS);
        return launcher;
    }

    private static String jumpedTo(Launcher launcher) {
        Intent next = shadowOf(launcher).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void confirmSavesConsentAndJumpsToSplash() {
        Launcher launcher = launch();
        Dialog window = ShadowDialog.getLatestDialog();
        assertTrue(window.isShowing());
        window.findViewById(R.id.confirmBtn).performClick();
        // Confirm must close the dialog and store hasAgree as true at once.
        assertFalse(window.isShowing());
        assertTrue(agreement.getBoolean("hasAgree", false));
        // The jump comes 1000 ms after confirm: nothing has started at 999 ms, and SplashActivity
        // has started at 1000 ms.
        ShadowLooper.idleMainLooper(999, MILLISECONDS);
        assertNull(jumpedTo(launcher));
        ShadowLooper.idleMainLooper(1, MILLISECONDS);
        assertEquals("com.sdk.SplashActivity", jumpedTo(launcher));
        assertTrue(launcher.isFinishing());
    }

    @Test
    public void laterLaunchJumpsWithoutWindow() {
        agreement.edit().putBoolean("hasAgree", true).commit();
        Launcher launcher = launch();
        ShadowLooper.idleMainLooper(1000, MILLISECONDS);
        // With consent already stored, no dialog is shown and the jump still follows.
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals("com.sdk.SplashActivity", jumpedTo(launcher));
    }

    @Test
    public void linksShowAgreementAndPrivacyPages() {
        launch();
        Dialog window = ShadowDialog.getLatestDialog();
        window.findViewById(R.id.agreementBtn).performClick();
        // Each link is expected to open its asset page in a new web dialog while the consent
        // dialog stays up.
        WebView page = ShadowDialog.getLatestDialog().findViewById(R.id.webView);
        assertEquals("file:///android_asset/agreement.html", shadowOf(page).getLastLoadedUrl());
        window.findViewById(R.id.privacyBtn).performClick();
        page = ShadowDialog.getLatestDialog().findViewById(R.id.webView);
        assertEquals("file:///android_asset/privacy.html", shadowOf(page).getLastLoadedUrl());
        assertTrue(window.isShowing());
    }

    @Test
    public void cancelEndsProcessAndSavesNothing() {
        Launcher launcher = launch();
        ShadowDialog.getLatestDialog().findViewById(R.id.cancelBtn).performClick();
        // Cancel is expected to kill the process without saving consent; contains proves that not
        // even false was stored.
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
        assertFalse(agreement.contains("hasAgree"));
        // Even after the full jump delay, nothing starts.
        ShadowLooper.idleMainLooper(1000, MILLISECONDS);
        assertNull(jumpedTo(launcher));
    }

    private static ActivityInfo launcherInfo(Application app) {
        // Finds the launcher's entry among the manifest's activities so a test can change its
        // meta-data; it returns null if the entry is absent.
        for (ActivityInfo info : shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).activities) {
            if (info.name.equals(Launcher.class.getName())) return info;
        }
        return null;
    }

    @Test
    public void unknownJumpActivityShowsToast() {
        agreement.edit().putBoolean("hasAgree", true).commit();
        // A JumpActivity naming a class that doesn't exist is expected to show the NoActivity
        // toast and leave the launcher running.
        launcherInfo(app).metaData.putString("JumpActivity", "com.sdk.NoSuchActivity");
        Launcher launcher = launch();
        ShadowLooper.idleMainLooper(1000, MILLISECONDS);
        assertEquals("NoActivity", ShadowToast.getTextOfLatestToast());
        assertFalse(launcher.isFinishing());
    }

    @Test
    public void noMetaDataJumpsToGame() {
        agreement.edit().putBoolean("hasAgree", true).commit();
        // With no meta-data on the launcher entry, the jump is expected to default to
        // MainActivity.
        launcherInfo(app).metaData = null;
        Launcher launcher = launch();
        ShadowLooper.idleMainLooper(1000, MILLISECONDS);
        assertEquals("com.sdk.MainActivity", jumpedTo(launcher));
    }
}
