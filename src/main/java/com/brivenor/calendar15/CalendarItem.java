package com.brivenor.calendar15;

import java.util.Calendar;
import java.util.Locale;

/**
 * One day cell of the month grid. month is 0-based, as Calendar's.
 */
public class CalendarItem {
    public int year;
    public int month;
    public int day;
    public int tithi;
    public int festivalid;
    // The label getView shows when tithi is 0 or less.
    public String strTithi = "";
    // The day number shown in the cell.
    public String text;
    public long id;
    public boolean selected;

    // Today, from the given calendar's date.
    public CalendarItem(Calendar calendar) {
        this(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), 0, 0);
    }

    public CalendarItem(int year, int month, int day, int tithi, int festivalid) {
        this.year = year;
        this.month = month;
        this.day = day;
        this.tithi = tithi;
        this.festivalid = festivalid;
        this.text = String.valueOf(day);
        this.id = year * 10000L + month * 100 + day;
    }

    // Two items are the same day when year, month and day match.
    @Override
    public boolean equals(Object o) {
        if (!(o instanceof CalendarItem)) {
            return false;
        }
        CalendarItem other = (CalendarItem) o;
        return year == other.year && month == other.month && day == other.day;
    }

    @Override
    public int hashCode() {
        return (int) id;
    }

    @Override
    public String toString() {
        return String.format(Locale.US, "%04d-%02d-%02d", year, month + 1, day);
    }
}
