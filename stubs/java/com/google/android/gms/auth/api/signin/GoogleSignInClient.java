/*
 * Stand-in for Google Sign-In's GoogleSignInClient: the sign-in intent opens the sign-in screen
 * stand-in (SignInHubActivity) with the options it asks for; signOut forgets the
 * signed-in account.
 */
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.api.Scope;
import com.google.android.gms.tasks.Task;

import java.util.ArrayList;

public class GoogleSignInClient {

    private final Context context;
    private final GoogleSignInOptions options;

    GoogleSignInClient(Activity activity, GoogleSignInOptions options) {
        this.context = activity.getApplicationContext();
        this.options = options;
    }

    public Intent getSignInIntent() {
        ArrayList<String> scopes = new ArrayList<>();
        for (Scope scope : options.scopes) {
            scopes.add(scope.getScopeUri());
        }
        return new Intent(context, SignInHubActivity.class)
                .putStringArrayListExtra(SignInHubActivity.EXTRA_SCOPES, scopes)
                .putExtra(SignInHubActivity.EXTRA_EMAIL_REQUESTED, options.emailRequested)
                .putExtra(SignInHubActivity.EXTRA_SERVER_CLIENT_ID, options.serverClientId);
    }

    public Task<Void> signOut() {
        GoogleSignIn.clear(context);
        // Only the locally kept account is cleared, and the task is already complete, unlike the
        // library's sign-out task, which completes later.
        return new Task<>(null, null);
    }
}
