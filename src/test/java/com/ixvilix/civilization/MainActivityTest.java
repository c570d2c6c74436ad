/*
 * Drives MainActivity through Robolectric. Each test constructs UnityManagerImpl, then builds and
 * sets up a fresh activity. It calls UnityManager.getInstance() as the game would. It then checks
 * three things: the AdResult values handed to one shared recording callback, the dialogs left
 * showing, and the activity's own state. Results and dialogs appear only after the main looper
 * runs, so each ad test idles it before asserting. The reward slot id is put back after every
 * test.
 */
package com.ixvilix.civilization;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.WindowManager;

import com.gu.misdka.MiSDK;
import com.ixvilix.UnityManager;

import a.b.c.middleClass;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The game screen on the middle SDK, with UnityManagerImpl as StartActivity makes it.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    /**
     * Filled in call order, so the assertions compare whole sequences such as Show then Reward.
     * JUnit makes a new test instance per test, so each test starts with an empty list.
     */
    private final List<UnityManager.AdResult> results = new ArrayList<>();
    private final UnityManager.IAdResultCallback record = new UnityManager.IAdResultCallback() {
        @Override
        public void onResult(int result) {
            // The int result is read as an ordinal of AdResult. A value outside the enum's range
            // throws ArrayIndexOutOfBoundsException inside the callback.
            results.add(UnityManager.AdResult.values()[result]);
        }
    };

    @Before
    public void setUp() {
        // The instance is not kept; the tests reach the manager only through
        // UnityManager.getInstance(), after this and the activity are built.
        new UnityManagerImpl();
        // setup() runs create, start, post-create, resume and visible, so every test begins with a
        // resumed activity.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
    }

    @After
    public void restoreSlot() {
        // rewardSlotId is static and outlives a test, and rewardedVideoFailsWhenTheAdCannotLoad
        // empties it. Resetting it after each test keeps the other tests on a non-empty slot.
        middleClass.rewardSlotId = "standin-reward";
    }

    @Test
    public void onCreateTurnsOnNotchModeAndStartsTheMiddleSdk() {
        assertEquals(WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_ALWAYS,
                activity.getWindow().getAttributes().layoutInDisplayCutoutMode);
        assertSame(activity, MainActivity.mActivity);
        Intent wakeUp = new Intent("wake");
        // Activity.getIntent keeps the launch intent unless setIntent is called. So the assertSame
        // below holds only if MainActivity stores the new intent itself.
        controller.newIntent(wakeUp);
        assertSame(wakeUp, activity.getIntent());
    }

    @Test
    public void rewardedVideoGivesShowThenRewardOnceWatched() {
        UnityManager.getInstance().showAd(0, record, 0);
        // One second of looper time lets queued work run. While the ad is still open, only Show
        // may be recorded.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(Arrays.asList(UnityManager.AdResult.Show), results);
        // Closing the ad is treated as having watched it. Reward must then be appended after Show,
        // not replace it.
        ShadowDialog.getLatestDialog().findViewById(android.R.id.closeButton).performClick();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(Arrays.asList(UnityManager.AdResult.Show, UnityManager.AdResult.Reward), results);
    }

    @Test
    public void rewardedVideoFailsWhenTheAdCannotLoad() {
        // With an empty reward slot id the load is expected to fail, so Fail follows Show and no
        // dialog is left to close.
        middleClass.rewardSlotId = "";
        UnityManager.getInstance().showAd(0, record, 0);
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(Arrays.asList(UnityManager.AdResult.Show, UnityManager.AdResult.Fail), results);
    }

    @Test
    public void interstitialShowsAndDestroyClosesIt() {
        UnityManager.getInstance().showAd(2, record, 0);
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(Arrays.asList(UnityManager.AdResult.Show), results);
        assertNotNull(MiSDK.mInsertAd);
        // Pausing must raise MiSDK.isPauseGameActivity while the interstitial is still open.
        // Destroying must then clear MiSDK.mInsertAd.
        controller.pause();
        assertTrue(MiSDK.isPauseGameActivity);
        controller.stop().destroy();
        assertNull(MiSDK.mInsertAd);
    }

    @Test
    public void exitConfirmYesFinishesTheGame() {
        UnityManager.getInstance().exit(activity);
        AlertDialog confirm = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Draining the looper runs anything the click left queued before isFinishing is checked.
        shadowOf(getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }
}
