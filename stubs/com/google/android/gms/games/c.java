package com.google.android.gms.games;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.c.h;

/**
 * Stand-in for Google Play Games' leaderboards client, under the short name the app calls: no
 * games server is reached. A submitted score is logged; the leaderboard screen is an Intent that
 * carries the leaderboard's id.
 */
public class c {
    private static final String TAG = "PlayGamesLeaderboards";

    /** The leaderboards client for the signed-in account. */
    public static c a(Context context, GoogleSignInAccount account) {
        return new c();
    }

    /** Submits a score. */
    public void a(String leaderboardId, long score) {
        Log.d(TAG, "submitScore " + leaderboardId + " " + score);
    }

    /** The Intent of the leaderboard's screen. */
    public h<Intent> a(String leaderboardId) {
        return new h<>(new Intent("com.google.android.gms.games.VIEW_LEADERBOARD")
                .putExtra("leaderboardId", leaderboardId));
    }
}
