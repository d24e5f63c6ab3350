package com.mbridge.msdk.out;

/** Stand-in for the MBridge ad SDK's reward of a closed ad, handed to its listeners. */
public class RewardInfo {
}
