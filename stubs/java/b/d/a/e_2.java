/* Stand-in for the request-logging OkHttp interceptor (ihsanbal LoggingInterceptor) under the mangled
 * names GraphqlApi calls it by (see shared/gaps/graphql.md section 1.6). */
package b.d.a;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/** LoggingInterceptor: logs each request line and its reply's status line through the logger. */
public final class e_2 implements Interceptor {
    private static final String TAG = "LoggingI";

    private final e_3 builder;

    private e_2(e_3 builder) {
        this.builder = builder;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (!builder.loggable || builder.level == c_2.NONE || builder.logger == null) {
            return chain.proceed(request);
        }
        builder.logger.a(builder.logLevel, TAG, "--> " + request.method() + " " + request.url());
        long start = System.nanoTime();
        Response response = chain.proceed(request);
        long ms = (System.nanoTime() - start) / 1000000L;
        builder.logger.a(builder.logLevel, TAG, "<-- " + response.code() + " " + response.message() + " "
                + request.url() + " (" + ms + "ms)");
        return response;
    }

    /** Builder */
    public static class e_3 {
        boolean loggable;
        c_2 level = c_2.BASIC;
        int logLevel = 4;
        d_2 logger;

        public e_3() {
        }

        /** loggable */
        public e_3 o(boolean loggable) {
            this.loggable = loggable;
            return this;
        }

        /** setLevel */
        public e_3 q(c_2 level) {
            this.level = level;
            return this;
        }

        /** log (android.util.Log priority) */
        public e_3 n(int logLevel) {
            this.logLevel = logLevel;
            return this;
        }

        /** logger */
        public e_3 p(d_2 logger) {
            this.logger = logger;
            return this;
        }

        /** build */
        public Interceptor f() {
            return new e_2(this);
        }
    }
}
