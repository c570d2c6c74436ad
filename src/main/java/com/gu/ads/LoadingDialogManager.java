/*
 * Keeps one process-wide TransparentDialog behind a lazily created singleton. showDialog creates
 * the dialog on first use with the given activity, adds the content view so it fills the dialog,
 * and shows the dialog if it is hidden. dismissDialog closes it and drops the reference, so the
 * next show builds a fresh one.
 */
package com.gu.ads;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

public class LoadingDialogManager {
    public static LoadingDialogManager instance;

    public static LoadingDialogManager getInstance() {
        if (instance == null) {
            synchronized (LoadingDialogManager.class) {
                if (instance == null) {
                    instance = new LoadingDialogManager();
                }
            }
        }
        return instance;
    }

    public TransparentDialog transparentDialog = null;

    public void dismissDialog(Activity activity) {
        if (transparentDialog != null) {
            transparentDialog.dismiss();
            transparentDialog = null;
        }
    }

    public void showDialog(Activity activity, View contentView) {
        if (transparentDialog == null) {
            // While a dialog exists, later calls reuse it even if they pass a different activity.
            transparentDialog = new TransparentDialog(activity);
        }
        if (transparentDialog != null && contentView != null) {
            // Each call adds the view again, so repeated shows with content stack views in the
            // same dialog.
            transparentDialog.addContentView(contentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        if (!transparentDialog.isShowing()) {
            transparentDialog.show();
        }
    }
}
