/* Stand-in for Apollo Android's API (com.apollographql.apollo.api, 1.x) under the mangled names the
 * generated operation classes call it by. */
package b.b.a.i.r;

/** internal.Utils */
public final class g_2 {
    private g_2() {
    }

    /** checkNotNull */
    public static <T> T b(T value, Object errorMessage) {
        if (value == null) {
            throw new NullPointerException(String.valueOf(errorMessage));
        }
        return value;
    }
}
