/*
 * Loads a rewarded video through the mediation SDK and shows it as soon as it is loaded. loadAd
 * creates the loader if it is missing and requests one reward with an empty reward name and user
 * id. A non-null loaded ad is stored and passed to showAd. showAd's listener maps click, show,
 * error, close and completion events to GudaAdCallback results and reportEvent codes. destroyAd
 * releases the ad and also drops the loader, so the next loadAd builds a new one.
 */
package com.gu.ads;

import android.app.Activity;

import com.gu.mobilead.GudaAdCallback;
import com.gu.mobilead.GudaAdResult;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdReward;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdRewardVideo;
import com.xiaomi.ad.mediation.rewardvideoad.MMRewardVideoAd;

public class MiRewardVideoAdapter extends AbstractNativeAdAdapter {

    /**
     * Null until the first loadAd and again after destroyAd.
     */
    public MMAdRewardVideo rewardVideoAd = null;
    /**
     * Set only by a non-null load result; showAd requires it.
     */
    public MMRewardVideoAd rewardAd = null;

    public MiRewardVideoAdapter(String slotId) {
        super(StringDecoder.decode("c684da01f6f258fd237f85dd33742697fbffd791"), slotId);
    }

    @Override
    public void loadAd(final Activity activity, final GudaAdCallback callback) {
        if (this.rewardVideoAd == null) {
            this.rewardVideoAd = new MMAdRewardVideo(activity, this.slotId);
            this.rewardVideoAd.onCreate();
        }

        MMAdConfig adConfig = new MMAdConfig();
        adConfig.supportDeeplink = true; //是否支持Deeplink
        adConfig.imageHeight = 1920;    //图片的高-px
        adConfig.imageWidth = 1080;   //图片的宽-px
        adConfig.viewWidth = 1080; //广告的宽
        adConfig.viewHeight = 1920; //广告的高
        // Asks for a single reward, though the reward event itself is ignored below.
        adConfig.rewardCount = 1;
        adConfig.rewardName = "";
        adConfig.userId = "";
        adConfig.setRewardVideoActivity(activity);   //激励视频的上下文
        this.rewardVideoAd.load(adConfig, new MMAdRewardVideo.RewardVideoAdListener() {

            @Override
            public void onRewardVideoAdLoaded(MMRewardVideoAd ad) {
               if(ad!=null){
                   rewardAd = ad;
                   // Showing is chained straight to loading.
                   showAd(activity, callback);
               }else{
                   //回传的广告对象为空，则定义为loaderror
                   onRewardVideoAdLoadError(new MMAdError(-100));
               }


            }

            @Override
            public void onRewardVideoAdLoadError(MMAdError mmAdError) {
                if(callback != null) {
                    // Joins the code and message with a fixed separator, the same format the
                    // interstitial adapter uses for load errors.
                    callback.result(GudaAdResult.ERROR, mmAdError.errorCode + StringDecoder.decode("99") + mmAdError.errorMessage);
                }
                reportEvent(activity, GudaAdResult.ERROR.ordinal());
            }

         });

    }

    @Override
    public void destroyAd(final Activity activity) {
        if (this.rewardAd != null) {
            this.rewardAd.destroy();
            this.rewardAd = null;
        }
        // Dropping the loader means the next loadAd constructs a new one and calls onCreate on it.
        this.rewardVideoAd = null;
    }

    @Override
    public void showAd(final Activity activity, final GudaAdCallback callback) {
        this.rewardAd.setInteractionListener(new MMRewardVideoAd.RewardVideoAdInteractionListener() {

            @Override
            public void onAdClicked(MMRewardVideoAd ad) {
                if(callback != null){
                    callback.result(GudaAdResult.CLICK, StringDecoder.decode("456f10941d28c409f5c87120b48ed2241804"));
                }
                reportEvent(activity, GudaAdResult.CLICK.ordinal());
            }

            @Override
            public void onAdShown(MMRewardVideoAd ad) {
                if(callback != null){
                    callback.result(GudaAdResult.OPEN, StringDecoder.decode("475c3c963e29c409f5c87120b48ed2241804"));
                }
                reportEvent(activity, GudaAdResult.OPEN.ordinal());
            }

            // Reward grants are not forwarded; callers learn that the video finished only through
            // the COMPLETE result.
            @Override
            public void onAdReward(MMRewardVideoAd ad, MMAdReward mReward) {

            }

            @Override
            public void onAdError(MMRewardVideoAd ad, MMAdError error) {
                // The callback receives fixed text, not the error code and message.
                if(callback != null){
                    callback.result(GudaAdResult.ERROR, StringDecoder.decode("456f10941d28c409f5c87120b48ed2241804"));
                }
                reportEvent(activity, GudaAdResult.ERROR.ordinal());
            }

            @Override
            public void onAdClosed(MMRewardVideoAd ad) {

                if(callback != null){
                    callback.result(GudaAdResult.CLOSE, StringDecoder.decode("445229941022c917ccc4423bb7bffd240311577b5a22a068"));
                }
                // Unlike the interstitial adapter, closing here also sends a reportEvent.
                reportEvent(activity, GudaAdResult.CLOSE.ordinal());
            }

            @Override
            public void onAdVideoComplete(MMRewardVideoAd ad) {
                if(callback != null){
                    callback.result(GudaAdResult.COMPLETE, StringDecoder.decode("445229941022c917ccc4423bb7bffd240311546c442da37b0147e44d1043"));
                }
                reportEvent(activity, GudaAdResult.COMPLETE.ordinal());
            }

            @Override
            public void onAdVideoSkipped(MMRewardVideoAd ad) {

            }

        });

        // Relies on rewardAd having been set by the load callback just before.
        this.rewardAd.showAd(activity);
    }
}
