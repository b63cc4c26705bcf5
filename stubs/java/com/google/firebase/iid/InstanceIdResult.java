/*
 * Stand-in for Firebase IID's InstanceIdResult (firebase-iid, an AAR): the device's push token.
 */
package com.google.firebase.iid;

public interface InstanceIdResult {
    String getId();

    String getToken();
}
