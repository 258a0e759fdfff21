/*
 * Checks, value by value, the rules the screens rest on. These include the grid's blanks and days,
 * cell labels and backgrounds by tithi and festival, and the samvat prefix of the Gujarati month
 * line. They also cover festival order on certain days, prasang numbering and its wrap, matching
 * calendar events by full date, and the info page key with its year range. The rest are vachan
 * screen titles, the offline case, and when the bundled database replaces an existing file. Most
 * cases drive the launcher through App's helpers for fixed 2020 and 2021 dates.
 */
package com.brivenor.calendar15;

import static com.brivenor.calendar15.App.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.view.View;
import android.webkit.WebView;

import java.io.File;
import java.util.Calendar;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The rules the jobs rest on. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void monthGridHasLeadingBlanksThenEveryDay() {
        MainActivity activity = start();
        // Each row is month, leading blanks, days. 1 February 2021 is a Monday, so there is one
        // blank; 1 May is a Saturday, so six; 1 August is a Sunday, so none.
        int[][] months = {{Calendar.FEBRUARY, 1, 28}, {Calendar.MAY, 6, 31}, {Calendar.AUGUST, 0, 31}};
        for (int[] month : months) {
            showMonth(activity, 2021, month[0]);
            CalendarAdapter adapter = (CalendarAdapter) grid(activity).getAdapter();
            assertEquals(month[1] + month[2], adapter.getCount());
            // A blank cell holds no item, reports id -1 and is disabled. August has no blank to
            // check.
            if (month[1] > 0) {
                assertNull(adapter.getItem(month[1] - 1));
                assertEquals(-1, adapter.getItemId(month[1] - 1));
                assertFalse(adapter.isEnabled(month[1] - 1));
            }
            // The cell right after the blanks is day 1, and the last cell is the final day.
            assertEquals(1, ((CalendarItem) adapter.getItem(month[1])).day);
            assertEquals(month[2], ((CalendarItem) adapter.getItem(adapter.getCount() - 1)).day);
        }
    }

    @Test
    public void cellsAreLabelledAndStyledByTithiAndFestival() {
        MainActivity activity = start();
        showMonth(activity, 2021, Calendar.MARCH);
        // A plain day shows its tithi name on the normal background. Ekadashi, Amas and Poonam
        // change the date view's background instead.
        View plain = cell(activity, 2);
        assertEquals("Choth", text(plain, R.id.txtTithi));
        assertEquals(R.drawable.normal_background, background(plain));
        View ekadashi = cell(activity, 9);
        assertEquals("Ekadashi", text(ekadashi, R.id.txtTithi));
        assertEquals(R.drawable.ekadashi_background, background(ekadashi.findViewById(R.id.txtDate)));
        View shivratri = cell(activity, 12);
        // A festival day gets a festival image on the inner cell view, a festival background on
        // the cell and an empty date text.
        assertEquals(R.drawable.bg_r_shiv, background(shivratri.findViewById(R.id.cell)));
        assertEquals(R.drawable.festival_background_1, background(shivratri));
        assertEquals("", text(shivratri, R.id.txtDate));
        View amas = cell(activity, 13);
        assertEquals("Amas", text(amas, R.id.txtTithi));
        assertEquals(R.drawable.normal_background_amash, background(amas.findViewById(R.id.txtDate)));
        View poonam = cell(activity, 28);
        assertEquals("Poonam", text(poonam, R.id.txtTithi));
        assertEquals(R.drawable.normal_background_poonam, background(poonam.findViewById(R.id.txtDate)));

        showMonth(activity, 2021, Calendar.JANUARY);
        assertEquals(R.drawable.holiday_background, background(cell(activity, 14).findViewById(R.id.txtDate)));
        showMonth(activity, 2021, Calendar.JULY);
        View guruPurnima = cell(activity, 24);
        assertEquals(R.drawable.bg_r_g, background(guruPurnima.findViewById(R.id.cell)));
        // On a festival that falls on Poonam, the festival look wins and the Poonam date
        // background is not used.
        assertNotEquals(R.drawable.normal_background_poonam, background(guruPurnima.findViewById(R.id.txtDate)));
    }

    @Test
    public void samvatYearPrefixesTheGujaratiMonths() {
        MainActivity activity = start();
        // Each row is year, 0-based month, expected prefix. November shows both samvat years
        // because the year turns within it, and December shows the new one alone.
        String[][] expected = {{"2020", "0", "VS-2076 - "}, {"2020", "10", "VS-2076-77 - "}, {"2020", "11", "VS-2077 - "},
                {"2021", "10", "VS-2077-78 - "}, {"2021", "11", "VS-2078 - "}};
        for (String[] month : expected) {
            showMonth(activity, Integer.parseInt(month[0]), Integer.parseInt(month[1]));
            // The shown text is passed as the failure message, so a mismatch prints it.
            assertTrue(text(activity, R.id.current_month_vs), text(activity, R.id.current_month_vs).startsWith(month[2]));
        }
    }

    @Test
    public void yogijiMaharajsDateMovesToTheTopOnThe23rd() {
        MainActivity activity = start();
        showMonth(activity, 2020, Calendar.MAY);
        tap(activity, 23);
        // On 23 May 2020 the Yogiji Maharaj entry comes first, with the other festival second. 21
        // April 2021 keeps Ram Navami first.
        assertEquals("Shri Yogiji Maharaj  Pragatya Date", text(activity, R.id.txtFestival));
        assertEquals("Shri Hariprasad Swamiji Pragatya Date", text(activity, R.id.txtFestival1));
        showMonth(activity, 2021, Calendar.APRIL);
        tap(activity, 21);
        assertEquals("Ram Navami", text(activity, R.id.txtFestival));
        assertEquals("Bhagwan Swaminarayan Pragatya Din, Haridham - Sokhada Mandir Patostav", text(activity, R.id.txtFestival1));
    }

    @Test
    public void prasangNumberFollowsTheDayOfTheYearAndWraps() {
        CalendarView calendar = calendar(start());
        int dayOfYear = calendar.dayOfYear;
        calendar.SetPrasangNo(0, 0);
        // With day 0 and month 0, the number is dayOfYear itself, reduced by 364 from 365 on, so
        // 365 becomes 1.
        assertEquals(dayOfYear >= 365 ? dayOfYear - 364 : dayOfYear, calendar.psgNo);

        calendar.calendar.set(Calendar.YEAR, 2020);
        calendar.psgNo = 42;
        // In January the day is the number, so 5 January gives 5 whatever psgNo held before.
        calendar.SetPrasangNo(5, Calendar.JANUARY);
        assertEquals(5, calendar.psgNo);

        // Leap 2020 counts 29 days in February, also in today's month.
        int thisMonth = new Date().getMonth();
        int other = thisMonth == Calendar.MAY ? Calendar.JUNE : Calendar.MAY;
        // 10 May 2020 is day 131: 31 + 29 + 31 + 30 days before it, plus 10.
        for (int month : new int[] {other, thisMonth}) {
            calendar.SetPrasangNo(10, month);
            assertEquals(new java.util.GregorianCalendar(2020, month, 10).get(Calendar.DAY_OF_YEAR), calendar.psgNo);
        }
        // With the calendar back on today, a day of this month is counted back from today's
        // dayOfYear: on the 20th, the 3rd is 17 less.
        calendar.calendar.setTime(new Date());
        // January is skipped because the day itself is the number there.
        if (thisMonth != Calendar.JANUARY) {
            calendar.SetPrasangNo(3, thisMonth);
            assertEquals(dayOfYear - (new Date().getDate() - 3), calendar.psgNo);
        }

        // 370 wraps to 6. monthCount(n, leap) sums the first n months, so two common months make
        // 59 and twelve leap months make 366.
        calendar.dayOfYear = 370;
        calendar.SetPrasangNo(0, 0);
        assertEquals(6, calendar.psgNo);
        assertEquals(59, calendar.monthCount(2, false));
        assertEquals(366, calendar.monthCount(12, true));
        // Gregorian leap rule: 2000 is divisible by 400 and counts, while 1900 is divisible only
        // by 100 and does not.
        assertTrue(calendar.checkYear(2000) && calendar.checkYear(2020));
        assertFalse(calendar.checkYear(1900) || calendar.checkYear(2021));
    }

    @Test
    public void calendarEventsOfTodayAreMatchedInThisYear() {
        // Both lists are cleared together, so each title stays at the same index as its date.
        EventUtility.startDates.clear();
        EventUtility.nameOfEvent.clear();
        String today = new java.text.SimpleDateFormat("yyyy-MM-dd").format(new Date());
        // The same month and day in 2014 must not match, because the year is compared too.
        EventUtility.startDates.add("2014" + today.substring(4));
        EventUtility.nameOfEvent.add("Old");
        EventUtility.startDates.add(today);
        EventUtility.nameOfEvent.add("Satsang");
        assertEquals("Satsang", new Utility().getCalEvent());
        // The widget package's Utility gives the same answer for the same lists.
        assertEquals("Satsang", new com.brivenor.calendar15.widget.Utility().getCalEvent());
    }

    @Test
    public void infoButtonKeysTheMonthWithoutPaddingAndOnlyIn2020And2021() {
        MainActivity activity = start();
        showMonth(activity, 2020, Calendar.NOVEMBER);
        activity.findViewById(R.id.btnInfo).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // November 2020 gives 20 then 11, i.e. "2011", while the asset name keeps year and month
        // apart as 20month11.
        assertEquals("2011", intent.getStringExtra("month"));
        HtmlActivity html = Robolectric.buildActivity(HtmlActivity.class, intent).setup().get();
        assertEquals("file:///android_asset/html/20month11.html", shadowOf((WebView) html.findViewById(R.id.webdisplay)).getLastLoadedUrl());

        // Outside 2020 and 2021 the button starts nothing. Earlier starts are drained first, so
        // the null below comes from this click alone.
        calendar(activity).calendar.set(2026, Calendar.MARCH, 1);
        while (shadowOf(activity).getNextStartedActivity() != null) {
            continue;
        }
        activity.findViewById(R.id.btnInfo).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void vachanScreenTitlesByAddressAndNeedsANetwork() {
        // The title follows the address. A /Vachan/ path is Vachanamrut, even for a Prasang file
        // name; /PrasangFiles/ is Prasang; anything else is Calendar.
        String[][] titles = {{"http://host/Vachan/Prasang1.html", "Vachanamrut"}, {"http://host/PrasangFiles/P1.html", "Prasang"}, {"http://host/Page.html", "Calendar"}};
        for (String[] title : titles) {
            Intent intent = new Intent(app, VachanActivity.class).putExtra("URL", title[0]);
            VachanActivity screen = Robolectric.buildActivity(VachanActivity.class, intent).setup().get();
            assertEquals(title[1], screen.getSupportActionBar().getTitle());
            assertEquals(title[0].toLowerCase(), shadowOf((WebView) screen.findViewById(R.id.webdisplay)).getLastLoadedUrl());
        }

        // Without an active network, the screen shows a toast and loads no URL.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        Intent intent = new Intent(app, VachanActivity.class).putExtra("URL", titles[0][0]);
        VachanActivity offline = Robolectric.buildActivity(VachanActivity.class, intent).setup().get();
        assertEquals("Internet Connection Required", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf((WebView) offline.findViewById(R.id.webdisplay)).getLastLoadedUrl());
    }

    @Test
    public void databaseIsCopiedOverAFileWithSmallPages() throws Exception {
        // A database file of the test's own is written at the app's database path before each
        // attempt.
        File path = app.getDatabasePath("calendar8");
        path.getParentFile().mkdirs();
        for (int pageSize : new int[] {8192, 4096}) {
            path.delete();
            SQLiteDatabase own = SQLiteDatabase.openDatabase(path.getPath(), null,
                    SQLiteDatabase.CREATE_IF_NECESSARY | SQLiteDatabase.NO_LOCALIZED_COLLATORS);
            // The page size has to be set before the first table is created, because it fixes the
            // file's layout.
            own.execSQL("PRAGMA page_size=" + pageSize);
            own.execSQL("CREATE TABLE Mine (x)");
            own.close();
            DatabaseHandler db = new DatabaseHandler(app);
            db.createDataBase();
            db.openDataBase();
            // A file with 4096-byte pages is expected to be replaced by the bundled database. With
            // 8192-byte pages the own file stays, so CalendarF is absent.
            boolean copied = pageSize < 5000;
            try (android.database.Cursor tables = db.getReadableDatabase().rawQuery("SELECT name FROM sqlite_master WHERE name = ?", new String[] {"CalendarF"})) {
                assertEquals(copied, tables.moveToFirst());
            }
            if (copied) {
                // Once the database is copied, March 2021 yields one row per day, 31.
                assertEquals(31, db.getMonth("3", "2021").size());
            }
            db.close();
        }
    }
}
