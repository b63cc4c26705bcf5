/*
 * Stand-in for Google Sign-In's GoogleSignInAccount: the signed-in user as the sign-in screen
 * stand-in (internal.SignInHubActivity) made it from what the user gave, with the scopes granted.
 * It travels in the result intent and in the app's preferences as JSON.
 */
package com.google.android.gms.auth.api.signin;

import android.net.Uri;

import com.google.android.gms.common.api.Scope;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.LinkedHashSet;
import java.util.Set;

public class GoogleSignInAccount {

    private final String id;
    private final String displayName;
    private final String email;
    private final String photoUrl;
    private final String idToken;
    /**
     * Package-visible with no public getter here; the SDK exposes granted scopes through
     * getGrantedScopes.
     */
    final Set<Scope> grantedScopes;

    GoogleSignInAccount(String id, String displayName, String email, String photoUrl, String idToken, Set<Scope> grantedScopes) {
        this.id = id;
        this.displayName = displayName;
        this.email = email;
        this.photoUrl = photoUrl;
        this.idToken = idToken;
        this.grantedScopes = grantedScopes;
    }

    public String getId() {
        return id;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getEmail() {
        return email;
    }

    public String getIdToken() {
        return idToken;
    }

    public Uri getPhotoUrl() {
        return photoUrl == null ? null : Uri.parse(photoUrl);
    }

    String toJson() {
        try {
            JSONArray scopes = new JSONArray();
            for (Scope scope : grantedScopes) {
                scopes.put(scope.getScopeUri());
            }
            return new JSONObject().put("id", id).put("displayName", displayName).put("email", email)
                    .put("photoUrl", photoUrl).put("idToken", idToken).put("scopes", scopes).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    static GoogleSignInAccount fromJson(String json) {
        if (json == null) {
            return null;
        }
        try {
            JSONObject o = new JSONObject(json);
            Set<Scope> scopes = new LinkedHashSet<>();
            JSONArray array = o.getJSONArray("scopes");
            for (int i = 0; i < array.length(); i++) {
                scopes.add(new Scope(array.getString(i)));
            }
            return new GoogleSignInAccount(opt(o, "id"), opt(o, "displayName"), opt(o, "email"), opt(o, "photoUrl"), opt(o, "idToken"), scopes);
        } catch (JSONException e) {
            return null;
        }
    }

    private static String opt(JSONObject o, String key) {
        return o.isNull(key) ? null : o.optString(key);
    }
}
