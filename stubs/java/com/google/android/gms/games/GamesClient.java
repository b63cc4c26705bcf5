/*
 * Stand-in for Play Games v1's GamesClient: keeps the view and gravity for the popups it is given.
 * No popup is drawn.
 */
package com.google.android.gms.games;

import android.app.Activity;
import android.view.View;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

public class GamesClient {

    private final Activity activity;
    private final GoogleSignInAccount account;
    private View viewForPopups;
    private int gravityForPopups;

    GamesClient(Activity activity, GoogleSignInAccount account) {
        this.activity = activity;
        this.account = account;
    }

    public void setViewForPopups(View view) {
        this.viewForPopups = view;
    }

    public void setGravityForPopups(int gravity) {
        this.gravityForPopups = gravity;
    }
}
