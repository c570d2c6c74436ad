/*
 * Loads one feed ad through the mediation SDK's MMAdFeed and builds a view whose layout depends on
 * how many images the ad carries. The view is added to the activity's content frame, at the top
 * when isTop is 1 and at the bottom otherwise. Each outcome (shown, clicked, load error, layout
 * error) goes both to the caller's callback and to AdDataUploader as the result's ordinal. The
 * loaded ad, its view holder and its view are kept in fields so release can detach and free them.
 * Subclasses change only where the view is attached and which style variant is picked.
 */
package com.gu.ads;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.gu.mobilead.GudaAdCallback;
import com.gu.mobilead.GudaAdResult;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.feedad.MMAdFeed;
import com.xiaomi.ad.mediation.feedad.MMFeedAd;

import java.util.List;

/**
 * 原生（信息流）广告：加载一条广告，按图片选择样式，显示在游戏界面的顶部或底部。
 */
public class FeedAdHolder {
    public final String posId;
    public String reqTick = "";
    public int isTop = 1;
    // 插屏样式使用各样式的图片布局
    protected boolean imageStyle = false;
    private MMFeedAd feedAd;
    private FeedAdViewHolder viewHolder;
    private View adView;

    public FeedAdHolder(String posId) {
        this.posId = posId;
    }

    public void setReqTick(String reqTick) {
        this.reqTick = reqTick;
    }

    public void setIsTop(int isTop) {
        this.isTop = isTop;
    }

    /**
     * Each successful load overwrites feedAd, viewHolder and adView, so release frees only the
     * most recently loaded ad.
     */
    public void showAd(final Activity activity, final GudaAdCallback callback) {
        MMAdFeed adFeed = new MMAdFeed(activity, posId);
        adFeed.onCreate();
        adFeed.load(new MMAdConfig(), new MMAdFeed.FeedAdListener() {
            @Override
            public void onFeedAdLoaded(List<MMFeedAd> ads) {
                // Only the first ad of the returned list is shown; any others are ignored.
                feedAd = ads.get(0);
                try {
                    viewHolder = createViewHolder(activity, feedAd);
                    adView = viewHolder.bindAd(activity, feedAd, new FeedAdViewHolder.AdClickListener() {
                        @Override
                        public void onAdClick(Activity clicked) {
                            result(clicked, callback, GudaAdResult.CLICK, "feed ad clicked");
                        }
                    });
                } catch (RuntimeException e) {
                    // 样式布局无法创建
                    result(activity, callback, GudaAdResult.ERROR, "feed ad view: " + e.getMessage());
                    // Returning here skips attaching, so no OPEN result follows this ERROR.
                    return;
                }
                // addView throws if the view already has a parent, so any earlier parent is
                // removed first.
                detach(adView);
                attachView(activity, adView);
                // OPEN is reported only after the view is actually attached.
                result(activity, callback, GudaAdResult.OPEN, "feed ad shown");
            }

            @Override
            public void onFeedAdLoadError(MMAdError error) {
                result(activity, callback, GudaAdResult.ERROR, error.errorCode + ":" + error.errorMessage);
            }
        });
    }

    /**
     * 多图用 ImageFeedAdView，单图用 FeedImageAdViewHolder，只有图标用 IconFeedAdView。
     */
    private FeedAdViewHolder createViewHolder(Activity activity, MMFeedAd ad) {
        // A null image list counts as zero images. For example, 3 images give ImageFeedAdView, 1
        // gives FeedImageAdViewHolder, and 0 or null falls through to IconFeedAdView.
        int images = ad.getImageList() == null ? 0 : ad.getImageList().size();
        if (images > 1) {
            return new ImageFeedAdView(activity, imageStyle ? ImageFeedAdView.STYLE_MULTI : ImageFeedAdView.STYLE_PLAIN);
        } else if (images == 1) {
            return new FeedImageAdViewHolder(activity, imageStyle ? FeedImageAdViewHolder.TYPE_IMAGE : FeedImageAdViewHolder.TYPE_BASE);
        }
        return new IconFeedAdView(activity, imageStyle ? IconFeedAdView.STYLE_ICON_CONTAINED : IconFeedAdView.STYLE_ICON_PLAIN);
    }

    protected void attachView(Activity activity, View view) {
        // Full width and wrap-content height; gravity is TOP when isTop is 1 and BOTTOM for any
        // other value, such as 0.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, isTop == 1 ? Gravity.TOP : Gravity.BOTTOM);
        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(view, params);
    }

    private static void detach(View view) {
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    /**
     * The callback is optional, but the upload happens even when it is null.
     */
    private static void result(Activity activity, GudaAdCallback callback, GudaAdResult result, String message) {
        if (callback != null) {
            callback.result(result, message);
        }
        AdDataUploader.upload(activity, String.valueOf(result.ordinal()));
    }

    /**
     * 移除广告视图并释放广告。
     */
    public void release(Activity activity) {
        // Each field is nulled after it is freed, so a second call finds nothing left to free and
        // does nothing further.
        detach(adView);
        adView = null;
        if (viewHolder != null) {
            viewHolder.release();
            viewHolder = null;
        }
        if (feedAd != null) {
            feedAd.destroy();
            feedAd = null;
        }
    }
}
