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

    private Launcher launch() {
        Intent main = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return Robolectric.buildActivity(Launcher.class, main).setup().get();
    }

    private SharedPreferences agreement() {
        return app.getSharedPreferences("Agreement", 0);
    }

    @Test
    public void confirmSavesConsentAndJumpsToSplash() {
        Launcher launcher = launch();
        ShadowLooper.idleMainLooper(100, MILLISECONDS);
        Dialog window = ShadowDialog.getLatestDialog();
        assertTrue(window.isShowing());
        window.findViewById(R.id.confirmBtn).performClick();
        assertFalse(window.isShowing());
        assertTrue(agreement().getBoolean("hasAgree", false));
        ShadowLooper.idleMainLooper(999, MILLISECONDS);
        assertNull(shadowOf(launcher).getNextStartedActivity());
        ShadowLooper.idleMainLooper(1, MILLISECONDS);
        assertEquals("com.sdk.SplashActivity", shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
        assertTrue(launcher.isFinishing());
    }

    @Test
    public void laterLaunchJumpsWithoutWindow() {
        agreement().edit().putBoolean("hasAgree", true).commit();
        Launcher launcher = launch();
        ShadowLooper.idleMainLooper(1100, MILLISECONDS);
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals("com.sdk.SplashActivity", shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void linksShowAgreementAndPrivacyPages() {
        launch();
        ShadowLooper.idleMainLooper(100, MILLISECONDS);
        Dialog window = ShadowDialog.getLatestDialog();
        String[] pages = { "file:///android_asset/agreement.html", "file:///android_asset/privacy.html" };
        int[] buttons = { R.id.agreementBtn, R.id.privacyBtn };
        for (int i = 0; i < 2; i++) {
            window.findViewById(buttons[i]).performClick();
            WebView page = ShadowDialog.getLatestDialog().findViewById(R.id.webView);
            assertEquals(pages[i], shadowOf(page).getLastLoadedUrl());
            assertTrue(window.isShowing());
        }
    }

    @Test
    public void cancelEndsProcessAndSavesNothing() {
        Launcher launcher = launch();
        ShadowLooper.idleMainLooper(100, MILLISECONDS);
        ShadowDialog.getLatestDialog().findViewById(R.id.cancelBtn).performClick();
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
        assertFalse(agreement().contains("hasAgree"));
        ShadowLooper.idleMainLooper(1100, MILLISECONDS);
        assertNull(shadowOf(launcher).getNextStartedActivity());
    }

    @Test
    public void unknownJumpActivityShowsToast() {
        agreement().edit().putBoolean("hasAgree", true).commit();
        for (ActivityInfo info : shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).activities) {
            if (info.name.equals(Launcher.class.getName())) {
                info.metaData.putString("JumpActivity", "com.sdk.NoSuchActivity");
            }
        }
        Launcher launcher = launch();
        ShadowLooper.idleMainLooper(1100, MILLISECONDS);
        assertEquals("NoActivity", ShadowToast.getTextOfLatestToast());
        assertFalse(launcher.isFinishing());
    }
}
