/*
 * Puts the month calendar fragment on screen under the tag "calendar" and opens the other screens
 * from the options menu. When the permission result arrives, it reloads the device calendar events
 * and contact birthdays into their static lists. It then finds the fragment by that same tag and
 * asks it to update the current month, so the tag used here and in onCreate must stay the same.
 */
package com.brivenor.calendar15;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The launcher: shows the month calendar, and its menu opens the other screens.
 */
public class MainActivity extends AppCompatActivity {
    private static final String CALENDAR = "calendar";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This runs only on a fresh start. After recreation the fragment manager restores the
        // tagged fragment itself, and adding it again would stack a second calendar.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, new CalendarView(), CALENDAR).commit();
        }
    }

    /**
     * CalendarView asks for the calendar and contacts permissions with request code 1: read them
     * now and show their markers on the month.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The reload runs whatever grantResults say. On a denied read, each reader catches the
        // SecurityException and leaves its list cleared and empty.
        if (requestCode == 1) {
            EventUtility.readCalendarEvent(this);
            ContactUtility.readCalendarEvent(this);
            ((CalendarView) getSupportFragmentManager().findFragmentByTag(CALENDAR)).updateCurrentMonth();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.item_dayview) {
            startActivity(new Intent(this, DayviewActivity.class));
        } else if (id == R.id.item_festival) {
            startActivity(new Intent(this, FestivalActivity.class));
        } else if (id == R.id.item_ydsfestival) {
            startActivity(new Intent(this, YdsfestivalActivity.class));
        } else if (id == R.id.item_panchang) {
            startActivity(new Intent(this, PanchangActivity.class));
        } else if (id == R.id.item_help) {
            startActivity(new Intent(this, HelpActivity.class));
        } else {
            // An item not handled here falls through to the default handling, and its result is
            // returned instead of true.
            return super.onOptionsItemSelected(item);
        }
        return true;
    }
}
