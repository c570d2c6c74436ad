/*
 * Walks the app launch end to end under Robolectric and prints each stage instead of asserting.
 * StartActivity asks for permissions, and the test grants all of them and feeds a granted result
 * back. It then waits out the health tip and follows the next intent into MainActivity. Finally it
 * asks UnityManager for a rewarded video and closes the ad dialog. Each wait advances the main
 * looper's clock, so the timed steps run without real delays.
 */
package com.ixvilix;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;

import com.ixvilix.civilization.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Arrays;

/**
 * Starts the app as Android does, with GameApp and StartActivity from the manifest, under
 * Robolectric, then plays the game's part once: a rewarded video. Run it by name:
 * mvn -q test -Dtest=LaunchExample -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchExample {

    @Test
    public void launch() {
        System.out.println("Application: " + RuntimeEnvironment.getApplication().getClass().getName());
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        ShadowActivity.PermissionsRequest request = shadowOf(start).getLastRequestedPermission();
        System.out.println("StartActivity asks for " + Arrays.toString(request.requestedPermissions));
        // Granting in the shadow application first keeps later permission checks consistent with
        // the result passed to onRequestPermissionsResult.
        shadowOf(start.getApplication()).grantPermissions(request.requestedPermissions);
        int[] granted = new int[request.requestedPermissions.length];
        Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
        start.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, granted);
        System.out.println("The user grants it; the health tip shows, then fades");
        // Four seconds covers the tip's display and fade, after which the next activity is
        // started.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(4));
        Intent next = shadowOf(start).getNextStartedActivity();
        System.out.println("The launch flow starts " + next.getComponent().getClassName());
        Robolectric.buildActivity(MainActivity.class, next).setup();
        System.out.println("MainActivity runs; the game asks for a rewarded video: showAd(0, callback, 0)");
        // The callback maps the returned int back to an AdResult by ordinal, so a result of 2
        // prints the third constant.
        UnityManager.getInstance().showAd(0, new UnityManager.IAdResultCallback() {
            @Override
            public void onResult(int result) {
                System.out.println("showAd result: " + UnityManager.AdResult.values()[result]);
            }
        }, 0);
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        System.out.println("The stand-in ad shows; the user closes it");
        ShadowDialog.getLatestDialog().findViewById(android.R.id.closeButton).performClick();
        // Three more seconds let any delayed result callback run before the method ends.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
    }
}
