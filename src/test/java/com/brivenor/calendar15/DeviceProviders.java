/*
 * Serves the calendar events and contact birthdays a test adds, through a ContentProvider
 * registered under both the calendar and contacts authorities, so the app's readers get real
 * cursors. The rows live in two static lists filled by event and birthday. register must run
 * before them, because it empties both lists.
 */
package com.brivenor.calendar15;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.CalendarContract;
import android.provider.ContactsContract;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;

/** Stand-in for the device's calendar and contacts providers, serving the rows a test adds. */
public class DeviceProviders extends ContentProvider {
    static final List<ContentValues> events = new ArrayList<>();
    static final List<ContentValues> birthdays = new ArrayList<>();

    static void register() {
        events.clear();
        birthdays.clear();
        // Two provider instances are built, one per authority, and both read the same static
        // lists.
        Robolectric.buildContentProvider(DeviceProviders.class).create(CalendarContract.AUTHORITY);
        Robolectric.buildContentProvider(DeviceProviders.class).create(ContactsContract.AUTHORITY);
    }

    static void event(String title, long start) {
        ContentValues row = new ContentValues();
        row.put(CalendarContract.Events.TITLE, title);
        row.put(CalendarContract.Events.DTSTART, start);
        events.add(row);
    }

    static void birthday(String name, String date) {
        ContentValues row = new ContentValues();
        row.put(ContactsContract.Data.DISPLAY_NAME, name);
        row.put(ContactsContract.CommonDataKinds.Event.START_DATE, date);
        birthdays.add(row);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        MatrixCursor cursor = new MatrixCursor(projection);
        // The authority picks the list: calendar URIs get events and every other authority gets
        // birthdays. Selection, its arguments and the sort order are ignored, so every row of that
        // list is returned.
        for (ContentValues row : CalendarContract.AUTHORITY.equals(uri.getAuthority()) ? events : birthdays) {
            Object[] values = new Object[projection.length];
            for (int i = 0; i < projection.length; i++) {
                // Values follow the caller's projection order, and a column a row lacks comes back
                // as null.
                values[i] = row.get(projection[i]);
            }
            cursor.addRow(values);
        }
        return cursor;
    }

    @Override
    public boolean onCreate() {
        // There is nothing to prepare, because the data sits in the static lists.
        return true;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    /**
     * Writes are not supported: insert returns null, and delete and update report zero rows.
     */
    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
