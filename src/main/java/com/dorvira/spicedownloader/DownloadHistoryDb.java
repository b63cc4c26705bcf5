/*
 * Records, for each downloaded file path, the ETag and byte size the server reported, so an
 * interrupted download can later be resumed or recognised as complete. Rows are keyed by absolute
 * path. saveRecord replaces any row for the same path, and getRecord returns null when there is
 * none. Each call opens and closes the database itself.
 */
package com.dorvira.spicedownloader;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;

public class DownloadHistoryDb extends SQLiteOpenHelper {

    public DownloadHistoryDb(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // file is the primary key, so there is at most one record per path; onUpgrade is empty, so
        // this table is created only for a new database file.
        db.execSQL("create table download_history (file text primary key,etag text,size integer);");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public DownloadRecord getRecord(File file) {
        Cursor cursor = null;
        SQLiteDatabase db = null;
        try {
            db = this.getReadableDatabase();
            // The key is the absolute path, which is the same form saveRecord stores, so lookups
            // match saved rows.
            cursor = db.query("download_history", new String[]{"etag", "size"}, "file=?", new String[]{file.getAbsolutePath()}, null, null, null);
            if (cursor.moveToFirst()) {
                return new DownloadRecord(
                        cursor.getString(cursor.getColumnIndex("etag")),
                        cursor.getLong(cursor.getColumnIndex("size"))
                );
            }
            return null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            if (db != null) {
                db.close();
            }
        }
    }

    public void saveRecord(File file, DownloadRecord record) {
        ContentValues values = new ContentValues();
        values.put("file", file.getAbsolutePath());
        values.put("etag", record.etag);
        // The size is stored as given; HttpURLConnection reports -1 when the server sent no
        // length, and that value would be stored too.
        values.put("size", record.size);

        SQLiteDatabase db = null;
        try {
            db = this.getWritableDatabase();
            db.replace("download_history", null, values);
        } finally {
            if (db != null) {
                db.close();
            }
        }
    }

}
