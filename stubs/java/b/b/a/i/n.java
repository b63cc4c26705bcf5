/* Stand-in for Apollo Android's API (com.apollographql.apollo.api, 1.x) under the mangled names the
 * generated operation classes call it by. */
package b.b.a.i;

import java.util.List;

/** ResponseReader: each method returns null for an absent or null field. */
public interface n {
    /** readCustomType */
    <T> T a(k.c_2 field);

    /** readObject */
    <T> T b(k field, n.c_2<T> objectReader);

    /** readInt */
    Integer c(k field);

    /** readList */
    <T> List<T> d(k field, n.b_2<T> listReader);

    /** readBoolean */
    Boolean e(k field);

    /** readDouble */
    Double f(k field);

    /** readString */
    String g(k field);

    /** ListItemReader */
    interface a_2 {
        /** readString */
        String a();

        /** readObject */
        <T> T b(n.c_2<T> objectReader);
    }

    /** ListReader: reads one list item. */
    interface b_2<T> {
        T a(n.a_2 listItemReader);
    }

    /** ObjectReader */
    interface c_2<T> {
        T a(n reader);
    }
}
