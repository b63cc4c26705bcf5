/* Stand-in for the request-logging OkHttp interceptor (ihsanbal LoggingInterceptor), an AAR. */
package com.ihsanbal.logging;

public interface Logger {
    void log(int level, String tag, String msg);
}
