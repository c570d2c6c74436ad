/*
 * Inflates a named layout from the app's resources and binds a mediation feed ad into it. The
 * constructor inflates the root and looks up the container and brand views once. The find methods
 * then resolve further child views by resource name against that root. bindAd fills the title,
 * description and brand text and wires the action button's click to an AdClickListener. release
 * tears the root down, after which every find method returns null because rootView is cleared.
 */
package com.gu.ads;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.xiaomi.ad.mediation.feedad.MMFeedAd;

import java.util.ArrayList;
import java.util.List;

/**
 * ViewHolder基类。
 * <p>
 * 用于创建自定义广告样式，
 * 提供构造方法，初始化广告容器。
 * 提供findXXX方法，用于通过id寻找子元素，
 * 提供bindAd方法，用于将广告与自定义广告样式绑定。
 */
public class FeedAdViewHolder {
    /**
     * Set by the constructor and cleared by release; every lookup and bindAd go through it.
     */
    public View rootView = null;
    public TextView brandView = null;
    public Button actionButton = null;
    /**
     * Looked up once at construction; subclasses can return it from bindAd instead of the whole
     * root.
     */
    public View containerView = null;
    /**
     * Stays false in this class; subclasses set it to choose which view bindAd returns.
     */
    public boolean isImageStyle = false;
    /**
     * 根据自定义xml,初始化广告容器
     * @param context 上下文
     * @param layoutFileName 自定义模板文件
     */
    public FeedAdViewHolder(Context context, String layoutFileName) {
        // TextUtils.isEmpty treats null as empty, so both null and an empty name stop construction
        // before any resource lookup.
        if (TextUtils.isEmpty(layoutFileName)) {
            throw new RuntimeException(StringDecoder.decode("d484cc06baff40c92558948a3c672fa4b2f8d390cebf17a781c90dc6e8a77c4abf078b09a87d5c24e63b"));
        }
        LayoutInflater inflater = LayoutInflater.from(context);
        // The name is resolved at runtime to a resource id in the calling app's package, so the
        // layout must exist under that name there. Passing null as the parent inflates without
        // attaching, which leaves placement to the caller.
        rootView = inflater.inflate(context.getResources().getIdentifier(layoutFileName, StringDecoder.decode("ce8cd01eefe7"), context.getPackageName()), null);
        // Both lookups run against the freshly inflated root; bindAd checks brandView for null
        // before using it.
        this.containerView = rootView.findViewById(context.getResources().getIdentifier(StringDecoder.decode("c389f607f3f656"), StringDecoder.decode("cb89"), context.getPackageName()));
        this.brandView = rootView.findViewById(context.getResources().getIdentifier(StringDecoder.decode("d484cc06c5f245ef295981"), StringDecoder.decode("cb89"), context.getPackageName()));
    }

    /**
     * Every find method uses the same guard: an empty name or a released root yields null instead
     * of a lookup.
     */
    public LinearLayout findLinearLayout(Context context, String resIdName) {
        if (!TextUtils.isEmpty(resIdName) && rootView != null) {
            return rootView.findViewById(context.getResources().getIdentifier(resIdName, StringDecoder.decode("cb89"), context.getPackageName()));
        }
        return null;
    }

    public RelativeLayout findRelativeLayout(Context context, String resIdName) {
        if (!TextUtils.isEmpty(resIdName) && rootView != null) {
            return rootView.findViewById(context.getResources().getIdentifier(resIdName, StringDecoder.decode("cb89"), context.getPackageName()));
        }
        return null;
    }

    /**
     * 找到广告文本控件
     * @param context 上下文
     * @param resIdName 自定义xml中，广告文字控件的id名字
     * @return 广告文本控件
     */
    public TextView findTextView(Context context, String resIdName) {
        if (!TextUtils.isEmpty(resIdName) && rootView != null) {
            return rootView.findViewById(context.getResources().getIdentifier(resIdName, StringDecoder.decode("cb89"), context.getPackageName()));
        }
        return null;
    }

    /**
     * 找到广告图片控件
     * @param context 上下文
     * @param resIdName 自定义xml中，广告图片控件的id名字
     * @return 广告图片控件
     */
    public ImageView findImageView(Context context, String resIdName) {
        if (!TextUtils.isEmpty(resIdName) && rootView != null) {
            return rootView.findViewById(context.getResources().getIdentifier(resIdName, StringDecoder.decode("cb89"), context.getPackageName()));
        }
        return null;
    }
    /**
     * 找到广告容器
     * @return 广告容器
     */
    public View getRootView() {
        return rootView;
    }

    /**
     * 得到广告的根布局容器的列表，
     * @return 返回广告的根布局列表，仅有一个根布局
     */
    public List<View> getRootViewList() {
        // The cast requires the inflated root to be a ViewGroup; the list holds exactly that one
        // entry.
        List<View> list = new ArrayList<>();
        list.add((ViewGroup) rootView);
        return list;
    }

    /**
     * 得到品牌文本控件的列表
     * @return 仅含品牌文本控件的列表
     */
    public List<View> getBrandViewList() {
        List<View> list = new ArrayList<>();
        // The entry is whatever the constructor found, so it can be null when the layout lookup
        // found no brand view.
        list.add(brandView);
        return list;
    }
    /**
     * Fired from the action button with the activity that bindAd was given.
     */
    public interface AdClickListener {
        void onAdClick(Activity activity);
    }
    /**
     * 将广告内容与页面的布局绑定
     * @param ad 广告数据
     */
    public View bindAd(final Activity activity, MMFeedAd ad, final FeedAdViewHolder.AdClickListener listener) {

        // 下面代码用于绑定模板中的文字，以及在onclick事件中回调点击。

        TextView titleView = findTextView(activity, StringDecoder.decode("d484cc06c5e748c42648"));
        TextView descriptionView = findTextView(activity, StringDecoder.decode("d484cc06c5f744c329"));

        // Title and description are looked up by fixed names on each call; a layout without them
        // just skips that text.
        if (titleView != null) {
            titleView.setText(ad.getTitle());
        }
        if (descriptionView != null) {
            descriptionView.setText(ad.getDescription());
        }

        // An empty brand leaves whatever text the layout already shows rather than blanking it.
        if (this.brandView != null && !TextUtils.isEmpty(ad.getBrand())) {
            this.brandView.setText(ad.getBrand());
        }

        // The button is looked up again on each bind, and only this button forwards clicks; clicks
        // elsewhere on the root reach no listener here.
        actionButton = rootView.findViewById(activity.getResources().getIdentifier(StringDecoder.decode("c181c602ffcc43c424"), StringDecoder.decode("cb89"), activity.getPackageName()));
        if (actionButton != null) {
            actionButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A null listener makes the click do nothing.
                    if (listener != null) {
                        listener.onAdClick(activity);
                    }
                }
            });
        }

        return rootView;
    }

    /**
     * 释放广告内容
     */
    public void release() {
        // Only a ViewGroup root is cleared; for any other root the method does nothing and
        // rootView is kept.
        if (rootView instanceof ViewGroup) {
            ((ViewGroup) rootView).removeAllViews();
            rootView.destroyDrawingCache();
            rootView.setVisibility(View.GONE);
            // Nulling the root is what makes later find calls return null.
            rootView = null;
        }
    }

}
