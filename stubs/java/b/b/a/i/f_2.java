/* Stand-in for Apollo Android's API (com.apollographql.apollo.api, 1.x) under the mangled names the
 * generated operation classes call it by. */
package b.b.a.i;

/** Mutation */
public interface f_2<D extends g_2.a_2, T, V extends g_2.b_2> extends g_2<D, T, V> {
}
