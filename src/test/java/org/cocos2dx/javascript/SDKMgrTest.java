/*
 * Tests SDKMgr's device helpers: signature fingerprints, the store page, sharing, support mail,
 * toasts, and localized strings through SDKWrapper. start() launches AppActivity and takes the
 * fresh device's sign-in request off the started-for-result queue. chooserTitled checks an
 * ACTION_CHOOSER Intent's title and returns the Intent it offers.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SDKMgrTest {
    private AppActivity activity;

    @Before
    public void start() {
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        shadowOf(activity).getNextStartedActivityForResult(); // the fresh device's sign-in screen
    }

    /** The chooser started last, checked for its title; gives the Intent it offers. */
    private Intent chooserTitled(String title) {
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(title, chooser.getStringExtra(Intent.EXTRA_TITLE));
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
    }

    @Test
    public void appSignInfoGivesTheCertificatesFingerprints() {
        // The package's signatures are replaced by one made from the five bytes 01 to 05, so the
        // expected values are fingerprints of those bytes. getAppSignInfo takes MD5, SHA256 and
        // SHA1 and gives AppSigning's colon-joined uppercase form.
        shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName())
                .signatures = new Signature[] {new Signature("0102030405")};

        assertEquals("7C:FD:D0:78:89:B3:29:5D:6A:55:09:14:AB:35:E0:68", SDKMgr.getAppSignInfo("MD5"));
        assertEquals("74:F8:1F:E1:67:D9:9B:4C:B4:1D:6D:0C:CD:A8:22:78:CA:EE:9F:3E:2F:25:D5:E5:A3:93:6F:F3:DC:EC:60:D0",
                SDKMgr.getAppSignInfo("SHA256"));
        assertEquals("11:96:6A:B9:C0:99:F8:FA:BE:FA:C5:4C:08:D5:BE:2B:D8:C9:03:AF", SDKMgr.getAppSignInfo("SHA1"));
    }

    @Test
    public void appraiseAppOpensThePlayStore() {
        SDKMgr.appraiseApp("com.osramgame.cook");
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(Uri.parse("market://details?id=com.osramgame.cook"), intent.getData());
        assertEquals("com.android.vending", intent.getPackage());
        // The flag is tested by mask because other flags may be set as well.
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void appraiseAppWithoutThePlayStoreShowsAToast() {
        // With checkActivities(true), starting an Intent that no activity resolves fails, as on a
        // device without the store app. SDKMgr then puts the exception's text in a toast instead
        // of crashing.
        shadowOf(activity.getApplication()).checkActivities(true);
        SDKMgr.appraiseApp("com.osramgame.cook");
        assertTrue(ShadowToast.getTextOfLatestToast().contains("ActivityNotFoundException"));
    }

    @Test
    public void shareAppURLOffersTheTextInAChooser() {
        SDKMgr.shareAppURL("https://play.example/cook");
        // The title comes from the string resources. It is the same text getOSLanguage gives for
        // COMMON_SHARE_GAME on an English device.
        Intent send = chooserTitled("Share the game");
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals("https://play.example/cook", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void sendCustomerMsgOffersAMailToSupport() {
        SDKMgr.sendCustomerMsg();
        Intent email = chooserTitled("Choose an email app");
        assertEquals("message/rfc822", email.getType());
        assertArrayEquals(new String[] {"support@mail.example"}, email.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals("Cook", email.getStringExtra(Intent.EXTRA_SUBJECT));
    }

    @Test
    public void showToastShowsTheTextAndLetsItsTimerGo() throws InterruptedException {
        SDKMgr.getInstance().showToast("Saved", 0);
        // showToast works through a java.util.Timer, whose thread names start with Timer-. The
        // loop sleeps and drains the main looper until the toast has appeared and that thread has
        // ended, giving up after 50 rounds of 100 ms, about five seconds.
        for (int wait = 0; wait < 50 && (!ShadowToast.showedToast("Saved") || timerAlive()); wait++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(ShadowToast.showedToast("Saved"));
        assertFalse(timerAlive());
    }

    private static boolean timerAlive() {
        // Any live thread named Timer- counts, including one left by another test, so the check
        // covers the whole process.
        return Thread.getAllStackTraces().keySet().stream().anyMatch(thread -> thread.getName().startsWith("Timer-"));
    }

    @Test
    public void osLanguageIsEnglishOnAnEnglishDevice() {
        assertEquals("Share the game", SDKWrapper.getOSLanguage("COMMON_SHARE_GAME"));
    }

    @Test
    @Config(qualifiers = "zh")
    public void osLanguageIsChineseOnAChineseDevice() {
        assertEquals("分享游戏", SDKWrapper.getOSLanguage("COMMON_SHARE_GAME"));
    }
}
