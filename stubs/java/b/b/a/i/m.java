/* Stand-in for Apollo Android's API (com.apollographql.apollo.api, 1.x) under the mangled names the
 * generated operation classes call it by. */
package b.b.a.i;

/** ResponseFieldMarshaller */
public interface m {
    /** marshal() */
    void a(o writer);
}
