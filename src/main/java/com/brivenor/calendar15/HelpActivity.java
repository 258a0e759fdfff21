/*
 * Shows fixed about text, covering the organization, app name, version, covered years and contact,
 * in the help layout, and offers the same options menu as FestivalActivity without acting on any
 * choice.
 */
package com.brivenor.calendar15;

import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.TextView;

public class HelpActivity extends Activity{
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.help);

        TextView tv1 = (TextView) findViewById(R.id.tv1);
        TextView tv11 = (TextView) findViewById(R.id.tv11);
        TextView tv2 = (TextView) findViewById(R.id.tv2);
        TextView tv3 = (TextView) findViewById(R.id.tv3);
        TextView tv5 = (TextView) findViewById(R.id.tv5);
        TextView tv4 = (TextView) findViewById(R.id.tv4);

        tv1.setText("Sample Mandir - Exampleville");
        tv11.setText("Calendar App");
        tv2.setText("Version : 5.1");
        tv3.setText("Years : 2020 (Samvat 2076-77), 2021(Samvat 2077-78),");
        tv5.setText("Contact : contact@calendar.example");
    }

    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuinf=getMenuInflater();
        menuinf.inflate(R.menu.menu, menu);
        return true;
    }
    /**
     * The item id is read and discarded; returning true for every item consumes the selection, so
     * choosing help here leaves the screen unchanged.
     */
    public boolean onOptionsItemSelected(MenuItem item) {
        item.getItemId();
        return true;
    }
}
