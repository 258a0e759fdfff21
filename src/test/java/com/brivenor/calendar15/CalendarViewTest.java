/*
 * Drives the launcher's month view through App's helpers and checks what a user sees. This covers
 * the title and Gujarati month line, today's details and highlight, and moving between months by
 * arrows, swipe and Today. It also covers day taps with their tithi, festival and vachan buttons,
 * the info page, the vachan and prasang pages fetched from StubServer, the event and birthday
 * markers after the permission callback, and the log of selected days. The expected strings for
 * fixed 2020 and 2021 dates come from the bundled database and assets.
 */
package com.brivenor.calendar15;

import static com.brivenor.calendar15.App.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.Scanner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/** The launcher's month view: jobs 1 to 9. */
@RunWith(RobolectricTestRunner.class)
public class CalendarViewTest {

    @Test
    public void monthViewShowsTodaysMonthWithTithisAndToday() throws Exception {
        Calendar now = Calendar.getInstance();
        MainActivity activity = start();
        // The title is the full month name in the default locale, a hyphen, then the year, e.g.
        // "March-2021".
        assertEquals(String.format(Locale.getDefault(), "%tB", now) + "-" + now.get(Calendar.YEAR), text(activity, R.id.current_month));
        int day = now.get(Calendar.DAY_OF_MONTH);
        assertEquals(day + "-" + (now.get(Calendar.MONTH) + 1) + "-" + now.get(Calendar.YEAR), text(activity, R.id.txtDate));
        // todayTithi reads the same database row, so this holds on whatever day it runs.
        assertEquals(day + "-" + todayTithi(activity), text(activity, R.id.txtTithi));
        DatabaseHandler db = new DatabaseHandler(activity);
        String first = db.getCalDetail(String.valueOf(now.get(Calendar.MONTH) + 1), "1", String.valueOf(now.get(Calendar.YEAR))).getgujmonth();
        assertTrue(text(activity, R.id.current_month_vs).contains(first));
        // The cell count is the leading blanks plus the days. If a month's 1st is a Wednesday, day
        // 1 sits at position 3, so 31 days give 34 cells.
        assertEquals(now.getActualMaximum(Calendar.DAY_OF_MONTH) + position(activity, 1), grid(activity).getAdapter().getCount());
        assertEquals(R.drawable.today_background, background(cell(activity, day)));
    }

    @Test
    public void arrowsAndSwipeChangeTheMonthWithinTheBounds() {
        MainActivity activity = start();
        // showMonth reaches March by pressing next from February, so the next arrow is exercised
        // here too.
        showMonth(activity, 2021, Calendar.MARCH);
        assertEquals("March-2021", text(activity, R.id.current_month));
        assertEquals("VS-2077 - Maha-Fagan", text(activity, R.id.current_month_vs));
        activity.findViewById(R.id.next_month).performClick();
        assertEquals("April-2021", text(activity, R.id.current_month));
        activity.findViewById(R.id.previous_month).performClick();
        activity.findViewById(R.id.previous_month).performClick();
        assertEquals("February-2021", text(activity, R.id.current_month));

        // A horizontal drag from x 300 to x 50 at one height, with a single down time for all
        // three events, is read as a swipe to the next month.
        long t = SystemClock.uptimeMillis();
        View grid = grid(activity);
        grid.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 300, 100, 0));
        grid.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 200, 100, 0));
        grid.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 50, 100, 0));
        assertEquals("March-2021", text(activity, R.id.current_month));

        // December 2021 is the last month; pressing next there keeps the title.
        showMonth(activity, 2021, Calendar.DECEMBER);
        activity.findViewById(R.id.next_month).performClick();
        assertEquals("December-2021", text(activity, R.id.current_month));
        // showMonth reaches January 2020 from February with the previous arrow, because it is the
        // first month; pressing previous again keeps it.
        showMonth(activity, 2020, Calendar.JANUARY);
        activity.findViewById(R.id.previous_month).performClick();
        assertEquals("January-2020", text(activity, R.id.current_month));
    }

    @Test
    public void todayButtonGoesBackToTheCurrentMonth() {
        Calendar now = Calendar.getInstance();
        MainActivity activity = start();
        // Today's month in 2021 is not today's: its details are those of the 1st.
        int month = now.get(Calendar.MONTH);
        showMonth(activity, 2021, month);
        assertEquals("1-" + (month + 1) + "-2021", text(activity, R.id.txtDate));
        // Away from today's month, the prasang number is the 1st's day of the year, e.g. 60 for 1
        // March 2021 (31 + 28 + 1).
        assertEquals("Prasang - " + new GregorianCalendar(2021, month, 1).get(Calendar.DAY_OF_YEAR), text(activity, R.id.btnPrasang));
        activity.findViewById(R.id.btnToday).performClick();
        assertEquals(String.format(Locale.getDefault(), "%tB", now) + "-" + now.get(Calendar.YEAR), text(activity, R.id.current_month));
    }

    @Test
    public void tappingADayShowsItsDetailsAndVachans() {
        MainActivity activity = start();
        showMonth(activity, 2021, Calendar.MARCH);
        // tap clicks at the day's grid position and passes the position as the id as well, as the
        // grid's listener would receive from a real touch.
        tap(activity, 12);
        // The text is the day number, a hyphen, then the Gujarati month, paksha and tithi.
        assertEquals("12-Maha Vad Chaudas", text(activity, R.id.txtTithi));
        assertEquals("Maha Shivratri", text(activity, R.id.txtFestival));
        // A day with a single festival hides the second festival line.
        assertEquals(View.GONE, activity.findViewById(R.id.txtFestival1).getVisibility());
        assertEquals("12-03-2021", text(activity, R.id.txtDate));
        assertEquals(View.GONE, activity.findViewById(R.id.llVachan).getVisibility());

        // 10 March shows vachans 7 to 9 on buttons 1 to 3. 5 March has fewer, which hides the
        // third button.
        tap(activity, 10);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.llVachan).getVisibility());
        assertEquals("Vachanamrut 7", text(activity, R.id.btnVachan1));
        assertEquals("Vachanamrut 9", text(activity, R.id.btnVachan3));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btnVachan3).getVisibility());
        tap(activity, 5);
        assertEquals(View.GONE, activity.findViewById(R.id.btnVachan3).getVisibility());
    }

    @Test
    public void infoButtonOpensTheMonthsPage() throws Exception {
        MainActivity activity = start();
        showMonth(activity, 2021, Calendar.MARCH);
        activity.findViewById(R.id.btnInfo).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // The key is the year's last two digits followed by the unpadded month: 21 and 3 give
        // "213".
        assertEquals("213", intent.getStringExtra("month"));
        HtmlActivity html = Robolectric.buildActivity(HtmlActivity.class, intent).setup().get();
        String url = shadowOf((WebView) html.findViewById(R.id.webdisplay)).getLastLoadedUrl();
        assertEquals("file:///android_asset/html/21month3.html", url);
        // The asset is read directly to confirm the page holds March's festival.
        try (InputStream page = html.getAssets().open("html/21month3.html")) {
            assertTrue(new Scanner(page, "UTF-8").useDelimiter("\\A").next().contains("12 March: Maha Shivratri"));
        }
    }

    @Test
    public void vachanButtonLoadsItsPageFromTheContentServer() throws Exception {
        String server = StubServer.address();
        // The preference is set before the activity starts, so the vachan address is built on
        // StubServer's address.
        PreferenceConnector.writeString(RuntimeEnvironment.getApplication(), PreferenceConnector.SERVER, server);
        MainActivity activity = start();
        showMonth(activity, 2021, Calendar.MARCH);
        tap(activity, 10);
        activity.findViewById(R.id.btnVachan2).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // Button 2 on 10 March is Vachanamrut 8, and its address is the server, a fixed path and
        // the number.
        assertEquals(server + "/granthamrut/App_Storage/Vachan/Vachan8.html", intent.getStringExtra("URL"));
        VachanActivity vachan = Robolectric.buildActivity(VachanActivity.class, intent).setup().get();
        assertEquals("Vachanamrut", vachan.getSupportActionBar().getTitle());
        String url = shadowOf((WebView) vachan.findViewById(R.id.webdisplay)).getLastLoadedUrl();
        // The web view loads the lowercased address, and fetch requires the server to answer that
        // form with 200.
        assertEquals(intent.getStringExtra("URL").toLowerCase(), url);
        assertTrue(fetch(url).contains("Vachanamrut 8"));
    }

    @Test
    public void prasangButtonLoadsThePrasangOfTheDay() throws Exception {
        String server = StubServer.address();
        PreferenceConnector.writeString(RuntimeEnvironment.getApplication(), PreferenceConnector.SERVER, server);
        MainActivity activity = start();
        CalendarView calendar = calendar(activity);
        assertEquals("Prasang - " + calendar.psgNo, text(activity, R.id.btnPrasang));
        activity.findViewById(R.id.btnPrasang).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // The page opened is one past the number on the button: "Prasang - 60" opens
        // Prasang61.html.
        String file = "Prasang" + (calendar.psgNo + 1) + ".html";
        assertEquals(server + "/granthamrut/App_Storage/PrasangFiles/" + file, intent.getStringExtra("URL"));
        VachanActivity prasang = Robolectric.buildActivity(VachanActivity.class, intent).setup().get();
        assertEquals("Prasang", prasang.getSupportActionBar().getTitle());
        String url = shadowOf((WebView) prasang.findViewById(R.id.webdisplay)).getLastLoadedUrl();
        assertTrue(fetch(url).contains("Prasang number " + (calendar.psgNo + 1) + "."));
    }

    @Test
    public void permissionResultShowsCalendarEventsAndBirthdays() {
        // DeviceProviders is registered before the activity starts, which empties its rows. The
        // static lists are cleared so that nothing read earlier counts.
        DeviceProviders.register();
        // Both events fall on 5 March at different hours. The birthdays use both stored forms,
        // with a year and without one, and both resolve to 12 March.
        DeviceProviders.event("Temple visit", new GregorianCalendar(2021, Calendar.MARCH, 5, 10, 0).getTimeInMillis());
        DeviceProviders.event("Satsang", new GregorianCalendar(2021, Calendar.MARCH, 5, 18, 0).getTimeInMillis());
        DeviceProviders.birthday("Asha", "1990-03-12");
        DeviceProviders.birthday("Ravi", "--03-12");
        EventUtility.startDates.clear();
        ContactUtility.startDates.clear();
        MainActivity activity = start();
        showMonth(activity, 2021, Calendar.MARCH);
        // No permission result has arrived yet, so the lists are empty and day 5 has no event
        // marker.
        assertNotEquals(R.drawable.event1, background(cell(activity, 5).findViewById(R.id.txte1)));

        // The callback is called directly with request code 1. The five zero results equal
        // PERMISSION_GRANTED, though the callback does not read them.
        activity.onRequestPermissionsResult(1, calendar(activity).permissions, new int[5]);
        assertEquals(R.drawable.event1, background(cell(activity, 5).findViewById(R.id.txte1)));
        assertEquals(R.drawable.event2, background(cell(activity, 12).findViewById(R.id.txtb1)));
        // Only days with a matching date get a marker, and 6 March has none.
        assertNotEquals(R.drawable.event1, background(cell(activity, 6).findViewById(R.id.txte1)));
        tap(activity, 5);
        // One day's titles are joined by newlines in the order the rows were added.
        assertEquals("Temple visit\nSatsang", text(activity, R.id.txtCalE1));
        tap(activity, 12);
        assertEquals("Asha\nRavi", text(activity, R.id.txtCalB1));
        // A day with birthdays but no events hides the event line.
        assertEquals(View.GONE, activity.findViewById(R.id.txtCalE1).getVisibility());
    }

    @Test
    public void tappingTheMonthTitleLogsTheSelectedDays() {
        MainActivity activity = start();
        showMonth(activity, 2021, Calendar.MARCH);
        tap(activity, 12);
        // The log is cleared after the tap, so only what the title click writes is searched.
        ShadowLog.clear();
        activity.findViewById(R.id.current_month).performClick();
        // Each selected day is logged in CalendarItem.toString form with a 1-based month, so the
        // 0-based month 2 prints as 03.
        assertTrue(ShadowLog.getLogs().stream().anyMatch(log -> log.msg.equals("2021-03-12")));
    }

    /**
     * Issues a plain GET and returns the whole body. Using \A as the delimiter makes next() read
     * to the end of the stream.
     */
    static String fetch(String url) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        assertEquals(200, connection.getResponseCode());
        try (InputStream body = connection.getInputStream()) {
            return new Scanner(body, "UTF-8").useDelimiter("\\A").next();
        }
    }
}
