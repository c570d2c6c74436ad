/*
 * Shows a feed ad as an interstitial. The constructor turns on the image styles, and the view goes
 * into the LoadingDialogManager dialog instead of the content frame. Showing and releasing each
 * update MiSDK.isShowInsertStyle and then push the values with MiSDK.setParamsToGuda; showing also
 * stamps lastInsertTime with the current millisecond clock.
 */
package com.gu.ads;

import android.app.Activity;
import android.view.View;

import com.gu.misdka.MiSDK;

/**
 * 信息流插屏广告：以图片样式在透明全屏对话框中展示，并把插屏状态告知 Guda。
 */
public class FeedInsertAdHolder extends FeedAdHolder {

    public FeedInsertAdHolder(String posId) {
        super(posId);
        imageStyle = true;
    }

    @Override
    protected void attachView(Activity activity, View view) {
        LoadingDialogManager.getInstance().showDialog(activity, view);
        MiSDK.isShowInsertStyle = true;
        MiSDK.lastInsertTime = String.valueOf(System.currentTimeMillis());
        MiSDK.setParamsToGuda();
    }

    @Override
    public void release(Activity activity) {
        super.release(activity);
        LoadingDialogManager.getInstance().dismissDialog(activity);
        MiSDK.isShowInsertStyle = false;
        MiSDK.setParamsToGuda();
    }
}
