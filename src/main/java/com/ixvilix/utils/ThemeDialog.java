/*
 * Builds a title-less, non-cancelable dialog from layout_theme_dialog, fills in the title and
 * message, and wires up the two buttons. A button with null or empty text is hidden. Otherwise a
 * click reports which button it was and closes the dialog unless the listener returns false.
 */
package com.ixvilix.utils;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.ixvilix.tpad.R;

/**
 * 标题、内容、确定按钮和可选的取消按钮组成的对话框。
 */
public class ThemeDialog extends Dialog {

    public interface IDialogClickListener {
        /**
         * @param positive 是否点击确定按钮
         * @return true 关闭对话框
         */
        boolean onClicked(boolean positive);
    }

    public ThemeDialog(Context context, String title, CharSequence message, String positive, String negative,
                       IDialogClickListener listener) {
        super(context);
        // Must come before setContentView, since window features are accepted only before content
        // is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.layout_theme_dialog);
        // Back presses and outside taps cannot dismiss it, so only a button can close it.
        setCancelable(false);
        ((TextView) findViewById(R.id.dialog_title)).setText(title);
        ((TextView) findViewById(R.id.dialog_message)).setText(message);
        bindButton(R.id.dialog_positive, positive, true, listener);
        bindButton(R.id.dialog_negative, negative, false, listener);
    }

    private void bindButton(int id, String text, final boolean positive, final IDialogClickListener listener) {
        Button button = findViewById(id);
        if (TextUtils.isEmpty(text)) {
            button.setVisibility(View.GONE);
            return;
        }
        button.setText(text);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null listener closes on every click; otherwise the listener's return value
                // decides, so returning false on the negative button keeps the dialog open.
                if (listener == null || listener.onClicked(positive)) {
                    dismiss();
                }
            }
        });
    }
}
