/*
 * Base class for adapters that each load, show and destroy one kind of ad for one slot; subclasses
 * supply those three steps. Callers set the request tick and the top flag before use, and
 * subclasses fill the shown-ad fields once an ad appears. Events go out as a number through
 * AdDataUploader, while trackShown sends the four shown-ad fields as one JSON object to Guda.udata
 * under the adapter name.
 */
package com.gu.ads;

import android.app.Activity;

import com.android.support.sdk.Guda;
import com.gu.GuSdk;
import com.gu.mobilead.GudaAdCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 聚合SDK广告适配器基类：广告位、展示位置与已展示广告的信息，事件上报给 Guda。
 */
public abstract class AbstractNativeAdAdapter {
    public final String name;
    public final String slotId;
    public String reqTick = "";
    public int isTop = 1;
    // 已展示广告的渠道与详情
    public String dspName = "";
    public String title = "";
    public String appName = "";
    public String appVersion = "";

    public AbstractNativeAdAdapter(String name, String slotId) {
        this.name = name;
        this.slotId = slotId;
    }

    /**
     * 加载广告，加载成功后展示。
     */
    public abstract void loadAd(Activity activity, GudaAdCallback callback);

    /**
     * 展示已加载的广告。
     */
    public abstract void showAd(Activity activity, GudaAdCallback callback);

    public abstract void destroyAd(Activity activity);

    public void setReqTick(String reqTick) {
        this.reqTick = reqTick;
    }

    public void setIsTop(int isTop) {
        this.isTop = isTop;
    }

    /**
     * @param event GudaAdResult 的序号
     */
    protected void reportEvent(Activity activity, int event) {
        // The event goes out as its decimal string, so event 2 uploads "2".
        AdDataUploader.upload(activity, String.valueOf(event));
    }

    protected void trackShown(Activity activity) {
        try {
            JSONObject data = new JSONObject();
            data.put("dspName", dspName);
            data.put("title", title);
            data.put("appName", appName);
            data.put("appVersion", appVersion);
            Guda.udata(activity, name, data, GuSdk.getmClassLoader());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
