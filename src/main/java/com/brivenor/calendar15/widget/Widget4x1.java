/*
 * Fills each 4x1 widget with the date, weekday, tithi and festival from the calendar15 Utility. A
 * tap on the date sends this provider's APPWIDGET_UPDATE broadcast, which the superclass routes
 * back into onUpdate. No alarm is registered here, so the text changes only when an update
 * broadcast arrives, such as the one from a tap.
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

public class Widget4x1 extends AppWidgetProvider {

    public static String ACTION_WIDGET_RECEIVER = "ActionReceiverWidget";
    public static String ACTION_WIDGET_CONFIGURE = "ConfigureWidget";

    private PendingIntent pendingUpdate = null;
    com.brivenor.calendar15.Utility utility = new com.brivenor.calendar15.Utility();

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager,int[] appWidgetIds) {

        for (int i = 0; i < appWidgetIds.length; ++i) {
            Intent intent = new Intent(context, Widget4x1.class);
            intent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, appWidgetIds);
            // Request code 0 with the same component and action gives one PendingIntent;
            // FLAG_UPDATE_CURRENT refreshes its ids extra.
            pendingUpdate = PendingIntent.getBroadcast(
                    context, 0, intent,
                    PendingIntent.FLAG_UPDATE_CURRENT);

            RemoteViews views = new RemoteViews(context.getPackageName(),R.layout.widget_4x1);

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

            // Tapping the date reruns onUpdate for the ids in the extras.
            views.setOnClickPendingIntent(R.id.date,pendingUpdate);
            appWidgetManager.updateAppWidget(appWidgetIds[i], views);
        }
    }

    @Override
    public void onDisabled(Context context){

        super.onDisabled(context);
        AlarmManager alarm = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
        // pendingUpdate is assigned only in onUpdate on this receiver instance, so cancel runs
        // only if this same instance handled an update.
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
