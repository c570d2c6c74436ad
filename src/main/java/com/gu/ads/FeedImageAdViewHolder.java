/*
 * Extends the base holder for layouts that show an ad image: after the base binding, it loads the
 * ad's first image URL into a named image view with Glide. Two of the three layout names mark an
 * image style, and for those bindAd returns the inner container view rather than the whole root.
 */
package com.gu.ads;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.xiaomi.ad.mediation.feedad.MMFeedAd;

/**
 * 需要图片的自定义样式。
 */
public class FeedImageAdViewHolder extends FeedAdViewHolder {

    public static final String TYPE_BASE = StringDecoder.decode("cc8cdd18ecf67edc2b5f87cf0d371da8fffad59b");
    public static final String TYPE_IMAGE = StringDecoder.decode("cc8cdd18ecf67edc2b5f87cf0d371da8fffad59bb6a756ab809a0bcae8b6");
    public static final String TYPE_GROUP_IMAGE = StringDecoder.decode("cc8cdd18ecf67edc2b5f87cf0d371da8fffad59bb6bb58b7909b09c2ec");

    public FeedImageAdViewHolder(Context context, String layoutFileName) {
        super(context, layoutFileName);
        // The base constructor rejects null or empty names, so equals runs on a real string; any
        // other name, including TYPE_BASE, leaves isImageStyle false.
        isImageStyle = layoutFileName.equals(TYPE_IMAGE)||layoutFileName.equals(TYPE_GROUP_IMAGE);
    }

    /**
     * 将广告内容与页面的布局绑定，并加载第一张广告图片
     */
    @Override
    public View bindAd(final Activity activity, final MMFeedAd ad, final FeedAdViewHolder.AdClickListener listener) {
        super.bindAd(activity, ad, listener);
        ImageView imageView1 = findImageView(activity, StringDecoder.decode("d484cc06c5ff40c22d48bfc33f6725a4"));
        // Only the first entry is loaded; with an empty list the image view keeps the visibility
        // the layout gave it.
        if(ad.getImageList().size() > 0) {
            String imgUrl1 = ad.getImageList().get(0).getUrl();
            Glide.with(activity).load(imgUrl1).into(imageView1);
            imageView1.setVisibility(View.VISIBLE);
        }

        if (isImageStyle) {
            return this.containerView;
        } else {
            return this.rootView;
        }
    }
}
