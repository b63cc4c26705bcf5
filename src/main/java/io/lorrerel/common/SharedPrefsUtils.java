/*
 * Static helpers that read, write, remove and clear values in a named SharedPreferences file
 * opened in MODE_PRIVATE. Every method reopens the file by name from the given Context, and every
 * write uses its own editor and commit(). Each write is therefore a separate synchronous save, and
 * no state is kept between calls.
 */
package io.lorrerel.common;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPrefsUtils {
    public static void clearPrefs(Context context,String pref_name){
        SharedPreferences sharedPref = context.getSharedPreferences(pref_name, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();

        editor.clear();
        // commit() blocks until the write finishes and returns a success flag that is ignored
        // here, so a call from the main thread waits on storage.
        editor.commit();
    }
    public static Boolean getBoolean2(Context context,String pref_name,String key,boolean _default) {
        SharedPreferences sharedPref = context.getSharedPreferences(pref_name, Context.MODE_PRIVATE);
        return sharedPref.getBoolean(key, _default);
    }
    /**
     * The Long default is unboxed for getLong, so it must not be null; the result is boxed again
     * on return.
     */
    public static Long getLong2(Context context,String pref_name,String key,Long _default) {
        SharedPreferences sharedPref = context.getSharedPreferences(pref_name, Context.MODE_PRIVATE);
        return sharedPref.getLong(key, _default);
    }
    public static String getString2(Context context,String pref_name,String key, String _default) {
        SharedPreferences sharedPref = context.getSharedPreferences(pref_name, Context.MODE_PRIVATE);
        // Returns _default, which may be null, when the key is absent.
        return sharedPref.getString(key, _default);
    }
    public static void removePref(Context context,String pref_name,String key){
        SharedPreferences sharedPref = context.getSharedPreferences(pref_name, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();

        editor.remove(key);
        editor.commit();
    }
    public static void putBoolean(Context context,String pref_name,String key, Boolean _value) {
        SharedPreferences sharedPref = context.getSharedPreferences(pref_name, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putBoolean(key, _value);
        editor.commit();
    }
    public static void putLong(Context context,String pref_name,String key, Long _value) {

        SharedPreferences sharedPref = context.getSharedPreferences(pref_name, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        // _value is unboxed here, so a null Long throws before anything is written; putBoolean
        // unboxes its Boolean the same way.
        editor.putLong(key, _value);
        editor.commit();
    }
    public static void putString(Context context,String pref_name,String key, String _value) {
        SharedPreferences sharedPref = context.getSharedPreferences(pref_name, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putString(key, _value);
        editor.commit();
    }
}
