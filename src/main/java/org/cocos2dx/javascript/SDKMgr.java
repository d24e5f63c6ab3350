/*
 * Android glue that connects the game to Google sign-in and leaderboards, Firebase Analytics, the
 * store page, sharing and a support email. One lazily created SDKMgr holds the context given to
 * init, and init must run before the other instance methods because they read that context and
 * init also creates the analytics instance. Most static entry points post their work onto the UI
 * thread of SDKWrapper.mainActivity and then call the matching instance method on the singleton.
 * Leaderboard calls first look for an account and, when there is none, start a silent sign-in,
 * which falls back to the sign-in screen.
 */
package org.cocos2dx.javascript;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.a_2;
import com.google.android.gms.c.d;
import com.google.android.gms.c.f;
import com.google.android.gms.c.h;
import com.google.android.gms.games.c;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.osramgame.cook.R;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 其他第三方的SDK集合处理
 */
public class SDKMgr {
    /**
     * The one shared instance; every static entry point below reaches the instance methods through
     * it.
     */
    private static SDKMgr mInstace = null;
    /**
     * Set by init and read by sign-in, leaderboard and intent code, so those need init to have run
     * first.
     */
    private Context mainActive = null;
    /**
     * Request codes passed with startActivityForResult, so the results of the two launched screens
     * can be told apart: 9004 for the leaderboard, 9001 for sign-in.
     */
    private static final int RC_LEADERBOARD_UI = 9004;
    private static final int RC_SIGN_IN = 9001;//登录界面的请求码
    private static final String DEUBGTAG = "jswrapper";//LOG用

    /**
     * After the first call, every call returns the same object.
     */
    public static SDKMgr getInstance()
    {
        if (mInstace == null)
        {
            mInstace = new SDKMgr();
        }
        return mInstace;
    }
    /**
     * 初始化第三方SDK
     */
    public void init(Context activity) {
        // Stored before the two calls below, because signInSilently reads mainActive.
        mainActive = activity;
        Log.d(DEUBGTAG,"初始化SDK");
        // The analytics instance is built from SDKWrapper.mainActivity, not from the passed
        // context, so that activity must already be set.
        initFirebase();
        signInSilently();
    }

    /**
     * 显示吐司
     * 延迟显示提示信息
     */
    public void showToast(final String str, int timer) {
        // Each call gets its own Timer, so several toasts can be pending at once, each with its
        // own delay.
        final Timer mtimer = new Timer();
        TimerTask mtimerTask = new TimerTask() {
            @Override
            public void run() {
                // Timer threads have no Looper, so the Toast is shown on the UI thread, and the
                // timer's thread ends.
                mtimer.cancel();
                SDKWrapper.mainActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(SDKWrapper.mainActivity, str, Toast.LENGTH_SHORT).show();
                    }
                });
            }
        };
        // The delay is converted to milliseconds, e.g. 3 becomes 3000. The task runs once.
        mtimer.schedule(mtimerTask, timer * 1000);
    }
    //谷歌自主登录
    //******************************GOOGLE Game Service******************************************************
    /**
     * Performs a silent attempt to sign in the user.
     */
    public void signInSilently() {
        Log.d(DEUBGTAG,"开始登录");
        GoogleSignInOptions signInOption = GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN;

        GoogleSignInAccount signedInAccount = a_2.a(mainActive);
        // The account from the line above is checked against the scopes of the default games
        // options; only a failed check leads to a new attempt.
        if (a_2.a(signedInAccount, signInOption.getScopeArray())) {
            // already signed in
            Log.d(DEUBGTAG,"登陆成功");
        } else {
            // haven't been signed-in before. Try the silent sign-in first.
            Log.d(DEUBGTAG,"显示登陆");
            a_2.a(mainActive, signInOption)
                    .b()
                    .a(new d<GoogleSignInAccount>() {
                        @Override
                        public void a(@NonNull h<GoogleSignInAccount> task) {
                            // A failed silent attempt falls through to googleSignIn, so the user
                            // is shown the sign-in screen only when the quiet path does not
                            // succeed.
                            if (task.e()) {//yes 静默状态
                                // The signed in account is stored in the task's result.
                                GoogleSignInAccount signedInAccount = task.b();
                            } else {
                                // Player will need to sign-in explicitly using via UI
                                googleSignIn();
                            }
                        }
                    });
        }

    }
    /**
     * Uses the same default games options as the silent path, and starts the sign-in screen.
     */
    private void googleSignIn() {
        GoogleSignInOptions signInOptions = GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN;
        // The result comes back to SDKWrapper.mainActivity tagged with RC_SIGN_IN, 9001.
        SDKWrapper.mainActivity.startActivityForResult(a_2.a(mainActive, signInOptions).a(), RC_SIGN_IN);
    }

    /**
     * 处理排行榜的提交分数
     */
    public void activitySubmitScore(int score,String leaderID)
    {
        GoogleSignInAccount signInAccount = a_2.a(mainActive);
        // With no account, a sign-in is started and this score is dropped, not queued; the caller
        // must submit it again later.
        if (signInAccount == null)
        {
            signInSilently();
            return;
        }
        Log.d(DEUBGTAG,"上传分数="+score+" "+leaderID);
        c.a(mainActive, signInAccount).a(leaderID, score);
    }
    /**
     * 处理排行榜的显示
     */
    public void activityShowLeaderboard(String leaderID)
    {
        GoogleSignInAccount signInAccount = a_2.a(mainActive);
        // Same rule as for scores: with no account nothing is shown, and only a sign-in attempt is
        // made.
        if (signInAccount == null)
        {
            signInSilently();
            return;
        }
        c.a(mainActive,signInAccount).a(leaderID).a(new f<Intent>() {
            @Override
            public void a(Intent intent) {
                // Launched from SDKWrapper.mainActivity with request code 9004, so its result is
                // not mistaken for the sign-in result.
                SDKWrapper.mainActivity.startActivityForResult(intent, RC_LEADERBOARD_UI);
            }
        });
    }
    /**
     * 处理排行榜的提交分数
     */
    public static void submitScore(final int score, final String leaderID)
    {
        // Can be called off the UI thread; the submit runs later on the UI thread, so this returns
        // before the score is sent.
        Log.d(DEUBGTAG,"开始上传分数="+score+" "+leaderID);
        SDKWrapper.mainActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                SDKMgr.getInstance().activitySubmitScore(score,leaderID);
            }
        });
    }
    /**
     * 处理排行榜的显示
     */
    public static void showLeaderboard(final String leaderID)
    {
        // Returns at once; the leaderboard is requested later on the UI thread.
        Log.d(DEUBGTAG,"显示排行榜:"+leaderID);
        SDKWrapper.mainActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                SDKMgr.getInstance().activityShowLeaderboard(leaderID);
            }
        });
    }
    //******************************GOOGLE Game Service******************************************************
    /**
     * google play应用内调评论
     */
    public void activityAppraiseApp(String packageName)
    {
        try {
            Uri uri = Uri.parse("market://details?id="+packageName);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            // Limits the view intent to the store app instead of letting any handler of market
            // links take it.
            intent.setPackage("com.android.vending");
            // Needed because mainActive is a Context that need not be an Activity, and starting an
            // activity from a non-activity context needs a new task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mainActive.startActivity(intent);
        } catch (Exception e) {
            // If no app can handle the intent, startActivity throws and the exception text is
            // shown as a toast instead of crashing.
            Toast.makeText(mainActive,  e.toString(), Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * google play应用内调评论
     */
    public static void appraiseApp(final String packageName)
    {
        SDKWrapper.mainActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                SDKMgr.getInstance().activityAppraiseApp(packageName);
            }
        });
    }
    /**
     * 分享应用
     */
    public void activityShareAppURL(String url)
    {
        try {
            Intent intent = new Intent(Intent.ACTION_SEND);
            // Plain text with the URL as its body, so any app that accepts shared text can appear
            // in the chooser.
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_TEXT, url);
            // The chooser title is text looked up by the key "COMMON_SHARE_GAME".
            mainActive.startActivity(Intent.createChooser(intent, SDKWrapper.getOSLanguage("COMMON_SHARE_GAME")));
        } catch (Exception e) {
            Toast.makeText(mainActive,  e.toString(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 分享应用 
     */
    public static void shareAppURL(final String url)
    {
        SDKWrapper.mainActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                SDKMgr.getInstance().activityShareAppURL(url);
            }
        });
    }

    /**
     * Assigned only in initFirebase, so logEvent before init throws a NullPointerException.
     */
    private FirebaseAnalytics mFirebaseAnalytics;
    /**
     * 初始化谷歌统计
     */
    private void initFirebase ()
    {
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(SDKWrapper.mainActivity);
    }
    public void logEvent(String event,int value)
    {
        Bundle bundle = new Bundle();
        // The int is stored as a string under "count", e.g. 5 becomes "5".
        bundle.putString("count", value+"");
        Log.d(DEUBGTAG,"开始统计"+event+"_"+bundle.toString());
        mFirebaseAnalytics.a(event, bundle);
    }

    /**
     * Unlike the other static entry points, this runs on the caller's thread without posting to
     * the UI thread.
     */
    public static void appLogEvent(String key,int value)
    {
        SDKMgr.getInstance().logEvent(key,value);
    }

    /**
     * 客服模块 主线程邮件发送
     */
    public static void sendCustomerMsg (){
        SDKWrapper.mainActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                SDKMgr.getInstance().sendPlayerMsg();
            }
        });
    }


    /**
     * 发送邮件
     */
    private void sendPlayerMsg(){
        Resources res = SDKWrapper.mainActivity.getResources();

        Intent email = new Intent(Intent.ACTION_SEND);
        // The rfc822 type narrows the chooser to apps that send email.
        email.setType("message/rfc822");
        // 设置发送的目标地址
        email.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@mail.example"});
        // The subject is the app's name resource, and the body is left empty.
        email.putExtra(Intent.EXTRA_SUBJECT, res.getString(R.string.app_name));
        email.putExtra(Intent.EXTRA_TEXT, "");

        SDKWrapper.mainActivity.startActivity(Intent.createChooser(email,
                SDKWrapper.getOSLanguage("COMMON_CHOOSE_EMAIL_APP_TIP")));
    }


    /**
     * 获取应用的签名信息
     *
     * @param value ：可以吧MD5，SHA256或者SHA1，三个录入一个.
     */
    public static String getAppSignInfo(String value) {
        // Matching is exact and case-sensitive: "MD5" and "SHA256" pick those digests, while
        // "SHA1", "sha256" or any other text gives SHA-1, and a null value throws.
        if (value.compareTo("MD5") == 0) {
            return AppSigning.getMD5(SDKWrapper.getInstance().getContext());
        } else if (value.compareTo("SHA256") == 0) {
            return AppSigning.getSHA256(SDKWrapper.getInstance().getContext());
        } else {
            return AppSigning.getSha1(SDKWrapper.getInstance().getContext());
        }
    }
}
