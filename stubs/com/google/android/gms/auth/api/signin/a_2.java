package com.google.android.gms.auth.api.signin;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.google.android.gms.c.h;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for Google Sign-In and its client, under the short name the app calls: sign-in is not
 * rebuilt and no Google server is reached. The signed-in player's scopes are kept in the app's
 * SharedPreferences, so they last from one start to the next and a fresh device has none.
 */
public class a_2 {
    private static final String PREFERENCES = "google_sign_in";
    static final String SCOPES = "scopes";

    private final Context context;
    private final GoogleSignInOptions options;

    private a_2(Context context, GoogleSignInOptions options) {
        this.context = context;
        this.options = options;
    }

    /** The account signed in on this device, or null. */
    public static GoogleSignInAccount a(Context context) {
        Set<String> scopes = preferences(context).getStringSet(SCOPES, null);
        return scopes == null ? null : new GoogleSignInAccount(scopes);
    }

    /** Whether the account holds every one of the scopes. */
    public static boolean a(GoogleSignInAccount account, String[] scopes) {
        return account != null && account.scopes.containsAll(Arrays.asList(scopes));
    }

    /** A sign-in client for these options. */
    public static a_2 a(Context context, GoogleSignInOptions options) {
        return new a_2(context, options);
    }

    /** The silent sign-in: it succeeds only for a player who has signed in with these scopes. */
    public h<GoogleSignInAccount> b() {
        GoogleSignInAccount account = a(context);
        return new h<>(a(account, options.getScopeArray()) ? account : null);
    }

    /** The explicit sign-in: the Intent of the sign-in screen, asking for these options' scopes. */
    public Intent a() {
        return new Intent(context, SignInActivity.class).putExtra(SCOPES, options.getScopeArray());
    }

    /** Keeps the player signed in with these scopes. */
    static void signIn(Context context, String[] scopes) {
        preferences(context).edit().putStringSet(SCOPES, new HashSet<>(Arrays.asList(scopes))).apply();
    }

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }
}
