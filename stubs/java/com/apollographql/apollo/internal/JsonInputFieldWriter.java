/* Stand-in for the Apollo Android 1.x runtime (not served by a registry this project reaches), under
 * its real names as GraphqlApi imports them. */
package com.apollographql.apollo.internal;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** InputFieldWriter that puts each variable into a JSONObject (null as JSON null). */
final class JsonInputFieldWriter implements b.b.a.i.d_2 {
    private final JSONObject json;

    JsonInputFieldWriter(JSONObject json) {
        this.json = json;
    }

    private void put(String name, Object value) {
        try {
            json.put(name, value == null ? JSONObject.NULL : value);
        } catch (JSONException e) {
            throw new IllegalArgumentException("variable " + name + ": " + e.getMessage(), e);
        }
    }

    @Override
    public void a(String name, String value) {
        put(name, value);
    }

    @Override
    public void b(String name, Integer value) {
        put(name, value);
    }

    /** Custom scalars (ID) go on the wire as strings. */
    @Override
    public void c(String name, b.b.a.i.p scalarType, Object value) {
        put(name, value == null ? null : String.valueOf(value));
    }

    @Override
    public void d(String name, b.b.a.i.d_2.b_2 listWriter) {
        if (listWriter == null) {
            put(name, null);
            return;
        }
        final JSONArray array = new JSONArray();
        listWriter.a(new b.b.a.i.d_2.a_2() {
            @Override
            public void a(String value) {
                array.put(value == null ? JSONObject.NULL : value);
            }
        });
        put(name, array);
    }

    @Override
    public void e(String name, b.b.a.i.c_2 marshaller) {
        if (marshaller == null) {
            put(name, null);
            return;
        }
        JSONObject object = new JSONObject();
        marshaller.a(new JsonInputFieldWriter(object));
        put(name, object);
    }

    @Override
    public void f(String name, Double value) {
        put(name, value);
    }

    @Override
    public void g(String name, Boolean value) {
        put(name, value);
    }
}
