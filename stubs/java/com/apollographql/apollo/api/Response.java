/* Stand-in for the Apollo Android 1.x runtime (not served by a registry this project reaches), under
 * its real names as GraphqlApi imports them. */
package com.apollographql.apollo.api;

import java.util.Collections;
import java.util.List;

/** A GraphQL reply: the operation's wrapped data (null when the reply has none) and its errors. */
public final class Response<T> {
    private final T data;
    private final List<Error> errors;

    public Response(T data, List<Error> errors) {
        this.data = data;
        this.errors = errors == null ? Collections.<Error>emptyList() : errors;
    }

    public T data() {
        return data;
    }

    public List<Error> errors() {
        return errors;
    }

    public boolean hasErrors() {
        return !errors.isEmpty();
    }
}
