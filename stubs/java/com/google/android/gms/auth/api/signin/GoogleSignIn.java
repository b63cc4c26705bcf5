/*
 * Stand-in for Google Sign-In's GoogleSignIn entry points (play-services-auth). The signed-in
 * account is kept in the app's preferences by the sign-in screen stand-in (SignInHubActivity) and
 * read back here.
 */
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.tasks.Task;

import java.util.Arrays;

public final class GoogleSignIn {

    static final String EXTRA_ACCOUNT = "googleSignInAccount";
    private static final String PREFS = "com.google.android.gms.signin";
    private static final String KEY_ACCOUNT = "defaultGoogleSignInAccount";
    // CommonStatusCodes.INTERNAL_ERROR
    private static final int INTERNAL_ERROR = 8;

    private GoogleSignIn() {
    }

    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        return new GoogleSignInClient(activity, options);
    }

    public static GoogleSignInAccount getLastSignedInAccount(Context context) {
        return GoogleSignInAccount.fromJson(prefs(context).getString(KEY_ACCOUNT, null));
    }

    public static boolean hasPermissions(GoogleSignInAccount account, Scope... scopes) {
        return account != null && account.grantedScopes.containsAll(Arrays.asList(scopes));
    }

    /** Reads the account that the sign-in screen put in its result; without one the task fails. */
    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        GoogleSignInAccount account = data == null ? null : GoogleSignInAccount.fromJson(data.getStringExtra(EXTRA_ACCOUNT));
        if (account == null) {
            return new Task<>(null, new ApiException(INTERNAL_ERROR, "no signed-in account in the result"));
        }
        return new Task<>(account, null);
    }

    static void save(Context context, GoogleSignInAccount account) {
        prefs(context).edit().putString(KEY_ACCOUNT, account.toJson()).apply();
    }

    static void clear(Context context) {
        prefs(context).edit().remove(KEY_ACCOUNT).apply();
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
