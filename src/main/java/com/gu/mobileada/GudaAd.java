/*
 * Static facade that forwards ad calls to MiSDK. init hands the Application to MiSDK.init.
 * showJson and showAdForGame pass the ad parameters to MiSDK.showAd as a JSON string. The close
 * methods map to MiSDK's close calls, and the two timing getters read MiSDK.mADParam.
 */
package com.gu.mobileada;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.view.ViewGroup;

import com.gu.misdka.MiSDK;
import com.gu.mobilead.GudaAdCallback;

import org.json.JSONObject;

public final class GudaAd {
    public static void showBanner(Activity activity, ViewGroup viewGroup, GudaAdCallback callback) {
    }

    /**
     * 显示广告，参数为json字符串
     * */
    public static void showJson(Activity activity,String jsonStr, ViewGroup viewGroup, GudaAdCallback callback){
        MiSDK.showAd(activity,callback,jsonStr);
    }

    public static void showInsert(Activity activity, GudaAdCallback callback) {

    }

    public static void init (Application application) {
        MiSDK.init(application);
    }

    public static void init (Application application,ClassLoader classLoader) {
        MiSDK.init(application);
    }

    public static void showAdLoop(Activity activity, ViewGroup viewGroup, GudaAdCallback callback) {
    }

    public static void closeInsert(Activity activity) {
        // Interstitial-style ads are closed through MiSDK's own insert-style close call.
        MiSDK.closeInsertStyleAd(activity);
    }

    /*
     *关闭广告
     */
    public static void closeAd(Activity activity) {
        MiSDK.closeAd(activity);
    }

    /**
     * 关闭banner
     */
    public static void closeBanner(Activity activity) {
        // Banners are closed through MiSDK's native-ad close call.
        MiSDK.closeNativeAd(activity);
    }

    public static String getCurrentLocal() {
        return MiSDK.getCurrentLocal();
    }

    public static void setData(JSONObject data) {
    }

    public static int getInsertRefreshTime() {
        // Reads MiSDK.mADParam.getBackTime(); getBannerLoopTime below returns this same value.
        return MiSDK.mADParam.getBackTime();
    }

    public static int getBannerLoopTime() {
        return MiSDK.mADParam.getBackTime();
    }

    public static void dp(Activity context, View organicView, float percent, float percent2){

    }

    public static void showAdForGame(Activity activity , ViewGroup viewGroup ,GudaAdCallback callback, JSONObject jsonObject) {
        // The JSONObject is serialized with toString(), so this goes through the same MiSDK.showAd
        // path as showJson.
        MiSDK.showAd(activity,callback,jsonObject.toString());
    }

    public static void displayRewardVideoAd(Activity activity, GudaAdCallback video, String videoId) {

    }
}
