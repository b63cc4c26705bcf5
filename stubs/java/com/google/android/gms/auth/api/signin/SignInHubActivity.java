/*
 * Stand-in for Google Sign-In's sign-in screen (play-services-auth's SignInHubActivity). The host
 * plays the user: signIn(...) makes the account from the details given, grants the scopes the
 * sign-in intent asked for, adds an (unsigned) id token for the requested server client id, keeps
 * the account as the last signed-in one and finishes with RESULT_OK and the account in its result.
 * Backing out finishes with RESULT_CANCELED, as any activity does.
 */
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Intent;
import android.util.Base64;

import com.google.android.gms.common.api.Scope;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;

public class SignInHubActivity extends Activity {

    static final String EXTRA_SCOPES = "scopes";
    static final String EXTRA_EMAIL_REQUESTED = "emailRequested";
    static final String EXTRA_SERVER_CLIENT_ID = "serverClientId";

    public void signIn(String id, String displayName, String email, String photoUrl) {
        Intent request = getIntent();
        Set<Scope> granted = new LinkedHashSet<>();
        ArrayList<String> scopes = request.getStringArrayListExtra(EXTRA_SCOPES);
        if (scopes != null) {
            for (String scope : scopes) {
                granted.add(new Scope(scope));
            }
        }
        String grantedEmail = request.getBooleanExtra(EXTRA_EMAIL_REQUESTED, false) ? email : null;
        String clientId = request.getStringExtra(EXTRA_SERVER_CLIENT_ID);
        String idToken = clientId == null ? null : idToken(clientId, id, grantedEmail);
        GoogleSignInAccount account = new GoogleSignInAccount(id, displayName, grantedEmail, photoUrl, idToken, granted);
        GoogleSignIn.save(this, account);
        setResult(RESULT_OK, new Intent().putExtra(GoogleSignIn.EXTRA_ACCOUNT, account.toJson()));
        finish();
    }

    private static String idToken(String audience, String subject, String email) {
        try {
            JSONObject claims = new JSONObject().put("iss", "accounts.google.com").put("aud", audience).put("sub", subject);
            if (email != null) {
                claims.put("email", email);
            }
            return encode("{\"alg\":\"none\"}") + "." + encode(claims.toString()) + ".";
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String encode(String s) {
        return Base64.encodeToString(s.getBytes(StandardCharsets.UTF_8), Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
    }
}
