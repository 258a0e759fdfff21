/*
 * Fills each 4x3 widget with the date, the weekday followed by a space, the tithi, and, in the
 * festival view, the day's contact event names from the calendar15 Utility. No alarm is
 * registered, so the text is refreshed only by update broadcasts, such as the one sent by tapping
 * the date, which the superclass routes back to onUpdate.
 */
package com.brivenor.calendar15.widget;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import com.brivenor.calendar15.R;

public class Widget4x3 extends AppWidgetProvider {

    public static String ACTION_WIDGET_RECEIVER = "ActionReceiverWidget";
    public static String ACTION_WIDGET_CONFIGURE = "ConfigureWidget";

    private PendingIntent pendingUpdate = null;
    com.brivenor.calendar15.Utility utility = new com.brivenor.calendar15.Utility();

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager,int[] appWidgetIds) {

        for (int i = 0; i < appWidgetIds.length; ++i) {
            Intent intent = new Intent(context, Widget4x3.class);
            intent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, appWidgetIds);
            // Request code 0 and the same component and action make one PendingIntent;
            // FLAG_UPDATE_CURRENT replaces its ids extra.
            pendingUpdate = PendingIntent.getBroadcast(
                    context, 0, intent,
                    PendingIntent.FLAG_UPDATE_CURRENT);

            RemoteViews views = new RemoteViews(context.getPackageName(),R.layout.widget_4x3);

            String currentDate = com.brivenor.calendar15.Utility.getCurrentDate("dd MMM");
            views.setTextViewText(R.id.date,currentDate);
            String currentDay = com.brivenor.calendar15.Utility.getCurrentDate("EEE");
            views.setTextViewText(R.id.day,currentDay+" ");
            /* Current Time & Date Ends*/

            utility.setAdapter(context);

            String tithi = utility.getTithi();
            // The festival string is discarded; the festival view is filled from getBirthday below
            // instead.
            utility.getFestival();
            views.setTextViewText(R.id.tithi,tithi);
            // The view is set only when getBirthday returns something other than the "" literal;
            // otherwise the festival view keeps the text from the widget_4x3 layout, because the
            // RemoteViews are rebuilt on each pass.
            if(utility.getBirthday() != "")
                views.setTextViewText(R.id.festival, utility.getBirthday());

            // The date tap reruns onUpdate for the ids in the extras.
            views.setOnClickPendingIntent(R.id.date,pendingUpdate);
            appWidgetManager.updateAppWidget(appWidgetIds[i], views);
        }
    }

    @Override
    public void onDisabled(Context context){

        super.onDisabled(context);
        AlarmManager alarm = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
        // The field is set only in onUpdate of this instance, so cancel runs only if this instance
        // handled an update.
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
        super.onReceive(context, intent);
    }

    @Override
    public void onDeleted(Context context, int[] appWidgetIds) {
        super.onDeleted(context, appWidgetIds);
    }
}
