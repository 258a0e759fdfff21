/*
 * Drives the 4x2 widget the same way as the other timed layouts: each id gets fresh widget_4x2
 * views with time, date, weekday, tithi and festival. The date tap and a 30-second repeating alarm
 * share one PendingIntent, and both send APPWIDGET_UPDATE to this provider. The superclass
 * receiver turns that broadcast back into onUpdate, which repeats the cycle. onDisabled rebuilds a
 * matching intent to find and cancel the alarm.
 */
package com.brivenor.calendar15.widget;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;
import android.widget.RemoteViews;

import com.brivenor.calendar15.R;

import java.util.Calendar;

public class Widget4x2 extends AppWidgetProvider {

    public static String ACTION_WIDGET_RECEIVER = "ActionReceiverWidget";
    public static String ACTION_WIDGET_CONFIGURE = "ConfigureWidget";

    private PendingIntent pendingUpdate = null;
    /**
     * Shared by all ids in one onUpdate call; setAdapter is rerun on it per id.
     */
    com.brivenor.calendar15.Utility utility = new com.brivenor.calendar15.Utility();

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager,int[] appWidgetIds) {

        // The alarm is registered once per id with a matching PendingIntent, so the last
        // registration replaces the earlier ones.
        for (int i = 0; i < appWidgetIds.length; ++i) {
            Intent intent = new Intent(context, Widget4x2.class);
            intent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, appWidgetIds);
            // Identity comes from component, action and request code 0, not extras;
            // FLAG_UPDATE_CURRENT stores the newest ids array.
            pendingUpdate = PendingIntent.getBroadcast(
                    context, 0, intent,
                    PendingIntent.FLAG_UPDATE_CURRENT);

            RemoteViews views = new RemoteViews(context.getPackageName(),R.layout.widget_4x2);
            /* Current Time & Date Starts*/
            String time_12_24 = Settings.System.getString(
                    context.getContentResolver(),
                    Settings.System.TIME_12_24);
            String timeNow = null;
            // null (setting unset) and any value containing "12" both give 12-hour time; anything
            // else, such as "24", gives 24-hour.
            if(time_12_24 == null){
                timeNow = com.brivenor.calendar15.Utility.getCurrentTime("hh:mm a");
                // "hh:mm a" gives e.g. "07:45 PM", split into "07:45" and the marker after index 6.
                String justTime = timeNow.substring(0, 5);
                String amPmOfTime = timeNow.substring(6);
                views.setTextViewText(R.id.time,justTime);
                views.setTextViewText(R.id.timea,amPmOfTime);
            }
            else if(time_12_24.contains("12")){
                timeNow = com.brivenor.calendar15.Utility.getCurrentTime("hh:mm a");
                String justTime = timeNow.substring(0,5);
                String amPmOfTime = timeNow.substring(6);
                views.setTextViewText(R.id.time,justTime);
                views.setTextViewText(R.id.timea,amPmOfTime);
            }
            else {
                // "HH:mm" fills all five characters, e.g. "08:05", and the AM/PM view is blanked.
                timeNow = com.brivenor.calendar15.Utility.getCurrentTime("HH:mm");
                String justTime= timeNow.substring(0,5);
                views.setTextViewText(R.id.time, justTime);
                views.setTextViewText(R.id.timea,"");
            }
            String currentDate = com.brivenor.calendar15.Utility.getCurrentDate("dd MMM");
            views.setTextViewText(R.id.date,currentDate);
            String currentDay = com.brivenor.calendar15.Utility.getCurrentDate("EEE");
            views.setTextViewText(R.id.day,currentDay);
            /* Current Time & Date Ends*/

            utility.setAdapter(context);

            String tithi = utility.getTithi();
            String festival = utility.getFestival();
            views.setTextViewText(R.id.tithi,tithi);
            views.setTextViewText(R.id.festival,festival);

            // Left null when getSystemService throws.
            AlarmManager mgr = null;
            try{
                mgr = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
            }catch (Exception e){

            }

            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(System.currentTimeMillis());
            // First delivery 10 seconds ahead, then every 30 seconds: 10:00:00 leads to 10:00:10,
            // then 10:00:40, and so on.
            calendar.add(Calendar.SECOND,10);
            if(pendingUpdate == null) {
                pendingUpdate = PendingIntent.getService(context, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);
            }
            // Before API 23, exact setRepeating is used in both identical branches. From API 23,
            // setInexactRepeating allows shifted deliveries, and its exceptions are dropped so the
            // views still reach the widget.
            if(Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                mgr.setRepeating(
                        AlarmManager.RTC_WAKEUP,
                        calendar.getTimeInMillis(),
                        30000,
                        pendingUpdate);
            } else if(Build.VERSION_CODES.KITKAT <= Build.VERSION.SDK_INT && Build.VERSION.SDK_INT < Build.VERSION_CODES.M){
                mgr.setRepeating(
                        AlarmManager.RTC_WAKEUP,
                        calendar.getTimeInMillis(),
                        30000,
                        pendingUpdate);
            } else if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
                try{
                    mgr.setInexactRepeating(AlarmManager.RTC_WAKEUP, calendar
                            .getTimeInMillis(), 30000, pendingUpdate);
                }catch (Exception e){
                }
            }

            // Tapping the date fires the update broadcast immediately, redrawing all ids in the
            // extras.
            views.setOnClickPendingIntent(R.id.date,pendingUpdate);
            appWidgetManager.updateAppWidget(appWidgetIds[i], views);
        }
    }

    @Override
    public void onDisabled(Context context){

        super.onDisabled(context);
        // Called once the last instance is removed, on a new receiver: the alarm's PendingIntent
        // is looked up again and cancelled if it exists.
        AlarmManager alarm = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
        // The ids extra is omitted because extras do not take part in matching; FLAG_NO_CREATE
        // yields null when no such PendingIntent exists.
        pendingUpdate = PendingIntent.getBroadcast(context, 0, new Intent(context, Widget4x2.class)
                .setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE), PendingIntent.FLAG_NO_CREATE);
        if(pendingUpdate != null){
            alarm.cancel(pendingUpdate);
        }
    }

    @Override
    public void onEnabled(Context context){
        super.onEnabled(context);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The superclass dispatches APPWIDGET_UPDATE from the alarm or the tap to onUpdate.
        super.onReceive(context, intent);
    }

    @Override
    public void onDeleted(Context context, int[] appWidgetIds) {
        super.onDeleted(context, appWidgetIds);
    }
}
