/*
 * Fills a day screen with today's date, weekday, tithi and festival text, then loads a wallpaper
 * chosen by the day of the year. onCreate sets calendar before SetWallUrl reads it, and SetWallUrl
 * must set wallurl before the Picasso load uses it.
 */
package com.brivenor.calendar15;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.squareup.picasso.Picasso;

import java.util.Calendar;
import java.util.Locale;

public class DayviewActivity extends AppCompatActivity {
    Calendar calendar;
    Locale locale;
    Utility calutil;
    String wallurl = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dayview);

        Toolbar toolbar = findViewById(R.id.toolbar);
        this.setSupportActionBar(toolbar);
        // getSupportActionBar returns the bar installed by setSupportActionBar on the line above,
        // so swapping these two lines would leave it null and throw here.
        this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        calendar = Calendar.getInstance();
        locale = Locale.getDefault();

        calutil = new Utility();
        calutil.setAdapter(getApplicationContext());

        TextView tvDt = (TextView) findViewById(R.id.tvDate);
        TextView tvDay = (TextView) findViewById(R.id.tvDay);
        TextView tvPax = (TextView) findViewById(R.id.tvTithi);
        TextView tvfest1 = (TextView) findViewById(R.id.tvFestival1);
        TextView tvfest2 = (TextView) findViewById(R.id.tvFestival2);
        tvDt.setText(Utility.getCurrentDate("dd-MM-yyyy"));
        tvDay.setText(Utility.getCurrentDate("EEEE"));
        tvPax.setText(calutil.getTithi());
        tvfest1.setText(calutil.getFestival1());
        tvfest2.setText(calutil.getFestival2());

        // GONE removes the first festival row from the layout when it has no text; only this view
        // is collapsed, the second festival view keeps its space.
        if(tvfest1.getText().length()==0)
        {
            tvfest1.setVisibility(View.GONE);
        }
        //wallpaper
        ImageView im  = (ImageView) findViewById(R.id.wallpaper);
        SetWallUrl();

        Picasso.with(getApplicationContext()).load(wallurl).placeholder(R.drawable.placeholder)
                .error(R.drawable.placeholder).into(im);
    }


    public void SetWallUrl()
    {
        // Day of year runs 1 to 366: 7 becomes "07", 45 stays "45" and 123 stays "123". The two
        // branches cover every int, so the "01" start value is always replaced.
        int i=calendar.get(Calendar.DAY_OF_YEAR);
        String dayNumber = "01";
        if(i<10)
        {
            dayNumber = "0" + i;
        }
        else if(i>9)
        {
            dayNumber = String.valueOf(i);
        }

        wallurl = PreferenceConnector.readString(getApplicationContext(), PreferenceConnector.WALLPAPER_SERVER, "https://wallpapers.example")+"/wall/cal"+dayNumber+".jpg";

    }

    /**
     * For positive input it rounds half down: 2.3 gives 2 and 2.7 gives 3, while 2.5 makes fMod
     * exactly 3.0, so fDeci is 0 and the result falls back to the truncated 2.
     */
    public static int roundMath(float f){

        float fMod = 0.5f+f;
        int iRet = (int) fMod;
        float fDeci = fMod - iRet;
        if((fDeci%2)==0)
            iRet = (int)f;
        return iRet;


    }
}
