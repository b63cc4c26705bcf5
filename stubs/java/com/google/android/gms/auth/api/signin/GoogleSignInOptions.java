/*
 * Stand-in for Google Sign-In's GoogleSignInOptions (play-services-auth, not on Maven Central):
 * what a sign-in asks for (scopes, the id, the email, an id token for a server client id).
 */
package com.google.android.gms.auth.api.signin;

import com.google.android.gms.common.api.Scope;

import java.util.LinkedHashSet;
import java.util.Set;

public class GoogleSignInOptions {

    public static final GoogleSignInOptions DEFAULT_SIGN_IN = new Builder().requestId().requestProfile().build();
    public static final GoogleSignInOptions DEFAULT_GAMES_SIGN_IN = new Builder().requestScope(new Scope("https://www.googleapis.com/auth/games")).build();

    final Set<Scope> scopes;
    final boolean idRequested;
    final boolean emailRequested;
    final String serverClientId;

    private GoogleSignInOptions(Builder builder) {
        this.scopes = new LinkedHashSet<>(builder.scopes);
        this.idRequested = builder.idRequested;
        this.emailRequested = builder.emailRequested;
        this.serverClientId = builder.serverClientId;
    }

    public static final class Builder {
        private final Set<Scope> scopes = new LinkedHashSet<>();
        private boolean idRequested;
        private boolean emailRequested;
        private String serverClientId;

        public Builder() {
        }

        public Builder(GoogleSignInOptions options) {
            scopes.addAll(options.scopes);
            idRequested = options.idRequested;
            emailRequested = options.emailRequested;
            serverClientId = options.serverClientId;
        }

        public Builder requestScope(Scope scope) {
            scopes.add(scope);
            return this;
        }

        public Builder requestId() {
            scopes.add(new Scope("openid"));
            idRequested = true;
            return this;
        }

        public Builder requestProfile() {
            scopes.add(new Scope("profile"));
            return this;
        }

        public Builder requestEmail() {
            scopes.add(new Scope("email"));
            emailRequested = true;
            return this;
        }

        /**
         * A second call with a different id quietly replaces the first here, where the library
         * rejects two different server client ids with an IllegalArgumentException.
         */
        public Builder requestIdToken(String serverClientId) {
            this.idRequested = true;
            this.serverClientId = serverClientId;
            return this;
        }

        public GoogleSignInOptions build() {
            return new GoogleSignInOptions(this);
        }
    }
}
