/*
 * Launcher activity that runs a startup sequence and then opens the game's main activity. onCreate
 * loads a UnityManager implementation by reflection and matches this activity's orientation to the
 * main activity's declared one, then calls nextAction. nextAction works as a small state machine
 * over mPermissionsChecked, mShowHealthTip and mShowSplashAd. Each call clears the next pending
 * step and runs it. That step's completion calls nextAction again: a permission callback, the end
 * of the health-tip fade, or a Fail/Close splash-ad result. When no step is left, the main
 * activity starts and this one finishes.
 */
package com.ixvilix;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ixvilix.demo.UnityManagerDemo;
import com.ixvilix.tpad.R;
import com.ixvilix.utils.DialogUtils;
import com.ixvilix.utils.PermissionUtils;
import com.ixvilix.utils.ThemeDialog;

import java.io.IOException;
import java.io.InputStream;

/**
 * Android 开始流程。
 */
public class StartActivity extends Activity implements ActivityCompat.OnRequestPermissionsResultCallback, PermissionUtils.PermissionCheckCallBack {
    private static String TAG = "StartActivity";

    /**
     * Fully qualified class name of the activity started at the end of the sequence; it is also
     * used to read that activity's declared orientation.
     */
    private String mMainActivityClass;

    private boolean mShowHealthTip;
    /**
     * Starts true so the splash ad is tried once; it is cleared before the attempt, so a later
     * call goes straight to the main activity.
     */
    private boolean mShowSplashAd = true;
    private boolean mIsLandscape = false;
    /**
     * Set before the request is sent, so the next nextAction call moves on to the health tip
     * whatever the permission outcome was.
     */
    private boolean mPermissionsChecked;
    private PermissionUtils mPermissionUtils;
    /**
     * Starts as a UnityManagerDemo and onCreate replaces it with the reflectively created class;
     * the UnityManager constructor records each instance, so the last one built becomes
     * UnityManager.getInstance().
     */
    private UnityManager mUnityManager = new UnityManagerDemo();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Log.d(TAG, "onCreate");
        super.onCreate(savedInstanceState);
        try {
            mMainActivityClass = "com.ixvilix.civilization.MainActivity";
            mShowHealthTip = true;
            String unityMgrClass = "com.ixvilix.civilization.UnityManagerImpl";
            // Needs a public no-argument constructor; building the instance also runs the
            // UnityManager constructor, which makes it the shared instance.
            mUnityManager = (UnityManager) Class.forName(unityMgrClass).getConstructor(new Class[]{}).newInstance(new Object[]{});
            String[] permissions = null;
            String permissionsStr = "";
            if(!TextUtils.isEmpty(permissionsStr)) {
                permissions = permissionsStr.split(",");
            }
            mPermissionUtils = new PermissionUtils(this, permissions , this);

            //获取包参数配置
            ComponentName cn = new ComponentName(getPackageName(), mMainActivityClass);
            // If the target activity is not declared in the manifest, this throws
            // NameNotFoundException; the catch block prints it and nextAction is not called.
            ActivityInfo activityInfo = getPackageManager().getActivityInfo(cn,
                    PackageManager.GET_META_DATA);
            int actOrientation = getFixedOrientation(activityInfo.screenOrientation);

            // 判断横竖屏
            mIsLandscape = (actOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            // A new orientation is requested only when this activity's own declared one differs
            // from the target's, so the launcher and the game share an orientation.
            if (getPackageManager().getActivityInfo(getComponentName(),
                    PackageManager.GET_META_DATA).screenOrientation != actOrientation) {
                setRequestedOrientation(actOrientation);
                Log.d(TAG, "Screen orientation changed to " + actOrientation);
            }
            nextAction();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The order is fixed: permissions, health tip, splash ad, main activity. Each flag is cleared
     * before its step runs, so a call from a callback moves to the next step. Once every step is
     * done, any further call just starts the main activity.
     */
    private void nextAction() {
        if (!mPermissionsChecked && mPermissionUtils != null) {
            Log.d(TAG, "Requesting permissions...");
            mPermissionsChecked = true;
            mPermissionUtils.request(this);
        } else if(mShowHealthTip) {
            Log.d(TAG, "showing health tip...");
            mShowHealthTip = false;
            showHealthTip();
        } else if (mShowSplashAd) {
            Log.d(TAG, "showing splash ad...");
            mShowSplashAd = false;
            // A false return means no splash ad is shown, so the main activity starts at once. On
            // true, only a Fail or Close result resumes the flow; Show, Click and Reward results
            // are ignored.
            if (!mUnityManager.showSplashAd(this, new UnityManager.IAdResultCallback() {
                @Override
                public void onResult(int result) {
                    // Results arrive as AdResult ordinals, so they are compared against ordinal()
                    // values rather than enum constants.
                    if (result == UnityManager.AdResult.Fail.ordinal() || result == UnityManager.AdResult.Close.ordinal()) {
                        nextAction();
                    }
                }
            })){
                Log.d(TAG, "Start main activity: " + mMainActivityClass);
                Intent intent = new Intent();
                intent.setClassName(this, mMainActivityClass);
                startActivity(intent);
                // finish removes this launcher from the back stack, so Back from the main activity
                // does not return here.
                finish();
            }

        } else {
            Log.d(TAG, "Start main activity: " + mMainActivityClass);
            Intent intent = new Intent();
            intent.setClassName(this, mMainActivityClass);
            startActivity(intent);
            finish();
        }
    }

    private void showHealthTip() {
        try {
            // A healthTip.png asset takes priority; if it cannot be opened, the IOException
            // switches to the bundled portrait or landscape layout.
            InputStream ims = getAssets().open("healthTip.png");
            Bitmap tipBitmap = BitmapFactory.decodeStream(ims);
            ims.close();
            showHealthTipImage(tipBitmap);
        } catch (IOException e) {
            showHealthTipView();
        }
    }

    private void showHealthTipImage(Bitmap bitmap) {
        RelativeLayout layout = new RelativeLayout(this);
        layout.setBackgroundColor(Color.BLACK);
        layout.setGravity(Gravity.CENTER);
        ImageView imageView = new ImageView(this);
        imageView.setAdjustViewBounds(true);
        // FIT_XY, with layout params of exactly the screen's pixel size, stretches the image over
        // the whole screen regardless of its aspect ratio.
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        int screenHeight =  getResources().getDisplayMetrics().heightPixels;
        RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(screenWidth, screenHeight);
        p.leftMargin = 0; p.rightMargin = 0; p.topMargin = 0; p.bottomMargin = 0;
        layout.addView(imageView, p);
        setContentView(layout,new FrameLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
        imageView.setImageBitmap(bitmap);
        fadingHealthTip(layout);
    }

    private void showHealthTipView() {
        LayoutInflater inflater = LayoutInflater.from(this);
        View healthTipView = inflater.inflate(mIsLandscape ?
                R.layout.layout_healthtip_landscape :
                R.layout.layout_healthtip_portrait, null);
        setContentView(healthTipView,new FrameLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
        fadingHealthTip(healthTipView);
    }

    private void fadingHealthTip(final View hintView) {
        // Bound to the main looper because the alpha changes and the view removal must happen on
        // the UI thread.
        final Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(new Runnable() {
            // Kept as a field of the Runnable so the value survives each repost of this same
            // Runnable.
            private int mFadingAlpha = 255;
            @Override
            public void run() {
                // The tip stays opaque for 3000 ms, then alpha steps 230, 205, ... 5 every 50 ms.
                // The eleventh run gives -20, clamped to 0, so the view is removed and nextAction
                // runs about 3500 ms after the call.
                mFadingAlpha -= 25;
                if (mFadingAlpha < 0) {
                    mFadingAlpha = 0;
                }
                // Dividing by 255f maps the 0..255 counter onto the 0..1 range setAlpha expects.
                hintView.setAlpha(mFadingAlpha / 255f);
                if (mFadingAlpha == 0) {
                    ((ViewGroup)hintView.getParent()).removeView(hintView);
                    nextAction();
                } else {
                    handler.postDelayed(this, 50);
                }
            }
        }, 3000);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // grantResults is read at the same index as permissions, so both arrays are expected to
        // have the same length.
        if(permissions != null && permissions.length > 0) {
            for (int i = 0; i < permissions.length; i++) {
                Log.d(TAG, permissions[i] + ": " + (grantResults[i] == PackageManager.PERMISSION_GRANTED ? "granted" : "rejected"));
            }
        } else {
            Log.d(TAG, "onRequestPermissionsResult invoked with empty permissions list");
        }
        // Hands the result to PermissionUtils, which was constructed with this activity as its
        // PermissionCheckCallBack.
        mPermissionUtils.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @Override
    public void onHasPermission() {
        // Permissions are settled; resume the sequence, which now reaches the health tip.
        nextAction();
    }

    @Override
    public void onUserDenied(final String[] permissions, String[] deniedPermissions) {
        // With no entries in deniedPermissions, the negative button continues startup through
        // onHasPermission; otherwise it finishes the activity. The positive button re-requests in
        // both cases, and since mPermissionsChecked is already true, the retry does not disturb
        // nextAction's order.
        if (deniedPermissions == null || deniedPermissions.length == 0) {
            DialogUtils.showAlertDialog(this, "缺少必要权限",
                    "缺少应用运行的必要权限将导致应用部分功能无法使用。是否重新授权？", "重新授权",
                    "稍后再说", new ThemeDialog.IDialogClickListener() {
                        @Override
                        public boolean onClicked(boolean positive) {
                            if (positive) {
                                mPermissionUtils.request(StartActivity.this);
                            } else {
                                onHasPermission();
                            }
                            return true;
                        }
                    });
        } else {
            DialogUtils.showAlertDialog(this, "缺少必需权限",
                    "缺少应用运行的必要权限将导致应用无法使用。是否重新授权？", "重新授权",
                    "退出应用" , new ThemeDialog.IDialogClickListener() {
                        @Override
                        public boolean onClicked(boolean positive) {
                            if (positive) {
                                mPermissionUtils.request(StartActivity.this);
                            } else {
                                finish();
                            }
                            return true;
                        }
                    });
        }
    }

    @Override
    public void onUserDeniedAndNeverAsk(String[] permissions, String[] deniedPermissions) {
        // After a never-ask-again denial the system will not prompt again. When deniedPermissions
        // has entries, the choices are opening the app's settings page or quitting, and the
        // activity finishes either way.
        if (deniedPermissions == null || deniedPermissions.length == 0) {
            onHasPermission();
        } else {
            DialogUtils.showAlertDialog(this, "缺少必需权限",
                    "缺少应用运行的必要权限！请在\"应用设置-权限\"中，允许本应用使用相应权限", "前往开启",
                    "退出应用" , new ThemeDialog.IDialogClickListener() {
                        @Override
                        public boolean onClicked(boolean positive) {
                            if (positive) {
                                PermissionUtils.openAppDetailsSetting(StartActivity.this);
                            }
                            finish();
                            return true;
                        }
                    });
        }

    }

    /**
     * Reduces a declared orientation to one this activity requests. Landscape and sensor-landscape
     * become LANDSCAPE, reverse landscape and reverse portrait are kept, and anything else becomes
     * PORTRAIT. So REVERSE_LANDSCAPE leaves mIsLandscape false.
     */
    private int getFixedOrientation(int actOrientation) {
        switch (actOrientation) {
            case ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE:
            case ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE:
                actOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
                break;
            case ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE:
            case ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT:
                break;
            default:
                actOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                break;
        }
        return actOrientation;
    }

    /**
     * Back is ignored during startup; leaving early only happens through the quit choices in the
     * permission dialogs.
     */
    @Override
    public void onBackPressed() {}
}
