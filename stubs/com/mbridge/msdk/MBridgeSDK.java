package com.mbridge.msdk;

import android.content.Context;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the MBridge ad SDK: ads are not rebuilt and no ad server is reached. Init takes the
 * app's id and key.
 */
public class MBridgeSDK {
    private static final String TAG = "MBridgeSDK";

    public Map<String, String> getMBConfigurationMap(String appId, String appKey) {
        Map<String, String> configuration = new HashMap<>();
        configuration.put("appId", appId);
        configuration.put("appKey", appKey);
        return configuration;
    }

    public void init(Map<String, String> configuration, Context context) {
        Log.d(TAG, "init " + configuration);
    }
}
