/*
 * Fills the icon slot of a feed ad layout prepared by FeedAdViewHolder and loads the image with
 * Glide. The icon URL is preferred, and the first entry of the ad's image list is the fallback.
 * The constructor fixes which view bindAd hands back, so a holder's style cannot change after
 * creation.
 */
package com.gu.ads;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.xiaomi.ad.mediation.feedad.MMFeedAd;

public final class IconFeedAdView extends FeedAdViewHolder {


    public static final String STYLE_ICON_PLAIN =StringDecoder.decode("cc8cdd18ecf67ec3274c8cc60d371da8fffad59b");
    public static final String STYLE_ICON_CONTAINED=StringDecoder.decode("cc8cdd18ecf67ec3274c8cc60d371da8fffad59bb6a756ab809a0bcae8b6");
    public static final String STYLE_ICON_CONTAINED_ALT=StringDecoder.decode("cc8cdd18ecf67ec3274c8cc60d371da8fffad59bb6bb58b7909b09c2ec");
    /**
     * 构建（创建）一个广告类
     */
    public IconFeedAdView(Context context, String styleType) {
        super(context,styleType);

        // Only the two contained styles return containerView from bindAd; other styles return
        // rootView.
        isImageStyle=styleType.equals(IconFeedAdView.STYLE_ICON_CONTAINED)||styleType.equals(IconFeedAdView.STYLE_ICON_CONTAINED_ALT);
    }

    @Override
    public View bindAd(Activity activity, MMFeedAd mmFeedAd, AdClickListener listener) {
        // The base bindAd is called first and its return value is ignored; this method picks its
        // own result below.
        super.bindAd(activity,mmFeedAd,listener);
        ImageView iconView = findImageView(activity, StringDecoder.decode("d484cc06c5fa42df24"));
        if(mmFeedAd.getIcon()!=null&&!TextUtils.isEmpty(mmFeedAd.getIcon().getUrl())){
            Glide.with(activity).load(mmFeedAd.getIcon().getUrl()).into(iconView);
        }else{
            // Reached when the icon is null or its URL is empty; with an empty image list the icon
            // view gets no image at all.
            if(mmFeedAd.getImageList().size()>0){
                Glide.with(activity).load(mmFeedAd.getImageList().get(0).getUrl()).into(iconView);
            }
        }
        return isImageStyle?containerView:rootView;
    }
}
