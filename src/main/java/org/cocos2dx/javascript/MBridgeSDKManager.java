/*
 * Wraps the MBridge ads SDK behind a lazily created singleton. init() reads the app id and key
 * from Android string resources, initializes the SDK and starts loading a rewarded video. The
 * interstitial handler is built only on the first interstitial load request. startShowAds and
 * checkMBridgeHaveAd are the entry points: on the UI thread they show an interstitial for type 2
 * when one is ready, and otherwise the rewarded video, which itself falls back to the
 * interstitial. Each close, load failure or show failure ends in ADMgr.showAdCallback with
 * "VideoSucc" or "VideoFail" and triggers a reload, and each format keeps its own retry counter
 * for failures.
 */
package org.cocos2dx.javascript;

import android.content.res.Resources;
import android.util.Log;

import com.mbridge.msdk.MBridgeSDK;
import com.mbridge.msdk.newinterstitial.out.MBNewInterstitialHandler;
import com.mbridge.msdk.newinterstitial.out.NewInterstitialListener;
import com.mbridge.msdk.out.MBRewardVideoHandler;
import com.mbridge.msdk.out.MBridgeIds;
import com.mbridge.msdk.out.MBridgeSDKFactory;
import com.mbridge.msdk.out.RewardInfo;
import com.mbridge.msdk.out.RewardVideoListener;
import com.osramgame.cook.R;

import java.util.Map;

public class MBridgeSDKManager {
    private final static String DEUBGTAG = "jswrapper";
    private static MBridgeSDKManager mInstace;
    /**
     * Creates the shared instance on the first call and returns the same one afterwards, so all ad
     * state below is shared by every caller.
     */
    public static MBridgeSDKManager getInstance() {
        if (mInstace == null) {
            mInstace = new MBridgeSDKManager();
        }
        return mInstace;
    }

    /**
     * Gates checkMBridgeHaveAd: while this is false, each check retries the whole SDK init and
     * reports no ad.
     */
    private boolean mBridgeADinitSuccess = false;//mbridge广告是否初始化成功

    public void init(){
        initMBridgeSDK();
    }

    /**
     * SDKWrapper.mainActivity must already be set. If any step throws, the flag ends up false, and
     * the next checkMBridgeHaveAd runs this again from the start.
     */
    private void initMBridgeSDK(){
        Resources resources = SDKWrapper.mainActivity.getResources();
        try {
            mBridgeSDK = MBridgeSDKFactory.getMBridgeSDK();
            Map<String, String> sdkInitValues = mBridgeSDK.getMBConfigurationMap(resources.getString(R.string.MBridgeAPPID),resources.getString(R.string.MBridgeAPPKEY));
            mBridgeSDK.init(sdkInitValues, SDKWrapper.mainActivity);
            // Set before initVideoAd, so an exception thrown while setting up the video still
            // lands in the catch and resets the flag to false.
            mBridgeADinitSuccess = true;
            initVideoAd();
        }catch (Exception e) {
            mBridgeADinitSuccess = false;
        }
    }
    private MBridgeSDK mBridgeSDK = null;
    //插屏------------------------------------------------------------------------
    private int loadInterstitialTimes = 0;//插屏加载失败后的重试次数
    private MBNewInterstitialHandler mMBInterstitalVideoHandler = null;
    /**
     * Builds the handler from the placement and unit ids in resources. The listener reacts only to
     * resource load failure, show failure and close, and the method ends by starting the first
     * load.
     */
    private void initInterstitialAd(){
        Resources resources = SDKWrapper.mainActivity.getResources();
        mMBInterstitalVideoHandler = new MBNewInterstitialHandler(SDKWrapper.mainActivity, resources.getString(R.string.MBridgeInterstitialPlaceID), resources.getString(R.string.MBridgeInterstitialUnitID));
        //事件监听
        mMBInterstitalVideoHandler.setInterstitialVideoListener(new NewInterstitialListener() {
            @Override
            public void onLoadCampaignSuccess(MBridgeIds mBridgeIds) {

            }

            @Override
            public void onResourceLoadSuccess(MBridgeIds mBridgeIds) {

            }

            @Override
            public void onResourceLoadFail(MBridgeIds mBridgeIds, String message) {
                // A failed download takes the same path as a failed show: it sends "VideoFail" and
                // schedules a retry load.
                Log.d(DEUBGTAG,"mb插屏广告下载失败:" + message + " " + mBridgeIds.getPlacementId());
                showInterstitalAdCallback(false);
            }

            @Override
            public void onAdShow(MBridgeIds mBridgeIds) {

            }

            @Override
            public void onShowFail(MBridgeIds mBridgeIds, String message) {
                Log.d(DEUBGTAG,"mb插屏广告显示失败:" + message + " " + mBridgeIds.getPlacementId());
                showInterstitalAdCallback(false);
            }

            @Override
            public void onAdClicked(MBridgeIds mBridgeIds) {

            }

            @Override
            public void onAdClose(MBridgeIds mBridgeIds, RewardInfo rewardInfo) {
                // A close counts as success whether or not the ad ran to the end, because no
                // completion flag is kept for interstitials.
                Log.d(DEUBGTAG,"mb插屏广告关闭:" + mBridgeIds.getPlacementId());
                showInterstitalAdCallback(true);
            }

            @Override
            public void onEndcardShow(MBridgeIds mBridgeIds) {

            }

            @Override
            public void onVideoComplete(MBridgeIds mBridgeIds) {

            }

            @Override
            public void onAdCloseWithNIReward(MBridgeIds mBridgeIds, RewardInfo rewardInfo) {

            }
        });
        loadInterstitalAd();
    }

    /**
     * Success reloads the next interstitial and reports "VideoSucc". On failure, while
     * loadInterstitialTimes is below 5, the counter is raised and a load is made. Over five
     * failures it goes 0 to 5, the sixth failure resets it to 0 without loading, and the seventh
     * starts retrying again. Success never resets the counter.
     */
    private void showInterstitalAdCallback(boolean showSucc){
        String printText = "";
        if (showSucc) {
            printText = "插屏成功回调";
        }else {
            printText = "插屏失败回调";
        }
        Log.d(DEUBGTAG,printText);
        if (showSucc) {
            loadInterstitalAd();
            ADMgr.getInstance().showAdCallback("VideoSucc");
        }else {
            if (loadInterstitialTimes < 5) {
                loadInterstitialTimes++;
                loadInterstitalAd();
            }else{
                loadInterstitialTimes = 0;
            }
            ADMgr.getInstance().showAdCallback("VideoFail");
        }
    }

    /**
     * On first use the handler is created lazily. initInterstitialAd ends by calling this again,
     * and that call then takes the load branch.
     */
    private void loadInterstitalAd(){
        if (mMBInterstitalVideoHandler!=null) {
            mMBInterstitalVideoHandler.load();
        }else{
            initInterstitialAd();
        }
    }

    /**
     * When nothing is ready, this only requests a load, and no ADMgr callback is sent from here.
     */
    public void showInterstialAd(){
        if (mMBInterstitalVideoHandler!=null && mMBInterstitalVideoHandler.isReady()) {
            mMBInterstitalVideoHandler.show();
        }else{
            loadInterstitalAd();
        }
    }

    /**
     * When no ad is ready it starts a load as a side effect, so polling this keeps the
     * interstitial cache filling.
     */
    public boolean checkInterstitalHaveAd(){
        if (mMBInterstitalVideoHandler!=null && mMBInterstitalVideoHandler.isReady()) {
            return true;
        }else{
            loadInterstitalAd();
            return false;
        }
    }
    //视频------------------------------------------------------------------------------------
    private int loadTimes = 0;//视频加载失败后的重试次数
    private MBRewardVideoHandler mMBRewardVideoHandler = null;
    //是否奖励
    private boolean haveEarnedReward = false;
    /**
     * Called from SDK init and lazily from loadVideoAd. Each call replaces the handler and its
     * listener.
     */
    public void initVideoAd(){
        Resources resources = SDKWrapper.mainActivity.getResources();
        mMBRewardVideoHandler = new MBRewardVideoHandler(SDKWrapper.mainActivity, resources.getString(R.string.MBridgeVideoPlaceID), resources.getString(R.string.MBridgeVideoUnitID));
        mMBRewardVideoHandler.setRewardVideoListener(new RewardVideoListener() {
            @Override
            public void onVideoLoadSuccess(MBridgeIds mBridgeIds) {
                Log.d(DEUBGTAG,"mb视频广告下载成功:" + mBridgeIds.getPlacementId());
            }

            @Override
            public void onLoadSuccess(MBridgeIds mBridgeIds) {

            }

            @Override
            public void onVideoLoadFail(MBridgeIds mBridgeIds, String message) {
                Log.d(DEUBGTAG,"mb视频广告下载失败:" + message + " " + mBridgeIds.getPlacementId());
                showRewardedAdCallback(false);
            }

            @Override
            public void onAdShow(MBridgeIds mBridgeIds) {

            }

            @Override
            public void onShowFail(MBridgeIds mBridgeIds, String message) {
                Log.d(DEUBGTAG,"mb视频广告显示失败:" + message + " " + mBridgeIds.getPlacementId());
                showRewardedAdCallback(false);
            }

            @Override
            public void onVideoAdClicked(MBridgeIds mBridgeIds) {

            }

            @Override
            public void onVideoComplete(MBridgeIds mBridgeIds) {
                Log.d(DEUBGTAG,"mb视频广告播放结束: " + mBridgeIds.getPlacementId());
                // Cleared in showVideoAd before each show and passed on by the close callback, so
                // a close before completion reports failure.
                haveEarnedReward = true;
            }

            @Override
            public void onEndcardShow(MBridgeIds mBridgeIds) {

            }

            @Override
            public void onAdClose(MBridgeIds mBridgeIds, RewardInfo rewardInfo) {
                Log.d(DEUBGTAG,"mb视频广告关闭: " + mBridgeIds.getPlacementId());
                showRewardedAdCallback(haveEarnedReward);
            }
        });
        loadVideoAd();
    }
    private void loadVideoAd(){
        if (mMBRewardVideoHandler!=null) {
            mMBRewardVideoHandler.setRewardPlus(true);
            mMBRewardVideoHandler.load();
        }else{
            initVideoAd();
        }
    }

    /**
     * 激励视频回调
     * @param showSucc
     */
    private void showRewardedAdCallback(boolean showSucc){
        // Same retry scheme as the interstitial path, but with its own loadTimes counter, so the
        // retries of one format do not affect the other. A close without a reward also lands here
        // as a failure and uses up a retry.
        String printText = "";
        if (showSucc) {
            printText = "视频成功回调";
        }else {
            printText = "视频失败回调";
        }
        Log.d(DEUBGTAG,printText);
        if (showSucc) {
            loadVideoAd();
            ADMgr.getInstance().showAdCallback("VideoSucc");
        }else {
            if (loadTimes < 5) {
                loadTimes++;
                loadVideoAd();
            }else{
                loadTimes = 0;
            }
            ADMgr.getInstance().showAdCallback("VideoFail");
        }
    }
    public void showVideoAd(){
        // There is no null check here. startShowAds only gets this far after checkMBridgeHaveAd
        // has seen init succeed, and a successful init has created the handler.
        if (mMBRewardVideoHandler.isReady()) {
            // Cleared right before show, so a completion from an earlier play cannot count for
            // this one.
            haveEarnedReward = false;
            mMBRewardVideoHandler.show();
        }else{
            // With no video ready, this requests a video load and moves on to the interstitial,
            // which is shown if ready and otherwise only loaded.
            loadVideoAd();
            showInterstialAd();
        }
    }

    /**
     * When no video is ready it starts a load as a side effect, so the next check may succeed.
     */
    public boolean checkVideoHaveAd(){
        if (mMBRewardVideoHandler!=null && mMBRewardVideoHandler.isReady()) {
            return true;
        }else{
            loadVideoAd();
            return false;
        }
    }

    /**
     * 开始展示广告
     * @param type 2-插屏，其他-激励视频
     */
    public void startShowAds(final int type){
        // The availability check also starts loads for whichever format is not ready. With no ad
        // in either format, the game gets "VideoFail" at once.
        if (checkMBridgeHaveAd()) {
            Log.d(DEUBGTAG,"开始显示mbridge广告");
            // Only the show step is posted to the UI thread, and the check above runs on the
            // caller's thread.
            SDKWrapper.mainActivity.runOnUiThread(new Runnable() {
                public void run() {
                    // Example: type 2 with an interstitial ready shows it. Type 2 without one, or
                    // any other type, goes to showVideoAd, which can still end up on the
                    // interstitial.
                    if (type==2 && checkInterstitalHaveAd()) {
                        showInterstialAd();
                    }else{
                        showVideoAd();
                    }
                }
            });
        }else{
            ADMgr.getInstance().showAdCallback("VideoFail");
        }
    }
    public boolean checkMBridgeHaveAd(){
        // The call that retries init returns false even if the init succeeds, so ads are reported
        // at the earliest on the following check.
        if (!mBridgeADinitSuccess) {
            initMBridgeSDK();
            return false;
        }
        // Because of ||, the interstitial is checked, and loaded if missing, only when no video is
        // ready.
        return checkVideoHaveAd() || checkInterstitalHaveAd();
    }
}
