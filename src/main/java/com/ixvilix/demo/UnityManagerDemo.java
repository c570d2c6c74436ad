/*
 * Fakes ad results with fixed callbacks and implements exit as a confirmation dialog, so the
 * game's UnityManager calls can run without any ad provider. Unlike UnityManagerImpl, it leaves
 * showContactButton to the base class.
 */
package com.ixvilix.demo;

import android.app.Activity;
import android.util.Log;

import com.ixvilix.UnityManager;

public class UnityManagerDemo extends UnityManager {

    @Override
    public void exit(final Activity activity) {
        showAlertDialog(activity, "退出游戏", "您要退出游戏吗？", "是", "否", new IDialogClickCallback() {
            @Override
            public boolean onClicked(boolean yes) {
                // Yes finishes the activity; both answers return true.
                if(yes){
                    activity.finish();
                    return true;
                }
                return true;
            }
        });
    }

    @Override
    public void showAd(int type, final IAdResultCallback callback, int positionY) {
        Log.d("UnityManager", "showAd " + type);

        invokingCallback(callback, 500, AdResult.Show.ordinal());
        // Every type gets Show then Click; type 0 also gets Reward, so rewarded-ad handling can be
        // exercised.
        invokingCallback(callback, 1000, AdResult.Click.ordinal());
        if(type == 0){
            invokingCallback(callback, 2000, AdResult.Reward.ordinal());
        }
    }

    @Override
    public void hideAd(int type) {
        Log.d("UnityManager", "closeAd " + type);
    }

    @Override
    public boolean isAdReady(int type)
    {
        // Reports every type as ready.
        return true;
    }

    @Override
    public void showPrivacy(Activity activity) {
        showCustomPrivacy(activity, "[主体名称]", "https://www.xxx.com/privacy.html");
    }

    @Override
    public void showContact(Activity activity) {
        showCustomContact(activity, "联系我们", getContactMessage());
    }

    @Override
    public String getContactMessage()
    {
        // Shown in the contact dialog built by showContact.
        return "反馈邮箱：admin@gamexxx.com";
    }

    @Override
    public boolean showSplashAd(Activity activity, IAdResultCallback callback)
    {
        return false;
    }

    @Override
    public void setTutorialState(boolean finished)
    {
    }
}
