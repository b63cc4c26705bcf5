/* Stand-in for Firebase Analytics: the app only declares a field of this type. */
package com.google.firebase.analytics;

public class FirebaseAnalytics {
}
