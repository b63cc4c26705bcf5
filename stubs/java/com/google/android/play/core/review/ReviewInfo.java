/* Stand-in for Play In-App Review's review info (see ReviewManager). */
package com.google.android.play.core.review;

public class ReviewInfo {
}
