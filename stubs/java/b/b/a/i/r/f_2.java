/* Stand-in for Apollo Android's API (com.apollographql.apollo.api, 1.x) under the mangled names the
 * generated operation classes call it by. */
package b.b.a.i.r;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/** internal.UnmodifiableMapBuilder */
public final class f_2<K, V> {
    private final Map<K, V> map;

    public f_2(int capacity) {
        this.map = new LinkedHashMap<>(capacity);
    }

    /** put */
    public f_2<K, V> b(K key, V value) {
        map.put(key, value);
        return this;
    }

    /** build */
    public Map<K, V> a() {
        return Collections.unmodifiableMap(map);
    }
}
