/*
 * Displays a fixed yearly festival list as a two-column table, with dates on the left and event
 * names on the right. onCreate picks a theme by API level, inflates the ydsfestival layout and
 * writes a hard-coded string into each TextView pair. The options menu has a help entry that opens
 * HelpActivity. No data is read from storage or the network, so changing a date or event means
 * editing these literals.
 */
package com.brivenor.calendar15;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

public class YdsfestivalActivity extends Activity {
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
	    // Devices at API level 10 (GINGERBREAD_MR1) or higher get Theme_Advance, and older ones
	    // get Theme_Normal. For example, API 9 falls to the else branch.
	    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD_MR1){
	        super.setTheme(R.style.Theme_Advance);
	    }else{
	    	super.setTheme(R.style.Theme_Normal);
	    }
        // The theme is set before setContentView because a theme only affects views inflated after
        // it is applied; moving this call above the setTheme branch would inflate the table with
        // the default theme.
        setContentView(R.layout.ydsfestival);
		
		// The first pair is the header row: "Date" above the date column and the list title above
		// the event column.
		TextView tvleft1=(TextView)findViewById(R.id.tvleft1);
		TextView tvright1=(TextView)findViewById(R.id.tvright1);
		tvleft1.setText("Date");
		tvright1.setText("Haridham Festival (2019)");
		
		// Each following block finds one left/right pair by id and fills it. Every id used here
		// must exist in the ydsfestival layout, otherwise findViewById returns null and the
		// setText call throws a NullPointerException.
		TextView tvleft2=(TextView)findViewById(R.id.tvleft2);
		TextView tvright2=(TextView)findViewById(R.id.tvright2);
		tvleft2.setText("Jan 21");
		tvright2.setText("Shri Gunatitanand Swami Diksha Din");
		
		TextView tvleft3=(TextView)findViewById(R.id.tvleft3);
		TextView tvright3=(TextView)findViewById(R.id.tvright3);
		tvleft3.setText("Jan 23");
		tvright3.setText("Shri Yogijimaharaj Swadhamgaman Date");
		
		TextView tvleft4=(TextView)findViewById(R.id.tvleft4);
		TextView tvright4=(TextView)findViewById(R.id.tvright4);
		tvleft4.setText("Feb 3");
		tvright4.setText("Shri Kakaji Sakshatkar Din");
		
		TextView tvleft5=(TextView)findViewById(R.id.tvleft5);
		TextView tvright5=(TextView)findViewById(R.id.tvright5);
		tvleft5.setText("Feb 9");
		tvright5.setText("Bhaktidham - Netrang Mandir Patostav");
		
		TextView tvleft6=(TextView)findViewById(R.id.tvleft6);
		TextView tvright6=(TextView)findViewById(R.id.tvright6);
		tvleft6.setText("Feb 10");
		tvright6.setText("Shri Shastriji Maharaj pragatya Din");
		
		TextView tvleft7=(TextView)findViewById(R.id.tvleft7);
		TextView tvright7=(TextView)findViewById(R.id.tvright7);
		tvleft7.setText("Feb 13");
		tvright7.setText("Shri Gopalanandswami Pragatya Din");
		
		TextView tvleft8=(TextView)findViewById(R.id.tvleft8);
		TextView tvright8=(TextView)findViewById(R.id.tvright8);
		tvleft8.setText("Feb 15");
		tvright8.setText("Shri AksharvihariSwamiji Pragatya Din");
		
		TextView tvleft9=(TextView)findViewById(R.id.tvleft9);
		TextView tvright9=(TextView)findViewById(R.id.tvright9);
		tvleft9.setText("Mar 20");
		tvright9.setText("Shri Bhagatjimaharaj Pragatya Din");
		
		TextView tvleft10=(TextView)findViewById(R.id.tvleft10);
		TextView tvright10=(TextView)findViewById(R.id.tvright10);
		tvleft10.setText("Mar 21");
		tvright10.setText("Shri Jashbhai Saheb Pragatya Din ");
		
		// Ids are not consecutive (tvleft10, then tvleft101, tvleft11, tvleft111, tvleft120,
		// tvleft121, tvleft13). The on-screen order comes from the layout, not from the number in
		// the id, so a new row needs a new id placed in the layout at the right position.
		TextView tvleft101=(TextView)findViewById(R.id.tvleft101);
		TextView tvright101=(TextView)findViewById(R.id.tvright101);
		tvleft101.setText("Apr 14");
		tvright101.setText("Bhagwan Swaminarayan Pragatya Din");
		
		// The date "Apr 14" repeats from the row above. Events sharing a date each get their own
		// row rather than being merged, and the same holds for May 23, Jun 12, Oct 13 and Nov 30
		// further down.
		TextView tvleft11=(TextView)findViewById(R.id.tvleft11);
		TextView tvright11=(TextView)findViewById(R.id.tvright11);
		tvleft11.setText("Apr 14");
		tvright11.setText("Haridham - Sokhada Mandir Patostav");
		
		TextView tvleft111=(TextView)findViewById(R.id.tvleft111);
		TextView tvright111=(TextView)findViewById(R.id.tvright111);
		tvleft111.setText("Apr 17");
		tvright111.setText("Shri Yogijimaharaj Diksha Din");
		
		// Rows are written in calendar order from January to December. Keeping that order here
		// makes it easier to check against the layout, which decides the actual display order.
		TextView tvleft120=(TextView)findViewById(R.id.tvleft120);
		TextView tvright120=(TextView)findViewById(R.id.tvright120);
		tvleft120.setText("May 7");
		tvright120.setText("Shri Thakorjina Chandanna Vagha Prarambh");
		
		TextView tvleft121=(TextView)findViewById(R.id.tvleft121);
		TextView tvright121=(TextView)findViewById(R.id.tvright121);
		tvleft121.setText("May 14");
		tvright121.setText("Shri Hariprasad Swamiji Pragatya Din");
		
		TextView tvleft13=(TextView)findViewById(R.id.tvleft13);
		TextView tvright13=(TextView)findViewById(R.id.tvright13);
		tvleft13.setText("May 23");
		tvright13.setText("Shri Yogijimaharaj Pragatya Date");
		
		TextView tvleft14=(TextView)findViewById(R.id.tvleft14);
		TextView tvright14=(TextView)findViewById(R.id.tvright14);
		tvleft14.setText("May 23");
		tvright14.setText("Shri Hariprasad Swamiji Pragatya Date");
		
		TextView tvleft15=(TextView)findViewById(R.id.tvleft15);
		TextView tvright15=(TextView)findViewById(R.id.tvright15);
		tvleft15.setText("May 31");
		tvright15.setText("Shri Yogijimaharaj Pragatya Din");
		
		TextView tvleft16=(TextView)findViewById(R.id.tvleft16);
		TextView tvright16=(TextView)findViewById(R.id.tvright16);
		tvleft16.setText("Jun 12");
		tvright16.setText("Shri Kakaji Pragatya Din");
		
		TextView tvleft17=(TextView)findViewById(R.id.tvleft17);
		TextView tvright17=(TextView)findViewById(R.id.tvright17);
		tvleft17.setText("Jun 12");
		tvright17.setText("Bhagwan Swaminarayan Swadhamgaman Din");
		
		TextView tvleft171=(TextView)findViewById(R.id.tvleft171);
		TextView tvright171=(TextView)findViewById(R.id.tvright171);
		tvleft171.setText("Jul 12");
		tvright171.setText("Chaturmash Prarambh");
		
		TextView tvleft18=(TextView)findViewById(R.id.tvleft18);
		TextView tvright18=(TextView)findViewById(R.id.tvright18);
		tvleft18.setText("Jul 16");
		tvright18.setText("Guru Purnima");
		
		TextView tvleft19=(TextView)findViewById(R.id.tvleft19);
		TextView tvright19=(TextView)findViewById(R.id.tvright19);
		tvleft19.setText("Jul 18");
		tvright19.setText("Hindola Utsav Prarambh");
		
		TextView tvleft20=(TextView)findViewById(R.id.tvleft20);
		TextView tvright20=(TextView)findViewById(R.id.tvright20);
		tvleft20.setText("Aug 1");
		tvright20.setText("Shravanmash Prarambh");
		
		TextView tvleft21=(TextView)findViewById(R.id.tvleft21);
		TextView tvright21=(TextView)findViewById(R.id.tvright21);
		tvleft21.setText("Aug 5");
		tvright21.setText("Shri Krashnaji Ada Pragatya Din");
		
		TextView tvleft211=(TextView)findViewById(R.id.tvleft211);
		TextView tvright211=(TextView)findViewById(R.id.tvright211);
		tvleft211.setText("Aug 15");
		tvright211.setText("Raksha Bandhan");
		
		TextView tvleft22=(TextView)findViewById(R.id.tvleft22);
		TextView tvright22=(TextView)findViewById(R.id.tvright22);
		tvleft22.setText("Aug 17");
		tvright22.setText("Hindola Utsav Samapt");
		
		TextView tvleft221=(TextView)findViewById(R.id.tvleft221);
		TextView tvright221=(TextView)findViewById(R.id.tvright221);
		tvleft221.setText("Aug 24");
		tvright221.setText("Shri Krishna Jayanti");
		
		TextView tvleft222=(TextView)findViewById(R.id.tvleft222);
		TextView tvright222=(TextView)findViewById(R.id.tvright222);
		tvleft222.setText("Sep 1");
		tvright222.setText("Shri Pappaji Pragatya Din");
		
		TextView tvleft23=(TextView)findViewById(R.id.tvleft23);
		TextView tvright23=(TextView)findViewById(R.id.tvright23);
		tvleft23.setText("Sep 9");
		tvright23.setText("Jal Jhilani Utsav");
		
		// No tvleft24 pair is filled between tvleft23 and tvleft25. Any view with that id in the
		// layout keeps whatever text the layout gives it.
		TextView tvleft25=(TextView)findViewById(R.id.tvleft25);
		TextView tvright25=(TextView)findViewById(R.id.tvright25);
		tvleft25.setText("Oct 8");
		tvright25.setText("Shri Hariprasad Swami Parshadi Diksha Din");
		
		TextView tvleft26=(TextView)findViewById(R.id.tvleft26);
		TextView tvright26=(TextView)findViewById(R.id.tvright26);
		tvleft26.setText("Oct 13");
		tvright26.setText("Shri Gunatitanand Swami Pragatya Din");
		
		TextView tvleft27=(TextView)findViewById(R.id.tvleft27);
		TextView tvright27=(TextView)findViewById(R.id.tvright27);
		tvleft27.setText("Oct 13");
		tvright27.setText("Shri Hariprasad Swami Bhagavati Diksha Din");
		
		TextView tvleft28=(TextView)findViewById(R.id.tvleft28);
		TextView tvright28=(TextView)findViewById(R.id.tvright28);
		tvleft28.setText("Oct 15");
		tvright28.setText("Shri Jaga Swami Pragatya Din");
		
		TextView tvleft29=(TextView)findViewById(R.id.tvleft29);
		TextView tvright29=(TextView)findViewById(R.id.tvright29);
		tvleft29.setText("Oct 27");
		tvright29.setText("Diwali - Sharda Poojan");
		
		TextView tvleft30=(TextView)findViewById(R.id.tvleft30);
		TextView tvright30=(TextView)findViewById(R.id.tvright30);
		tvleft30.setText("Oct 28");
		tvright30.setText("Annakut Mahtosav - Nutan Varsh");
		
		// Likewise, no tvleft31 pair is filled between tvleft30 and tvleft32.
		TextView tvleft32=(TextView)findViewById(R.id.tvleft32);
		TextView tvright32=(TextView)findViewById(R.id.tvright32);
		tvleft32.setText("Nov 8");
		tvright32.setText("Bhagwan Swaminarayan Diksha Din");
		
		TextView tvleft33=(TextView)findViewById(R.id.tvleft33);
		TextView tvright33=(TextView)findViewById(R.id.tvright33);
		tvleft33.setText("Nov 17");
		tvright33.setText("Shri Shastrijimaharaj Diksha Din");
		
		TextView tvleft34=(TextView)findViewById(R.id.tvleft34);
		TextView tvright34=(TextView)findViewById(R.id.tvright34);
		tvleft34.setText("Nov 30");
		tvright34.setText("Shri Gyanyagna Deri - Haridham Mandir Patostav");
		
		TextView tvleft35=(TextView)findViewById(R.id.tvleft35);
		TextView tvright35=(TextView)findViewById(R.id.tvright35);
		tvleft35.setText("Nov 30");
		tvright35.setText("Shri Vachanamrut Jayanti");
		
		TextView tvleft36=(TextView)findViewById(R.id.tvleft36);
		TextView tvright36=(TextView)findViewById(R.id.tvright36);
		tvleft36.setText("Dec 16");
		tvright36.setText("Dhanurmash Prarambh");
		
		// This is the last row, the Dec 31 entry. Adding a row after it needs a matching TextView
		// pair in the layout as well as a block here.
		TextView tvleft37=(TextView)findViewById(R.id.tvleft37);
		TextView tvright37=(TextView)findViewById(R.id.tvright37);
		tvleft37.setText("Dec 31");
		tvright37.setText("Shri Swaminarayan Mantra Pradan Din");
	}

	@Override
	  public boolean onCreateOptionsMenu(Menu menu) {
	    // Inflating R.menu.menu and returning true makes the menu visible; returning false would
	    // hide it.
	    getMenuInflater().inflate(R.menu.menu, menu);
	    return true;
	  }
	  
	  @Override
	  public boolean onOptionsItemSelected(MenuItem item) {
	    // Only item_help has a case. It starts HelpActivity through an explicit Intent built from
	    // the application context.
	    switch (item.getItemId()) {
	       case R.id.item_help:
				Intent myIntent = new Intent(getApplicationContext(), HelpActivity.class);
				startActivity(myIntent);
	    	  
	       return true;
	     }
	    // Items other than item_help also return true, which marks them as handled even though
	    // nothing is done for them.
	    return true;
	  }
}
