package a.b.c;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.gu.mobilead.GudaAdCallback;
import com.gu.mobilead.GudaAdResult;
import com.gu.mobileada.GudaAd;

/**
 * Stand-in for the publisher's middle SDK: it keeps the game activity, hands the game's ads to
 * the ad plug-in and shows the exit confirm.
 */
public class middleClass {
    /** Slot ids, settings of this stand-in; the plug-in's separator text must not occur in them. */
    public static String rewardSlotId = "standin-reward";
    public static String insertSlotId = "standin-insert";

    private static final middleClass sInstance = new middleClass();
    private Activity mActivity;

    public static middleClass getInstance() {
        return sInstance;
    }

    public void init(Activity activity, Context context, boolean landscape, boolean debug) {
        mActivity = activity;
    }

    public void onResume(Activity activity, MiddleOnCallBack callBack) {
        mActivity = activity;
    }

    public void onPause(Activity activity, MiddleOnCallBack callBack) {
    }

    public void onDestroy(MiddleOnCallBack callBack) {
        GudaAd.closeAd(mActivity);
    }

    public void Video(boolean show, final MiddleADCallBack callBack) {
        GudaAd.showJson(mActivity, params(rewardSlotId, 4), null, new GudaAdCallback() {
            @Override
            public void result(GudaAdResult result, String message) {
                if (result == GudaAdResult.COMPLETE) {
                    callBack.ADreward(true);
                } else if (result == GudaAdResult.ERROR) {
                    callBack.ADreward(false);
                }
            }
        });
    }

    public void InsertAD(boolean show) {
        GudaAd.showJson(mActivity, params(insertSlotId, 2), null, null);
    }

    public void otherExit(final MiddleOnCallBack callBack) {
        new AlertDialog.Builder(mActivity)
                .setMessage("确定退出游戏吗？")
                .setPositiveButton("退出", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callBack.ExitGame(true);
                        mActivity.finish();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callBack.ExitGame(false);
                    }
                })
                .show();
    }

    /**
     * The plug-in's parameters under the names that its ADParam reads (its hidden texts, as
     * written): ads shown, and the slot id joined to the ad type by its separator.
     */
    private static String params(String slotId, int adType) {
        return "{\"d18ccd\":1,\"c389cd10eef2\":\"" + slotId + "98" + adType + "\"}";
    }
}
