package com.brivenor.calendar15;

import android.content.Context;
import android.database.Cursor;
import android.provider.CalendarContract;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/**
 * The device calendar's events: startDates holds each event's start as "yyyy-MM-dd", nameOfEvent
 * its title at the same index.
 */
public class EventUtility {
    public static ArrayList<String> nameOfEvent = new ArrayList<String>();
    public static ArrayList<String> startDates = new ArrayList<String>();

    /**
     * Refills both lists from CalendarContract.Events. Without the permission or a calendar
     * provider they stay empty.
     */
    public static void readCalendarEvent(Context context) {
        nameOfEvent.clear();
        startDates.clear();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        try (Cursor cursor = context.getContentResolver().query(CalendarContract.Events.CONTENT_URI,
                new String[] {CalendarContract.Events.TITLE, CalendarContract.Events.DTSTART}, null, null, null)) {
            while (cursor != null && cursor.moveToNext()) {
                nameOfEvent.add(cursor.getString(0));
                startDates.add(format.format(new Date(cursor.getLong(1))));
            }
        } catch (SecurityException e) {
            e.getMessage();
        }
    }
}
