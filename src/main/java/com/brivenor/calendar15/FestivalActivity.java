/*
 * Shows a fixed table of public holidays as date and name pairs under a header row, plus an
 * options menu that opens HelpActivity. Every label is a literal set in onCreate and no data is
 * loaded, so changing an entry means editing the text here and keeping a matching view pair in the
 * festival layout.
 */
package com.brivenor.calendar15;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.TextView;

public class FestivalActivity extends Activity{
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Devices at or above GINGERBREAD_MR1 get Theme_Advance and older ones Theme_Normal;
        // setTheme runs before setContentView because a theme applied after the views are inflated
        // does not restyle them.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD_MR1){
            setTheme(R.style.Theme_Advance);
        }
        else{
            setTheme(R.style.Theme_Normal);
        }
        setContentView(R.layout.festival);

        // The first pair is the column header: left for the date, right for the holiday name.
        TextView tvl1 = (TextView) findViewById(R.id.tvleft1);
        TextView tvr1 = (TextView) findViewById(R.id.tvright1);
        tvl1.setText("Date");
        tvr1.setText("Public Holiday (2019)");

        // Each row is a left and right TextView looked up by id; if an id is absent from the
        // layout, findViewById returns null and the setText call throws NullPointerException.
        TextView tvl2 = (TextView) findViewById(R.id.tvleft2);
        TextView tvr2 = (TextView) findViewById(R.id.tvright2);
        tvl2.setText("Jan 14");
        tvr2.setText("Makar Sankranti");

        TextView tvl3 = (TextView) findViewById(R.id.tvleft3);
        TextView tvr3 = (TextView) findViewById(R.id.tvright3);
        tvl3.setText("Jan 26");
        tvr3.setText("Republic Day");

        TextView tvl4 = (TextView) findViewById(R.id.tvleft4);
        TextView tvr4 = (TextView) findViewById(R.id.tvright4);
        tvl4.setText("Mar 4");
        tvr4.setText("Maha Shivratri");

        TextView tvl5 = (TextView) findViewById(R.id.tvleft5);
        TextView tvr5 = (TextView) findViewById(R.id.tvright5);
        tvl5.setText("Mar 21");
        tvr5.setText("Dhuleti");

        // Row ids are not a running sequence (61, 71, 102, 121, 181, 191, 225 and 226 mix with
        // plain numbers), so each row has to be matched by its exact id rather than by looping
        // over numbers.
        TextView tvl61 = (TextView) findViewById(R.id.tvleft61);
        TextView tvr61 = (TextView) findViewById(R.id.tvright61);
        tvl61.setText("Apr 6");
        tvr61.setText("Gudi Padvo, Chetichand");

        TextView tvl7 = (TextView) findViewById(R.id.tvleft7);
        TextView tvr7 = (TextView) findViewById(R.id.tvright7);
        tvl7.setText("Apr 14");
        tvr7.setText("Ram Navami");

        TextView tvl71 = (TextView) findViewById(R.id.tvleft71);
        TextView tvr71 = (TextView) findViewById(R.id.tvright71);
        tvl71.setText("Apr 17");
        tvr71.setText("Mahavir Jayanti");

        TextView tvl8 = (TextView) findViewById(R.id.tvleft8);
        TextView tvr8 = (TextView) findViewById(R.id.tvright8);
        tvl8.setText("Apr 19");
        tvr8.setText("Good Friday");

        TextView tvl10 = (TextView) findViewById(R.id.tvleft10);
        TextView tvr10 = (TextView) findViewById(R.id.tvright10);
        tvl10.setText("May 18");
        tvr10.setText("Budhdha Jayanti");

        TextView tvl102 = (TextView) findViewById(R.id.tvleft102);
        TextView tvr102 = (TextView) findViewById(R.id.tvright102);
        tvl102.setText("Jun 5");
        tvr102.setText("Ramzan Id");

        TextView tvl12 = (TextView) findViewById(R.id.tvleft12);
        TextView tvr12 = (TextView) findViewById(R.id.tvright12);
        tvl12.setText("Jul 4");
        tvr12.setText("Rath Yatra");

        TextView tvl13 = (TextView) findViewById(R.id.tvleft13);
        TextView tvr13 = (TextView) findViewById(R.id.tvright13);
        tvl13.setText("Aug 12");
        tvr13.setText("Bakari Id");

        TextView tvl14 = (TextView) findViewById(R.id.tvleft14);
        TextView tvr14 = (TextView) findViewById(R.id.tvright14);
        tvl14.setText("Aug 15");
        tvr14.setText("Raksha Bandhan");

        // Position on screen comes from the layout file; the id number only picks which views
        // receive this text, so a row with a later date may carry a smaller or larger id.
        TextView tvl121 = (TextView) findViewById(R.id.tvleft121);
        TextView tvr121 = (TextView) findViewById(R.id.tvright121);
        tvl121.setText("Aug 17");
        tvr121.setText("Pateti");

        TextView tvl16 = (TextView) findViewById(R.id.tvleft16);
        TextView tvr16 = (TextView) findViewById(R.id.tvright16);
        tvl16.setText("Aug 24");
        tvr16.setText("Shri Krishna Jayanti");

        TextView tvl17 = (TextView) findViewById(R.id.tvleft17);
        TextView tvr17 = (TextView) findViewById(R.id.tvright17);
        tvl17.setText("Sep 2");
        tvr17.setText("Ganesh Chaturthi");

        TextView tvl18 = (TextView) findViewById(R.id.tvleft18);
        TextView tvr18 = (TextView) findViewById(R.id.tvright18);
        tvl18.setText("Sept 10");
        tvr18.setText("Muharram");

        TextView tvl19 = (TextView) findViewById(R.id.tvleft19);
        TextView tvr19 = (TextView) findViewById(R.id.tvright19);
        tvl19.setText("Oct 2");
        tvr19.setText("Gandhi Jayanti");

        TextView tvl191 = (TextView) findViewById(R.id.tvleft191);
        TextView tvr191 = (TextView) findViewById(R.id.tvright191);
        tvl191.setText("Oct 8");
        tvr191.setText("Vijaya Dasami");

        // tvleft181 is filled after tvleft19 and tvleft191 because entries here are written in
        // date order regardless of their ids.
        TextView tvl181 = (TextView) findViewById(R.id.tvleft181);
        TextView tvr181 = (TextView) findViewById(R.id.tvright181);
        tvl181.setText("Oct 27");
        tvr181.setText("Diwali");

        TextView tvl20 = (TextView) findViewById(R.id.tvleft20);
        TextView tvr20 = (TextView) findViewById(R.id.tvright20);
        tvl20.setText("Oct 28");
        tvr20.setText("Nutan Varsh");

        TextView tvl21 = (TextView) findViewById(R.id.tvleft21);
        TextView tvr21 = (TextView) findViewById(R.id.tvright21);
        tvl21.setText("Oct 29");
        tvr21.setText("Bhai Bij");

        TextView tvl225 = (TextView) findViewById(R.id.tvleft225);
        TextView tvr225 = (TextView) findViewById(R.id.tvright225);
        tvl225.setText("Oct 31");
        tvr225.setText("Sardar Jayanti");

        TextView tvl226 = (TextView) findViewById(R.id.tvleft226);
        TextView tvr226 = (TextView) findViewById(R.id.tvright226);
        tvl226.setText("Nov 12");
        tvr226.setText("Guru Nanak Jayanti");

        TextView tvl22 = (TextView) findViewById(R.id.tvleft22);
        TextView tvr22 = (TextView) findViewById(R.id.tvright22);
        tvl22.setText("Dec 25");
        tvr22.setText("Christmas");
    }

    /**
     * Inflates the shared menu resource and returns true so the menu is shown.
     */
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuinf=getMenuInflater();
        menuinf.inflate(R.menu.menu, menu);
        return true;
    }
    /**
     * Only item_help starts an activity; every item, including unhandled ones, returns true, which
     * marks the selection as consumed and stops further handling.
     */
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.item_help) {
            // HelpActivity is started with no extras, since it sets all its own text.
            Intent intent = new Intent(getApplicationContext(),HelpActivity.class);
            startActivity(intent);
        }
        return true;
    }

}
