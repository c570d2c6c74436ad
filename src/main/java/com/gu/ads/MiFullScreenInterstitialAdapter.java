/*
 * Loads a full-screen interstitial through the mediation SDK and shows it as soon as it arrives.
 * loadAd builds the loader once and requests an ad with fixed 1080x1920 sizing. On success it
 * stores the ad, records its DSP name, reads the title, app name and version out of the ad object
 * for two known DSPs, then calls showAd. showAd attaches a listener that turns SDK events into
 * GudaAdCallback results and reportEvent codes, then displays the ad. A click destroys the ad, so
 * each loaded ad serves one click.
 */
package com.gu.ads;

import a.d.a.a.j.d;
import a.d.a.a.l.f;

import android.app.Activity;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.component.reward.j;
import com.gu.misdka.MiSDK;
import com.gu.mobilead.GudaAdCallback;
import com.gu.mobilead.GudaAdResult;
import com.miui.zeus.mimo.sdk.InterstitialAd;
import com.miui.zeus.mimo.sdk.ad.interstitial.a_2;
import com.miui.zeus.mimo.sdk.server.api.c;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMAdFullScreenInterstitial;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMFullScreenInterstitialAd;

public class MiFullScreenInterstitialAdapter extends AbstractNativeAdAdapter {
    /**
     * Created once per adapter and kept across loads; destroyAd does not clear it.
     */
    public MMAdFullScreenInterstitial interstitialAd = null;
    /**
     * Holds the latest loaded ad; showAd dereferences it, so showAd needs a successful load first.
     */
    public MMFullScreenInterstitialAd fullScreenAd = null;

    public MiFullScreenInterstitialAdapter(String slotId) {
        super(StringDecoder.decode("c684da01f6f258fd23648ed9377436"), slotId);
    }

    @Override
    public void loadAd(final Activity activity, final GudaAdCallback callback) {
        if (this.interstitialAd == null) {
            this.interstitialAd = new MMAdFullScreenInterstitial(activity, this.slotId);
            // onCreate runs only on first construction, so later loads reuse the initialized
            // loader.
            this.interstitialAd.onCreate();
        }
        MMAdConfig adConfig = new MMAdConfig();
        adConfig.supportDeeplink = true; //是否支持Deeplink
        adConfig.imageHeight = 1920;    //图片的高-px
        adConfig.imageWidth = 1080;   //图片的宽-px
        adConfig.viewWidth = 1080; //广告的宽
        adConfig.viewHeight = 1920; //广告的高
        adConfig.setInsertActivity(activity);   //插屏广告的上下文
        this.interstitialAd.load(adConfig, new MMAdFullScreenInterstitial.FullScreenInterstitialAdListener() {

            @Override
            public void onFullScreenInterstitialAdLoadError(MMAdError mmAdError) {
                if(callback != null) {
                    // The message joins the SDK error code and message with a fixed separator.
                    callback.result(GudaAdResult.ERROR, mmAdError.errorCode + StringDecoder.decode("99") + mmAdError.errorMessage);
                }
                reportEvent(activity, GudaAdResult.ERROR.ordinal());
            }

            @Override
            public void onFullScreenInterstitialAdLoaded(MMFullScreenInterstitialAd ad) {
                // A null ad reports an error to the callback but, unlike a load error, sends no
                // reportEvent.
                if (ad == null) {
                    if(callback != null){
                        callback.result(GudaAdResult.ERROR, StringDecoder.decode("ce82c815bafd4e902b49"));
                    }
                    return;
                }
                fullScreenAd = ad;
                dspName = fullScreenAd.getDspName();//渠道名
                // Only these two DSP names get extra fields read; for any other name, title,
                // appName and appVersion keep their earlier values.
                if (fullScreenAd.getDspName().equals(StringDecoder.decode("cf84c41e"))) {
                    readMiAdInfo();
                }else if(fullScreenAd.getDspName().equals(StringDecoder.decode("c094dd14fef24fd32f"))){
                    readTtAdInfo();
                }

                // Showing follows directly from loading, so callers get OPEN or ERROR without a
                // separate show call.
                showAd(activity, callback);

            }
        });
    }

    private void readMiAdInfo(){
        // Walks a chain of SDK objects from the loaded ad to its info record and stops quietly at
        // any null link; the cast throws if the ad has a different runtime type.
        d interstitialAdImpl = (d) fullScreenAd;
        if (interstitialAdImpl != null) {
            InterstitialAd interstitialAd = interstitialAdImpl.a;
            if (interstitialAd != null) {
                a_2 interstitialAd_imp = (a_2) interstitialAd.mAdImpl;
                if (interstitialAd_imp != null) {
                    c adInfo = interstitialAd_imp.d;
                    if (adInfo != null) {
                        title = adInfo.e;
                        appName = adInfo.y;
                        appVersion = adInfo.j_3;
                    }
                }
            }
        }
    }

    private void readTtAdInfo(){
        f fullScreenAdImpl = (f) fullScreenAd;
        if (fullScreenAdImpl != null) {
            TTFullScreenVideoAd fullScreenVideoAd = fullScreenAdImpl.a;
            if (fullScreenVideoAd != null) {
                j ttad = (j) fullScreenVideoAd;
                title = ttad.b.o;
                appVersion = ttad.b.c;
                // An empty value sets appName to "". Otherwise appName takes the second field of
                // the split: for A, separator, B it is B, and for A, separator, B, separator, C it
                // is still B. With a limit of -1, a trailing separator yields an empty string.
                // Without the separator, appName is left unchanged.
                if(TextUtils.isEmpty(ttad.b.P)){
                    appName = "";
                }else{
                    if(ttad.b.P.contains(StringDecoder.decode("9f"))){
                        appName = ttad.b.P.split(StringDecoder.decode("9f"), -1)[1];
                    }
                }
            }
        }
    }

    @Override
    public void destroyAd(final Activity activity) {
        // Only the shown ad is destroyed; the loader stays for the next loadAd.
        if (this.fullScreenAd != null) {
            this.fullScreenAd.onDestroy();
            this.fullScreenAd = null;
        }
    }

    @Override
    public void showAd(final Activity activity, final GudaAdCallback callback) {
        this.fullScreenAd.setInteractionListener(new MMFullScreenInterstitialAd.FullScreenInterstitialAdInteractionListener() {

            @Override
            public void onAdVideoSkipped(MMFullScreenInterstitialAd mmAd) {
            }

            @Override
            public void onAdVideoComplete(MMFullScreenInterstitialAd mmAd) {
            }


            @Override
            public void onAdClicked(MMFullScreenInterstitialAd mmAd) {
                if(callback != null){
                    callback.result(GudaAdResult.CLICK, StringDecoder.decode("456f10941d28c409f5c87120b48ed2241804"));
                }
                reportEvent(activity, GudaAdResult.CLICK.ordinal());
                // The ad is destroyed right after the click is reported, so fullScreenAd is null
                // afterwards.
                destroyAd(activity);
            }

            @Override
            public void onAdShown(MMFullScreenInterstitialAd mmAd) {
                if(callback != null){
                    callback.result(GudaAdResult.OPEN, StringDecoder.decode("475c3c963e29c409f5c87120b48ed2241804"));
                }
                reportEvent(activity, GudaAdResult.OPEN.ordinal());
                // Besides the callback, a shown ad is tracked, and its display time in epoch
                // milliseconds is stored as a string in MiSDK before setParamsToGuda pushes the
                // parameters on.
                trackShown(activity);
                MiSDK.lastInsertTime = String.valueOf(System.currentTimeMillis());
                MiSDK.setParamsToGuda();
            }

            @Override
            public void onAdRenderFail(MMFullScreenInterstitialAd mmFullScreenInterstitialAd, int errCode, String msg) {
                if(callback != null){
                    callback.result(GudaAdResult.ERROR, errCode + StringDecoder.decode("99") + msg);
                }
                reportEvent(activity, GudaAdResult.ERROR.ordinal());
            }

            @Override
            public void onAdClosed(MMFullScreenInterstitialAd mmAd) {
                // Closing notifies the callback only; no reportEvent is sent for it.
                if(callback != null){
                    callback.result(GudaAdResult.CLOSE, StringDecoder.decode("475416940b19c435f9c47707"));
                }

            }

        });
        this.fullScreenAd.showAd(activity);
    }
}
