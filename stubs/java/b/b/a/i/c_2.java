/* Stand-in for Apollo Android's API (com.apollographql.apollo.api, 1.x) under the mangled names the
 * generated operation classes call it by. */
package b.b.a.i;

/** InputFieldMarshaller */
public interface c_2 {
    void a(d_2 writer);
}
