/*
 * Abstract base for the game-side bridge. Subclasses supply the ad, exit, contact, privacy and
 * tutorial hooks, while this class provides shared helpers for permissions, dialogs, notch
 * handling and delayed callbacks. The constructor stores each new instance as the process-wide
 * singleton returned by getInstance. Dialog and settings helpers go through runOnUiThread, so they
 * can be called from any thread. Ad results are reported as AdResult ordinals through
 * IAdResultCallback.
 */
package com.ixvilix;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.WindowManager;

import com.ixvilix.utils.DialogUtils;
import com.ixvilix.utils.MediaUtils;
import com.ixvilix.utils.PermissionUtils;
import com.ixvilix.utils.ScreenUtils;
import com.ixvilix.utils.SharedFile;
import com.ixvilix.utils.ThemeDialog;

import java.util.Random;

public abstract class UnityManager {
    /**
     * Set by the constructor; null until a subclass is constructed, and replaced whenever another
     * one is built.
     */
    static private UnityManager _instance;

    public static UnityManager getInstance(){
        return _instance;
    }

    public UnityManager(){
        _instance = this;
    }

    public static final String TAG = "UnityManager";

    public interface IAdResultCallback {
        void onResult(int result);
    }

    public interface IRequestPermissionCallback {
        void onResult(boolean hasPermission, boolean shouldShowDialog);
    }

    /**
     * Callbacks carry ordinal() values, so the declaration order here is part of the contract with
     * code comparing plain ints.
     */
    public enum AdResult{
        Fail,
        Show,
        Click,
        Reward,
        Close,
    }

    /**
     * 显示广告
     * @param type 广告类型
     * @param callback 执行结果回调，参考AdResult
     * @param cmd 广告参数
     */
    public abstract void showAd(final int type, final IAdResultCallback callback, int cmd);

    /**
     * 广告是否准备就绪
     * @param type 广告类型
     * @return true为准备就绪， false未准备就绪
     */
    public abstract boolean isAdReady(int type);

    /**
     * 隐藏广告
     * @param type 广告类型
     */
    public abstract void hideAd(int type);

    /**
     * 显示开屏广告（如果有）
     * @param activity 主activity
     * @param callback 广告结果回调，参考AdResult，如果Fail或者Close，可以继续后续流程
     * @return true表示展示广告，结果之后会通过callback返回；false表示没有展示广告
     */
    public abstract boolean showSplashAd(Activity activity, IAdResultCallback callback);

    /**
     * 退出
     * @param activity 当前activity
     */
    public abstract void exit(Activity activity);

    /**
     * 最终用户服务条款联系方式
     */
    public abstract void showContact(Activity activity);
    /**
     * Defaults to showing the contact button; subclasses override it to hide the button.
     */
    public boolean showContactButton(){return true;}

    /**
     * 返回最终用户服务条款联系内容，不含标题
     */
    public abstract String getContactMessage();

    /**
     * 展示隐私政策
     * @param activity
     */
    public abstract void showPrivacy(Activity activity);

    /**
     * 设置新手教程状态
     * @param bTutorial 新手教程状态
     */
    public abstract void setTutorialState(boolean bTutorial);

    public interface IConfigChangedCallback {
        void onConfigChanged();
    }

    public interface IDialogClickCallback extends ThemeDialog.IDialogClickListener {

    }

    /**
     * 在主线程执行；已在主线程且无延时时直接执行。
     */
    public void runOnUiThread(final Runnable action, final long delayMillis) {
        // Runs inline only when already on the main thread with no delay. Otherwise it is queued
        // on the main looper, so even a zero-delay call from a worker thread runs later.
        if (Looper.myLooper()==Looper.getMainLooper() && delayMillis == 0) {
            action.run();
        } else {
            Handler handler = new Handler(Looper.getMainLooper());
            if (delayMillis != 0) {
                handler.postDelayed(action, delayMillis);
            } else {
                handler.post(action);
            }
        }
    }

    public void openAppSettings(final Activity activity) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                PermissionUtils.openAppDetailsSetting(activity);
            }
        }, 0);
    }

    /**
     * State of the single pending permission request; a new requestPermission call overwrites it,
     * so only the latest request's result reaches a callback.
     */
    private String mRequestPermissionName;
    private int mRequestPermissionCode;
    private IRequestPermissionCallback mRequestPermissionCallback;
    public void requestPermission(Activity activity, String permissionName,
                                  final IRequestPermissionCallback callback) {
        // An already granted permission is reported as (true, false) synchronously without
        // prompting. Below Android 6.0 there are no runtime requests, so an ungranted permission
        // is reported as (false, false).
        if (!PermissionUtils.checkPermission(activity, permissionName)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                mRequestPermissionName = permissionName;
                // A random code in 0..1999999 lets onRequestPermissionResult ignore results that
                // belong to other requests from the same activity.
                mRequestPermissionCode = new Random().nextInt(2000000);
                mRequestPermissionCallback = callback;
                // The answer reaches onRequestPermissionResult only if the host activity forwards
                // its own onRequestPermissionsResult there.
                activity.requestPermissions(new String[]{permissionName}, mRequestPermissionCode);
            } else {
                callback.onResult(false, false);
            }
        } else {
            callback.onResult(true, false);
        }
    }

    public void onRequestPermissionResult(Activity activity, int requestCode, String[] permission, int[] grantResults) {
        // Results carrying any other request code are dropped.
        if (requestCode != mRequestPermissionCode) { return; }
        boolean hasPermission = false;
        // Counts as granted only when the stored permission name appears in the result with
        // PERMISSION_GRANTED; an empty result array yields false.
        for (int i = 0; i < permission.length; i++) {
            if (permission[i].equals(mRequestPermissionName) && grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                hasPermission = true;
                break;
            }
        }
        if (mRequestPermissionCallback != null) {
            mRequestPermissionCallback.onResult(hasPermission,
                    PermissionUtils.judgePermission(activity, mRequestPermissionName));
        }
    }

    public boolean checkPermission(Activity activity, String permission) {
        Log.d(TAG, "checkPermission: " + permission);
        return PermissionUtils.checkPermission(activity, permission);
    }

    public boolean isNotchScreen(Activity activity) {
        return ScreenUtils.hasNotchScreen(activity);
    }

    public void showMessageDialog(final Activity activity, final String title, final String message,
                                  final String button, final IDialogClickCallback callback) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                DialogUtils.showMessageDialog(activity, title, message, button, callback);
            }
        }, 0);
    }

    public void showAlertDialog(final Activity activity, final String title, final String message,
                                final String positiveBtn, final String negativeBtn, final IDialogClickCallback callback) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                DialogUtils.showAlertDialog(activity, title, message, positiveBtn, negativeBtn, callback);
            }
        },0);
    }

    public boolean isPrivacyAgreed(Activity activity) {
        // Reads the stored privacy-agreement flag from the SDK config file; returns false when the
        // flag was never written.
        return new SharedFile(activity, Constants.FILE_SDKCONFIG).getBoolean(Constants.KEY_AGREE_PRIVACY, false);
    }

    public void enableNotchScreen(Activity activity, boolean enable) {
        // Display-cutout modes exist only from Android 9 (API 28), so older versions do nothing
        // here. enable true always lays content into the cutout area; false never does.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            final WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
            lp.layoutInDisplayCutoutMode = enable ? WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_ALWAYS
                    : WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_NEVER;
            // The modified attributes must be set back on the window for the new cutout mode to
            // take effect.
            activity.getWindow().setAttributes(lp);
        }
    }

    /**
     * 联系我们,传递title、message
     * */
    protected void showCustomContact(final Activity activity, final String title, final String message){
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                DialogUtils.showContact(activity,title,message);
            }
        },0);
    }

    /**
     * 隐私声明,传递cpName 、url
     * */
    protected void showCustomPrivacy(final Activity activity,final String cpName,final String url){
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // cpName is placed inside an HTML font tag with a red color, and url is passed
                // through to the privacy dialog.
                DialogUtils.showPrivacy(activity,"我同意<font color=\"#ff0000\">"+cpName+"隐私政策、最终用户许可协议</font>等条款",url);
            }
        },0);
    }

    /**
     * Delivers aResult on the main thread after delayTime ms, or at once when already on the main
     * thread with zero delay; a null callback is skipped. For example, invokingCallback(cb, 0,
     * AdResult.Close.ordinal()) from the UI thread lets StartActivity's splash step continue
     * immediately.
     */
    public void invokingCallback(final IAdResultCallback callback, long delayTime, final int aResult) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (callback!=null) {
                    callback.onResult(aResult);
                }
            }
        },delayTime);
    }

    public void saveImageToGallery(Context context, String filePath, String title) {
        MediaUtils.saveToImageGallery(context, filePath, title);
    }
}
