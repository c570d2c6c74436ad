/*
 * Acts as a static entry point for showing mediation ads. init records screen size and orientation
 * and starts tracking whether the game activity is paused, and initMiSDK starts the ad SDK. showAd
 * parses request JSON into a shared ADParam, then dispatches by ad type to a show method that
 * replaces the matching holder in a static field. The close methods release holders and null the
 * fields, and setParamsToGuda forwards interstitial state. All state is static and shared by every
 * caller.
 */
package com.gu.misdka;

import android.app.Activity;
import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;

import com.android.support.sdk.Guda;
import com.gu.GuSdk;
import com.gu.ads.FeedAdHolder;
import com.gu.ads.FeedInsertAdHolder;
import com.gu.ads.MiFullScreenInterstitialAdapter;
import com.gu.ads.MiRewardVideoAdapter;
import com.gu.ads.StringDecoder;
import com.gu.mobilead.GudaAdCallback;
import com.gu.mobilead.GudaAdResult;
import com.xiaomi.ad.mediation.internal.config.IMediationConfigInitListener;
import com.xiaomi.ad.mediation.mimonew.MIMOAdSdkConfig;
import com.xiaomi.ad.mediation.mimonew.MiMoNewSdk;

import org.json.JSONObject;

public class MiSDK {


    public static final int PORTRAIT_TAG = 1;
    // 插入插屏广告的时间
    public static String lastInsertTime = "";
    public static String lastMoveTime = "";
    /**
     * Forwarded by setParamsToGuda together with the two time strings.
     */
    public static volatile boolean isShowInsertStyle = false;
    /**
     * True between onActivityPaused and onActivityResumed of the activity named by
     * mainActivityName.
     */
    public static volatile boolean isPauseGameActivity = false;


    public static boolean isPortrait = true;
    /**
     * Set by init to the short or long display side depending on orientation; stays 0 until init
     * runs.
     */
    public static volatile int screenWidth = 0;
    public static volatile int screenHeight = 0;
    /**
     * Set by showAd from its activity's local class name once the activity and JSON checks pass;
     * the lifecycle callbacks compare against it.
     */
    public static String mainActivityName = "";
    /**
     * Created lazily by showAd and reused across calls; closeAd drops it so the next request
     * starts from defaults.
     */
    public static ADParam mADParam;// 广告参数信息
    public static MiFullScreenInterstitialAdapter mInsertAd; // 插屏（全屏）广告
    public static FeedAdHolder mFeedAd; // 原生广告
    public static FeedInsertAdHolder mFeedInsertAd; // 信息流插屏广告
    public static MiRewardVideoAdapter mRewardVideoAd; //  激励广告

    /**
     * Releases the interstitial, native and feed-interstitial holders and drops the parameters;
     * mRewardVideoAd is left in place.
     */
    public static void closeAd(Activity activity) {
        // 关闭插屏
        if (mInsertAd != null) {
            mInsertAd.destroyAd(activity);
            mInsertAd = null;
        }


        // 关闭原生
        if (mFeedAd != null) {
            mFeedAd.release(activity);
            mFeedAd = null;
        }

        // 关闭原生插屏
        if (mFeedInsertAd != null) {
            mFeedInsertAd.release(activity);
            mFeedInsertAd = null;
        }

        if (null != mADParam) {
            mADParam = null;
        }
    }

    /**
     * Releases only the two interstitial-style holders and leaves the native and reward ads alone.
     */
    public static void closeInsertStyleAd(Activity activity) {
        // 关闭插屏
        if (mInsertAd != null) {
            mInsertAd.destroyAd(activity);
            mInsertAd = null;
        }

        // 关闭原生插屏
        if (mFeedInsertAd != null) {
            mFeedInsertAd.release(activity);
            mFeedInsertAd = null;
        }
    }

    public static void closeNativeAd(Activity activity) {
        // 关闭原生
        if (mFeedAd != null) {
            mFeedAd.release(activity);
            mFeedAd = null;
        }

    }

    /**
     * Returns a fixed constant, not the device locale.
     */
    public static String getCurrentLocal() {
        return StringDecoder.decode("e3");
    }

    public static int getGameOrientation(Application application) {
        int orientation = 0;
        try {
            // Reads an int from application meta-data. If there is no meta-data or the lookup
            // fails, the exception is printed and 0 is returned, which init treats as landscape.
            orientation = application.getPackageManager().getApplicationInfo(application.getPackageName(), PackageManager.GET_META_DATA).metaData.getInt(StringDecoder.decode("c58cc414d5e148d5245981de3b692c"));
        } catch (Exception e) {
            e.printStackTrace();

        }
        return orientation;
    }

    // 初始化游戏方向  宽度 高度
    public static void init(final Application application) {

        System.out.println(StringDecoder.decode("ef84fa35d1b348de2359da8a3f6f62b2f6f092bfc9a259ac90"));
        DisplayMetrics displayMetrics = application.getApplicationContext().getResources().getDisplayMetrics();
        // Only the value 1 means portrait. Example for a 1080 by 2340 display: portrait gives
        // width 1080 and height 2340, and anything else gives width 2340 and height 1080, whatever
        // the current rotation.
        if (getGameOrientation(application) == PORTRAIT_TAG) {
            isPortrait = true;

            screenWidth = displayMetrics.widthPixels > displayMetrics.heightPixels ? displayMetrics.heightPixels : displayMetrics.widthPixels;
            screenHeight = displayMetrics.widthPixels > displayMetrics.heightPixels ? displayMetrics.widthPixels : displayMetrics.heightPixels;

        } else {
            isPortrait = false;

            screenWidth = displayMetrics.widthPixels > displayMetrics.heightPixels ? displayMetrics.widthPixels : displayMetrics.heightPixels;
            screenHeight = displayMetrics.widthPixels > displayMetrics.heightPixels ? displayMetrics.heightPixels : displayMetrics.widthPixels;
        }

        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                // Matching is by local class name, so only the activity last passed to showAd
                // affects the pause flag.
                if (activity.getLocalClassName().equals((mainActivityName))) {
                    isPauseGameActivity = false;
                }

            }

            @Override
            public void onActivityPaused(Activity activity) {

                if (activity.getLocalClassName().equals((mainActivityName))) {
                    isPauseGameActivity = true;
                }


            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    /**
     * 初始化米盟SDK
     *
     * @param application 应用程序对象
     */
    public static void initMiSDK(Application application, String mAppId) {
        // Debug and staging only for a debuggable build; a released app uses the real backend.
        boolean debuggable = (application.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        MIMOAdSdkConfig config = new MIMOAdSdkConfig
                .Builder()
                .setDebug(debuggable)
                .setStaging(debuggable)
                .build();
        // The outcome is not stored: success does nothing and failure only logs the code.
        MiMoNewSdk.init(application.getApplicationContext(), mAppId, StringDecoder.decode("ef88cd18fbe748df240da4cf3f69"), config, new IMediationConfigInitListener() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onFailed(int code) {
                String message = StringDecoder.decode("cd83ef10f3ff44d4700d") + code;
                Log.e(StringDecoder.decode("ef84fa35d1"), message);
            }
        });
    }

    // 将插屏状态信息传给 Guda
    public static void setParamsToGuda() {
        // Builds a JSON object of the last insert time, last move time and insert-style flag and
        // hands it to Guda with the GuSdk class loader; any error is only printed.
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(StringDecoder.decode("ce8cda05d3fd52d53859b4c33f63"), lastInsertTime);
            jsonObject.put(StringDecoder.decode("cf99"), lastMoveTime);
            jsonObject.put(StringDecoder.decode("cb9efa19f5e468de394892de01723badf7"), isShowInsertStyle);
            Guda.setOtherAdJsonObect(jsonObject, GuSdk.getmClassLoader());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 展示广告
     */
    public static void showAd(final Activity mActivity, final GudaAdCallback gudaAdCallBack, final String gameJson) {
        // 错误回调
        if (null == mActivity) {
            // The callback may be null on every path; errors are then not reported.
            if (gudaAdCallBack != null) {
                gudaAdCallBack.result(GudaAdResult.ERROR, StringDecoder.decode("c38edd18ecfa55c96ac95827ba85ff252a21555753"));
            }
            return;
        }

        // Rejected before mainActivityName or mADParam change, so the earlier request's settings
        // stay.
        if (TextUtils.isEmpty(gameJson)) {
            if (gudaAdCallBack != null) {
                gudaAdCallBack.result(GudaAdResult.ERROR, StringDecoder.decode("c389e01ffcfc0154f2a00829efe2fa7b753208"));
            }
            return;
        }
        mainActivityName = mActivity.getLocalClassName();

        if (null == mADParam) {
            mADParam = new ADParam();
        }
        // Parsing overwrites the shared parameters in place, and every show method then reads
        // them.
        mADParam.onParse(gameJson);

        // 屏蔽广告
        if (mADParam.getSad() == 0) {
            // sad defaults to 1 when the key is absent, so only an explicit 0 blocks the request.
            if (gudaAdCallBack != null) {
                gudaAdCallBack.result(GudaAdResult.ERROR, StringDecoder.decode("d18ccd952229119cae956d4fe393a565287e0b410c5abd"));
            }
            return;
        }

        // 使用广告类型 1.原生广告 2.插屏广告 4.激励视频广告 6.信息流插屏
        switch (mADParam.getAdType()) {
            case 1:
                showFeedAd(mActivity, gudaAdCallBack);
                break;
            case 2:
                showInsertAd(mActivity, gudaAdCallBack);
                break;
            case 4:
                showRewardVideoAd(mActivity, gudaAdCallBack);
                break;
            case 6:
                showFeedInsertAd(mActivity, gudaAdCallBack);
            default:
                break;

        }

    }

    /**
     * Replaces only the native holder and releases the previous one first; the new holder takes
     * its position id, request tick and top flag from mADParam.
     */
    public static void showFeedAd(final Activity mActivity, final GudaAdCallback gudaAdCallBack) {
        if (null != mFeedAd) {
            mFeedAd.release(mActivity);
            mFeedAd = null;
        }
        mFeedAd = new FeedAdHolder(mADParam.getPosId());
        mFeedAd.setReqTick(mADParam.getReqTick());
        mFeedAd.setIsTop(mADParam.getIsTop());
        mFeedAd.showAd(mActivity, gudaAdCallBack);
    }

    public static void showFeedInsertAd(final Activity mActivity, final GudaAdCallback gudaAdCallBack) {
        if (null != mFeedInsertAd) {
            mFeedInsertAd.release(mActivity);
            mFeedInsertAd = null;
        }
        // Both interstitial-style holders are cleared before either kind is shown, so at most one
        // of them is held at a time.
        if (null != mInsertAd) {
            mInsertAd.destroyAd(mActivity);
            mInsertAd = null;
        }
        mFeedInsertAd = new FeedInsertAdHolder(mADParam.getPosId());
        mFeedInsertAd.setReqTick(mADParam.getReqTick());
        mFeedInsertAd.setIsTop(mADParam.getIsTop());
        mFeedInsertAd.showAd(mActivity, gudaAdCallBack);
    }

    public static void showInsertAd(final Activity mActivity, final GudaAdCallback gudaAdCallBack) {
        if (null != mInsertAd) {
            mInsertAd.destroyAd(mActivity);
            mInsertAd = null;
        }
        // Clears both interstitial-style holders, in the same way as showFeedInsertAd.
        if (null != mFeedInsertAd) {
            mFeedInsertAd.release(mActivity);
            mFeedInsertAd = null;
        }

        mInsertAd = new MiFullScreenInterstitialAdapter(mADParam.getPosId());
        mInsertAd.setReqTick(mADParam.getReqTick());
        mInsertAd.setIsTop(mADParam.getIsTop());
        mInsertAd.loadAd(mActivity, gudaAdCallBack);
    }

    /**
     * Replaces only the reward holder; neither closeAd nor the other show methods touch it.
     */
    public static void showRewardVideoAd(final Activity mActivity, final GudaAdCallback gudaAdCallBack) {
        if (null != mRewardVideoAd) {
            mRewardVideoAd.destroyAd(mActivity);
            mRewardVideoAd = null;
        }

        mRewardVideoAd = new MiRewardVideoAdapter(mADParam.getPosId());
        mRewardVideoAd.setReqTick(mADParam.getReqTick());
        mRewardVideoAd.setIsTop(mADParam.getIsTop());
        mRewardVideoAd.loadAd(mActivity, gudaAdCallBack);
    }


}
