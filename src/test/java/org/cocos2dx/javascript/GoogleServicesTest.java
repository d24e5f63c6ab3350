/*
 * Tests SDKMgr's Google sign-in, leaderboard and analytics calls. Results are read from the log
 * tags PlayGamesLeaderboards, FirebaseAnalytics and jswrapper, and from the activities started.
 * The signed-in state is kept in SharedPreferences, so within one test a start that follows signIn
 * is signed in silently. startSignedIn chains start and signIn for tests that need a signed-in
 * player.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.android.gms.auth.api.signin.SignInActivity;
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

    /** The player goes through the sign-in screen that was asked for. */
    private static void signIn(AppActivity activity) {
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(9001, started.requestCode);
        // Running the sign-in screen's Intent stores the scopes it carries. Its result is not
        // delivered back to AppActivity.
        Robolectric.buildActivity(SignInActivity.class, started.intent).setup();
    }

    private static AppActivity startSignedIn() {
        AppActivity activity = start();
        signIn(activity);
        return activity;
    }

    private static List<String> messages(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(log -> log.msg).collect(Collectors.toList());
    }

    @Test
    public void freshDeviceAsksThePlayerToSignInAndTheNextStartIsSignedInAlready() {
        AppActivity activity = start();
        assertTrue(messages("jswrapper").contains("显示登陆"));
        signIn(activity);
        // a_2.a reads the stored account, so a non-null value means the sign-in was kept.
        assertNotNull(a_2.a(activity));

        // The log is cleared so that only the second start's messages are checked. The stored
        // scopes remain, so this start signs in without a screen.
        ShadowLog.clear();
        start();
        assertTrue(messages("jswrapper").contains("登陆成功"));
    }

    @Test
    public void submitScoreReachesTheLeaderboard() {
        startSignedIn();
        SDKMgr.submitScore(120, "lb_stars");
        assertEquals(List.of("submitScore lb_stars 120"), messages("PlayGamesLeaderboards"));
    }

    @Test
    public void calledTogetherFromTheGameThreadEachKeepsItsOwnLeaderboard() throws InterruptedException {
        AppActivity activity = startSignedIn();
        // Both calls come from a thread other than the main one, as they do from the game. The
        // leaderboard screen starts only after the main looper drains, and each call must keep its
        // own leaderboard id.
        Thread game = new Thread(() -> {
            SDKMgr.submitScore(120, "lb_stars");
            SDKMgr.showLeaderboard("lb_time");
        });
        game.start();
        game.join();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(List.of("submitScore lb_stars 120"), messages("PlayGamesLeaderboards"));
        assertEquals("lb_time", shadowOf(activity).getNextStartedActivityForResult().intent.getStringExtra("leaderboardId"));
    }

    @Test
    public void submitScoreWhenSignedOutAsksThePlayerToSignInInstead() {
        AppActivity activity = start();
        shadowOf(activity).getNextStartedActivityForResult(); // the start's own sign-in, not taken
        ShadowLog.clear();

        // When signed out, no score is sent. SDKMgr logs 开始登录 and asks for sign-in again, and
        // completing that sign-in leaves the player signed in.
        SDKMgr.submitScore(120, "lb_stars");
        assertTrue(messages("PlayGamesLeaderboards").isEmpty());
        assertTrue(messages("jswrapper").contains("开始登录"));
        signIn(activity);
        assertNotNull(a_2.a(activity));
    }

    @Test
    public void showLeaderboardStartsItsScreenForResult() {
        AppActivity activity = startSignedIn();
        SDKMgr.showLeaderboard("lb_stars");
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        // The leaderboard screen uses request code 9004, apart from sign-in's 9001, and carries
        // the id in the extra leaderboardId.
        assertEquals(9004, started.requestCode);
        assertEquals("lb_stars", started.intent.getStringExtra("leaderboardId"));
    }

    @Test
    public void appLogEventLogsTheCount() {
        start();
        SDKMgr.appLogEvent("level_end", 5);
        // The count reaches Firebase inside a Bundle under the key count, as the Bundle's toString
        // shows.
        assertEquals(List.of("logEvent level_end Bundle[{count=5}]"), messages("FirebaseAnalytics"));
    }
}
