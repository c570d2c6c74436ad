/*
 * Asks for runtime permissions and sorts the user's answer into three callbacks. The constructor
 * fixes the list: given permissions are both requested and required, while a null array requests
 * every permission the manifest declares and marks none as required. request asks only for
 * permissions not yet granted, or calls onHasPermission at once. The activity must forward its
 * onRequestPermissionsResult here, where a different request code is ignored. The static helpers
 * check a single permission and open the app's settings page.
 */
package com.ixvilix.utils;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 运行时权限申请。给定的权限为必需权限；未给定时申请清单中声明的权限，且都不是必需的。
 */
public class PermissionUtils {
    public static final int REQUEST_CODE = 1001;

    public interface PermissionCheckCallBack {
        void onHasPermission();

        /**
         * permissions holds everything that was asked; deniedPermissions holds only those both
         * refused and required, so it can be empty.
         */
        void onUserDenied(String[] permissions, String[] deniedPermissions);

        void onUserDeniedAndNeverAsk(String[] permissions, String[] deniedPermissions);
    }

    private final String[] mPermissions;
    private final List<String> mRequired;
    private final PermissionCheckCallBack mCallBack;

    public PermissionUtils(Activity activity, String[] permissions, PermissionCheckCallBack callBack) {
        // With null, the required list is empty, so no refusal ever appears in deniedPermissions.
        mRequired = permissions == null ? new ArrayList<String>() : Arrays.asList(permissions);
        mPermissions = permissions != null ? permissions : manifestPermissions(activity);
        mCallBack = callBack;
    }

    private static String[] manifestPermissions(Activity activity) {
        try {
            String[] requested = activity.getPackageManager().getPackageInfo(activity.getPackageName(),
                    PackageManager.GET_PERMISSIONS).requestedPermissions;
            // requestedPermissions is null when the manifest declares none, so an empty array is
            // used and request then reports success at once.
            return requested == null ? new String[0] : requested;
        } catch (PackageManager.NameNotFoundException e) {
            return new String[0];
        }
    }

    public void request(Activity activity) {
        List<String> missing = new ArrayList<>();
        // With an empty list nothing is missing, and onHasPermission fires without any system
        // dialog.
        for (String permission : mPermissions) {
            if (!checkPermission(activity, permission)) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            mCallBack.onHasPermission();
        } else {
            ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), REQUEST_CODE);
        }
    }

    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != REQUEST_CODE) {
            return;
        }
        List<String> deniedRequired = new ArrayList<>();
        boolean denied = false;
        boolean neverAsk = false;
        // permissions and grantResults are read in parallel, one entry per index.
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                denied = true;
                // Rationale is false after a refusal marked never-ask-again, so a single such
                // permission turns the whole answer into never-ask.
                neverAsk |= !ActivityCompat.shouldShowRequestPermissionRationale(activity, permissions[i]);
                if (mRequired.contains(permissions[i])) {
                    deniedRequired.add(permissions[i]);
                }
            }
        }
        String[] deniedPermissions = deniedRequired.toArray(new String[0]);
        // Checks run in this order: all granted, then any never-ask refusal, then a plain refusal.
        // For example, two refusals, one with rationale and one without, end in
        // onUserDeniedAndNeverAsk.
        if (!denied) {
            mCallBack.onHasPermission();
        } else if (neverAsk) {
            mCallBack.onUserDeniedAndNeverAsk(permissions, deniedPermissions);
        } else {
            mCallBack.onUserDenied(permissions, deniedPermissions);
        }
    }

    public static boolean checkPermission(Activity activity, String permission) {
        return ActivityCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * 权限被拒绝且系统不会再询问时返回 true，调用方应自行提示用户前往设置。
     */
    public static boolean judgePermission(Activity activity, String permission) {
        return !checkPermission(activity, permission)
                && !ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
    }

    /**
     * 打开本应用在系统设置中的详情页。
     */
    public static void openAppDetailsSetting(Activity activity) {
        // The data Uri reads package:<package name>, which selects this app's details page.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivity(intent);
    }
}
