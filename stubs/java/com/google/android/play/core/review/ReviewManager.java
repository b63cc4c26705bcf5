/*
 * Stand-in for Play In-App Review (a store service, not rebuilt). The flow shows nothing; it
 * counts how often it was launched.
 */
package com.google.android.play.core.review;

import android.app.Activity;

import com.google.android.play.core.tasks.Task;

import java.util.concurrent.atomic.AtomicInteger;

public class ReviewManager {

    public static final AtomicInteger launched = new AtomicInteger();

    public Task<ReviewInfo> requestReviewFlow() {
        return new Task<>(new ReviewInfo(), true);
    }

    public Task<Void> launchReviewFlow(Activity activity, ReviewInfo info) {
        launched.incrementAndGet();
        return new Task<>(null, true);
    }
}
