/*
 * Stores received news messages as rows in one SQLite table and returns the most recently inserted
 * one. A schema upgrade drops and recreates the table, so stored rows are lost.
 */
package com.prilavia.educationboardresult;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class NewsDatabase extends SQLiteOpenHelper {

    public NewsDatabase(Context context) {
        super(context, "GCM", null, 1);
    }
    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        sqLiteDatabase.execSQL("CREATE TABLE newsTable(ID INTEGER PRIMARY KEY AUTOINCREMENT, MESSAGE STRING)");
    }
    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i1) {
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS newsTable");
        onCreate(sqLiteDatabase);
    }
    /**
     * Orders by the autoincrement ID in descending order with LIMIT 1, so the loop runs at most
     * once. Column 1 is MESSAGE. The method returns null when the table is empty.
     */
    public String getLatestMessage() {
        String result = null;
        String selectQuery = "SELECT  * FROM newsTable ORDER BY ID DESC LIMIT 1";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        if (cursor.moveToFirst()) {
            do {
                result = cursor.getString(1);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return result;
    }

    /**
     * Each call opens the writable database, inserts one row whose ID SQLite assigns, and closes
     * the database again.
     */
    public void saveMessage(String message) {

        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("MESSAGE", message);
        db.insert("newsTable",null,values);
        db.close();
    }
}
