/*
 * Robolectric tests for the home-screen widgets: each widget is placed through the shadow
 * AppWidgetManager, and the view the host would show is checked for date, day, tithi, festival and
 * clock text. assertDay compares the common fields with values computed independently through
 * Utility and App. assertDateTapRedraws shows that tapping the date sends a broadcast to the same
 * provider, and that a fresh provider instance handling it redraws the placed view. The clock
 * tests also check the repeating alarm, the system 12/24-hour setting and the locale's AM/PM
 * marker.
 */
package com.brivenor.calendar15;

import static com.brivenor.calendar15.App.text;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import com.brivenor.calendar15.widget.Widget2x1;
import com.brivenor.calendar15.widget.Widget4x1;
import com.brivenor.calendar15.widget.Widget4x2;
import com.brivenor.calendar15.widget.Widget4x3;
import com.brivenor.calendar15.widget.WidgetHome;
import com.brivenor.calendar15.widget.WidgetTransSmall;
import com.brivenor.calendar15.widget.WidgetTransperent;

import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAppWidgetManager;

/** The home-screen widgets as the widget host places them: jobs 15 to 18. */
@RunWith(RobolectricTestRunner.class)
public class WidgetsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Provider class and layout pairs for the widgets that show a clock; each pair must list the
     * layout its provider is placed with.
     */
    private static final Object[][] CLOCKS = {{WidgetHome.class, R.layout.widget_home}, {Widget2x1.class, R.layout.widget_2x1}, {Widget4x2.class, R.layout.widget_4x2}};
    private final ShadowAppWidgetManager host = shadowOf(AppWidgetManager.getInstance(app));

    /**
     * createWidget runs the provider's update, and getViewFor returns the view built from the
     * RemoteViews it produced.
     */
    private View place(Class<? extends AppWidgetProvider> provider, int layout) {
        return host.getViewFor(host.createWidget(provider, layout));
    }

    /**
     * day is appended to the short weekday name: "" for most widgets, and " " for the birthday
     * widget, whose day text ends in a space.
     */
    private void assertDay(View widget, String day) throws Exception {
        assertEquals(Utility.getCurrentDate("dd MMM"), text(widget, R.id.date));
        assertEquals(Utility.getCurrentDate("EEE") + day, text(widget, R.id.day));
        assertEquals(App.todayTithi(app), text(widget, R.id.tithi));
    }

    /** Taps the date and hands its broadcast to a new receiver, as the system does: the widget is drawn again. */
    private void assertDateTapRedraws(Class<? extends AppWidgetProvider> provider, View widget) throws Exception {
        TextView tithi = widget.findViewById(R.id.tithi);
        // Clearing the tithi first means the final check passes only if handling the broadcast
        // wrote it again.
        tithi.setText("");
        widget.findViewById(R.id.date).performClick();
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        // The last broadcast sent is the one caused by the tap.
        Intent update = sent.get(sent.size() - 1);
        assertEquals(provider.getName(), update.getComponent().getClassName());
        // A new instance is used, as the system would create, so the redraw cannot depend on
        // fields of the instance that placed the widget.
        provider.getDeclaredConstructor().newInstance().onReceive(app, update);
        assertEquals(App.todayTithi(app), tithi.getText().toString());
    }

    @Test
    public void clockWidgetsShowTimeDayAndFestivalAndKeepUpdating() throws Exception {
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        for (Object[] placed : CLOCKS) {
            @SuppressWarnings("unchecked")
            Class<? extends AppWidgetProvider> provider = (Class<? extends AppWidgetProvider>) placed[0];
            View widget = place(provider, (Integer) placed[1]);
            assertDay(widget, "");
            assertEquals(App.todayFestival(app), text(widget, R.id.festival));
            // Hour 01 to 12 with minutes 00 to 59, the 12-hour form.
            assertTrue(text(widget, R.id.time).matches("(0[1-9]|1[0-2]):[0-5]\\d"));
            assertTrue(text(widget, R.id.timea).matches("AM|PM"));

            // The clock repeats every 30000 ms, that is every 30 seconds.
            assertEquals(30000, alarms.peekNextScheduledAlarm().getIntervalMs());
            assertDateTapRedraws(provider, widget);
        }
        // Removing the last widget of each kind reaches a new receiver, which still cancels the alarm.
        for (Object[] placed : CLOCKS) {
            ((AppWidgetProvider) ((Class<?>) placed[0]).getDeclaredConstructor().newInstance()).onReceive(app, new Intent(AppWidgetManager.ACTION_APPWIDGET_DISABLED));
        }
        // After each kind is disabled no alarm may remain scheduled.
        assertTrue(alarms.getScheduledAlarms().isEmpty());
    }

    @Test
    public void clockFollowsTheSystemsTwentyFourHourSetting() {
        // With the system set to 24-hour, the widget must show HH:mm and no AM/PM marker.
        Settings.System.putString(app.getContentResolver(), Settings.System.TIME_12_24, "24");
        String before = Utility.getCurrentTime("HH:mm");
        View widget = place(WidgetHome.class, R.layout.widget_home);
        String time = text(widget, R.id.time);
        // The time is read both before and after placing the widget, so a minute that changes in
        // between does not fail the test.
        assertTrue(time.equals(before) || time.equals(Utility.getCurrentTime("HH:mm")));
        assertEquals("", text(widget, R.id.timea));

        Settings.System.putString(app.getContentResolver(), Settings.System.TIME_12_24, "12");
        widget = place(Widget4x2.class, R.layout.widget_4x2);
        assertTrue(text(widget, R.id.timea).matches("AM|PM"));

        // A marker of another length, such as Spanish "p. m.", is shown whole.
        Locale locale = Locale.getDefault();
        // The previous default is restored in finally, so a failure here does not leave Spanish in
        // place for later tests.
        Locale.setDefault(new Locale("es"));
        try {
            for (Object[] placed : CLOCKS) {
                @SuppressWarnings("unchecked")
                String marker = text(place((Class<? extends AppWidgetProvider>) placed[0], (Integer) placed[1]), R.id.timea);
                // Each dot in the middle of the pattern matches any character, so "p. m." and "a.
                // m." both match.
                assertTrue(marker.matches("[ap]\\..m\\."));
            }
        } finally {
            Locale.setDefault(locale);
        }
    }

    @Test
    public void dateWidgetsShowDayTithiAndFestival() throws Exception {
        // Date-only widgets, which show no clock.
        for (Object[] placed : new Object[][] {{Widget4x1.class, R.layout.widget_4x1}, {WidgetTransperent.class, R.layout.widget_trans}}) {
            @SuppressWarnings("unchecked")
            Class<? extends AppWidgetProvider> provider = (Class<? extends AppWidgetProvider>) placed[0];
            View widget = place(provider, (Integer) placed[1]);
            assertDay(widget, "");
            assertEquals(App.todayFestival(app), text(widget, R.id.festival));
            assertDateTapRedraws(provider, widget);
        }
    }

    @Test
    public void birthdayWidgetShowsTodaysBirthdays() throws Exception {
        DeviceProviders.register();
        Calendar now = Calendar.getInstance();
        // Today as MM-dd; on 5 March this gives "03-05".
        String today = String.format("%02d-%02d", now.get(Calendar.MONTH) + 1, now.get(Calendar.DAY_OF_MONTH));
        // One contact has a birthday with no year ("--MM-dd") and one has a full date, so both
        // forms must count as today.
        DeviceProviders.birthday("Asha", "--" + today);
        DeviceProviders.birthday("Ravi", "1990-" + today);
        // Mira's date is never today: January uses 31 December, and every other month uses 1
        // January.
        DeviceProviders.birthday("Mira", now.get(Calendar.MONTH) == 0 ? "--12-31" : "--01-01");
        View widget = place(Widget4x3.class, R.layout.widget_4x3);
        assertDay(widget, " ");
        // Only today's two birthdays appear, joined by " , " in the order they were added.
        assertEquals("Asha , Ravi", text(widget, R.id.festival));
    }

    @Test
    public void smallWidgetShowsDayAndTithi() throws Exception {
        View widget = place(WidgetTransSmall.class, R.layout.widget_2x1);
        assertDay(widget, "");
        // The small widget shows no festival text.
        assertEquals("", text(widget, R.id.festival));
        assertDateTapRedraws(WidgetTransSmall.class, widget);
    }
}
