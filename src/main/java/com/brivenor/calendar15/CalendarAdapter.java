/*
 * Supplies the cells of a month grid to an Android adapter view: one CalendarItem per day,
 * preceded by empty cells that line day 1 up with its weekday column. The constructor opens the
 * database through DatabaseHandler and loads vachan and prasang data. refreshDays reads the month
 * and year from the shared Calendar, fetches that month's calendarf rows and builds the days
 * array, which getCount, getItem, getView and the selected-days iterator all read. getView styles
 * each cell from the day's tithi and festival ids, marks today, and adds markers when the date
 * appears in the EventUtility or ContactUtility start-date lists. The other getters query the
 * database on demand, so they follow whatever month the Calendar field holds at that moment.
 */
package com.brivenor.calendar15;

import android.content.Context;
import android.database.SQLException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.IOException;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

public class CalendarAdapter extends BaseAdapter
{
    /**
     * Weekday number that the grid's first column stands for; it equals Calendar.SUNDAY. A month
     * whose first day has DAY_OF_WEEK 4 gets 4 - 1 = 3 empty cells before day 1 in refreshDays.
     */
    private static final int FIRST_DAY_OF_WEEK = 1;

    /**
     * Month cursor shared with the caller, because the constructor keeps the passed reference and
     * moves it to day 1. refreshDays and the database lookups read only its MONTH and YEAR, so
     * moving this object to another month and then calling refreshDays switches the grid.
     */
    private final Calendar calendar;

    /**
     * Grid cells in display order, with null entries for the leading padding. It stays null until
     * refreshDays runs, so getCount, getView and the iterator need refreshDays to have been called
     * first.
     */
    private CalendarItem[] days;

    /**
     * Date the adapter was created with, captured before the calendar is rewound. getView compares
     * each day against it to choose the today background.
     */
    private final CalendarItem today;

    private final LayoutInflater inflater;

    /**
     * Kept for the vachan and prasang loaders, which take a Context.
     */
    private Context myContext;

    private DatabaseHandler dbh;

    /**
     * Rows of the month last built by refreshDays; the row index is the day number minus one,
     * which getTithi relies on.
     */
    private List<calendarf> monList;

    public CalendarAdapter(Context context, Calendar calendar)
    {
        this.calendar = calendar;
        // Must come before the next line, because both use the same Calendar object and the rewind
        // would otherwise make today the first of the month.
        today = new CalendarItem(calendar);
        // With the day at 1, DAY_OF_WEEK in refreshDays gives the weekday of the month's first
        // day, which fixes the padding count.
        this.calendar.set(Calendar.DAY_OF_MONTH, 1);
        inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        myContext = context;
        // Each adapter owns its own handler; every later lookup goes through it.
        dbh = new DatabaseHandler(context);

        try {

            // createDataBase has to succeed before openDataBase. An IOException here becomes an
            // Error, and a SQLException from opening reaches the caller unchanged.
            dbh.createDataBase();

        } catch (IOException ioe) {
            throw new Error("Unable to create database");
        }
        try {
            dbh.openDataBase();
        } catch (SQLException sqle) {
            throw sqle;
        }

        // Both loads run once, after the database is open, and use the stored context. The days
        // array is not built here, so refreshDays still has to be called.
        GetVachanDatesJson();
        GetPrasangJson();
    }

     /**
      * Padding cells count as well as days: a 30-day month with 3 leading blanks gives 33.
      */
     public int getCount()
    {
        return days.length;
    }

    /**
     * Returning false makes the grid ask isEnabled for each position, which is how padding cells
     * are turned off.
     */
    public boolean areAllItemsEnabled()
    {
        return false;
    }

    public boolean isEnabled(int position)
    {
        // Padding positions hold null, so they cannot be selected or clicked.
        return days[position] != null;
    }

    public Object getItem(int position)
    {
        return days[position];
    }

    /**
     * Padding cells report -1 because they carry no item.
     */
    public long getItemId(int position)
    {
        return days[position] != null ? days[position].id : -1;
    }

    /**
     * Reuses convertView when one is given, so every background and text that any branch below
     * might set is reset first; otherwise a recycled cell would keep the previous day's festival
     * picture or markers. The steps run in this order: tithi text, then today or festival styling,
     * then the tithi 15 and 16 markers, then a fixed January 2020 range, then event and contact
     * markers.
     */
    public View getView(int position, View convertView, ViewGroup parent)
    {
        final View view = convertView == null ? inflater.inflate(R.layout.calendar_item, null) : convertView;
        final TextView txtDate = (TextView)view.findViewById(R.id.txtDate);
        final TextView txtTithi = (TextView)view.findViewById(R.id.txtTithi);
        final RelativeLayout cell = (RelativeLayout)view.findViewById(R.id.cell);
        // Cleared here and again just before the festival switch, since only some festival cases
        // put a picture in the cell.
        cell.setBackgroundResource(0);

        final CalendarItem day = days[position];

        TextView txte1, txtb1;
        txte1 = (TextView)view.findViewById(R.id.txte1);
        txtb1 = (TextView)view.findViewById(R.id.txtb1);

        // Event and contact markers are drawn as the backgrounds of these two views. They start
        // transparent and are set only when a date matches below.
        txte1.setBackgroundColor(0);
        txtb1.setBackgroundColor(0);
        // The tag lets click handlers read the CalendarItem from the view, or null for a padding
        // cell.
        view.setTag(day);
        // A padding cell gets blank text and no backgrounds. The date-string and marker steps
        // below need a day, so they are skipped for it.
        if(day == null)
        {
            view.setBackgroundDrawable(null);
            txtTithi.setBackgroundDrawable(null);
            txtDate.setBackgroundDrawable(null);
            txtDate.setText(null);
            txtTithi.setText(null);
        }
        else
        {

            txtDate.setText(day.text);

            // Tithi values 1 to 16 map to the fixed names in the switch. Values of 17 and above
            // show no text, and values of 0 or below fall to default and show day.strTithi.
            if(day.tithi>=17)
                txtTithi.setText(null);
            else
                switch (day.tithi)
                {
                    case 1:
                        txtTithi.setText("Padavo");
                        break;
                    case 2:
                        txtTithi.setText("Bij");
                        break;
                    case 3:
                        txtTithi.setText("Trij");
                        break;
                    case 4:
                        txtTithi.setText("Choth");
                        break;
                    case 5:
                        txtTithi.setText("Pancham");
                        break;
                    case 6:
                        txtTithi.setText("Chhath");
                        break;
                    case 7:
                        txtTithi.setText("Satam");
                        break;
                    case 8:
                        txtTithi.setText("Atham");
                        break;
                    case 9:
                        txtTithi.setText("Nom");
                        break;
                    case 10:
                        txtTithi.setText("Dasam");
                        break;
                    case 11:
                        txtTithi.setText("Ekadashi");
                        break;
                    case 12:
                        txtTithi.setText("Baras");
                        break;
                    case 13:
                        txtTithi.setText("Teras");
                        break;
                    case 14:
                        txtTithi.setText("Chaudas");
                        break;
                    case 15:
                        txtTithi.setText("Poonam");
                        break;
                    case 16:
                        txtTithi.setText("Amas");
                        break;
                    default:
                        txtTithi.setText(day.strTithi);
                        break;
                }



            // Today's cell gets only the today background. All festival and tithi 15/16 marking
            // below sits in the else branch, so a festival that falls on today shows no festival
            // styling.
            if(day.equals(today))
            {
                view.setBackgroundResource(R.drawable.today_background);
                txtDate.setBackgroundDrawable(null);
            }
            else
            {

                // Default look for a non-today day; the festival rules below may overwrite it.
                view.setBackgroundResource(R.drawable.normal_background);
                txtDate.setBackgroundDrawable(null);

                // Festival id 0 means no festival is attached, so the plain look stays.
                if(day.festivalid==0)
                        {
                            view.setBackgroundResource(R.drawable.normal_background);
                            txtDate.setBackgroundDrawable(null);
                        }
                else
                {

                // This test is separate from the chain below. For tithi 10 with an id from 66 to
                // 85 the date gets the ekadashi background, and the chain still runs afterwards.
                // Example: tithi 10 with id 70 fails the tithi-11 test, passes the exclusion list,
                // is not a holiday id and reaches the switch default, so the ekadashi background
                // stays.
                if(day.tithi==10) {
                    if ((day.festivalid >= 66 && day.festivalid <= 85)) {
                        txtTithi.setBackgroundDrawable(null);
                        txtDate.setBackgroundResource(R.drawable.ekadashi_background);
                    }
                }
                // Tithi 11 with an id from 66 to 85, or with 87, 88, 89, 173 or 197, marks the
                // date with the ekadashi background and skips both the exclusion list and the
                // festival switch. Other tithi-11 festival days go through the same tests as any
                // other day.
                if(day.tithi==11 && ((day.festivalid>=66 && day.festivalid<=85)||(day.festivalid == 87 )||(day.festivalid == 89)  || (day.festivalid == 173) || (day.festivalid == 197) || (day.festivalid == 88))
                        ) {
                        txtTithi.setBackgroundDrawable(null);
                        txtDate.setBackgroundResource(R.drawable.ekadashi_background);
                    }

                    // festivals in this list keep the plain background
                    else if (       (day.festivalid != 102 ) && (day.festivalid !=45) && (day.festivalid !=46) && (day.festivalid !=47)
                                 && (day.festivalid !=50) && (day.festivalid !=53) && (day.festivalid !=56) && (day.festivalid !=57)
                                 && (day.festivalid !=59)&& (day.festivalid !=58)&& (day.festivalid !=65) && (day.festivalid !=128)
                                 && (day.festivalid !=129) && (day.festivalid !=92)&& (day.festivalid !=93)
                                 && (day.festivalid !=94) && (day.festivalid !=96)&& (day.festivalid !=97) && (day.festivalid !=98)
                                 && (day.festivalid !=99) && (day.festivalid !=132) && (day.festivalid !=133)&& (day.festivalid !=107)
                                 && (day.festivalid !=108) && (day.festivalid !=109) && (day.festivalid !=110)
                                 && (day.festivalid !=111) && (day.festivalid !=112) && (day.festivalid !=138) && (day.festivalid !=139)
                                 && (day.festivalid !=130) && (day.festivalid !=131) && (day.festivalid !=164)
                                 && (day.festivalid !=162) && (day.festivalid !=165)&& (day.festivalid !=140) && (day.festivalid !=90)
                                 && (day.festivalid !=169) && (day.festivalid !=179) && (day.festivalid !=184) && (day.festivalid !=183)
                                 && (day.festivalid !=45) && (day.festivalid !=63)&& (day.festivalid !=64) && (day.festivalid !=144)
                        )
                        {
                            // festivals in this list are shown as holidays
                            if      (       (day.festivalid == 135 ) || (day.festivalid ==136) || (day.festivalid ==137) || (day.festivalid ==142)
                                    || (day.festivalid ==143) || (day.festivalid ==159) || (day.festivalid ==160)
                                    || (day.festivalid ==31) || (day.festivalid ==32) || (day.festivalid ==33) || (day.festivalid ==118)
                                    || (day.festivalid ==119) || (day.festivalid ==120) || (day.festivalid ==91) || (day.festivalid ==124) || (day.festivalid ==167) || (day.festivalid ==163) || (day.festivalid ==174)
                                    || (day.festivalid ==24) || (day.festivalid ==25) || (day.festivalid ==26) || (day.festivalid ==27) || (day.festivalid ==28) || (day.festivalid ==29) || (day.festivalid ==30)
                            )
                                txtDate.setBackgroundResource(R.drawable.holiday_background);
                            else
                                {
                     // The cell picture is cleared before the switch, so an id with no case or
                     // with an empty case ends up with no picture.
                     cell.setBackgroundResource(0);
                    // Most cases clear the date and tithi text, put a picture on the cell, and set
                    // the whole view to either normal_background or festival_background_1. Ids
                    // that use the same picture share one case.
                    switch (day.festivalid) {


                        case 1:
                            txtTithi.setBackgroundDrawable(null);
                            txtDate.setText(null);
                            txtTithi.setText(null);

                            view.setBackgroundResource(R.drawable.festival_background_1);
                            cell.setBackgroundResource(R.drawable.bg_r_m);
                            break;

                        // Id 2 keeps its text and only gets the holiday background on the date,
                        // the same as the holiday list above.
                        case 2:
                            txtDate.setBackgroundResource(R.drawable.holiday_background);
                            break;

                        case 3:
                            txtTithi.setBackgroundDrawable(null);
                            txtDate.setText(null);
                            txtTithi.setText(null);
                            // Only in 2020 does id 3 use festival_background_1 for the view; in
                            // other years it gets normal_background, with the same cell picture
                            // either way.
                            if(day.year==2020)
                                view.setBackgroundResource(R.drawable.festival_background_1);
                            else
                                view.setBackgroundResource(R.drawable.normal_background);

                            cell.setBackgroundResource(R.drawable.bg_r_g);
                            break;

                        case 4:
                            txtTithi.setBackgroundDrawable(null);
                            txtDate.setText(null);
                            txtTithi.setText(null);
                            view.setBackgroundResource(R.drawable.normal_background);
                            cell.setBackgroundResource(R.drawable.bg_r_gs);
                            break;

                        case 5:
                            txtTithi.setBackgroundDrawable(null);
                            txtDate.setText(null);
                            txtTithi.setText(null);
                            view.setBackgroundResource(R.drawable.normal_background);
                            cell.setBackgroundResource(R.drawable.bg_r_js);
                            break;

                        case 6:
                            txtTithi.setBackgroundDrawable(null);
                            txtDate.setText(null);
                            txtTithi.setText(null);
                            view.setBackgroundResource(R.drawable.normal_background);
                            cell.setBackgroundResource(R.drawable.bg_r_bm);
                            break;

                        case 7:
                            txtTithi.setBackgroundDrawable(null);
                            txtDate.setText(null);
                            txtTithi.setText(null);
                            view.setBackgroundResource(R.drawable.normal_background);
                            cell.setBackgroundResource(R.drawable.bg_r_k);
                            break;

                        case 8:
                        case 16:
                        case 22:
                            txtTithi.setBackgroundDrawable(null);
                            txtDate.setText(null);
                            txtTithi.setText(null);
                            view.setBackgroundResource(R.drawable.normal_background);
                            cell.setBackgroundResource(R.drawable.bg_r_sm);
                            break;

                        case 9:
                        case 17:
                        case 23:
                            txtTithi.setBackgroundDrawable(null);
                            txtDate.setText(null);
                            txtTithi.setText(null);
                            view.setBackgroundResource(R.drawable.normal_background);
                            cell.setBackgroundResource(R.drawable.bg_r_ym);
                            break;

                        case 14:
                            txtTithi.setBackgroundDrawable(null);
                            txtDate.setText(null);
                            txtTithi.setText(null);
                            view.setBackgroundResource(R.drawable.normal_background);
                            cell.setBackgroundResource(R.drawable.bg_r_m);
                            break;

                        case 15:
                            txtTithi.setBackgroundDrawable(null);
                            txtDate.setText(null);
                            txtTithi.setText(null);
                            view.setBackgroundResource(R.drawable.normal_background);
                            cell.setBackgroundResource(R.drawable.bg_r_g);
                            break;

                        case 12:
                        case 11:
                            txtTithi.setBackgroundDrawable(null);
                            txtDate.setText(null);
                            txtTithi.setText(null);
                            view.setBackgroundResource(R.drawable.normal_background);
                            cell.setBackgroundResource(R.drawable.bg_r_sw_1);
                            break;

                        case 37:
                            txtTithi.setBackgroundDrawable(null);
                            txtDate.setText(null);
                            txtTithi.setText(null);
                            view.setBackgroundResource(R.drawable.normal_background);
                            cell.setBackgroundResource(R.drawable.bg_r_nj);
                            break;

                        case 39:
                        case 40:
                            txtTithi.setBackgroundDrawable(null);
                            txtDate.setText(null);
                            txtTithi.setText(null);
                            view.setBackgroundResource(R.drawable.normal_background);
                            cell.setBackgroundResource(R.drawable.bg_r_kaka);
                            break;

                        case 38:
                            txtTithi.setBackgroundDrawable(null);
                            txtDate.setText(null);
                            txtTithi.setText(null);
                            view.setBackgroundResource(R.drawable.normal_background);
                            cell.setBackgroundResource(R.drawable.bg_r_papa);
                            break;

                        case 18:
                            txtTithi.setBackgroundDrawable(null);
                            txtDate.setText(null);
                            txtTithi.setText(null);
                            view.setBackgroundResource(R.drawable.festival_background_1);
                            cell.setBackgroundResource(R.drawable.bg_r_sw_2);
                            break;

                        // These ids keep the default view background and their date and tithi
                        // text, and get no cell picture.
                        case 41:
                        case 63:
                        case 64:
                            break;

                        case 42:
                            txtTithi.setBackgroundDrawable(null);
                            txtDate.setText(null);
                            txtTithi.setText(null);
                            view.setBackgroundResource(R.drawable.normal_background);
                            cell.setBackgroundResource(R.drawable.bg_r_av);
                            break;

                        case 54:
                            txtTithi.setBackgroundDrawable(null);
                            txtDate.setText(null);
                            txtTithi.setText(null);
                            view.setBackgroundResource(R.drawable.normal_background);
                            cell.setBackgroundResource(R.drawable.bg_r_hanu);
                            break;

                        case 55:
                            txtTithi.setBackgroundDrawable(null);
                            txtDate.setText(null);
                            txtTithi.setText(null);
                            view.setBackgroundResource(R.drawable.festival_background_1);
                            cell.setBackgroundResource(R.drawable.bg_r_ganesh);
                            break;

                        case 116:
                            txtTithi.setBackgroundDrawable(null);
                            txtDate.setText(null);
                            txtTithi.setText(null);
                            view.setBackgroundResource(R.drawable.festival_background_1);
                            cell.setBackgroundResource(R.drawable.bg_r_rakhi);
                            break;

                        case 60:
                            txtTithi.setBackgroundDrawable(null);
                            txtDate.setText(null);
                            txtTithi.setText(null);
                            view.setBackgroundResource(R.drawable.festival_background_1);
                            cell.setBackgroundResource(R.drawable.bg_r_ym);
                            break;

                        // This group only switches the view to festival_background_1. The date and
                        // tithi text stay, and the cell gets no picture.
                        case 61:
                        case 62:
                        case 115:
                        case 123:
                        case 126:
                        case 127:
                        case 147:
                        case 148:
                        case 149:
                        case 150:
                        case 152:
                        case 153:
                        case 154:
                        case 155:
                        case 156:
                        case 157:
                        case 168:
                            view.setBackgroundResource(R.drawable.festival_background_1);
                            break;

                        case 121:
                            txtTithi.setBackgroundDrawable(null);
                            txtDate.setText(null);
                            txtTithi.setText(null);
                            view.setBackgroundResource(R.drawable.festival_background_1);
                            cell.setBackgroundResource(R.drawable.bg_r_diwali);
                            break;

                        case 122:
                            txtTithi.setBackgroundDrawable(null);
                            txtDate.setText(null);
                            txtTithi.setText(null);
                            view.setBackgroundResource(R.drawable.festival_background_1);
                            cell.setBackgroundResource(R.drawable.bg_r_anna);
                            break;

                        case 145:
                        case 146:
                            txtTithi.setBackgroundDrawable(null);
                            txtDate.setText(null);
                            txtTithi.setText(null);
                            view.setBackgroundResource(R.drawable.festival_background_1);
                            cell.setBackgroundResource(R.drawable.bg_r_flag);
                            break;

                        case 125:
                            txtTithi.setBackgroundDrawable(null);
                            txtDate.setText(null);
                            txtTithi.setText(null);
                            view.setBackgroundResource(R.drawable.festival_background_1);
                            cell.setBackgroundResource(R.drawable.bg_r_center);
                            break;

                        case 158:
                            txtTithi.setBackgroundDrawable(null);
                            txtDate.setText(null);
                            txtTithi.setText(null);
                            view.setBackgroundResource(R.drawable.normal_background);
                            cell.setBackgroundResource(R.drawable.bg_r_ym);
                            break;

                        case 35:
                        case 36:
                        case 166:
                        case 175:
                        case 176:
                        case 189:
                        case 191:
                        case 192:
                        case 193:
                        case 195:
                        case 196:
                        case 199:
                        case 200:
                        case 201:
                        case 202:
                            txtTithi.setBackgroundDrawable(null);
                            txtDate.setText(null);
                            txtTithi.setText(null);
                            view.setBackgroundResource(R.drawable.normal_background);
                            cell.setBackgroundResource(R.drawable.bg_r_center);
                            break;

                        case 20:
                            txtTithi.setBackgroundDrawable(null);
                            txtDate.setText(null);
                            txtTithi.setText(null);
                            view.setBackgroundResource(R.drawable.normal_background);
                            cell.setBackgroundResource(R.drawable.bg_r_m);
                            break;
                        case 105:
                            txtTithi.setBackgroundDrawable(null);
                            txtDate.setText(null);
                            txtTithi.setText(null);
                            view.setBackgroundResource(R.drawable.normal_background);
                            cell.setBackgroundResource(R.drawable.bg_r_sw_2);
                            break;
                        case 134:
                            txtTithi.setBackgroundDrawable(null);
                            txtDate.setText(null);
                            txtTithi.setText(null);
                            view.setBackgroundResource(R.drawable.normal_background);
                            cell.setBackgroundResource(R.drawable.bg_r_hindola);
                            break;
                        case 49:
                            txtTithi.setBackgroundDrawable(null);
                            txtDate.setText(null);
                            txtTithi.setText(null);
                            view.setBackgroundResource(R.drawable.festival_background_1);
                            cell.setBackgroundResource(R.drawable.bg_r_krishna);
                            break;
                        case 52:
                            txtTithi.setBackgroundDrawable(null);
                            txtDate.setText(null);
                            txtTithi.setText(null);
                            view.setBackgroundResource(R.drawable.festival_background_1);
                            cell.setBackgroundResource(R.drawable.bg_r_shiv);
                            break;
                        case 86:
                            txtTithi.setBackgroundDrawable(null);
                            txtDate.setText(null);
                            txtTithi.setText(null);
                            view.setBackgroundResource(R.drawable.normal_background);
                            cell.setBackgroundResource(R.drawable.bg_r_jal);
                            break;
                        // Ids without a case keep normal_background and their text; the cell
                        // picture was already cleared above.
                        default:
                            break;

                    }
                                }
                            }
                        else
                        {
                            // Ids in the exclusion list end here with a plain view and no date
                            // background, so they get no holiday, ekadashi or picture styling.
                            view.setBackgroundResource(R.drawable.normal_background);
                            txtDate.setBackgroundDrawable(null);
                        }
                }

                // Runs after the festival styling and can overwrite it: for tithi 15 or 16 the
                // date may get the poonam or amash background.
                if(day.tithi>=15) {
                    if (day.tithi == 15) {
                        // Listed ids keep their festival styling. Any other id, including 0, gets
                        // normal_background_poonam on the date and "Poonam" as text, which also
                        // restores text that a festival case cleared. Example: tithi 15 with id 60
                        // loses its text in the switch and gets it back here.
                        if ((day.festivalid == 115)||(day.festivalid == 150)||  (day.festivalid == 36)  ||  (day.festivalid == 15)  ||
                                (day.festivalid == 54) ||  (day.festivalid == 61) ||  (day.festivalid == 105)||  (day.festivalid == 3) ||
                                (day.festivalid == 6) ||  (day.festivalid == 116) || (day.festivalid == 62) || (day.festivalid == 125)
                                ||  (day.festivalid == 154) ||  (day.festivalid == 121)) {
                        } else {
                            txtDate.setBackgroundResource(R.drawable.normal_background_poonam);
                            txtTithi.setText("Poonam");
                        }
                    }
                    else if (day.tithi == 16) {

                        // Listed ids keep their festival styling. The rest get the amash
                        // background on the date, and all of them except 42 also get "Amas" as
                        // text, so id 42 keeps the text its switch case cleared.
                        if ((day.festivalid == 193)|| (day.festivalid == 16) || (day.festivalid == 121)||  (day.festivalid == 168)) {
                        } else {
                            if(day.festivalid == 42) {
                                txtDate.setBackgroundResource(R.drawable.normal_background_amash);
                            }
                            else {
                                txtDate.setBackgroundResource(R.drawable.normal_background_amash);
                                txtTithi.setText("Amas");
                            }

                        }
                        // In 2021 two tithi-16 dates, April 11 and July 10, are reset to the
                        // normal view background with no date background, which undoes the marking
                        // just above. The months are zero-based Calendar constants.
                        if(day.year==2021) {
                        if (day.month == Calendar.APRIL && day.day == 11) {
                            view.setBackgroundResource(R.drawable.normal_background);
                            txtDate.setBackgroundDrawable(null);
                        }
                        if (day.month == Calendar.JULY && day.day == 10) {
                            view.setBackgroundResource(R.drawable.normal_background);
                            txtDate.setBackgroundDrawable(null);
                        }
                    }

                    }
                }

            }

            // Applies to every non-padding day, today included: in January 2020, days 2 to 5 lose
            // their text and show the bg_r_aym picture, overriding any styling above.
            if(
                    (day.year==2020) &&
                    (day.month==Calendar.JANUARY) &&
                    (((day.day==2) ||(day.day==3) ||(day.day==3) ||(day.day==4) ||(day.day==5)))

            )
            {
                txtTithi.setBackgroundDrawable(null);
                txtDate.setText(null);
                txtTithi.setText(null);
                view.setBackgroundResource(R.drawable.normal_background);

                cell.setBackgroundResource(R.drawable.bg_r_aym);
            }

            // Builds the two keys used by the marker scans. Example: year 2021, month 0, day 5
            // gives "2021-01-05" and "01-05".
            String dayDayStr = "", dayMonthStr = "";
            int iDay = day.day;
            if(iDay < 10)
            {
                dayDayStr = "0" + String.valueOf(iDay);
            }
            else
            {
                dayDayStr = String.valueOf(iDay);
            }

            int iMon = day.month + 1; // month is zero-based, the date strings use 01 to 12
            if(iMon < 10)
            {
                dayMonthStr = "0" + String.valueOf(iMon);
            }
            else
            {
                dayMonthStr = String.valueOf(iMon);
            }

            // The month-day form carries no year, so it matches the same date in every year.
            String dateOfEvent_In_String = String.valueOf(day.year) + "-" + dayMonthStr + "-" + dayDayStr;
            String dateMonthDateOfEvent_In_String = dayMonthStr + "-" + dayDayStr;

            // Linear scan over every event start date. The first match sets the event1 marker and
            // later matches only raise iCount, so several events on one day still show a single
            // marker.
            int iCount = 0;
            for (int i = 0; i < EventUtility.startDates.size(); i++) {
                if (EventUtility.startDates.get(i).equals(dateOfEvent_In_String)) {
                    if(iCount == 0) {
                        txte1.setBackgroundResource(R.drawable.event1);
                    }
                    iCount++;
                }
            }

            // The same scan against the ContactUtility dates, using the month-day key, so a match
            // marks txtb1 with event2 every year.
            iCount = 0;
            for (int i = 0; i < ContactUtility.startDates.size(); i++) {
                if (ContactUtility.startDates.get(i).equals(dateMonthDateOfEvent_In_String)) {
                    if(iCount == 0) {
                        txtb1.setBackgroundResource(R.drawable.event2);
                    }
                    iCount++;
                }
            }
        }

        return view;
    }

        /**
         * Rebuilds the grid for the calendar's current month. It takes the padding count from the
         * weekday of day 1, sizes the array as padding plus days in the month, fills one
         * CalendarItem per day with its tithi and festival ids from the database, and then
         * notifies the view. It must be called after every change to the calendar's month, since
         * nothing else rebuilds days.
         */
        public final void refreshDays() {

        int currentYear = calendar.get(Calendar.YEAR);
        int iMonth = calendar.get(Calendar.MONTH);
        int firstDay = calendar.get(Calendar.DAY_OF_WEEK);
        int maxDay = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        int tithiID;
        int i = 0;
        int iFid = 0;
        int actualMaximum;
        // Padding is the weekday of day 1 minus FIRST_DAY_OF_WEEK: a month starting on Sunday (1)
        // gets none, and one starting on Saturday (7) gets 6.
        if (firstDay == 1)
            actualMaximum = 0;
        else if (firstDay < FIRST_DAY_OF_WEEK)
            actualMaximum = 1;
        else
            actualMaximum = firstDay - FIRST_DAY_OF_WEEK;
        // Example: a 31-day month whose first day is a Friday (6) gives 5 + 31 = 36 cells.
        CalendarItem[] items = new CalendarItem[maxDay + actualMaximum];

        // getMonth takes a 1-based month, hence the + 1. The list index i that follows is the day
        // number minus one.
        monList = dbh.getMonth(Integer.toString(iMonth + 1), Integer.toString(currentYear));
        tithiID = 0;
        for (int index = actualMaximum; index < items.length; index++)
        {

            // If the row for a day is missing or the read throws, the catch keeps tithiID and iFid
            // from the previous day (0 for day 1), and the build carries on instead of stopping.
            try {
                calendarf cur = monList.get(i);

                tithiID = cur.gettithiID();
                iFid = cur.getfestivalID1();

            }catch(Exception e){

            }
            // ++i both moves to the next row and gives the 1-based day number, so with 3 padding
            // cells index 5 becomes day 3.
            items[index] = new CalendarItem(currentYear, iMonth, ++i, tithiID, iFid);
        }

        // The new array is swapped in before notifying, so the next redraw's getCount and getView
        // read the new month.
        days = items;
        notifyDataSetChanged();
    }

    /**
     * i is a 1-based day number, read from row i - 1 of monList. The result joins the month,
     * paksha and tithi with single spaces, so parts "A", "B" and "C" give "A B C". It stays empty
     * if monList has not been filled or i is out of range.
     */
    public String getTithi(int  i) {
        String sTithi = "";

        try {

            calendarf cur = monList.get(i-1);
            sTithi = cur.getgujmonth() + " " + cur.getpaksha() + " " + cur.gettithi();
        }catch(Exception e){
        }

        return sTithi;

    }

    /**
     * Looks up day i in the calendar's current month and year and returns the festival1 field of
     * the row found. Any exception, such as a missing row, yields an empty string.
     */
    public String getFestival(int  i) {
        String sF = "";

        try {
            int currentMonth = calendar.get(Calendar.MONTH);
            int currentYear = calendar.get(Calendar.YEAR);
            sF = dbh.getFestival(Integer.toString(currentMonth+1),Integer.toString(i), Integer.toString(currentYear)).getfestival1();
        }catch (Exception e){
        }

        return sF;

    }

    /**
     * Same lookup as getFestival but through the handler's getFestival1, and it returns the
     * festival2 field.
     */
    public String getFestival1(int  i) {
        String sF = "";

        try {
            int currentMonth = calendar.get(Calendar.MONTH);
            int currentYear = calendar.get(Calendar.YEAR);
            sF = dbh.getFestival1(Integer.toString(currentMonth+1),Integer.toString(i),  Integer.toString(currentYear)).getfestival2();
        }catch (Exception e){
        }

        return sF;

    }

    /**
     * Returns a fresh iterator, so each call walks days from the first cell.
     */
    public Iterator<CalendarItem> getSelectedDaysIterator()
    {
        return new SelectedDaysIterator();
    }

    /**
     * Flips the selection on the CalendarItem in place and redraws, so getView and the iterator
     * see the change.
     */
    public final void toggleSelected(CalendarItem day)
    {
        day.selected = !day.selected;
        notifyDataSetChanged();
    }




    /**
     * Read-only walk over days that yields only non-null, selected items, in grid order. It reads
     * the adapter's days field on each step, so it follows whatever array is current at that
     * moment.
     */
    private class SelectedDaysIterator implements Iterator<CalendarItem>
    {

        /**
         * Index of the next cell to examine; it only moves forward.
         */
        private int i;
        /**
         * Item found by hasNext but not yet returned. Holding it lets repeated hasNext calls
         * return true without skipping anything.
         */
        private CalendarItem next;

        public SelectedDaysIterator()
        {
        }

        public void remove()
        {
            throw new UnsupportedOperationException("This is a read-only iterator.");
        }

        public boolean hasNext()
        {
            if(next != null)
                return true;
            return setNext();
        }

        /**
         * Moves i past padding and unselected cells. Returning false means the iterator is
         * exhausted.
         */
        private boolean setNext()
        {
            while (i < days.length)
            {
                CalendarItem item = days[i++];
                if(item == null || !item.selected)
                    continue;
                next = item;
                return true;
            }
            return false;
        }

        /**
         * Uses the item cached by hasNext if there is one, otherwise searches. Clearing next
         * afterwards makes sure each item is returned only once, and NoSuchElementException is
         * thrown when no selected day remains.
         */
        public CalendarItem next()
        {
            if(next == null)
              if (!setNext())
                  throw new NoSuchElementException();
            CalendarItem result = next;
            next = null;
            return result;
        }

    }

    /**
     * Reads the gujmonth of day 1 of the calendar's current month. There is no catch here, so any
     * exception from the lookup reaches the caller.
     */
    public String getGujMonth1(){
        String month1 = "";

        int iMonth = calendar.get(Calendar.MONTH);
        int iYear = calendar.get(Calendar.YEAR);

        calendarf cur = dbh.getCalDetail(Integer.toString(iMonth+1), "1"  , Integer.toString(iYear));
        month1 = cur.getgujmonth();
        return month1;
    }

    /**
     * Reads the gujmonth of a day near the month's end, for the calendar's current month and year;
     * as in getGujMonth1, exceptions reach the caller.
     */
    public String getGujMonth2(){

        String month2 = "";
        int iMonth = calendar.get(Calendar.MONTH);
        int iYear = calendar.get(Calendar.YEAR);
        // February has no 30th day
        calendarf cur;
        if(iMonth == Calendar.FEBRUARY)
            cur = dbh.getCalDetail(Integer.toString(iMonth+1), "27"  , Integer.toString(iYear));
        else
            cur = dbh.getCalDetail(Integer.toString(iMonth+1), "30"  , Integer.toString(iYear));
            month2 = cur.getgujmonth();

        return month2;
    }

    public String getGujMonth3(){

        String month3 = "";
        calendarf cur;
        int iMonth = calendar.get(Calendar.MONTH);
        int iYear = calendar.get(Calendar.YEAR);
        // Only August queries day 31; for every other month the result is the empty string.
        if(iMonth==Calendar.AUGUST) {
            cur = dbh.getCalDetail(Integer.toString(iMonth + 1), "31", Integer.toString(iYear));
            month3 = cur.getgujmonth();
        }
        return month3;
    }



    /**
     * Delegates to the handler with the stored context; the constructor calls it once after the
     * database opens.
     */
    public void GetVachanDatesJson(){
        dbh.GetVachanDates(myContext);
    }

    /**
     * Passes the month and date strings straight to the handler's lookup and returns its list.
     */
    public List<vachan> GetVachanDatesMonthDate(String month, String date) {
        return dbh.GetDatesMonthDate(month, date);
    }

    /**
     * Delegates to the handler with the stored context; the constructor calls it right after the
     * vachan load.
     */
    public void GetPrasangJson(){
        dbh.GetPrasang(myContext);
    }

    /**
     * Returns the handler's own prasangList reference rather than a copy, so the caller and the
     * handler share the same list.
     */
    public List<prasang> GetPrasangList() {
        return dbh.prasangList;
    }

}
