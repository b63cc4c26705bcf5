/*
 * Stand-in for the Facebook SDK's CallbackManager, under the member names the code calls:
 * Factory.a = Factory.create, a = onActivityResult (true when a registered handler took it).
 */
package com.facebook;

import android.content.Intent;

import com.facebook.internal.CallbackManagerImpl;

public interface CallbackManager {

    boolean a(int requestCode, int resultCode, Intent data);

    class Factory {
        public static CallbackManager a() {
            return new CallbackManagerImpl();
        }
    }
}
