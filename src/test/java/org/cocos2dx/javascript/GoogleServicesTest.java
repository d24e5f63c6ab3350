package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;

import com.google.android.gms.auth.api.signin.a_2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class GoogleServicesTest {
    private static AppActivity start() {
        return Robolectric.buildActivity(AppActivity.class).setup().get();
    }

    private static List<String> messages(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(log -> log.msg).collect(Collectors.toList());
    }

    @Test
    public void freshDeviceSignsInAndTheNextStartIsSignedInAlready() {
        AppActivity activity = start();
        assertTrue(messages("jswrapper").contains("显示登陆"));
        assertNotNull(a_2.a(activity));

        ShadowLog.clear();
        start();
        assertTrue(messages("jswrapper").contains("登陆成功"));
    }

    @Test
    public void submitScoreReachesTheLeaderboard() {
        start();
        SDKMgr.submitScore(120, "lb_stars");
        assertEquals(List.of("submitScore lb_stars 120"), messages("PlayGamesLeaderboards"));
    }

    @Test
    public void submitScoreWhenSignedOutSignsInInstead() {
        AppActivity activity = start();
        activity.getSharedPreferences("google_sign_in", Context.MODE_PRIVATE).edit().clear().commit();
        ShadowLog.clear();

        SDKMgr.submitScore(120, "lb_stars");
        assertTrue(messages("PlayGamesLeaderboards").isEmpty());
        assertTrue(messages("jswrapper").contains("开始登录"));
        assertNotNull(a_2.a(activity));
    }

    @Test
    public void showLeaderboardStartsItsScreenForResult() {
        AppActivity activity = start();
        SDKMgr.showLeaderboard("lb_stars");
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(9004, started.requestCode);
        assertEquals("lb_stars", started.intent.getStringExtra("leaderboardId"));
    }

    @Test
    public void appLogEventLogsTheCount() {
        start();
        SDKMgr.appLogEvent("level_end", 5);
        assertEquals(List.of("logEvent level_end Bundle[{count=5}]"), messages("FirebaseAnalytics"));
    }
}
