/*
 * Robolectric tests that drive the ad plug-in through GudaAd on a MainActivity and record each
 * GudaAdResult passed to the callback. params builds the JSON the plug-in parses, with the slot id
 * and ad type joined into one value. show runs showJson, drains the main looper and returns the
 * latest dialog, and close presses that dialog's close button. The tests cover result order for
 * interstitial and rewarded ads, each error path, feed ads, ADParam parsing, releasing through the
 * close calls, and the orientation chosen at init. MiSDK's static fields carry the state the
 * assertions read.
 */
package com.gu;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import a.d.a.a.l.f;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.os.Bundle;

import com.android.support.sdk.Guda;
import com.bytedance.sdk.openadsdk.component.reward.j;
import com.gu.ads.MiFullScreenInterstitialAdapter;
import com.gu.misdka.ADParam;
import com.gu.misdka.MiSDK;
import com.gu.mobilead.GudaAdCallback;
import com.gu.mobilead.GudaAdResult;
import com.gu.mobileada.GudaAd;
import com.ixvilix.civilization.MainActivity;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMAdFullScreenInterstitial;
import com.xiaomi.ad.mediation.mimonew.MiMoNewSdk;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The ad plug-in, called through GudaAd as its host calls it. Parameter names and the separator
 * are the plug-in's texts as written.
 */
@RunWith(RobolectricTestRunner.class)
public class GudaAdTest {
    private Activity activity;
    /**
     * Filled in callback order, so each assertion checks both which results came and in what
     * sequence.
     */
    private final List<GudaAdResult> results = new ArrayList<>();
    private final GudaAdCallback record = new GudaAdCallback() {
        @Override
        public void result(GudaAdResult result, String message) {
            results.add(result);
        }
    };

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static String params(String slotId, int adType) {
        // The slot id and ad type are joined by the separator text, so params("insert", 2) yields
        // insert982. The 3000 here is what the refresh and loop getters are later expected to
        // return.
        return "{\"d18ccd\":1,\"c08cca1acefa4cd5\":3000,\"c389cd10eef2\":\"" + slotId + "98" + adType + "\"}";
    }

    private Dialog show(String json) {
        GudaAd.showJson(activity, json, null, record);
        // Draining the main looper runs any work the call queued there before the dialog is looked
        // up.
        shadowOf(getMainLooper()).idle();
        return ShadowDialog.getLatestDialog();
    }

    private static void close(Dialog ad) {
        ad.findViewById(android.R.id.closeButton).performClick();
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void interstitialReportsOpenClickCloseAndTellsGuda() {
        // Cleared first, so the later non-empty check proves that this show set it.
        MiSDK.lastInsertTime = "";
        Dialog ad = show(params("insert", 2));
        // The icon view is the ad's click target, which produces the CLICK between OPEN and CLOSE.
        ad.findViewById(android.R.id.icon).performClick();
        close(ad);
        assertEquals(Arrays.asList(GudaAdResult.OPEN, GudaAdResult.CLICK, GudaAdResult.CLOSE), results);
        assertFalse(MiSDK.lastInsertTime.isEmpty());
        List<String> guda = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(Guda.TAG)) {
            // Keeps only the first two space-separated words of each Guda log message, so short
            // entries such as udata 1 match whatever follows them.
            guda.add(item.msg.split(" ")[0] + " " + item.msg.split(" ")[1]);
        }
        // The expected JSON embeds the lastInsertTime just set, so it matches only this show's
        // timestamp; containsAll ignores order and any extra log lines.
        assertTrue(guda.containsAll(Arrays.asList("udata 1", "udata 2", "setOtherAdJsonObect {\"ce8cda05d3fd52d53859b4c33f63\":\""
                + MiSDK.lastInsertTime + "\",\"cf99\":\"\",\"cb9efa19f5e468de394892de01723badf7\":false}")));
    }

    @Test
    public void otherDspInterstitialTakesTheAppNameAfterTheSeparator() {
        // The hand-built ad is fed straight to the adapter, bypassing GudaAd and any network
        // request.
        final j tt = new j();
        tt.b = new j.Meta();
        tt.b.P = "com.example.game9f";
        final f ad = new f() {
            @Override
            public String getDspName() {
                return "c094dd14fef24fd32f";
            }
        };
        ad.a = tt;
        MiFullScreenInterstitialAdapter adapter = new MiFullScreenInterstitialAdapter("insert");
        // Overriding load hands the prepared ad to the listener at once, without any SDK request.
        adapter.interstitialAd = new MMAdFullScreenInterstitial(activity, "insert") {
            @Override
            public void load(MMAdConfig config, FullScreenInterstitialAdListener listener) {
                listener.onFullScreenInterstitialAdLoaded(ad);
            }
        };
        adapter.loadAd(activity, record);
        shadowOf(getMainLooper()).idle();
        assertEquals("", adapter.appName);
        assertEquals(Arrays.asList(GudaAdResult.OPEN), results);
    }

    @Test
    public void rewardedVideoReportsOpenCompleteClose() {
        // The test only presses close, yet the rewarded type 4 must still report COMPLETE before
        // CLOSE.
        close(show(params("reward", 4)));
        assertEquals(Arrays.asList(GudaAdResult.OPEN, GudaAdResult.COMPLETE, GudaAdResult.CLOSE), results);
    }

    @Test
    public void everyFailedCheckAndLoadEndsInError() {
        // Five failing calls: a null activity, an empty string, the first field set to 0, and an
        // empty slot id for type 2 and for type 4. Each must yield exactly one ERROR.
        GudaAd.showJson(null, params("insert", 2), null, record);
        GudaAd.showJson(activity, "", null, record);
        GudaAd.showJson(activity, "{\"d18ccd\":0,\"c389cd10eef2\":\"insert982\"}", null, record);
        GudaAd.showJson(activity, params("", 2), null, record);
        GudaAd.showJson(activity, params("", 4), null, record);
        // The looper is drained once after all five calls, so any queued failures are counted too.
        shadowOf(getMainLooper()).idle();
        assertEquals(Arrays.asList(GudaAdResult.ERROR, GudaAdResult.ERROR, GudaAdResult.ERROR, GudaAdResult.ERROR,
                GudaAdResult.ERROR), results);
    }

    @Test
    public void feedAdsEndInErrorAsTheirLayoutsAreHidden() throws Exception {
        // Type 1 enters through showAdForGame with a parsed object and type 6 through showJson;
        // each must end in exactly one ERROR.
        GudaAd.showAdForGame(activity, null, record, new JSONObject(params("feed", 1)));
        GudaAd.showJson(activity, params("feed", 6), null, record);
        shadowOf(getMainLooper()).idle();
        assertEquals(Arrays.asList(GudaAdResult.ERROR, GudaAdResult.ERROR), results);
    }

    @Test
    public void adParamRules() {
        ADParam param = new ADParam();
        // The part before the separator becomes the position id and the digit after it the ad
        // type, so slot984 gives slot and 4.
        param.onParse("{\"d18ccd\":1,\"c389cd10eef2\":\"slot984\"}");
        assertEquals("slot", param.getPosId());
        assertEquals(4, param.getAdType());
        // A non-digit after the separator still leaves ad type 4, and the extra field sets the
        // return time to 7.
        param.onParse("{\"d18ccd\":1,\"d088dd04e8fd75d92748\":7,\"c389cd10eef2\":\"other98x\"}");
        assertEquals("other", param.getPosId());
        assertEquals(4, param.getAdType());
        assertEquals(7, param.getReturnTime());
        // An empty object resets sad to 1 and the return time to 5000, but keeps the position id
        // from the previous parse.
        param.onParse("{}");
        assertEquals(1, param.getSad());
        assertEquals(5000, param.getReturnTime());
        assertEquals("other", param.getPosId());
    }

    @Test
    public void closingReleasesWhatIsLiveAndParametersReadBack() {
        // Opens an interstitial and a type 1 feed ad so that each close call has something live to
        // release.
        show(params("insert", 2));
        GudaAd.showJson(activity, params("feed", 1), null, record);
        assertEquals(3000, GudaAd.getInsertRefreshTime());
        assertEquals(3000, GudaAd.getBannerLoopTime());
        assertEquals("e3", GudaAd.getCurrentLocal());
        // closeInsert clears only the interstitial; the feed ad stays until closeBanner.
        GudaAd.closeInsert(activity);
        assertNull(MiSDK.mInsertAd);
        assertNotNull(MiSDK.mFeedAd);
        GudaAd.closeBanner(activity);
        assertNull(MiSDK.mFeedAd);
        GudaAd.showJson(activity, params("feed", 6), null, record);
        // closeAd clears the type 6 feed interstitial and also the parsed parameters.
        GudaAd.closeAd(activity);
        assertNull(MiSDK.mFeedInsertAd);
        assertNull(MiSDK.mADParam);
    }

    @Test
    public void initSetsTheScreenSizeByOrientation() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Taken before the re-init: in landscape the longer side is the width, and after a
        // portrait init the same value must become the height.
        int longSide = Math.max(MiSDK.screenWidth, MiSDK.screenHeight);
        assertFalse(MiSDK.isPortrait);
        assertEquals(longSide, MiSDK.screenWidth);
        assertFalse(MiMoNewSdk.config.staging || MiMoNewSdk.config.debug);
        Bundle metaData = new Bundle();
        // Storing PORTRAIT_TAG under the plug-in's metadata key makes the next init choose
        // portrait.
        metaData.putInt("c58cc414d5e148d5245981de3b692c", MiSDK.PORTRAIT_TAG);
        // The package info is changed in place so that init reads the new metadata.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData = metaData;
        GudaAd.init(app);
        assertTrue(MiSDK.isPortrait);
        assertEquals(longSide, MiSDK.screenHeight);
    }
}
