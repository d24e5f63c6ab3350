/*
 * Tests PayMgr.payMoney against the billing client c, whose static flag paid decides whether a
 * purchase pays or comes back cancelled. Each test starts AppActivity so PayMgr is set up. The
 * flag is reset afterwards, since a static value would leak into the next test. gameGot first
 * drains the main looper, where c delivers purchase results, and then reads the calls to
 * cc.payMoneyCallBackSystem from the bridge's log.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.android.billingclient.api.c;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class PayMgrTest {
    private static final String PAY_SUCC = "cc.payMoneyCallBackSystem(\"paySucc\");";
    private static final String PAY_FAIL = "cc.payMoneyCallBackSystem(\"payFail\");";

    @Before
    public void start() {
        Robolectric.buildActivity(AppActivity.class).setup();
    }

    @After
    public void unpaid() {
        c.paid = false;
    }

    private static List<String> gameGot() {
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowLog.getLogsForTag("Cocos2dxJavascriptJavaBridge").stream()
                .map(log -> log.msg).collect(Collectors.toList());
    }

    @Test
    public void paidPurchaseIsConsumedAndTheGameGetsPaySucc() {
        c.paid = true;
        PayMgr.payMoney("com.osramgame.diamond01");
        assertEquals(List.of(PAY_SUCC), gameGot());
    }

    @Test
    public void unpaidStoreGivesPayFail() {
        PayMgr.payMoney("com.osramgame.diamond01");
        assertEquals(List.of(PAY_FAIL), gameGot());
    }

    @Test
    public void unknownProductGivesPayFail() {
        c.paid = true;
        // Even with a paying store, a product id PayMgr does not accept gives payFail.
        PayMgr.payMoney("com.osramgame.gold99");
        assertEquals(List.of(PAY_FAIL), gameGot());
    }

    @Test
    public void secondPayMoneyWhileOneRunsIsIgnored() {
        c.paid = true;
        PayMgr.payMoney("com.osramgame.coin01");
        // This call comes before the first purchase's result is delivered, so it is dropped, not
        // queued. Once the first one has finished, the same call runs and fails.
        PayMgr.payMoney("com.osramgame.gold99");
        assertEquals(List.of(PAY_SUCC), gameGot());

        PayMgr.payMoney("com.osramgame.gold99");
        assertEquals(List.of(PAY_SUCC, PAY_FAIL), gameGot());
    }
}
