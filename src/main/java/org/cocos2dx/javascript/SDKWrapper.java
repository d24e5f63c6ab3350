/*
 * Holds the running activity and starts the SDK managers in a fixed order: SDKMgr, then PayMgr,
 * then ADMgr. mainActivity is static, so the managers and getOSLanguage can reach it without an
 * instance. It is set only by init, so nothing here works before AppActivity.onCreate has run.
 */
package org.cocos2dx.javascript;

import android.content.Context;
import android.content.res.Resources;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * 各个SDK的入口，保存当前运行的Activity
 */
public class SDKWrapper {
    private static SDKWrapper mInstace = null;
    /**
     * The running activity, set by init. The managers run their work on its UI and GL threads.
     */
    public static Cocos2dxActivity mainActivity = null;
    private Context mainContext = null;

    public static SDKWrapper getInstance()
    {
        if (mInstace == null)
        {
            mInstace = new SDKWrapper();
        }
        return mInstace;
    }

    public void init(Context context) {
        mainContext = context;
        // The cast throws ClassCastException if init is given a context that is not a
        // Cocos2dxActivity.
        mainActivity = (Cocos2dxActivity) context;
        SDKMgr.getInstance().init(context);
        PayMgr.getInstance().init();
        ADMgr.getInstance().init();
    }

    public Context getContext() {
        return mainContext;
    }

    /**
     * 按设备当前语言取字符串资源
     * @param key 字符串资源的名字
     */
    public static String getOSLanguage(String key) {
        Resources res = mainActivity.getResources();
        // The name is resolved to a string id in this package, and the device's locale picks the
        // text. An unknown name gives id 0, and getString then throws Resources.NotFoundException.
        return res.getString(res.getIdentifier(key, "string", mainActivity.getPackageName()));
    }
}
