/*
 * Robolectric tests for the screens reached from the main menu: each test builds one activity,
 * drives it through its views or menu, and checks the text and images it shows. The menu tests
 * only check the Intent each click starts. The day-view and panchang tests store a server address
 * in PreferenceConnector before building the activity, and use the StubServer address or a
 * loopback address where nothing answers. They then wait, using the waitFor helper imported from
 * App, for the background load to finish.
 */
package com.brivenor.calendar15;

import static com.brivenor.calendar15.App.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.graphics.drawable.BitmapDrawable;
import android.widget.DatePicker;
import android.widget.ImageView;

import java.text.SimpleDateFormat;
import java.util.TimeZone;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The screens the launcher's menu opens: jobs 10 to 14. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    /**
     * The Robolectric application context, used as the Context when writing preferences.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void launcherMenuOpensEachScreen() {
        MainActivity activity = start();
        // Parallel arrays, so the menu item at index i must open the screen at the same index;
        // reordering one array without the other breaks the check.
        int[] items = {R.id.item_dayview, R.id.item_festival, R.id.item_ydsfestival, R.id.item_panchang, R.id.item_help};
        Class<?>[] screens = {DayviewActivity.class, FestivalActivity.class, YdsfestivalActivity.class, PanchangActivity.class, HelpActivity.class};
        for (int i = 0; i < items.length; i++) {
            shadowOf(activity).clickMenuItem(items[i]);
            // getNextStartedActivity removes the Intent it returns, so each pass sees only the
            // Intent started by its own click.
            assertEquals(screens[i].getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void dayViewShowsTodayAndReplacesThePlaceholderWithTheWallpaper() throws Exception {
        // Written before the activity is built, so the address is already stored when its setup
        // runs.
        PreferenceConnector.writeString(app, PreferenceConnector.WALLPAPER_SERVER, StubServer.address());
        DayviewActivity day = Robolectric.buildActivity(DayviewActivity.class).setup().get();
        assertEquals(Utility.getCurrentDate("dd-MM-yyyy"), text(day, R.id.tvDate));
        assertEquals(Utility.getCurrentDate("EEEE"), text(day, R.id.tvDay));
        assertEquals(todayTithi(day), text(day, R.id.tvTithi));
        ImageView wallpaper = day.findViewById(R.id.wallpaper);
        // Right after setup the image has not loaded yet, so the placeholder must still be
        // showing.
        assertEquals(R.drawable.placeholder, background(wallpaper.getDrawable()));
        waitFor(() -> background(wallpaper.getDrawable()) != R.drawable.placeholder);
        assertTrue(wallpaper.getDrawable() instanceof BitmapDrawable);
        assertNotEquals(R.drawable.placeholder, background(wallpaper.getDrawable()));
    }

    @Test
    public void dayViewKeepsThePlaceholderWhenTheWallpaperFails() throws Exception {
        // No server listens at this loopback address, so the wallpaper request fails.
        PreferenceConnector.writeString(app, PreferenceConnector.WALLPAPER_SERVER, "http://127.0.0.1:1");
        DayviewActivity day = Robolectric.buildActivity(DayviewActivity.class).setup().get();
        ImageView wallpaper = day.findViewById(R.id.wallpaper);
        // The condition never becomes true, so waitFor cannot return early, and the placeholder is
        // checked only after it returns.
        waitFor(() -> false);
        assertEquals(R.drawable.placeholder, background(wallpaper.getDrawable()));
    }

    @Test
    public void festivalListsAndTheirHelpMenu() {
        Activity festival = Robolectric.buildActivity(FestivalActivity.class).setup().get();
        assertEquals("Public Holiday (2019)", text(festival, R.id.tvright1));
        assertEquals("Raksha Bandhan", text(festival, R.id.tvright14));
        shadowOf(festival).clickMenuItem(R.id.item_help);
        assertEquals(HelpActivity.class.getName(), shadowOf(festival).getNextStartedActivity().getComponent().getClassName());

        Activity yds = Robolectric.buildActivity(YdsfestivalActivity.class).setup().get();
        assertEquals("Haridham Festival (2019)", text(yds, R.id.tvright1));
        assertEquals("Shri Swaminarayan Mantra Pradan Din", text(yds, R.id.tvright37));
        shadowOf(yds).clickMenuItem(R.id.item_help);
        assertEquals(HelpActivity.class.getName(), shadowOf(yds).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void helpShowsTheAppsDetails() {
        Activity help = Robolectric.buildActivity(HelpActivity.class).setup().get();
        assertEquals("Sample Mandir - Exampleville", text(help, R.id.tv1));
        assertEquals("Version : 5.1", text(help, R.id.tv2));
    }

    @Test
    public void panchangShowsTheApisListsInLocalTime() throws Exception {
        String server = StubServer.address();
        PreferenceConnector.writeString(app, PreferenceConnector.SERVER, server);
        PanchangActivity panchang = Robolectric.buildActivity(PanchangActivity.class).setup().get();
        // DatePicker months are zero-based, so {2021, 2, 10} means 10 March 2021 and {2020, 10,
        // 14} means 14 November 2020.
        for (int[] date : new int[][] {{2021, 2, 10}, {2020, 10, 14}}) {
            ((DatePicker) panchang.findViewById(R.id.dp1)).updateDate(date[0], date[1], date[2]);
            panchang.findViewById(R.id.btnOk).performClick();
            // Adding one turns the zero-based month back into a calendar month, so 2021, 2, 10
            // gives datetime=2021-03-10T00:00:00Z.
            String request = String.format("%s/dbphp/api2.php?datetime=%d-%02d-%02dT00:00:00Z", server, date[0], date[1] + 1, date[2]);
            assertEquals(request, panchang.strPanchang);
            // Waits until the day text is filled and the progress dialog has closed, which shows
            // the response has been applied.
            waitFor(() -> text(panchang, R.id.tvDay).length() > 0 && !ShadowDialog.getLatestDialog().isShowing());

            // Fetches the same URL directly, so the expected names come from the same response the
            // screen used.
            JSONObject response = new JSONObject(CalendarViewTest.fetch(request)).getJSONObject("response");
            JSONObject tithi = response.getJSONArray("tithi").getJSONObject(0);
            SimpleDateFormat utc = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX");
            utc.setTimeZone(TimeZone.getTimeZone("UTC"));
            // The XXX pattern takes the offset from the string itself, and Date.toString then
            // prints that instant in the JVM's default zone, the form the screen must show.
            String start = utc.parse(tithi.getString("start")).toString();
            assertTrue(text(panchang, R.id.tvTithi).startsWith("Tithi\n\nName:" + tithi.getString("name") + "\nStart:" + start + "\n"));
            assertTrue(text(panchang, R.id.tvNaxatra).contains("Name:" + response.getJSONArray("nakshatra").getJSONObject(0).getString("name")));
            assertTrue(text(panchang, R.id.tvYoga).contains("Name:"));
            assertTrue(text(panchang, R.id.tvKaran).contains("Name:"));
            assertEquals("Day :" + response.getJSONObject("week_day").getString("name") + "\n", text(panchang, R.id.tvDay));
        }
        // After the loop the screen holds the last date, 14 November 2020, which fell on a
        // Saturday.
        assertEquals("Day :Saturday\n", text(panchang, R.id.tvDay));
    }

    @Test
    public void panchangKeepsTheHeadersWhenTheCallFails() throws Exception {
        PreferenceConnector.writeString(app, PreferenceConnector.SERVER, "http://127.0.0.1:1");
        PanchangActivity panchang = Robolectric.buildActivity(PanchangActivity.class).setup().get();
        // The date is left at the picker's initial value, since only the failure path is being
        // checked.
        panchang.findViewById(R.id.btnOk).performClick();
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // After a failed call the section headings stay and the day line stays empty.
        assertEquals("Tithi\n\n", text(panchang, R.id.tvTithi));
        assertEquals("Karan\n\n", text(panchang, R.id.tvKaran));
        assertEquals("", text(panchang, R.id.tvDay));
    }
}
