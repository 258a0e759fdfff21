package com.brivenor.calendar15;

import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Event;

import java.util.ArrayList;

/**
 * The contacts' birthdays: startDates holds each birthday as "MM-dd" (it recurs every year),
 * nameOfEvent the contact's name at the same index.
 */
public class ContactUtility {
    public static ArrayList<String> nameOfEvent = new ArrayList<String>();
    public static ArrayList<String> startDates = new ArrayList<String>();

    /**
     * Refills both lists from the birthday rows of the contacts provider. Without the permission
     * or a contacts provider they stay empty.
     */
    public static void readCalendarEvent(Context context) {
        nameOfEvent.clear();
        startDates.clear();
        try (Cursor cursor = context.getContentResolver().query(ContactsContract.Data.CONTENT_URI,
                new String[] {ContactsContract.Data.DISPLAY_NAME, Event.START_DATE},
                ContactsContract.Data.MIMETYPE + "=? AND " + Event.TYPE + "=?",
                new String[] {Event.CONTENT_ITEM_TYPE, String.valueOf(Event.TYPE_BIRTHDAY)}, null)) {
            while (cursor != null && cursor.moveToNext()) {
                // "yyyy-MM-dd" and "--MM-dd" (no year) both end in "MM-dd".
                String date = cursor.getString(1);
                nameOfEvent.add(cursor.getString(0));
                startDates.add(date.substring(date.length() - 5));
            }
        } catch (SecurityException e) {
            e.getMessage();
        }
    }
}
