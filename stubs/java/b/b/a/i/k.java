/* Stand-in for Apollo Android's API (com.apollographql.apollo.api, 1.x) under the mangled names the
 * generated operation classes call it by. */
package b.b.a.i;

import java.util.List;
import java.util.Map;

/**
 * ResponseField: one field of a selection, found in the reply under its responseName. The field's
 * type shows in the reader method the mapper calls; its field name, arguments, optional flag and
 * scalar type only serve Apollo's cache, which is not stood in for.
 */
public class k {
    private final String responseName;

    k(String responseName) {
        this.responseName = responseName;
    }

    public String responseName() {
        return responseName;
    }

    /** forBoolean */
    public static k d(String responseName, String fieldName, Map arguments, boolean optional, List<?> conditions) {
        return new k(responseName);
    }

    /** forCustomType */
    public static k.c_2 e(String responseName, String fieldName, Map arguments, boolean optional, p scalarType, List<?> conditions) {
        return new k.c_2(responseName);
    }

    /** forDouble */
    public static k f(String responseName, String fieldName, Map arguments, boolean optional, List<?> conditions) {
        return new k(responseName);
    }

    /** forInt */
    public static k g(String responseName, String fieldName, Map arguments, boolean optional, List<?> conditions) {
        return new k(responseName);
    }

    /** forList */
    public static k h(String responseName, String fieldName, Map arguments, boolean optional, List<?> conditions) {
        return new k(responseName);
    }

    /** forObject */
    public static k i(String responseName, String fieldName, Map arguments, boolean optional, List<?> conditions) {
        return new k(responseName);
    }

    /** forString */
    public static k j(String responseName, String fieldName, Map arguments, boolean optional, List<?> conditions) {
        return new k(responseName);
    }

    /** CustomTypeField: read and written as a string (ID is the only custom scalar). */
    public static class c_2 extends k {
        c_2(String responseName) {
            super(responseName);
        }
    }
}
