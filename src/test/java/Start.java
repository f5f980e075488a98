/*
 * Runs the whole startup chain under Robolectric with no asserts, printing each screen. It opens
 * the manifest's launcher activity, taps confirm on the consent dialog, then repeatedly idles the
 * main looper and opens whatever activity the current screen started, granting every permission
 * request on the way, until MainActivity is on top.
 */
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.util.R;

import java.time.Duration;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

/**
 * Starts the app as Android does, from the manifest's launcher activity, and plays the host's part:
 * a person taps 同意 and allows the permissions; Android starts each activity that is asked for.
 * Run with: mvn -q test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws Exception {
        ShadowLog.stream = System.out;
        Application app = RuntimeEnvironment.getApplication();
        Activity screen = open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        // Lets the launcher's posted work run so the consent dialog exists before it is looked up.
        idle(100);
        System.out.println("== consent window, tapping 同意");
        ShadowDialog.getLatestDialog().findViewById(R.id.confirmBtn).performClick();
        // Each pass gives delayed jumps 500 ms to fire; the loop ends only once MainActivity is
        // the current screen.
        while (!screen.getClass().getSimpleName().equals("MainActivity")) {
            idle(500);
            Intent next = shadowOf(screen).getNextStartedActivity();
            if (next != null) {
                screen = open(next);
            }
        }
    }

    private static Activity open(Intent intent) throws ClassNotFoundException {
        // Loads the class named by the intent's component, so every intent followed must be
        // explicit.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        System.out.println("== screen: " + type.getName());
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        if (asked != null) {
            // Drains the permission page's intent so the caller's next read sees the activity's
            // own next start.
            shadowOf(activity).getNextStartedActivity(); // Android's own permission page
            System.out.println("== permissions asked, allowing " + String.join(", ", asked.requestedPermissions));
            shadowOf(activity.getApplication()).grantPermissions(asked.requestedPermissions);
            int[] granted = new int[asked.requestedPermissions.length];
            Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
            // Feeds every permission back as granted, as Android does after the person allows
            // them.
            activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, granted);
        }
        return activity;
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
