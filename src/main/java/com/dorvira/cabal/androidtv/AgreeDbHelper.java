/*
 * Persists a single integer flag in a SQLite table that holds at most one row, keyed by index 0.
 * saveAgree writes the value with replace, so a later save overwrites an earlier one, and
 * loadAgree reads it back, giving 0 when nothing has been saved yet. Each call opens the database
 * and closes it before returning, so no connection is held between calls.
 */
package com.dorvira.cabal.androidtv;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class AgreeDbHelper extends SQLiteOpenHelper {

    public AgreeDbHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        Log.v("LorreRel", "ArgreeDB onCreate");
        // The table is created only when a new database file is first opened; onUpgrade leaves the
        // schema as it is when the version number rises.
        db.execSQL("create table AgreeTable (idx integer primary key,agree integer);");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void saveAgree(int agree) {
        ContentValues contentValues = new ContentValues();
        // The fixed key 0 makes replace delete any earlier row with that key before inserting, so
        // the table keeps one row.
        contentValues.put("idx", 0);
        contentValues.put("agree", agree);

        SQLiteDatabase sqLiteDatabase = null; 
        try {
            sqLiteDatabase = this.getWritableDatabase();
            sqLiteDatabase.replace("AgreeTable", null, contentValues);
        } finally {
            if (sqLiteDatabase != null) {
                sqLiteDatabase.close();
            }
        }
    }

    public int loadAgree() {
        Cursor cursor = null;
        SQLiteDatabase sqLiteDatabase = null;
        try {
            sqLiteDatabase = this.getReadableDatabase();
            cursor = sqLiteDatabase.query("AgreeTable", new String[]{"agree"}, "idx=?", new String[]{"0"}, null, null, null);
            // An empty table, meaning no save yet, yields 0, the same value a caller sees after
            // saveAgree(0).
            if (cursor.moveToFirst()) {
                return cursor.getInt(cursor.getColumnIndex("agree"));
            }
            return 0;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            if (sqLiteDatabase != null) {
                sqLiteDatabase.close();
            }
        }
    }

}
