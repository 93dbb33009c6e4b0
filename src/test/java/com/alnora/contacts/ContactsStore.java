package com.alnora.contacts;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.ContactsContract.CommonDataKinds.StructuredName;

import java.util.List;

/**
 * The host's part: a plain stand-in for the device's contacts store (authority com.android.contacts),
 * registered by the tests. Raw contacts and data rows in in-memory SQLite; a raw contact is its own
 * contact, and data rows read back with its display name (its name row's data1), as on a device.
 */
public class ContactsStore extends ContentProvider {
    private SQLiteDatabase db;

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE raw_contacts (_id INTEGER PRIMARY KEY AUTOINCREMENT)");
        StringBuilder columns = new StringBuilder();
        for (int i = 1; i <= 15; i++) {
            columns.append(", data").append(i).append(" TEXT");
        }
        db.execSQL("CREATE TABLE data (_id INTEGER PRIMARY KEY AUTOINCREMENT, raw_contact_id INTEGER, mimetype TEXT" + columns + ")");
        return true;
    }

    /** data 视图（选择条件不支持，应用不用） */
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return db.rawQuery("SELECT d.*, d.raw_contact_id AS contact_id, n.data1 AS display_name FROM data d"
                + " LEFT JOIN data n ON n.raw_contact_id = d.raw_contact_id AND n.mimetype = ?"
                + " ORDER BY " + (sortOrder == null ? "" : sortOrder + ", ") + "d._id", new String[]{StructuredName.CONTENT_ITEM_TYPE});
    }

    /** raw_contacts 或 data */
    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return ContentUris.withAppendedId(uri, db.insert(uri.getPathSegments().get(0), "_id", values));
    }

    /** data/<id> 删一行；contacts（_id = ?）与 raw_contacts（contact_id = ?）删联系人及其数据行 */
    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        List<String> path = uri.getPathSegments();
        if ("data".equals(path.get(0))) {
            return db.delete("data", "_id = ?", new String[]{path.get(1)});
        }
        db.delete("data", "raw_contact_id = ?", selectionArgs);
        return db.delete("raw_contacts", "_id = ?", selectionArgs);
    }

    /** data 行（如改名） */
    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return db.update("data", values, selection, selectionArgs);
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }
}
