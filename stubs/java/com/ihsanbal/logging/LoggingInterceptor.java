/* Stand-in for the request-logging OkHttp interceptor (ihsanbal LoggingInterceptor), an AAR. */
package com.ihsanbal.logging;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/** Logs each request line and its reply's status line through the logger. */
public final class LoggingInterceptor implements Interceptor {
    private static final String TAG = "LoggingI";

    private final Builder builder;

    private LoggingInterceptor(Builder builder) {
        this.builder = builder;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (!builder.loggable || builder.level == Level.NONE || builder.logger == null) {
            return chain.proceed(request);
        }
        // BASIC, HEADERS and BODY all log the same two lines here; the library adds headers and
        // bodies at the higher levels.
        builder.logger.log(builder.logLevel, TAG, "--> " + request.method() + " " + request.url());
        long start = System.nanoTime();
        Response response = chain.proceed(request);
        long ms = (System.nanoTime() - start) / 1000000L;
        builder.logger.log(builder.logLevel, TAG, "<-- " + response.code() + " " + response.message() + " "
                + request.url() + " (" + ms + "ms)");
        return response;
    }

    public static class Builder {
        boolean loggable;
        Level level = Level.BASIC;
        int logLevel = 4;
        Logger logger;

        public Builder() {
        }

        public Builder loggable(boolean loggable) {
            this.loggable = loggable;
            return this;
        }

        public Builder setLevel(Level level) {
            this.level = level;
            return this;
        }

        /** An android.util.Log priority. */
        public Builder log(int logLevel) {
            this.logLevel = logLevel;
            return this;
        }

        public Builder logger(Logger logger) {
            this.logger = logger;
            return this;
        }

        public Interceptor build() {
            return new LoggingInterceptor(this);
        }
    }
}
