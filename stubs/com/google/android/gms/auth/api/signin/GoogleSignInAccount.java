package com.google.android.gms.auth.api.signin;

import java.util.Set;

/**
 * Stand-in for Google Sign-In's account: no Google account is reached here. It holds the scopes
 * the player granted when signing in.
 */
public class GoogleSignInAccount {
    final Set<String> scopes;

    GoogleSignInAccount(Set<String> scopes) {
        this.scopes = scopes;
    }
}
