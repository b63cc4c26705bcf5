/* Stand-in for the Apollo Android 1.x runtime (not served by a registry this project reaches), under
 * its real names as GraphqlApi imports them. */
package com.apollographql.apollo.internal;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * ResponseReader over one JSON object of the reply. A field that is absent or null reads as null;
 * a value of another JSON type than the field's fails with ClassCastException (a parse error).
 */
final class JsonResponseReader implements b.b.a.i.n {
    private final JSONObject json;

    JsonResponseReader(JSONObject json) {
        this.json = json;
    }

    private Object value(b.b.a.i.k field) {
        Object value = json.opt(field.responseName());
        return value == JSONObject.NULL ? null : value;
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> T a(b.b.a.i.k.c_2 field) {
        Object value = value(field);
        return value == null ? null : (T) String.valueOf(value);
    }

    @Override
    public <T> T b(b.b.a.i.k field, b.b.a.i.n.c_2<T> objectReader) {
        JSONObject object = (JSONObject) value(field);
        return object == null ? null : objectReader.a(new JsonResponseReader(object));
    }

    @Override
    public Integer c(b.b.a.i.k field) {
        Number value = (Number) value(field);
        return value == null ? null : value.intValue();
    }

    @Override
    public <T> List<T> d(b.b.a.i.k field, b.b.a.i.n.b_2<T> listReader) {
        JSONArray array = (JSONArray) value(field);
        if (array == null) {
            return null;
        }
        List<T> list = new ArrayList<>(array.length());
        for (int i = 0; i < array.length(); i++) {
            list.add(listReader.a(new ItemReader(array.isNull(i) ? null : array.opt(i))));
        }
        return list;
    }

    @Override
    public Boolean e(b.b.a.i.k field) {
        return (Boolean) value(field);
    }

    @Override
    public Double f(b.b.a.i.k field) {
        Number value = (Number) value(field);
        return value == null ? null : value.doubleValue();
    }

    @Override
    public String g(b.b.a.i.k field) {
        return (String) value(field);
    }

    /** ListItemReader over one list item. */
    private static final class ItemReader implements b.b.a.i.n.a_2 {
        private final Object item;

        ItemReader(Object item) {
            this.item = item;
        }

        @Override
        public String a() {
            return (String) item;
        }

        @Override
        public <T> T b(b.b.a.i.n.c_2<T> objectReader) {
            return item == null ? null : objectReader.a(new JsonResponseReader((JSONObject) item));
        }
    }
}
