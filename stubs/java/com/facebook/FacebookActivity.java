/*
 * Stand-in for the Facebook SDK's login screen (FacebookActivity). The host plays the user:
 * signIn(...) grants the permissions the login asked for, issues an access token for the user it
 * is given and finishes with RESULT_OK; the profile goes along for the Graph /me stand-in, the
 * email only when the "email" permission was asked for. Backing out finishes with RESULT_CANCELED.
 */
package com.facebook;

import android.app.Activity;
import android.content.Intent;
import android.util.Base64;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.UUID;

public class FacebookActivity extends Activity {

    public static final String EXTRA_PERMISSIONS = "permissions";
    public static final String EXTRA_ACCESS_TOKEN = "access_token";
    public static final String EXTRA_USER = "user";

    public void signIn(String userId, String name, String email, String pictureUrl) {
        ArrayList<String> permissions = getIntent().getStringArrayListExtra(EXTRA_PERMISSIONS);
        if (permissions == null) {
            permissions = new ArrayList<>();
        }
        try {
            JSONObject user = new JSONObject().put("id", userId).put("name", name)
                    .put("picture", new JSONObject().put("data", new JSONObject().put("url", pictureUrl)));
            if (permissions.contains("email")) {
                user.put("email", email);
            }
            String token = "EAA" + Base64.encodeToString((userId + ":" + UUID.randomUUID()).getBytes(StandardCharsets.UTF_8), Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
            setResult(RESULT_OK, new Intent().putExtra(EXTRA_ACCESS_TOKEN, token).putExtra(EXTRA_USER, user.toString())
                    .putStringArrayListExtra(EXTRA_PERMISSIONS, permissions));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        finish();
    }
}
