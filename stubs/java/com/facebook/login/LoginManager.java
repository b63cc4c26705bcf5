/*
 * Stand-in for the Facebook SDK's LoginManager. Login opens the login screen stand-in
 * (com.facebook.FacebookActivity) for the SDK's request code; its result, handed to the
 * CallbackManager, becomes the current access token and reaches the registered callback as
 * success, cancel or error.
 */
package com.facebook.login;

import android.app.Activity;
import android.content.Intent;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookActivity;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.internal.CallbackManagerImpl;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;

public class LoginManager {

    private static final LoginManager instance = new LoginManager();

    public static LoginManager getInstance() {
        return instance;
    }

    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        Intent intent = new Intent(activity, FacebookActivity.class)
                .putStringArrayListExtra(FacebookActivity.EXTRA_PERMISSIONS, new ArrayList<>(permissions));
        activity.startActivityForResult(intent, CallbackManagerImpl.LOGIN_REQUEST_CODE);
    }

    /**
     * Clears only the token; the SDK also clears the current Profile.
     */
    public void logOut() {
        AccessToken.setCurrentAccessToken(null);
    }

    public void registerCallback(CallbackManager callbackManager, final FacebookCallback<LoginResult> callback) {
        ((CallbackManagerImpl) callbackManager).registerCallback(CallbackManagerImpl.LOGIN_REQUEST_CODE, new CallbackManagerImpl.Callback() {
            @Override
            public boolean onActivityResult(int resultCode, Intent data) {
                if (resultCode == Activity.RESULT_CANCELED) {
                    callback.onCancel();
                    return true;
                }
                String token = data == null ? null : data.getStringExtra(FacebookActivity.EXTRA_ACCESS_TOKEN);
                if (resultCode != Activity.RESULT_OK || token == null) {
                    callback.onError(new FacebookException("Unexpected login result: " + resultCode));
                    return true;
                }
                try {
                    JSONObject user = new JSONObject(data.getStringExtra(FacebookActivity.EXTRA_USER));
                    LinkedHashSet<String> granted = new LinkedHashSet<>(data.getStringArrayListExtra(FacebookActivity.EXTRA_PERMISSIONS));
                    AccessToken accessToken = new AccessToken(token, user.getString("id"), granted, user);
                    // Held only in memory, whereas the SDK also caches the token on disk and sets
                    // the current Profile.
                    AccessToken.setCurrentAccessToken(accessToken);
                    callback.onSuccess(new LoginResult(accessToken, granted));
                } catch (JSONException e) {
                    callback.onError(new FacebookException(e.getMessage()));
                }
                return true;
            }
        });
    }
}
