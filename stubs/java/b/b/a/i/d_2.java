/* Stand-in for Apollo Android's API (com.apollographql.apollo.api, 1.x) under the mangled names the
 * generated operation classes call it by. */
package b.b.a.i;

/** InputFieldWriter */
public interface d_2 {
    /** writeString */
    void a(String name, String value);

    /** writeInt */
    void b(String name, Integer value);

    /** writeCustom */
    void c(String name, p scalarType, Object value);

    /** writeList (ScalarTypes.GdprInput's string list) */
    void d(String name, d_2.b_2 listWriter);

    /** writeObject */
    void e(String name, c_2 marshaller);

    /** writeDouble */
    void f(String name, Double value);

    /** writeBoolean */
    void g(String name, Boolean value);

    /** ListItemWriter */
    interface a_2 {
        /** writeString */
        void a(String value);
    }

    /** ListWriter: writes the items of one list. */
    interface b_2 {
        void a(d_2.a_2 listItemWriter);
    }
}
