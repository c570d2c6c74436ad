/*
 * Creates a non-cancelable, full-screen dialog with a transparent background and hidden system
 * bars, using a theme looked up by name in the host package.
 */
package com.gu.ads;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public class TransparentDialog extends Dialog {

    public TransparentDialog(Context context) {
        // If the named style is absent, getIdentifier returns 0 and Dialog uses its default theme.
        super(context, context.getResources().getIdentifier(StringDecoder.decode("e684c81df5f47ef63f418cd9317427a4fc"), StringDecoder.decode("d199d01dff"), context.getPackageName()));
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        // 全屏，透明
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

}
