package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.os.Bundle;

/**
 * Stand-in for Google's sign-in screen: no account is asked for and no Google server is reached.
 * The player is signed in at once with the scopes in the Intent, and the screen closes with
 * RESULT_OK.
 */
public class SignInActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        a_2.signIn(this, getIntent().getStringArrayExtra(a_2.SCOPES));
        setResult(RESULT_OK);
        finish();
    }
}
