/* Stand-in for Apollo Android's API (com.apollographql.apollo.api, 1.x) under the mangled names the
 * generated operation classes call it by. */
package b.b.a.i;

import java.util.List;

/** ResponseWriter */
public interface o {
    /** writeInt */
    void a(k field, Integer value);

    /** writeCustom */
    void b(k.c_2 field, Object value);

    /** writeList: listWriter is called once per item. */
    void c(k field, List<?> values, o.b_2 listWriter);

    /** writeBoolean */
    void d(k field, Boolean value);

    /** writeString */
    void e(k field, String value);

    /** writeDouble */
    void f(k field, Double value);

    /** writeObject */
    void g(k field, m marshaller);

    /** ListItemWriter */
    interface a_2 {
        /** writeString */
        void a(Object value);

        /** writeObject */
        void b(m marshaller);
    }

    /** ListWriter */
    interface b_2 {
        void a(Object item, o.a_2 listItemWriter);
    }
}
