/* Stand-in for Apollo Android's API (com.apollographql.apollo.api, 1.x) under the mangled names the
 * generated operation classes call it by. */
package b.b.a.i;

import java.util.Collections;
import java.util.Map;

/** Operation: D the mapped data, T what d() wraps it into, V the variables. */
public interface g_2<D extends g_2.a_2, T, V extends g_2.b_2> {
    /** EMPTY_VARIABLES */
    g_2.b_2 a = new g_2.b_2();

    /** operationId() */
    String a();

    /** responseFieldMapper() */
    l<D> b();

    /** queryDocument() */
    String c();

    /** wrapData() */
    T d(D data);

    /** variables() */
    V e();

    h name();

    /** Operation.Data */
    interface a_2 {
        /** marshaller() */
        m a();
    }

    /** Operation.Variables: none unless a subclass says otherwise. */
    class b_2 {
        /** marshaller() */
        public c_2 a() {
            return new c_2() {
                @Override
                public void a(d_2 writer) {
                }
            };
        }

        /** valueMap() */
        public Map<String, Object> b() {
            return Collections.emptyMap();
        }
    }
}
