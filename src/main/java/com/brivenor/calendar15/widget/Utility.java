/*
 * Supplies the text the widgets show for one day: a tithi and a festival line from a
 * CalendarAdapter, a fallback verse picked by day number when no festival is found, and the names
 * of contact and calendar events whose start dates match the day. setAdapter must run first,
 * because it creates the adapter and runs the EventUtility and ContactUtility readers whose static
 * lists the event getters scan. Month and day are read once, when the instance is created, so one
 * instance keeps answering for that day.
 */
package com.brivenor.calendar15.widget;

import android.content.Context;

import com.brivenor.calendar15.CalendarAdapter;
import com.brivenor.calendar15.ContactUtility;
import com.brivenor.calendar15.EventUtility;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class Utility {
    /**
     * Taken at construction and handed to the CalendarAdapter in setAdapter; getTithi and both
     * festival getters reread its MONTH, and getCalEvent reads its YEAR.
     */
    private Calendar calendar = Calendar.getInstance();
    private Locale locale = null;
    private CalendarAdapter calendarAdapter;
    /**
     * Zero-based month (January is 0), so the event getters add 1 before padding: 2 becomes "03".
     */
    private int curMonth = calendar.get(Calendar.MONTH);
    /**
     * Day of month, 1 to 31, captured once and never refreshed.
     */
    private int curDate = calendar.get(Calendar.DAY_OF_MONTH);

    public Utility(){
        locale = Locale.getDefault();
    }

    /**
     * Call before any getter: getTithi and the festival getters dereference calendarAdapter, which
     * is null on a fresh instance. Each call replaces the adapter and reruns both readers.
     */
    public void setAdapter(Context ctx){
        calendarAdapter = new CalendarAdapter(ctx,calendar);
        EventUtility.readCalendarEvent(ctx);
        ContactUtility.readCalendarEvent(ctx);
    }

    public String getTithi(){
        int date;
        int todayMonth = calendar.get(Calendar.MONTH);
        // Uses the captured day while the Calendar still reports the captured month, and day 1
        // otherwise. Example: an instance created on 17 March gives 17 while the Calendar is in
        // March, and 1 once it reports April.
        date = (curMonth == todayMonth) ?  curDate : 1;
        calendarAdapter.refreshDays();
        return calendarAdapter.getTithi(date);
    }

    /**
     * Any exception from the adapter counts as no festival. The fallback then picks a verse by day
     * number.
     */
    public String getFestival(){
        /* Formating Festival*/
        int date;
        int todayMonth = calendar.get(Calendar.MONTH);
        date = (curMonth == todayMonth) ?  curDate : 1;
        calendarAdapter.refreshDays();
        String festival = "";
        try {
            festival = calendarAdapter.getFestival(date);
        } catch (Exception ex) {
            festival = "";
        }
        if (festival == "") {
            // Day 1 has its own line. Even days 2 to 10 and odd days 3 to 9 share two lines. From
            // 11 to 30, each ten-day block alternates an odd-day line and an even-day line.
            // Example: day 14 is even within 11 to 20, so it gets the 12 to 20 line.
            switch (date) {
                case 1:
                    festival = "Kathavarta Pran Chhe";
                    break;
                case 2:
                case 4:
                case 6:
                case 8:
                case 10:
                    festival = "Dasna Das";
                    break;
                case 3:
                case 5:
                case 7:
                case 9:
                    festival = "Tare Laine Hu";
                    break;
                case 11:
                case 13:
                case 15:
                case 17:
                case 19:
                    festival = "Make Me Bhoolku !!";
                    break;
                case 12:
                case 14:
                case 16:
                case 18:
                case 20:
                    festival = "He Prabhu! Mane Atmiya Banavsoji !!";
                    break;
                case 21:
                case 23:
                case 25:
                case 27:
                case 29:
                    festival = "Tu Divya Ne Tara Sahu Divya !!";
                    break;
                case 22:
                case 24:
                case 26:
                case 28:
                case 30:
                    festival = "Sambandh Juvo Swabhav Nahi !!";
                    break;
                // Day 31, and any number outside 1 to 30, gets the same line as the even days 2 to
                // 10.
                default:
                    festival = "Dasna Das";
                    break;
            }
        }
        return festival;
    }

    /**
     * Same flow as getFestival but reads the adapter's getFestival1; the fallback table is a copy,
     * so edits must go into both.
     */
    public String getFestival1(){
        /* Formating Festival*/
        int date;
        int todayMonth = calendar.get(Calendar.MONTH);
        date = (curMonth == todayMonth) ?  curDate : 1;
        calendarAdapter.refreshDays();
        String festival = "";
        try {
            festival = calendarAdapter.getFestival1(date);
        } catch (Exception ex) {
            festival = "";
        }
        if (festival == "") {
            switch (date) {
                case 1:
                    festival = "Kathavarta Pran Chhe";
                    break;
                case 2:
                case 4:
                case 6:
                case 8:
                case 10:
                    festival = "Dasna Das";
                    break;
                case 3:
                case 5:
                case 7:
                case 9:
                    festival = "Tare Laine Hu";
                    break;
                case 11:
                case 13:
                case 15:
                case 17:
                case 19:
                    festival = "Make Me Bhoolku !!";
                    break;
                case 12:
                case 14:
                case 16:
                case 18:
                case 20:
                    festival = "He Prabhu! Mane Atmiya Banavsoji !!";
                    break;
                case 21:
                case 23:
                case 25:
                case 27:
                case 29:
                    festival = "Tu Divya Ne Tara Sahu Divya !!";
                    break;
                case 22:
                case 24:
                case 26:
                case 28:
                case 30:
                    festival = "Sambandh Juvo Swabhav Nahi !!";
                    break;
                default:
                    festival = "Dasna Das";
                    break;
            }
        }
        return festival;
    }

    /**
     * Joins, in list order and with " \n", the names of contact events whose start date contains
     * "MM-dd" for the captured day, e.g. "03-05" for 5 March; returns "" when nothing matches.
     * startDates and nameOfEvent are paired by index, so they must stay the same length and order.
     */
    public String getBirthday(){
        /* Concatenating the contact events of a day*/
        int date = curDate;
        String day = (date < 10) ?"0"+String.valueOf(date):String.valueOf(date);
        String month = (curMonth + 1 < 10) ?"0"+String.valueOf(curMonth + 1):String.valueOf(curMonth + 1);
        String ddDate = month+"-"+day;
        String allEvents = "";
        for (int j = 0; j < ContactUtility.startDates.size(); j++) {
            // contains() ignores the year, so "1990-03-05" and "2024-03-05" both match "03-05".
            if (ContactUtility.startDates.get(j).contains(ddDate)) {
                if(allEvents == ""){
                    allEvents = ContactUtility.nameOfEvent.get(j);
                }
                else{
                    allEvents = allEvents+" \n"+ ContactUtility.nameOfEvent.get(j);
                }
            }
        }
        return allEvents;
    }

    /**
     * Same scan over EventUtility's lists with a "yyyy-MM-dd" key for this year, e.g. 5 March 2026
     * gives "2026-03-05". Names are joined with "\n" and no space.
     */
    public String getCalEvent(){
        /* Concatenating all the Events of a day*/
        int date = curDate;
        String day = (date < 10) ?"0"+String.valueOf(date):String.valueOf(date);
        String month = (curMonth + 1 < 10) ?"0"+String.valueOf(curMonth + 1):String.valueOf(curMonth + 1);
        String ddDate = calendar.get(Calendar.YEAR)+"-"+month+"-"+day;
        String allEvents = "";
        for (int j = 0; j < EventUtility.startDates.size(); j++) {
            if (EventUtility.startDates.get(j).contains(ddDate)) {
                if(allEvents == ""){
                    allEvents = EventUtility.nameOfEvent.get(j);
                }
                else{
                    allEvents = allEvents+"\n"+ EventUtility.nameOfEvent.get(j);
                }
            }
        }
        return allEvents;
    }

    /**
     * Builds a new SimpleDateFormat in the default locale on each call and formats the current
     * moment; a malformed pattern throws IllegalArgumentException.
     */
    public static String getCurrentTime(String format){
        SimpleDateFormat formatter = new SimpleDateFormat(format);
        return formatter.format(new Date());
    }

    /**
     * Same body as getCurrentTime; only the name differs.
     */
    public static String getCurrentDate(String format){
        SimpleDateFormat formatter = new SimpleDateFormat(format);
        return formatter.format(new Date());
    }

    /**
     * Also the same body; "EEE" gives a short weekday name such as "Thu" in an English locale.
     */
    public static String getDay(String format){
        SimpleDateFormat formatter = new SimpleDateFormat(format);
        return formatter.format(new Date());
    }
}
