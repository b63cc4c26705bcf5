/*
 * Stand-in for Firebase's FirebaseApp (firebase-common, an AAR). The SDK only checks that the class
 * is present before it asks for a push token.
 */
package com.google.firebase;

public class FirebaseApp {
}
