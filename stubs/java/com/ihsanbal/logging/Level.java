/* Stand-in for the request-logging OkHttp interceptor (ihsanbal LoggingInterceptor), an AAR. */
package com.ihsanbal.logging;

public enum Level {
    NONE, BASIC, HEADERS, BODY
}
