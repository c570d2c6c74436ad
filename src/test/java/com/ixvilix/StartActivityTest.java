/*
 * Tests StartActivity's launch flow: it must request WRITE_EXTERNAL_STORAGE, and whatever the
 * answer, it must start MainActivity and finish after the timed steps. startAndAnswer builds the
 * activity and feeds back one grant result, and assertStartsMainActivity advances the clock four
 * seconds and checks the next intent. A grant shows the health tip, a refusal with rationale shows
 * a dialog, and a refusal without rationale counts as never-ask and goes straight on.
 */
package com.ixvilix;

import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixvilix.civilization.MainActivity;
import com.ixvilix.civilization.UnityManagerImpl;
import com.ixvilix.tpad.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {

    private static StartActivity startAndAnswer(int grantResult) {
        StartActivity activity = Robolectric.buildActivity(StartActivity.class).setup().get();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(WRITE_EXTERNAL_STORAGE, request.requestedPermissions[0]);
        // The answer is passed in directly, so no system dialog is involved.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{grantResult});
        return activity;
    }

    private static void assertStartsMainActivity(StartActivity activity) {
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(4));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void grantedPermissionLeadsThroughFadingHealthTipToMainActivity() {
        StartActivity activity = startAndAnswer(PackageManager.PERMISSION_GRANTED);
        // Granting also installs UnityManagerImpl as the shared manager instance.
        assertTrue(UnityManager.getInstance() instanceof UnityManagerImpl);
        ViewGroup content = activity.findViewById(android.R.id.content);
        TextView tip = (TextView) content.getChildAt(0);
        assertEquals(activity.getString(R.string.health_tip), tip.getText().toString());
        // Back is ignored while the tip shows, so the activity cannot finish early.
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        // At 3.1 seconds the tip is mid-fade, so its alpha lies strictly between 0 and 1.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(3100));
        assertTrue(tip.getAlpha() > 0f && tip.getAlpha() < 1f);
        assertFalse(activity.isFinishing());
        assertStartsMainActivity(activity);
        // The tip view is removed from the content frame once the flow moves on.
        assertEquals(0, content.getChildCount());
    }

    @Test
    public void deniedPermissionDialogLaterGoesOn() {
        // With rationale allowed, a refusal counts as an ordinary denial and a dialog appears;
        // pressing its negative button continues the launch.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setShouldShowRequestPermissionRationale(WRITE_EXTERNAL_STORAGE, true);
        StartActivity activity = startAndAnswer(PackageManager.PERMISSION_DENIED);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_negative).performClick();
        assertStartsMainActivity(activity);
    }

    @Test
    public void permissionDeniedForeverIsNotRequiredAndGoesOn() {
        // Without rationale the refusal reads as never-ask; because the permission is not
        // required, the flow continues with no dialog.
        assertStartsMainActivity(startAndAnswer(PackageManager.PERMISSION_DENIED));
    }
}
