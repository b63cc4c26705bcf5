/*
 * Stand-in for Play Core's Task, under the member names the app calls (a = addOnCompleteListener,
 * e = getResult, g = isSuccessful). A task here is already complete when it is handed out.
 */
package com.google.android.play.core.tasks;

public class Task<T> {

    private final T result;
    private final boolean successful;

    public Task(T result, boolean successful) {
        this.result = result;
        this.successful = successful;
    }

    public Task<T> a(OnCompleteListener<T> listener) {
        listener.onComplete(this);
        return this;
    }

    public T e() {
        return result;
    }

    public boolean g() {
        return successful;
    }
}
