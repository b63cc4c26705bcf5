/* Stand-in for Apollo Android's API (com.apollographql.apollo.api, 1.x) under the mangled names the
 * generated operation classes call it by. */
package b.b.a.i;

/** ScalarType: a custom scalar of the schema. */
public interface p {
    String typeName();
}
