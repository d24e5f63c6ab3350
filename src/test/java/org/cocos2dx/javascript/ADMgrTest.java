/*
 * Tests ADMgr's choice between MBridge and Unity by looking at what reaches the game. Before each
 * test the MBridge singleton is cleared by reflection and AppActivity is started, so each test
 * begins with a freshly loaded MBridge. The game's calls are read from the log tag
 * Cocos2dxJavascriptJavaBridge and the managers' progress from jswrapper. idle() drains the main
 * looper, where the next ad gets loaded.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class ADMgrTest {
    private static final String VIDEO_SUCC = "cc.showAdCallBackSystem(\"VideoSucc\");";
    private static final String VIDEO_FAIL = "cc.showAdCallBackSystem(\"VideoFail\");";

    /** Starts the app as a new process would: the ad managers' singletons are made anew. */
    @Before
    public void start() throws ReflectiveOperationException {
        Field instance = MBridgeSDKManager.class.getDeclaredField("mInstace");
        instance.setAccessible(true);
        // Clearing the static field makes getInstance build a new manager, so an ad played in an
        // earlier test does not carry over.
        instance.set(null, null);
        Robolectric.buildActivity(AppActivity.class).setup();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static List<String> gameGot() {
        return ShadowLog.getLogsForTag("Cocos2dxJavascriptJavaBridge").stream()
                .map(log -> log.msg).collect(Collectors.toList());
    }

    private static boolean logged(String message) {
        return ShadowLog.getLogsForTag("jswrapper").stream().anyMatch(log -> log.msg.startsWith(message));
    }

    @Test
    public void rewardVideoPlaysAndLoadsAgain() {
        ADMgr.showAds(1);
        assertTrue(logged("mb视频广告播放结束"));
        assertEquals(List.of(VIDEO_SUCC), gameGot());

        // The replacement video loads through the main looper, so it is ready only after idle().
        idle();
        assertTrue(MBridgeSDKManager.getInstance().checkVideoHaveAd());
    }

    @Test
    public void interstitialPlaysOnceLoaded() {
        // The interstitial is not loaded yet, so nothing is shown, yet the game still gets
        // VideoSucc. That is why two requests give two results below.
        ADMgr.showAds(2);
        assertFalse(logged("mb插屏广告关闭"));

        idle();
        ADMgr.showAds(2);
        assertTrue(logged("mb插屏广告关闭"));
        assertEquals(List.of(VIDEO_SUCC, VIDEO_SUCC), gameGot());
    }

    @Test
    public void noMBridgeAdLeavesItToUnityWhichFails() {
        // The first request plays MBridge's video. Without idle() nothing reloads, so the second
        // request goes to Unity, which sends VideoFail.
        ADMgr.showAds(1);
        ADMgr.showAds(1);
        assertEquals(List.of(VIDEO_SUCC, VIDEO_FAIL), gameGot());
    }

    @Test
    public void anAdIsReadyOnceTheVideoIsLoadedAgain() {
        ADMgr.showAds(1);
        // After the video has played and before the reload, neither network has an ad. After
        // idle() MBridge has one again, while Unity's interstitial is still not ready.
        assertFalse(ADMgr.checkHaveAd());
        idle();
        assertTrue(ADMgr.checkHaveAd());
        assertFalse(UnityADMgr.checkCanShowInterstitialAd());
    }
}
