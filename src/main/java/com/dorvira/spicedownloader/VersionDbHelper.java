/*
 * Stores the installed patch version as one row keyed by index 0. getVersion returns 0 when no
 * version has been saved, so any patch with a version above 0 counts as new. setVersion overwrites
 * the row through replace. Each call opens and closes the database on its own.
 */
package com.dorvira.spicedownloader;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class VersionDbHelper extends SQLiteOpenHelper {

    public VersionDbHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Created only for a new database file; onUpgrade leaves the schema unchanged.
        db.execSQL("create table version (idx integer primary key,version integer);");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public int getVersion() {
        Cursor cursor = null;
        SQLiteDatabase sqLiteDatabase = null;
        try {
            sqLiteDatabase = this.getReadableDatabase();
            // Reads only the row with key 0, which is the only key setVersion writes.
            cursor = sqLiteDatabase.query("version", new String[]{"version"}, "idx=?", new String[]{"0"}, null, null, null);
            if (cursor.moveToFirst()) {
                return cursor.getInt(cursor.getColumnIndex("version"));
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

    public void setVersion(int version) {
        ContentValues contentValues = new ContentValues();
        // The same fixed key every time makes replace swap the row instead of adding a new one.
        contentValues.put("idx", 0);
        contentValues.put("version", version);

        SQLiteDatabase sqLiteDatabase = null;
        try {
            sqLiteDatabase = this.getWritableDatabase();
            sqLiteDatabase.replace("version", null, contentValues);
        } finally {
            if (sqLiteDatabase != null) {
                sqLiteDatabase.close();
            }
        }
    }

}
