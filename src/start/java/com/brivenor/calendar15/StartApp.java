/*
 * Runs under Robolectric's JUnit runner. It points both server preferences at StubServer's
 * address, resolves and starts the package's launcher activity, prints that screen's visible texts
 * and, in native graphics mode only, saves a PNG of the window. It then creates each home-screen
 * widget provider with its layout and prints the views the widget shows. print walks a whole view
 * tree line by line, and texts flattens a single grid cell into one string.
 */
package com.brivenor.calendar15;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.brivenor.calendar15.widget.Widget2x1;
import com.brivenor.calendar15.widget.Widget4x1;
import com.brivenor.calendar15.widget.Widget4x2;
import com.brivenor.calendar15.widget.Widget4x3;
import com.brivenor.calendar15.widget.WidgetHome;
import com.brivenor.calendar15.widget.WidgetTransSmall;
import com.brivenor.calendar15.widget.WidgetTransperent;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAppWidgetManager;

/**
 * Not a test: the start command (start.sh) runs it. It starts the app under Robolectric, its host
 * here, with the stand-in server of stubs/ running and the server settings pointed at it, prints
 * the month screen's texts, writes target/screenshot.png where native graphics are on, and places
 * each widget as a home screen would.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String server = StubServer.address();
        // Both preferences are written before any activity is built, so every read during start-up
        // already sees the local address.
        PreferenceConnector.writeString(app, PreferenceConnector.SERVER, server);
        PreferenceConnector.writeString(app, PreferenceConnector.WALLPAPER_SERVER, server);

        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        // The launcher is resolved from the manifest, not named, and the first match is taken;
        // get(0) throws if the package declares none.
        ResolveInfo info = app.getPackageManager().queryIntentActivities(launcher, 0).get(0);
        Class<? extends android.app.Activity> main = Class.forName(info.activityInfo.name).asSubclass(android.app.Activity.class);
        // setup() runs create, start, resume and visible, so the decor view is laid out and has a
        // non-zero size for the screenshot below.
        android.app.Activity activity = Robolectric.buildActivity(main).setup().get();
        View root = activity.getWindow().getDecorView();
        System.out.println("== " + info.activityInfo.name);
        print(root);
        // Only native graphics mode renders real pixels. The target directory must already exist,
        // or opening the stream throws.
        if ("NATIVE".equals(System.getProperty("robolectric.graphicsMode"))) {
            Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new android.graphics.Canvas(shot));
            try (FileOutputStream out = new FileOutputStream(new File("target", "screenshot.png"))) {
                shot.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("== screenshot: target/screenshot.png");
        }

        ShadowAppWidgetManager widgets = Shadows.shadowOf(AppWidgetManager.getInstance(app));
        // Each row pairs a provider class with the layout id passed to createWidget.
        // WidgetTransSmall reuses the 2x1 layout.
        Object[][] placed = {{WidgetHome.class, R.layout.widget_home}, {Widget2x1.class, R.layout.widget_2x1},
                {Widget4x2.class, R.layout.widget_4x2}, {Widget4x1.class, R.layout.widget_4x1},
                {WidgetTransperent.class, R.layout.widget_trans}, {Widget4x3.class, R.layout.widget_4x3},
                {WidgetTransSmall.class, R.layout.widget_2x1}};
        for (Object[] widget : placed) {
            // The rows are Object arrays, so the class needs an unchecked cast and the layout id
            // an Integer cast before unboxing.
            @SuppressWarnings("unchecked")
            Class<? extends android.appwidget.AppWidgetProvider> provider = (Class<? extends android.appwidget.AppWidgetProvider>) widget[0];
            // The returned id is what getViewFor needs to fetch the views this widget instance
            // shows.
            int id = widgets.createWidget(provider, (Integer) widget[1]);
            System.out.println("== widget " + provider.getSimpleName());
            print(widgets.getViewFor(id));
        }
    }

    // The texts of a view tree, one a line, grid cells joined on one line.
    private static void print(View view) {
        // A hidden or gone view is skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // AdapterView is tested before ViewGroup because it is one too. Its cells come from the
        // adapter, so cells scrolled out of sight are printed as well.
        if (view instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) view;
            StringBuilder line = new StringBuilder();
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                // Passing null as convertView makes the adapter inflate a fresh cell for every
                // position.
                View cell = list.getAdapter().getView(i, null, list);
                // Seven cells make a row. Positions 0, 7 and 14 each start a new indented line,
                // and the others follow after " | ", so a month grid prints week by week with
                // empty text for blank cells.
                line.append(i % 7 == 0 ? "\n  " : " | ").append(texts(cell).trim());
            }
            System.out.println(line);
        } else if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            // An empty text view adds no blank line.
            if (text.length() > 0) {
                System.out.println(text);
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    /**
     * Collects the text of every TextView under the view in child order, each followed by a space;
     * views with no text add nothing.
     */
    private static String texts(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText() + " ";
        }
        StringBuilder all = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                all.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return all.toString();
    }
}
