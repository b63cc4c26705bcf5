/* Stand-in for Apollo Android's API (com.apollographql.apollo.api, 1.x) under the mangled names the
 * generated operation classes call it by. */
package b.b.a.i;

/** Input: a variable value that is either defined (b, possibly null) or absent. */
public final class b_2<V> {
    public final V a;
    public final boolean b;

    private b_2(V value, boolean defined) {
        this.a = value;
        this.b = defined;
    }

    /** absent() */
    public static <V> b_2<V> a() {
        return new b_2<>(null, false);
    }

    /** fromNullable(): defined even when value is null. */
    public static <V> b_2<V> b(V value) {
        return new b_2<>(value, true);
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof b_2)) {
            return false;
        }
        b_2<?> that = (b_2<?>) o;
        return b == that.b && (a == null ? that.a == null : a.equals(that.a));
    }

    @Override
    public int hashCode() {
        return (a == null ? 0 : a.hashCode()) * 31 + (b ? 1 : 0);
    }
}
