/* Stand-in for the request-logging OkHttp interceptor (ihsanbal LoggingInterceptor) under the mangled
 * names GraphqlApi calls it by (see shared/gaps/graphql.md section 1.6). */
package b.d.a;

/** Level */
public enum c_2 {
    NONE, BASIC, HEADERS, BODY
}
