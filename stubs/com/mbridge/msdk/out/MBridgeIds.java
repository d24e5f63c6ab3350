package com.mbridge.msdk.out;

/** Stand-in for the MBridge ad SDK's ids of an ad, handed to its listeners. */
public class MBridgeIds {
    private final String placementId;

    public MBridgeIds(String placementId) {
        this.placementId = placementId;
    }

    public String getPlacementId() {
        return placementId;
    }
}
