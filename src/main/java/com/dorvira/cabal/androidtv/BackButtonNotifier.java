/*
 * Forwards a back-button press as the named call "BackButtonPressed" through
 * CabalJNI.CallVoidFunc; the activity passed in is ignored.
 */
package com.dorvira.cabal.androidtv;

import android.app.Activity;

public class BackButtonNotifier {

    public BackButtonNotifier(Activity activity) {

    }

    public void notifyBackPressed() {
        CabalJNI.CallVoidFunc("BackButtonPressed");
    }
}
