/*
 * Checks what a single start of AppActivity leaves behind: SDKWrapper holds the activity, the
 * sign-in screen is requested with code 9001, 查询成功 is logged under jswrapper, and an ad is ready
 * once the main looper is drained.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {
    @Test
    public void startHandsTheActivityToEveryManager() {
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();

        assertSame(activity, SDKWrapper.mainActivity);
        assertEquals(9001, shadowOf(activity).getNextStartedActivityForResult().requestCode); // sign-in
        assertTrue(ShadowLog.getLogsForTag("jswrapper").stream().anyMatch(log -> log.msg.equals("查询成功")));
        // Ads load through the main looper, so readiness is checked only after it has been
        // drained.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ADMgr.checkHaveAd());
    }
}
