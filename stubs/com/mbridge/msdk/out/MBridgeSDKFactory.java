package com.mbridge.msdk.out;

import com.mbridge.msdk.MBridgeSDK;

/** Stand-in for the MBridge ad SDK's factory: it hands out the one SDK object. */
public class MBridgeSDKFactory {
    private static MBridgeSDK sdk;

    public static MBridgeSDK getMBridgeSDK() {
        if (sdk == null) {
            sdk = new MBridgeSDK();
        }
        return sdk;
    }
}
