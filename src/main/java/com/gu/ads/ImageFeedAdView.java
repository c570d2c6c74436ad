/*
 * Binds one or three images of a feed ad into a FeedAdViewHolder layout using Glide. The two multi
 * styles fill three image slots and hide the wrapper layout of each slot the ad cannot fill; any
 * other style loads only the first image. bindAd returns containerView for multi styles and
 * rootView otherwise, including on its early returns.
 */
package com.gu.ads;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.xiaomi.ad.mediation.feedad.MMFeedAd;

public class ImageFeedAdView extends FeedAdViewHolder{

    public static final String STYLE_PLAIN = StringDecoder.decode("cc8cdd18ecf67edd3f4194c3226a279efbf6d3998c");
    public static final String STYLE_MULTI=StringDecoder.decode("cc8cdd18ecf67edd3f4194c3226a279efbf6d3998c945ba48a8d1bc8f9a360");
    public static final String STYLE_MULTI_ALT=StringDecoder.decode("cc8cdd18ecf67edd3f4194c3226a279efbf6d3998c9447aa969d1acaf1a7");


    public ImageFeedAdView(Context context, String styleType) {
        super(context,styleType);
        // 多图布局
        isImageStyle=styleType.equals(ImageFeedAdView.STYLE_MULTI)||styleType.equals(ImageFeedAdView.STYLE_MULTI_ALT);


    }

    @Override
    public View bindAd(Activity activity, MMFeedAd mmFeedAd, AdClickListener listener) {
        super.bindAd(activity,mmFeedAd,listener);

        // 广告图1
        ImageView mAdIm = findImageView(activity, StringDecoder.decode("d484cc06c5fa42df241c"));

        // In multi style, slot 1 checks only for a null entry, while slots 2 and 3 also check the
        // list length. A list of two images fills slots 1 and 2 and hides the third wrapper.
        if(isImageStyle){

            // 广告图2
            ImageView mAdIm2 = findImageView(activity, StringDecoder.decode("d484cc06c5fa42df241f"));
            // 广告图3
            ImageView mAdIm3 = findImageView(activity, StringDecoder.decode("d484cc06c5fa42df241e"));

            LinearLayout mAdIm1Ll = findLinearLayout(activity, StringDecoder.decode("d484cc06c5f245ef234e8fc40d6a23b8fdeec6"));
            LinearLayout mAdIm2Ll = findLinearLayout(activity, StringDecoder.decode("d484cc06c5fa42df241fbfc6337f2db4e6"));
            LinearLayout mAdIm3Ll = findLinearLayout(activity, StringDecoder.decode("d484cc06c5fa42df241ebfc6337f2db4e6"));

            // A null or empty list returns before any slot is hidden, so all three wrappers keep
            // whatever visibility the layout gives them.
            if(mmFeedAd.getImageList()==null||mmFeedAd.getImageList().size()<=0){
                return containerView;
            }
            // A null first entry hides slot 1's wrapper; a present entry still needs a non-null
            // view before it is loaded.
            if(mmFeedAd.getImageList().get(0)==null){
                if(mAdIm1Ll!=null){
                    mAdIm1Ll.setVisibility(View.GONE);
                }
            }else{
                // 图片1
                if(mAdIm!=null){
                    Glide.with(activity).load(mmFeedAd.getImageList().get(0).getUrl()).into(mAdIm);
                }
            }


            if(mmFeedAd.getImageList().size()>1&&mmFeedAd.getImageList().get(1)!=null) {
                // 图片2
                if(mAdIm2!=null) {
                    Glide.with(activity).load(mmFeedAd.getImageList().get(1).getUrl()).into(mAdIm2);
                }
            }else{
                if(mAdIm2Ll!=null){
                    mAdIm2Ll.setVisibility(View.GONE);
                }
            }


            if(mmFeedAd.getImageList().size()>2&&mmFeedAd.getImageList().get(2)!=null) {
                // 图片3
                if(mAdIm3!=null) {
                    Glide.with(activity).load(mmFeedAd.getImageList().get(2).getUrl()).into(mAdIm3);
                }
            }else{
                if(mAdIm3Ll!=null){
                    mAdIm3Ll.setVisibility(View.GONE);
                }
            }




        }else{
            // Single-image style needs only a non-empty list; the first entry's URL goes straight
            // into mAdIm.
            if(mmFeedAd.getImageList()==null||mmFeedAd.getImageList().size()<=0){
                return rootView;
            }

            // 图片1
            Glide.
                    with(activity).
                    load(mmFeedAd.getImageList().get(0).getUrl()).
                    into(mAdIm);

        }
        return isImageStyle?containerView:rootView;
    }
}
