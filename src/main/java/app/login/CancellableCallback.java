/*
 * Result callback with an added cancel() signal, passed through each login step back to the
 * caller.
 */
package app.login;

import io.lorrerel.common.ResultCallback;

public interface CancellableCallback<T> extends ResultCallback<T> {
    void cancel();
}
