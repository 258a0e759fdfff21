package com.brivenor.calendar15;

import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import java.util.Calendar;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

/** Test helpers: the launcher as the program starts it, and its month view. */
final class App {
    private App() {
    }

    static MainActivity start() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    static CalendarView calendar(MainActivity activity) {
        return (CalendarView) activity.getSupportFragmentManager().findFragmentByTag("calendar");
    }

    static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** Shows a month of 2020 or 2021 the way a user gets there: the arrow from the month beside it. */
    static void showMonth(MainActivity activity, int year, int month) {
        boolean back = year == 2020 && month == Calendar.JANUARY;
        calendar(activity).calendar.set(year, month + (back ? 1 : -1), 1);
        activity.findViewById(back ? R.id.previous_month : R.id.next_month).performClick();
    }

    static GridView grid(MainActivity activity) {
        return (GridView) activity.findViewById(R.id.calendar_grid);
    }

    static int position(MainActivity activity, int day) {
        return calendar(activity).calendar.get(Calendar.DAY_OF_WEEK) - 1 + day - 1;
    }

    static View cell(MainActivity activity, int day) {
        GridView grid = grid(activity);
        return grid.getAdapter().getView(position(activity, day), null, grid);
    }

    static void tap(MainActivity activity, int day) {
        int position = position(activity, day);
        grid(activity).performItemClick(cell(activity, day), position, position);
    }

    static int background(View view) {
        return background(view.getBackground());
    }

    static int background(android.graphics.drawable.Drawable drawable) {
        return drawable == null ? 0 : shadowOf(drawable).getCreatedFromResId();
    }

    /** Lets background work (HTTP, image loads) finish and its results reach the main thread. */
    static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            // Background loopers (Picasso's dispatcher) run on the clock that this moves on.
            ShadowLooper.idleMainLooper(50, java.util.concurrent.TimeUnit.MILLISECONDS);
        }
    }

    /** Today's row as the bundled database holds it. */
    static calendarf today(android.content.Context context, boolean festival) throws java.io.IOException {
        DatabaseHandler db = new DatabaseHandler(context);
        db.createDataBase();
        Calendar now = Calendar.getInstance();
        String month = String.valueOf(now.get(Calendar.MONTH) + 1);
        String day = String.valueOf(now.get(Calendar.DAY_OF_MONTH));
        String year = String.valueOf(now.get(Calendar.YEAR));
        return festival ? db.getFestival(month, day, year) : db.getCalDetail(month, day, year);
    }

    static String todayTithi(android.content.Context context) throws java.io.IOException {
        calendarf day = today(context, false);
        return day.getgujmonth() + " " + day.getpaksha() + " " + day.gettithi();
    }

    /** Utility.getFestival's text for today: the day's festival, else its phrase for the day of the month. */
    static String todayFestival(android.content.Context context) throws java.io.IOException {
        calendarf festival = today(context, true);
        if (festival != null) {
            return festival.getfestival1();
        }
        int day = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        String[][] phrases = {{"Dasna Das", "Samp Suhradbhav Ekta"}, {"He Prabhu! Mane Atmiya Banavsoji !!", "Make Me Bhoolku !!"},
                {"Sambandh Juvo Swabhav Nahi !!", "Tu Divya Ne Tara Sahu Divya !!"}};
        return day == 31 ? "Dasna Das" : phrases[(day - 1) / 10][day % 2];
    }
}
