/*
 * Tests UnityManagerImpl, the bridge the game calls, against a live MainActivity. It covers
 * dialogs and their button reports, privacy agreement storage and its link, the contact message,
 * permission requests and settings, notch mode, saving an image to the gallery, the demo exit
 * dialog, and delayed callbacks. recordClick logs each button reported and returns it, so a
 * positive click closes a dialog and a negative one keeps it open. click acts on whichever dialog
 * was shown last.
 */
package com.ixvilix;

import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.ixvilix.civilization.MainActivity;
import com.ixvilix.civilization.UnityManagerImpl;
import com.ixvilix.demo.UnityManagerDemo;
import com.ixvilix.tpad.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The bridge that the game's scripts call, on the game's MainActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class UnityManagerTest {
    private Activity activity;
    private UnityManager manager;
    private final List<Boolean> clicks = new ArrayList<>();
    private final UnityManager.IDialogClickCallback recordClick = new UnityManager.IDialogClickCallback() {
        @Override
        public boolean onClicked(boolean positive) {
            clicks.add(positive);
            return positive;
        }
    };

    @Before
    public void setUp() {
        manager = new UnityManagerImpl();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static Dialog click(int buttonId) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(buttonId).performClick();
        return dialog;
    }

    @Test
    public void gameDialogsTellWhichButtonWasPressed() {
        manager.showAlertDialog(activity, "title", "message", "ok", "cancel", recordClick);
        // A negative click returns false from recordClick, so the dialog stays; a positive click
        // returns true and closes it.
        assertTrue(click(R.id.dialog_negative).isShowing());
        assertFalse(click(R.id.dialog_positive).isShowing());
        manager.showMessageDialog(activity, "title", "message", "ok", recordClick);
        // A message dialog has no negative text, so that button is gone.
        assertEquals(View.GONE, ShadowDialog.getLatestDialog().findViewById(R.id.dialog_negative).getVisibility());
        click(R.id.dialog_positive);
        assertEquals(Arrays.asList(false, true, true), clicks);
    }

    @Test
    public void agreeingToPrivacyIsStoredAndTheLinkOpens() {
        // Checked first, so the later true proves that the positive click stored the agreement.
        assertFalse(manager.isPrivacyAgreed(activity));
        manager.showPrivacy(activity);
        // Tapping the message text opens the privacy link before any agreement is given.
        click(R.id.dialog_message);
        assertEquals(Uri.parse("https://www.xxx.com/privacy.html"), shadowOf(activity).getNextStartedActivity().getData());
        click(R.id.dialog_positive);
        assertTrue(manager.isPrivacyAgreed(activity));
    }

    @Test
    public void contactShowsTheContactMessage() {
        manager.showContact(activity);
        TextView message = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_message);
        assertEquals(manager.getContactMessage(), message.getText().toString());
        assertFalse(manager.showContactButton());
    }

    @Test
    public void permissionResultReachesOnlyItsOwnRequest() {
        final List<Boolean> results = new ArrayList<>();
        // Both flags are recorded in order, so the list reads hasPermission followed by
        // shouldShowDialog.
        manager.requestPermission(activity, WRITE_EXTERNAL_STORAGE, new UnityManager.IRequestPermissionCallback() {
            @Override
            public void onResult(boolean hasPermission, boolean shouldShowDialog) {
                results.add(hasPermission);
                results.add(shouldShowDialog);
            }
        });
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        String[] permissions = {WRITE_EXTERNAL_STORAGE};
        // An answer with a different request code is dropped, so nothing is recorded.
        activity.onRequestPermissionsResult(request.requestCode + 1, permissions, new int[]{PackageManager.PERMISSION_GRANTED});
        assertTrue(results.isEmpty());
        // The matching code reports the denial: hasPermission false and shouldShowDialog true.
        activity.onRequestPermissionsResult(request.requestCode, permissions, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(Arrays.asList(false, true), results);
        assertFalse(manager.checkPermission(activity, WRITE_EXTERNAL_STORAGE));
        manager.openAppSettings(activity);
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals("package:" + activity.getPackageName(), settings.getDataString());
    }

    @Test
    public void enableNotchScreenSetsTheCutoutMode() {
        // false maps to cutout mode NEVER and true to ALWAYS.
        manager.enableNotchScreen(activity, false);
        assertEquals(WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_NEVER,
                activity.getWindow().getAttributes().layoutInDisplayCutoutMode);
        manager.enableNotchScreen(activity, true);
        assertEquals(WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_ALWAYS,
                activity.getWindow().getAttributes().layoutInDisplayCutoutMode);
    }

    @Test
    public void saveImageToGalleryInsertsTheImage() throws Exception {
        File file = new File(activity.getCacheDir(), "shot.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[]{1, 2, 3});
        }
        ShadowContentResolver resolver = shadowOf(activity.getContentResolver());
        ByteArrayOutputStream gallery = new ByteArrayOutputStream();
        // The first inserted row is expected at id 1, and its output stream is routed into an
        // in-memory buffer so the copied bytes can be compared.
        resolver.registerOutputStream(Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "1"), gallery);
        manager.saveImageToGallery(activity, file.getPath(), "shot");
        ShadowContentResolver.InsertStatement insert = resolver.getInsertStatements().get(0);
        assertEquals("shot", insert.getContentValues().getAsString(MediaStore.Images.Media.TITLE));
        // The MIME type comes from the .png name alone, even though the three bytes are not a real
        // image.
        assertEquals("image/png", insert.getContentValues().getAsString(MediaStore.Images.Media.MIME_TYPE));
        assertArrayEquals(new byte[]{1, 2, 3}, gallery.toByteArray());
    }

    @Test
    public void demoExitFinishesOnlyOnYes() {
        UnityManager demo = new UnityManagerDemo();
        demo.exit(activity);
        // Pressing no leaves the activity running; pressing yes finishes it.
        click(R.id.dialog_negative);
        assertFalse(activity.isFinishing());
        demo.exit(activity);
        click(R.id.dialog_positive);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void callbacksRunOnTheMainThreadAfterTheirDelay() throws Exception {
        final List<Integer> results = new ArrayList<>();
        // Calling from a worker thread checks that results are still delivered on the main looper.
        Thread worker = new Thread(new Runnable() {
            @Override
            public void run() {
                manager.invokingCallback(new UnityManager.IAdResultCallback() {
                    @Override
                    public void onResult(int result) {
                        results.add(result);
                    }
                }, 500, UnityManager.AdResult.Reward.ordinal());
                // A null callback with zero delay must not throw.
                manager.invokingCallback(null, 0, UnityManager.AdResult.Fail.ordinal());
            }
        });
        worker.start();
        worker.join();
        // idle runs only tasks already due, so the 500 ms callback has not fired yet.
        shadowOf(getMainLooper()).idle();
        assertTrue(results.isEmpty());
        shadowOf(getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
        assertEquals(Arrays.asList(UnityManager.AdResult.Reward.ordinal()), results);
        assertTrue(manager.isAdReady(0));
        assertFalse(manager.showSplashAd(activity, null));
    }
}
