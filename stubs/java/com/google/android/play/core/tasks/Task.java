/*
 * Stand-in for Play Core's Task. A task here is already complete when it is handed out.
 */
package com.google.android.play.core.tasks;

public class Task<T> {

    private final T result;
    private final boolean successful;

    public Task(T result, boolean successful) {
        this.result = result;
        this.successful = successful;
    }

    public Task<T> addOnCompleteListener(OnCompleteListener<T> listener) {
        listener.onComplete(this);
        return this;
    }

    public T getResult() {
        return result;
    }

    public boolean isSuccessful() {
        return successful;
    }
}
