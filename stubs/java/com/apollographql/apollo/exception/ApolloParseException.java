/* Stand-in for the Apollo Android 1.x runtime (not served by a registry this project reaches), under
 * its real names as GraphqlApi imports them. */
package com.apollographql.apollo.exception;

/** A reply that could not be read as JSON or mapped into the operation's data. */
public final class ApolloParseException extends ApolloException {
    public ApolloParseException(String message, Throwable cause) {
        super(message, cause);
    }
}
