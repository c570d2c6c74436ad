/*
 * Holds the settings for one ad request and fills them from a JSON string via onParse. Most keys
 * map straight onto a field, but the position id and ad type arrive together in one string that
 * onDismantle splits. Values persist between onParse calls, so a reused instance keeps posId and
 * adType from an earlier parse when a later string lacks that combined key.
 */
package com.gu.misdka;

import android.text.TextUtils;

import com.gu.ads.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

public class ADParam {

    public int sad = 1;
    public int fsc = 0;
    public int isShowUI=1;

    public String reqTick="";

    public int balck=0;
    public int isTop=1;
    public String posId = "";

    public int adType;
    public int backTime;
    public int returnTime;

    /**
     * Repeats the field initializers and supplies the only defaults for adType, backTime and
     * returnTime: 1, 1000 and 5000.
     */
    public ADParam() {
        sad = 1;// 是否屏蔽广告 0-屏蔽广告  1-显示广告
        fsc = 0;
        isShowUI = 1;
        this.reqTick = "";
        this.balck = 0;
        this.isTop = 1;
        this.posId = "";// 广告位ID
        this.adType = 1;// 使用广告类型 1.原生广告 2.插屏广告 4.激励视频广告 6.信息流插屏
        this.backTime = 1000;
        this.returnTime =5000;
    }

    /**
     * Splits on the separator: part 0 becomes posId and part 1 is parsed as adType. posId is set
     * before parsing, so a non-numeric or missing second part keeps the new posId and the old
     * adType. Without the separator nothing changes, and extra parts are ignored. Example: an id,
     * the separator, then 4 gives adType 4.
     */
    private final void onDismantle(String str) {// 广告位ID 与 广告类型 以分隔符相连

        if (TextUtils.isEmpty(str)) {
            return;
        }

        try {
            if (str.contains(StringDecoder.decode("98"))) {
                String[] split = str.split(StringDecoder.decode("98"));
                posId = split[0];
                adType = Integer.parseInt(split[1]);

            }
        } catch (Exception e) {

        }


    }

    public int getAdType() {
        return adType;
    }

    public int getBackTime() {
        return backTime;
    }

    public int getBalck() {
        return balck;
    }

    public int getFsc() {
        return fsc;
    }

    public int getIsShowUI() {
        return isShowUI;
    }

    public int getIsTop() {
        return isTop;
    }

    public String getPosId() {
        return posId;
    }

    public String getReqTick() {
        return reqTick;
    }

    public int getReturnTime() {
        return returnTime;
    }

    public int getSad() {
        return sad;
    }

    /**
     * Empty input keeps every current value. Otherwise each missing key resets its field to
     * optInt's 0 or optString's "", except sad, which falls back to 1 (ads shown), and returnTime,
     * which falls back to 5000.
     */
    public final void onParse(String str) {
        if (TextUtils.isEmpty(str)) {
            return;
        }
        // Only the JSONObject constructor throws here, and it runs before any field is written, so
        // malformed JSON leaves every value untouched.
        try {
            JSONObject jsonObject = new JSONObject(str);
            sad = jsonObject.optInt(StringDecoder.decode("d18ccd"), 1);
            fsc = jsonObject.optInt(StringDecoder.decode("c49eca"));
            isShowUI = jsonObject.optInt(StringDecoder.decode("cb9efa19f5e474f9"));
            reqTick = jsonObject.optString(StringDecoder.decode("d088d825f3f04a"));
            balck = jsonObject.optInt(StringDecoder.decode("c08cc512f1"));
            isTop = jsonObject.optInt(StringDecoder.decode("cb9efd1eea"));
            backTime = jsonObject.optInt(StringDecoder.decode("c08cca1acefa4cd5"));
            returnTime = jsonObject.optInt(StringDecoder.decode("d088dd04e8fd75d92748"),5000);
            // An absent key yields an empty string, which onDismantle ignores, so posId and adType
            // stay as they were.
            onDismantle(jsonObject.optString(StringDecoder.decode("c389cd10eef2")));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void setAdType(int adType) {
        this.adType = adType;
    }

    public void setBackTime(int backTime) {
        this.backTime = backTime;
    }

    public void setBalck(int balck) {
        this.balck = balck;
    }

    public void setFsc(int fsc) {
        this.fsc = fsc;
    }

    public void setIsShowUI(int isShowUI) {
        this.isShowUI = isShowUI;
    }

    public void setIsTop(int isTop) {
        this.isTop = isTop;
    }

    public void setPosId(String posId) {
        this.posId = posId;
    }

    public void setReqTick(String reqTick) {
        this.reqTick = reqTick;
    }

    public void setReturnTime(int returnTime) {
        this.returnTime = returnTime;
    }

    public void setSad(int sad) {
        this.sad = sad;
    }

    @Override
    public String toString() {
        // Concatenates all ten fields for logging; a closing quote follows reqTick and posId.
        return StringDecoder.decode("e3a9f910e8f24ccb394c8497") + sad + StringDecoder.decode("8ecdcf02f9ae") + fsc + StringDecoder.decode("8ecdc002c9fb4ec71f64dd") + isShowUI + StringDecoder.decode("8ecddb14ebc748d32110c7") + reqTick + '\'' + StringDecoder.decode("8ecdcb10f6f04a8d") + balck + StringDecoder.decode("8ecdc002cefc518d") + isTop + StringDecoder.decode("8ecdd91ee9da458d6d") + posId + '\'' + StringDecoder.decode("8ecdc815ceea51d577") + adType + StringDecoder.decode("8ecdcb10f9f875d92748dd") + backTime + StringDecoder.decode("8ecddb14eee653de1e448dcf6f") + returnTime + '}';
    }
}
