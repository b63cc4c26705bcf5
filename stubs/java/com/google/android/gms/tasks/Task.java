/*
 * Stand-in for GMS Tasks' Task (play-services-tasks, not on Maven Central). A task here is already
 * complete when it is handed out: it holds either its result or the exception it failed with.
 */
package com.google.android.gms.tasks;

public class Task<TResult> {

    private final TResult result;
    private final Exception exception;

    public Task(TResult result, Exception exception) {
        this.result = result;
        this.exception = exception;
    }

    /** Throws the failure when it is of the given type; any other failure is wrapped. */
    public <X extends Throwable> TResult getResult(Class<X> exceptionType) throws X {
        if (exception == null) {
            return result;
        }
        if (exceptionType.isInstance(exception)) {
            throw exceptionType.cast(exception);
        }
        throw new RuntimeException(exception);
    }

    /** A successful task hands its result to the listener on the main thread; a failed one never calls it. */
    public Task<TResult> addOnSuccessListener(final OnSuccessListener<? super TResult> listener) {
        if (exception == null) {
            new android.os.Handler(android.os.Looper.getMainLooper()).post(() -> listener.onSuccess(result));
        }
        return this;
    }
}
