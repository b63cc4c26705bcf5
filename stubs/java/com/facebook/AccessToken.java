/*
 * Stand-in for the Facebook SDK's AccessToken. The token is the one the login screen stand-in
 * (FacebookActivity) issued; it also carries the profile the user gave there, which the Graph
 * stand-in (GraphRequest) answers /me from. The current token lives as long as the process.
 */
package com.facebook;

import org.json.JSONObject;

import java.util.Set;

public class AccessToken {

    private static AccessToken current;

    private final String token;
    private final String userId;
    private final Set<String> permissions;
    final JSONObject user;

    public AccessToken(String token, String userId, Set<String> permissions, JSONObject user) {
        this.token = token;
        this.userId = userId;
        this.permissions = permissions;
        this.user = user;
    }

    public static AccessToken getCurrentAccessToken() {
        return current;
    }

    public static void setCurrentAccessToken(AccessToken token) {
        current = token;
    }

    public String getToken() {
        return token;
    }

    public String getUserId() {
        return userId;
    }

    public Set<String> getPermissions() {
        return permissions;
    }
}
