/*
 * Shortcuts that build and show ThemeDialog instances: an alert with two buttons, a message or
 * contact box with one button, and a privacy dialog. showMessageDialog passes a null negative
 * text, which ThemeDialog hides. The privacy dialog stores agreement through SharedFile under the
 * Constants keys and opens the given url when its message is tapped.
 */
package com.ixvilix.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.Html;
import android.view.View;

import com.ixvilix.Constants;
import com.ixvilix.tpad.R;

public class DialogUtils {

    public static ThemeDialog showAlertDialog(Activity activity, String title, CharSequence message, String positive,
                                              String negative, ThemeDialog.IDialogClickListener listener) {
        ThemeDialog dialog = new ThemeDialog(activity, title, message, positive, negative, listener);
        dialog.show();
        return dialog;
    }

    public static void showMessageDialog(Activity activity, String title, String message, String button,
                                         ThemeDialog.IDialogClickListener listener) {
        showAlertDialog(activity, title, message, button, null, listener);
    }

    public static void showContact(Activity activity, String title, String message) {
        // With a null listener, ThemeDialog simply closes when the button is pressed.
        showMessageDialog(activity, title, message, "确定", null);
    }

    /**
     * 隐私政策：点击条款打开 url；同意后记录在 SDK 配置文件中。
     */
    public static void showPrivacy(final Activity activity, String htmlText, final String url) {
        ThemeDialog dialog = showAlertDialog(activity, "隐私政策", Html.fromHtml(htmlText), "同意", "拒绝",
                new ThemeDialog.IDialogClickListener() {
                    @Override
                    public boolean onClicked(boolean positive) {
                        // Refusing writes nothing, so an agreement stored earlier stays stored.
                        if (positive) {
                            new SharedFile(activity, Constants.FILE_SDKCONFIG).setBoolean(Constants.KEY_AGREE_PRIVACY, true);
                        }
                        // Returning true closes the dialog whichever button was pressed.
                        return true;
                    }
                });
        // The handler sits on the whole message view, so a tap anywhere in the text opens the url,
        // not just on a single link inside the HTML.
        dialog.findViewById(R.id.dialog_message).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            }
        });
    }
}
