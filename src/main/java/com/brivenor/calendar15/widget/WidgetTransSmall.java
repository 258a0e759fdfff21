/*
 * Draws a small home-screen calendar widget showing today's date, weekday and tithi, and makes a
 * tap on the date redraw it. onUpdate builds a RemoteViews for each widget id and pushes it
 * through AppWidgetManager, storing the date's click PendingIntent in pendingUpdate. onReceive
 * passes every broadcast to the base provider, which routes the update broadcast sent by that tap
 * back into onUpdate. onDisabled cancels the stored PendingIntent through AlarmManager when this
 * instance holds one.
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
import com.brivenor.calendar15.Utility;

public class WidgetTransSmall extends AppWidgetProvider {

    public static String ACTION_WIDGET_CONFIGURE = "ConfigureWidget";
    public static String ACTION_WIDGET_RECEIVER = "ActionReceiverWidget";

    private PendingIntent pendingUpdate = null;
    Utility utility = new Utility();

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager,
                         int[] appWidgetIds) {
        // Each pass builds the same intent carrying all ids. With request code 0 and
        // FLAG_UPDATE_CURRENT, every call yields the one shared PendingIntent with refreshed
        // extras, so a tap on any widget redraws all of them.
        for (int j : appWidgetIds) {
            Intent intent=new Intent(context, WidgetTransSmall.class);
            intent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, appWidgetIds);
            // Tapping the date sends an update broadcast to refresh the widget.
            pendingUpdate = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

            RemoteViews remoteViews = new RemoteViews(context.getPackageName(),
                    R.layout.widget_2x1);

            remoteViews.setTextViewText(R.id.date, Utility.getCurrentDate("dd MMM"));
            remoteViews.setTextViewText(R.id.day, Utility.getCurrentDate("EEE"));
            utility.setAdapter(context);
            String tithi = utility.getTithi();

            remoteViews.setTextViewText(R.id.tithi, tithi);
            remoteViews.setOnClickPendingIntent(R.id.date, pendingUpdate);
            appWidgetManager.updateAppWidget(j, remoteViews);
        }
    }

    @Override
    public void onDeleted(Context context, int[] appWidgetIds) {
        super.onDeleted(context, appWidgetIds);
    }

    @Override
    public void onDisabled(Context context) {
        super.onDisabled(context);

        AlarmManager alarm = (AlarmManager) context
                .getSystemService(Context.ALARM_SERVICE);
        // pendingUpdate is set only by onUpdate on this same instance, so it is null here if that
        // has not run.
        if (pendingUpdate != null) {
            alarm.cancel(pendingUpdate);
        }
    }

    @Override
    public void onEnabled(Context context) {
        super.onEnabled(context);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
    }
}
