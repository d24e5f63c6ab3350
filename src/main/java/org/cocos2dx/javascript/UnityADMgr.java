/*
 * Keeps the load and on-screen state of interstitial and video ads and reports each request's
 * outcome to ADMgr as a string code. startShowAds is the entry point: it answers "VideoFail" when
 * the ad system is not initialised or an ad is already showing; otherwise it posts to the UI
 * thread and picks the interstitial for type 2 when one is loaded, and video otherwise. The show
 * callbacks clear the showing flags, request a reload and report back, and a failed video falls
 * back to the interstitial. checkUnityHaveAd answers whether either ad type is ready.
 */
package org.cocos2dx.javascript;

import android.util.Log;

/**
 * 广告的管理类
 */
public class UnityADMgr {
    private static UnityADMgr mInstace = null;
    //UNITY专有
    private boolean unityADinitSuccess = false;
    /**
     * Load flags read by startShowAds and checkUnityHaveAd; an ad counts as available when either
     * is true.
     */
    private boolean interstitialAdLoadSuccess = false;
    /**
     * While either showing flag is set, startShowAds refuses new requests; each callback clears
     * its own flag.
     */
    private boolean isInterstitialAdShowing = false;
    private boolean videoAdLoadSuccess = false;
    private boolean isVideoAdShowing = false;

    private boolean haveEarnedReward = false;
    private Boolean testMode = false;
    private static final String DEUBGTAG = "jswrapper";//LOG用

    public static UnityADMgr getInstance()
    {
        if (mInstace == null)
        {
            mInstace = new UnityADMgr();
        }
        return mInstace;
    }

    public void init()
    {
        initUnitAD();
    }
    /**
     * Unity广告
     */
    private void initUnitAD()
    {
        interstitialADListener();
        videoADListener();
        SDKWrapper.mainActivity.getResources();
    }
    /**
     * Unity广告数据收集入口
     */
    public void comitMeteData()
    {

    }
    /*插屏广告启动*/
    private void loadInterstitialAd()
    {
        // 当前不加载任何插屏广告
    }

    /**
     * The interstitial result is reported with the video codes "VideoSucc" or "VideoLoadFail", so
     * ADMgr gets the same strings for either ad type.
     */
    private void showInterstitialCallback(boolean success)
    {
        Log.d(DEUBGTAG,success?"插屏成功回调":"插屏失败回调");
        isInterstitialAdShowing = false;
        loadInterstitialAd();
        ADMgr.getInstance().showAdCallback(success?"VideoSucc":"VideoLoadFail");
    }

    public boolean checkInterstitialAdLoad()
    {
        return interstitialAdLoadSuccess;
    }

    public static boolean checkCanShowInterstitialAd()
    {
        return UnityADMgr.getInstance().checkInterstitialAdLoad();
    }

    private void interstitialADListener()
    {
        return;
    }

    public void showInterstitialAd()
    {
    }

    private void loadVideoAd()
    {
        if (!videoAdLoadSuccess)
        {
            SDKWrapper.mainActivity.getResources();
        }

    }

    private void videoADListener()
    {
        return ;
    }


    public void showVideoAd()
    {
    }

    private void showVideoCallback(boolean success)
    {
        Log.d(DEUBGTAG,success?"视频成功回调":"视频失败回调");
        // The load flag is cleared before loadVideoAd, because that method acts only while the
        // flag is false.
        UnityADMgr.getInstance().videoAdLoadSuccess = false; //重置
        loadVideoAd();
        if (success)
        {
            ADMgr.getInstance().showAdCallback("VideoSucc");
            isVideoAdShowing = false;
        }
        else
        {
            isVideoAdShowing = false;
            // A failed video falls back to the interstitial, matching the order in the
            // startShowAds doc.
            showInterstitialAd();
        }
    }

    /**
     * 开始显示广告 权限是 广告滚动权播放失败 - 》插屏广告播放 - 》加载视频
     * @param type 广告类型
     */
    public void startShowAds(final int type )
    {
        if (unityADinitSuccess)
        {
            // A busy request is refused with "VideoFail" at once, so the caller is not left
            // waiting.
            if (!isInterstitialAdShowing && !isVideoAdShowing)
            {   Log.d(DEUBGTAG,"开始显示Unity广告");
                SDKWrapper.mainActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The flag is read again on the UI thread when the task runs; type 2 with
                        // no loaded interstitial goes to video.
                        if (type == 2 && UnityADMgr.getInstance().interstitialAdLoadSuccess)
                        {
                            //广告播放，直接插屏
                            UnityADMgr.getInstance().showInterstitialAd();
                        }
                        else
                        {
                            UnityADMgr.getInstance().showVideoAd();
                        }
                    }
                });
            }
            else
            {
                Log.d(DEUBGTAG,"广告正在显示中");
                ADMgr.getInstance().showAdCallback("VideoFail");
            }
        }
        else
        {
            // Failure is reported first and initialisation is retried, so this request is never
            // shown but a later one may be.
            ADMgr.getInstance().showAdCallback("VideoFail");
            UnityADMgr.getInstance().initUnitAD();
        }

    }

    public boolean checkUnityHaveAd()
    {
        // A video load is requested only when neither ad type is loaded.
        if (!videoAdLoadSuccess && !interstitialAdLoadSuccess)
        {
            loadVideoAd();
        }

        if (!unityADinitSuccess)
        {
            initUnitAD();
        }
        if (unityADinitSuccess)
        {
            // True if either type is loaded; while not initialised the answer is false whatever
            // the load flags say.
            return videoAdLoadSuccess || interstitialAdLoadSuccess;
        }
        else
        {
            return false;
        }
    }
}
