/*
 * Connects the game's UnityManager requests to middleClass ad and exit calls. showAd always
 * reports Show first, and only rewarded video (type 0) reports a further result, taken from the
 * middleClass video callback. exit reuses MainActivity's shared callback and showContactButton
 * reads MainActivity.mActivity, so both depend on MainActivity having been created.
 */
package com.ixvilix.civilization;

import a.b.c.MiddleADCallBack;
import a.b.c.middleClass;

import android.app.Activity;
import android.util.Log;

import com.ixvilix.UnityManager;

public class UnityManagerImpl extends UnityManager {

    @Override
    public void exit(Activity activity) {
        middleClass.getInstance().otherExit(MainActivity.onCallBack);

    }

    @Override
    public void showAd(int type, final IAdResultCallback callback, int positionY) {
        Log.d("UnityManager", "showAd " + type);

        // Show is reported for every type before any ad is requested.
        invokingCallback(callback, 500, AdResult.Show.ordinal());

        if(type==0)
        {
            middleClass.getInstance().Video(true, new MiddleADCallBack() {
                @Override
                public void ADreward(boolean sure) {
                    // A true result yields Reward, anything else Fail.
                    if(sure)
                        invokingCallback(callback,2000,AdResult.Reward.ordinal());
                    else
                        invokingCallback(callback,500,AdResult.Fail.ordinal());

                }
            });
        }
        else if(type==2) {
            // Type 2 requests an interstitial; the callback gets no result beyond Show here, as
            // with every type other than 0.
            middleClass.getInstance().InsertAD(false);
        }
    }

    @Override
    public void hideAd(int type) {
        Log.d("UnityManager", "closeAd " + type);
    }

    @Override
    public boolean isAdReady(int type)
    {
        // Reports every ad type as ready without asking middleClass.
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
        return "如您对游戏有任何疑问，可以通过人工客服或发邮件至service@gamestudio.example";
    }

    @Override
    public boolean showContactButton()
    {
        // Returns false for package names ending in mi, such as com.ixvilix.civilization.mi in
        // this build, and true otherwise.
        return !MainActivity.mActivity.getPackageName().endsWith("mi");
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
