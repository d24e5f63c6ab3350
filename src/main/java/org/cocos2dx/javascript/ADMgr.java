/*
 * Chooses the ad network for each show request and reports the outcome back to the game's
 * JavaScript. showAds and checkHaveAd ask MBridgeSDKManager first and turn to UnityADMgr only when
 * MBridge has no ad. showAdCallback passes a result string to the GL thread, where it becomes a
 * call to cc.showAdCallBackSystem.
 */
package org.cocos2dx.javascript;

import android.util.Log;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

/**
 * 广告入口：先用MBridge，没有广告时交给Unity
 */
public class ADMgr {
    private final static String DEUBGTAG = "jswrapper";
    private static ADMgr mInstace;
    public static ADMgr getInstance() {
        if (mInstace == null) {
            mInstace = new ADMgr();
        }
        return mInstace;
    }

    /**
     * Called from SDKWrapper.init at start-up; both networks are set up, MBridge before Unity.
     */
    public void init(){
        MBridgeSDKManager.getInstance().init();
        UnityADMgr.getInstance().init();
    }

    /**
     * 开始展示广告
     * @param type 2-插屏，其他-激励视频
     */
    public static void showAds(int type){
        // Unity is asked only when MBridge has nothing ready, so a loaded MBridge ad always wins,
        // whatever the type.
        if (MBridgeSDKManager.getInstance().checkMBridgeHaveAd()) {
            MBridgeSDKManager.getInstance().startShowAds(type);
        }else{
            UnityADMgr.getInstance().startShowAds(type);
        }
    }

    public static boolean checkHaveAd(){
        return MBridgeSDKManager.getInstance().checkMBridgeHaveAd() || UnityADMgr.getInstance().checkUnityHaveAd();
    }

    public void showAdCallback(final String result){
        Log.d(DEUBGTAG,"广告结果:" + result);
        // evalString must run on the GL thread, so the call is posted there. For example, the
        // result VideoSucc becomes cc.showAdCallBackSystem("VideoSucc");
        SDKWrapper.mainActivity.runOnGLThread(new Runnable() {
            public void run() {
                String jscode = "cc.showAdCallBackSystem(\"" + result + "\");";
                Cocos2dxJavascriptJavaBridge.evalString(jscode);
            }
        });
    }
}
