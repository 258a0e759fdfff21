/*
 * Shows a month calendar grid and a details panel for one day: tithi, festivals, events, contact
 * dates, vachan links and a prasang number. onCreateView wires the views, loads lstPrasang from
 * the adapter and calls updateCurrentMonth to fill the header and panel. Month buttons, swipes and
 * the Today button move the shared `calendar` by months and call updateCurrentMonth again, while
 * tapping a day fills the panel through DayItemClickListener. SetPrasangNo writes psgNo, which the
 * prasang button reads when it is clicked. lstPrasang must be loaded before the first SetPrasangNo
 * call.
 */
package com.brivenor.calendar15;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public class CalendarView extends Fragment {
  /**
   * Index into lstPrasang shown on btnPrasang. Only SetPrasangNo writes it, and the prasang click
   * listener reads it when clicked.
   */
  int psgNo= 1;
  /**
   * Today's day of the year, read once at construction. SetPrasangNo uses it for today and for
   * days in today's month.
   */
  int dayOfYear=0;
  /**
   * Maps 1-based month to its non-leap day count. setMonthDays fills it and monthCount reads it.
   */
  HashMap<Integer, Integer> monthDays = new HashMap<>();

  public CalendarView(){
    // Field initializers, including `calendar` declared below, run before this body, so `calendar`
    // already holds the current time here.
    dayOfYear  = calendar.get(Calendar.DAY_OF_YEAR);
    setMonthDays();
  }

 /**
  * The month being displayed. Navigation and the Today button shift it by whole months. The same
  * instance is passed to CalendarAdapter.
  */
 protected final Calendar calendar = Calendar.getInstance();

  PopupWindow popupWindow;
  String[] permissions;
  private final Locale locale = Locale.getDefault();

  private CalendarAdapter calendarAdapter;
  private TextView currentMonth;
  private TextView tvDate;
  private TextView currentTithi;
  private TextView currentFestival;
  private TextView currentFestival1;
  private TextView tvVS;
  private Button btnToday, btnInfo;
  Button btnVachan1, btnVachan2, btnVachan3;
  Button btnPrasang;
  private TextView calE1,calB1,calE2,calB2,calE3,Vachan;
  LinearLayout linearLayout1,llVachan;
  private ViewSwitcher calendarSwitcher;
  /**
   * 0-based month of `calendar` after the last next/previous step; starts at 0. updateCurrentMonth
   * uses it when the shown month is not today's.
   */
  private int nextprevMonth;
  /**
   * curMonth, curDate and curYear hold today's date, fixed when the fragment is constructed; later
   * moves of `calendar` do not change them.
   */
  private int curMonth = calendar.get(Calendar.MONTH);
  private int curDate = calendar.get(Calendar.DATE);
  private int curYear = calendar.get(Calendar.YEAR);

Button btnClose;
WebView browser;
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Inflated without a parent; the returned layout is what onCreateView hands back.
    RelativeLayout rl = (RelativeLayout) inflater.inflate(R.layout.calendar, null);
    final GridView calendarDaysGrdview = (GridView) rl.findViewById(R.id.calendar_days_grid);
    // Touches on the days grid are forwarded to this detector so horizontal flings change the
    // month.
    final GestureDetector gDetector = new GestureDetector(getActivity(), new SwipeGesture(getActivity()));
    final GridView calendarGrdview = (GridView) rl.findViewById(R.id.calendar_grid);
    calendarSwitcher = (ViewSwitcher) rl.findViewById(R.id.calendar_switcher);
    currentMonth = (TextView) rl.findViewById(R.id.current_month);
    currentTithi = (TextView) rl.findViewById(R.id.txtTithi);
    currentFestival = (TextView) rl.findViewById(R.id.txtFestival);
    currentFestival1 = (TextView) rl.findViewById(R.id.txtFestival1);
    tvVS = (TextView) rl.findViewById(R.id.current_month_vs);
    tvDate=(TextView)rl.findViewById(R.id.txtDate);
    btnToday=(Button)rl.findViewById(R.id.btnToday);
    btnInfo=(Button)rl.findViewById(R.id.btnInfo);
    calE1 = (TextView)rl.findViewById(R.id.txtCalE1);
    // Event, contact and festival views start empty until a month or day is shown.
    calE1.setText(null);
    calB1=(TextView)rl.findViewById(R.id.txtCalB1);
    calB1.setText(null);
    llVachan=(LinearLayout)rl.findViewById(R.id.llVachan);
    currentTithi.setText(null);
    currentFestival.setText(null);
    currentFestival1.setText(null);
    btnVachan1=(Button)rl.findViewById(R.id.btnVachan1);
    btnVachan2=(Button)rl.findViewById(R.id.btnVachan2);
    btnVachan3=(Button)rl.findViewById(R.id.btnVachan3);
    btnPrasang=(Button)rl.findViewById(R.id.btnPrasang);

    calendarAdapter = new CalendarAdapter(getActivity(), this.calendar);

    permissions = new String[] {android.Manifest.permission.READ_CALENDAR, android.Manifest.permission.WRITE_CALENDAR, android.Manifest.permission.READ_CONTACTS, android.Manifest.permission.WRITE_CONTACTS, android.Manifest.permission.WAKE_LOCK};
    // Asks for the listed runtime permissions with request code 1 each time the view is created.
    ActivityCompat.requestPermissions(getActivity(), permissions, 1);

    // Must be loaded before updateCurrentMonth, which calls SetPrasangNo and reads
    // lstPrasang.size().
    lstPrasang =  calendarAdapter.GetPrasangList();
    updateCurrentMonth();

    ((TextView) rl.findViewById(R.id.next_month)).setOnClickListener(new NextMonthClickListener());
    ((TextView) rl.findViewById(R.id.previous_month)).setOnClickListener(new PreviousMonthClickListener());
    // Tapping a cell fills the details panel for that day.
    calendarGrdview.setOnItemClickListener(new DayItemClickListener());
    calendarGrdview.setAdapter(this.calendarAdapter);
    calendarGrdview.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        // Returns the detector's answer, so touches it does not claim still reach the grid for
        // item clicks.
        return gDetector.onTouchEvent(event);
      }
    });
    // Weekday header row, one cell per entry of the days_array resource.
    calendarDaysGrdview.setAdapter(new ArrayAdapter<String>(getActivity(), R.layout.day_item, getResources().getStringArray(R.array.days_array)));

    currentMonth.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        // Tapping the month title logs each selected day from the adapter between two separator
        // lines.
        Log.e("", "==========");
        Iterator<CalendarItem> itr = calendarAdapter.getSelectedDaysIterator();
        while (itr.hasNext()) {
          Log.e("", itr.next().toString());
        }
        Log.e("", "==========");
      }
    });

    btnToday.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        int month = calendar.get(Calendar.MONTH);
        int year = calendar.get(Calendar.YEAR);

        // Moves the shown month back to today's. For example, showing March 2021 with today in
        // November 2020: add 8 gives November 2021, then -12 for each year apart gives November 2020.
        int diffYear = year - curYear;
        int diffMonth = curMonth - month;
        // Both branches add diffMonth - 12 * diffYear in total. With diffYear 0 it is just the
        // month difference; for example, showing May with today in August adds 3.
        if (diffYear <= 0) {
          calendar.add(Calendar.MONTH, diffMonth - 12 * diffYear);
        } else {
          calendar.add(Calendar.MONTH, diffMonth);
          calendar.add(Calendar.MONTH, -12 * diffYear);
        }
        // `calendar` is now in today's month and year, so the panel shows today's date.
        updateCurrentMonth();
      }
    });
    btnInfo.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        String strYear=Integer.toString(calendar.get(Calendar.YEAR));
        String strMonth="0";
        int intMonth = 0;
        // The month key is the year's last two digits followed by the unpadded 1-based month. For
        // example, March 2021 gives "213" and November gives "2111". Years other than 2018, 2020
        // and 2021 open nothing.
        if (strYear.contains("2021"))
        {
          intMonth=calendar.get(Calendar.MONTH) + 1;

          strMonth = "21" + Integer.toString(intMonth);

          Intent intent = new Intent(getActivity().getApplicationContext(), HtmlActivity.class);
          intent.putExtra("month", strMonth);
          startActivity(intent);

        }
        if (strYear.contains("2020"))
        {

          intMonth=calendar.get(Calendar.MONTH) + 1;
          strMonth = "20" + Integer.toString(intMonth);
          Intent intent = new Intent(getActivity().getApplicationContext(), HtmlActivity.class);
          intent.putExtra("month", strMonth);
          startActivity(intent);
        }
        if (strYear.contains("2018"))
        {

          // For 2018, only November and December open the page, and the month goes in as an int
          // extra rather than a String.
          intMonth=calendar.get(Calendar.MONTH) + 1;
          if (intMonth==11) {
            Intent intent = new Intent(getActivity().getApplicationContext(), HtmlActivity.class);
            intent.putExtra("month", 1811);
            startActivity(intent);
          }
          else if (intMonth==12) {
            Intent intent = new Intent(getActivity().getApplicationContext(), HtmlActivity.class);
            intent.putExtra("month", 1812);
            startActivity(intent);
          }

        }
      }
    });
    return rl;
  }

  /**
   * Redraws everything that depends on the shown month: adapter days, the title, the month-name
   * line and the details panel. The panel shows today or the 1st of the month, along with its
   * vachan buttons and prasang number. It runs on create, after each next/previous step and after
   * Today.
   */
  protected void updateCurrentMonth() {
    calendarAdapter.refreshDays();
    String gjMonth1=calendarAdapter.getGujMonth1();
    String gjMonth2=calendarAdapter.getGujMonth2();
    // Only 2019 asks the adapter for a third month name, so in other years gjMonth3 keeps its
    // initial empty literal.
    String gjMonth3="";
    String y1=Integer.toString(calendar.get(Calendar.YEAR));
    if (y1.contains("2019"))   {
      gjMonth3=calendarAdapter.getGujMonth3();
    }
    if (gjMonth3=="") {
      //no third Gujarati month: show one or two month names
      currentMonth.setText(String.format(locale, "%tB", this.calendar) + "-" + y1);
      tvVS.setText(gjMonth1 + "-" + gjMonth2);
      // When the first name contains the second (for example, both are the same month), only one
      // name is shown.
      if (gjMonth1.contains(gjMonth2))
      {
        currentMonth.setText(String.format(locale, "%tB", calendar) + "-" + y1);
        tvVS.setText(gjMonth1);
      }
    }
    else {
      currentMonth.setText(String.format(locale, "%tB", this.calendar) + "-" + y1);
      tvVS.setText(gjMonth1 + "-" + gjMonth2 + "-" + gjMonth3);
    }

    currentTithi.setText(null);
    currentFestival.setText(null);
    currentFestival1.setText(null);
    currentFestival.setVisibility(View.VISIBLE);
    currentFestival1.setVisibility(View.VISIBLE);
    // shownMonth and shownDay are the month and day the details panel shows: today's date in the
    // current month of the current year, otherwise the 1st of nextprevMonth.
    int shownMonth = calendar.get(Calendar.MONTH);
    int shownDay = calendar.get(Calendar.DATE);
    if (curMonth == shownMonth && curYear == calendar.get(Calendar.YEAR)) {
      shownDay = curDate;
    }
    else {
      shownMonth= nextprevMonth;
      shownDay=1;
    }
    // Tithi and festivals are looked up by day number alone.
    String str1 = calendarAdapter.getTithi(shownDay);
    currentTithi.setText(shownDay + "-" + str1);
    String strFes = "";

    // If a festival lookup throws, its view keeps the empty text set above and is hidden below.
    try {
      strFes = calendarAdapter.getFestival(shownDay);
      currentFestival.setText(strFes);
    }
    catch (Exception ex){
    }
    String strFes1 = "";
    try {
      strFes1=calendarAdapter.getFestival1(shownDay);
      currentFestival1.setText(strFes1);
    }
    catch (Exception ex){
    }

    // On day 23, when the second festival text holds this phrase, the two texts swap so that
    // phrase shows in currentFestival.
    if (shownDay == 23 && strFes1.contains("Shri Yogiji Maharaj  Pragatya Date"))
    {
      currentFestival1.setText(strFes);
      currentFestival.setText(strFes1);
    }
    //if empty hide textview festival
    if (currentFestival.getText() == "")
    {
      currentFestival.setVisibility(View.GONE);
    }
    if (currentFestival1.getText() == "")
    {
      currentFestival1.setVisibility(View.GONE);
    }

    // 1-based and unpadded; for example, shownMonth 10 gives "11". It drives both the label switch
    // and the vachan lookup.
    String strMonth = String.valueOf(shownMonth + 1);

    // Unpadded day-month-year, for example "5-3-2021". Day taps write a zero-padded form instead.
    String strDate1 = shownDay + "-" + String.valueOf(shownMonth + 1) + "-" + String.valueOf((y1));
    tvDate.setText(null);
    tvDate.setText(strDate1);

    // Prepends a fixed label to the month names for 2020 and 2021. Month 11 gets a combined label
    // and month 12 the next one. tvVS is left as is for other years.
    if (y1.contains("2020")) {
      switch (strMonth) {
        case "1": {
          tvVS.setText("VS-2076 - " + tvVS.getText());
          break;
        }
        case "2": {
          tvVS.setText("VS-2076 - " + tvVS.getText());
          break;
        }
        case "3": {
          tvVS.setText("VS-2076 - " + tvVS.getText());
          break;
        }
        case "4": {
          tvVS.setText("VS-2076 - " + tvVS.getText());
          break;
        }
        case "5": {
          tvVS.setText("VS-2076 - " + tvVS.getText());
          break;
        }
        case "6": {
          tvVS.setText("VS-2076 - " + tvVS.getText());
          break;
        }
        case "7": {
          tvVS.setText("VS-2076 - " + tvVS.getText());
          break;
        }
        case "8": {
          tvVS.setText("VS-2076 - " + tvVS.getText());
          break;
        }
        case "9": {
          tvVS.setText("VS-2076 - " + tvVS.getText());
          break;
        }
        case "10": {
          tvVS.setText("VS-2076 - " + tvVS.getText());
          break;
        }
        case "11": {
          tvVS.setText("VS-2076-77 - " + tvVS.getText());
          break;
        }
        case "12": {
          tvVS.setText("VS-2077 - " + tvVS.getText());
          break;
        }
      }
    }
    else if (y1.contains("2021")){
      switch (strMonth) {
        case "1": {
          tvVS.setText("VS-2077 - " + tvVS.getText());
          break;
        }
        case "2": {
          tvVS.setText("VS-2077 - " + tvVS.getText());
          break;
        }
        case "3": {
          tvVS.setText("VS-2077 - " + tvVS.getText());
          break;
        }
        case "4": {
          tvVS.setText("VS-2077 - " + tvVS.getText());
          break;
        }
        case "5": {
          tvVS.setText("VS-2077 - " + tvVS.getText());
          break;
        }
        case "6": {
          tvVS.setText("VS-2077 - " + tvVS.getText());
          break;
        }
        case "7": {
          tvVS.setText("VS-2077 - " + tvVS.getText());
          break;
        }
        case "8": {
          tvVS.setText("VS-2077 - " + tvVS.getText());
          break;
        }
        case "9": {
          tvVS.setText("VS-2077 - " + tvVS.getText());
          break;
        }
        case "10": {
          tvVS.setText("VS-2077 - " + tvVS.getText());
          break;
        }
        case "11": {
          tvVS.setText("VS-2077-78 - " + tvVS.getText());
          break;
        }
        case "12": {
          tvVS.setText("VS-2078 - " + tvVS.getText());
          break;
        }
      }
    }

    // Events and contact dates are filled only by day taps, so a month change clears and hides
    // them.
    calE1.setText(null);
    calB1.setText(null);
    calE1.setText("");
    calB1.setText("");
    calE1.setVisibility(View.GONE);
    calB1.setVisibility(View.GONE);
    llVachan.setVisibility(View.GONE);

    // Vachans for the shown month and day, with both passed unpadded. The row is shown only when
    // at least one exists.
    List<vachan> lstVachan =  calendarAdapter.GetVachanDatesMonthDate(strMonth, Integer.toString(shownDay));
    if (lstVachan.size() > 0)
    {
      llVachan.setVisibility(View.VISIBLE);
    }

    // Fills at most three buttons; entries past the third are ignored. With one entry, buttons 2
    // and 3 are hidden; with two, button 3 is hidden.
    for (int i1 = 0; i1 < lstVachan.size(); i1++) {
      if (i1 == 0)
      {
        btnVachan1.setText(lstVachan.get(i1).get_vachanname());
        btnVachan1.setTag(lstVachan.get(i1).get_file());
        btnVachan1.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
          // The file path is read from the tag when clicked, so it follows the latest setTag.
          String strPath=v.getTag().toString();
          Intent intent = new Intent(getActivity().getApplicationContext(), VachanActivity.class);
          intent.putExtra("URL", strPath);
          startActivity(intent);
          }
        });
        btnVachan2.setVisibility(View.GONE);
        btnVachan3.setVisibility(View.GONE);
      }
      else if (i1==1) {
        btnVachan2.setVisibility(View.VISIBLE);
        btnVachan3.setVisibility(View.GONE);

        btnVachan2.setText(lstVachan.get(i1).get_vachanname());
        btnVachan2.setTag(lstVachan.get(i1).get_file());
        btnVachan2.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            String strPath=v.getTag().toString();
            Intent intent = new Intent(getActivity().getApplicationContext(), VachanActivity.class);
            intent.putExtra("URL", strPath);
            startActivity(intent);
          }
        });
      }
      else if(i1==2){
        btnVachan3.setVisibility(View.VISIBLE);

        btnVachan3.setText(lstVachan.get(i1).get_vachanname());
        btnVachan3.setTag(lstVachan.get(i1).get_file());
        btnVachan3.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            String strPath=v.getTag().toString();
            Intent intent = new Intent(getActivity().getApplicationContext(), VachanActivity.class);
            intent.putExtra("URL", strPath);
            startActivity(intent);
          }
        });
      }
    }

    //Prasang
    if (curMonth == shownMonth && curYear == calendar.get(Calendar.YEAR)) {
      SetPrasangNo(0,0);
    }
    else{
      SetPrasangNo(1,nextprevMonth);
    }
    // The label is set before any click, and the listener reads the same psgNo later.
    btnPrasang.setText("Prasang - " + psgNo);
    btnPrasang.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {

        // Reads psgNo at click time, so it uses the latest SetPrasangNo result.
        prasang p1 = lstPrasang.get(psgNo);

        Intent intent = new Intent(getActivity().getApplicationContext(), VachanActivity.class);
        intent.putExtra("URL", p1.get_PsgContentFile());
        startActivity(intent);

      }
    });
  }

  /**
   * Advances only within 2020 through November 2021, so December 2021 is the last reachable month.
   * nextprevMonth is updated before updateCurrentMonth reads it.
   */
  protected final void onNextMonth() {
    if ((calendar.get(Calendar.YEAR) == 2020) || ((calendar.get(Calendar.YEAR) == 2021) && (calendar.get(Calendar.MONTH) < Calendar.DECEMBER)))
    {
      calendarSwitcher.setInAnimation(getActivity(), R.anim.in_from_right);
      calendarSwitcher.setOutAnimation(getActivity(), R.anim.out_to_left);
      calendarSwitcher.showNext();
      calendar.add(Calendar.MONTH, 1);
      nextprevMonth = calendar.get(Calendar.MONTH);
      updateCurrentMonth();
    }
  }

  /**
   * Steps back only within February 2020 through 2021, so January 2020 is the earliest reachable
   * month.
   */
  protected final void onPreviousMonth() {
    if (((calendar.get(Calendar.YEAR) == 2020) && (calendar.get(Calendar.MONTH) > Calendar.JANUARY)) || calendar.get(Calendar.YEAR) == 2021)
    {
      calendarSwitcher.setInAnimation(getActivity(), R.anim.in_from_left);
      calendarSwitcher.setOutAnimation(getActivity(), R.anim.out_to_right);
      calendarSwitcher.showPrevious();
      calendar.add(Calendar.MONTH, -1);
      nextprevMonth = calendar.get(Calendar.MONTH);
      updateCurrentMonth();
    }
  }

  private final class DayItemClickListener implements AdapterView.OnItemClickListener {
    @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
      // Each grid cell's tag is its CalendarItem, carrying the day, the 0-based month and the
      // year.
      CalendarItem day = (CalendarItem) view.getTag();

      // Marks the day as selected, which the month-title logger lists through the adapter's
      // iterator.
      day.selected = true;
      currentFestival.setText(null);
      currentFestival1.setText(null);
      calE1.setText("");
      calB1.setText("");

      currentFestival.setVisibility(View.VISIBLE);
      currentFestival1.setVisibility(View.VISIBLE);
      String str1 = calendarAdapter.getTithi(day.day);
      currentTithi.setText(day.day + "-" + str1);
      String strFes = "";
      try {
        strFes = calendarAdapter.getFestival(day.day);
        currentFestival.setText(strFes);
      }
      catch (Exception ex){
      }
      String strFes1 = "";
      try {
        strFes1 = calendarAdapter.getFestival1(day.day);
        currentFestival1.setText(strFes1);
      }
      catch (Exception ex){
      }
      if (day.day == 23 && strFes1.contains("Shri Yogiji Maharaj  Pragatya Date"))
      {
        currentFestival1.setText(strFes);
        currentFestival.setText(strFes1);
      }
      //if empty hide textview festival
      if (currentFestival.getText() == "")
      {
        currentFestival.setVisibility(View.GONE);
      }
      if (currentFestival1.getText() == "")
      {
        currentFestival1.setVisibility(View.GONE);
      }

      try {
        String strDay = "";
        String strMonth = "";

        //zero-padded day and month
        if (day.day < 10) {
          strDay = "0" + String.valueOf(day.day);
        } else {
          strDay = String.valueOf(day.day);
        }
        if (day.month < 9) //+1 because month start from 0
        {
          strMonth = "0" + String.valueOf(day.month + 1);
        } else {
          strMonth = String.valueOf(day.month + 1);
        }
        // For example, year 2021, month index 2 and day 5 give "2021-03-05" for events,
        // "05-03-2021" for display and "03-05" for contacts.
        String strDate = String.valueOf(day.year) + "-" + strMonth + "-" + strDay;
        String strDate1 = strDay + "-" + strMonth + "-" + String.valueOf(day.year);
        String strDate2 = strMonth + "-" + strDay;

        calE1.setVisibility(View.VISIBLE);
        // Matches events by full date. A name already contained in the text is skipped, so
        // repeated entries show once.
        for (int i = 0; i < EventUtility.startDates.size(); i++) {
          /* Collect the names of events on the selected date. */
          if ((EventUtility.startDates.get(i).contains(String.valueOf(day.year))) && EventUtility.startDates.get(i).equals(strDate)) {
            if (calE1.getText() == "") {
              calE1.setText(EventUtility.nameOfEvent.get(i));
            } else if (!calE1.getText().toString().contains(EventUtility.nameOfEvent.get(i))) {
              calE1.setText(calE1.getText() + "\n" + EventUtility.nameOfEvent.get(i));
            }
          }
        }
        // Hidden again when no event matched.
        if (calE1.getText()==""){
          calE1.setVisibility(View.GONE);
        }

        llVachan.setVisibility(View.GONE);
        // Month and day are passed unpadded, the same as in updateCurrentMonth.
        List<vachan> lstVachan =  calendarAdapter.GetVachanDatesMonthDate(Integer.toString(day.month + 1), Integer.toString(day.day));
        if (lstVachan.size() > 0)
        {
          llVachan.setVisibility(View.VISIBLE);
        }

        for (int i1 = 0; i1 < lstVachan.size(); i1++) {
          if (i1 == 0)
          {
            btnVachan1.setText(lstVachan.get(i1).get_vachanname());
            btnVachan1.setTag(lstVachan.get(i1).get_file());
            btnVachan1.setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View v) {
                String strPath=v.getTag().toString();
                Intent intent = new Intent(getActivity().getApplicationContext(), VachanActivity.class);
                intent.putExtra("URL", strPath);
                startActivity(intent);
              }
            });
            btnVachan2.setVisibility(View.GONE);
            btnVachan3.setVisibility(View.GONE);
          }
          else if (i1==1) {
            btnVachan2.setVisibility(View.VISIBLE);
            btnVachan3.setVisibility(View.GONE);

            btnVachan2.setText(lstVachan.get(i1).get_vachanname());
            btnVachan2.setTag(lstVachan.get(i1).get_file());
            btnVachan2.setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View v) {
                String strPath=v.getTag().toString();
                Intent intent = new Intent(getActivity().getApplicationContext(), VachanActivity.class);
                intent.putExtra("URL", strPath);
                startActivity(intent);
              }
            });
          }
          else if(i1==2){
            btnVachan3.setVisibility(View.VISIBLE);

            btnVachan3.setText(lstVachan.get(i1).get_vachanname());
            btnVachan3.setTag(lstVachan.get(i1).get_file());
            btnVachan3.setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View v) {
                String strPath=v.getTag().toString();
                Intent intent = new Intent(getActivity().getApplicationContext(), VachanActivity.class);
                intent.putExtra("URL", strPath);
                startActivity(intent);
              }
            });
          }
        }

        //prasang
        SetPrasangNo(day.day,day.month);
        btnPrasang.setText("Prasang - " + psgNo);

      calB1.setVisibility(View.VISIBLE);
      // Contacts match on month and day only, so a date matches in every year. Repeated names are
      // not filtered, unlike events.
      for (int i = 0; i <  ContactUtility.startDates.size(); i++) {
        // Collect the names of contacts whose date matches the selected month and day.
        if ((ContactUtility.startDates.get(i).equals(strDate2))) {
          if (calB1.getText() == "") {
            calB1.setText(ContactUtility.nameOfEvent.get(i));
          } else {
            calB1.setText(calB1.getText() + "\n" + ContactUtility.nameOfEvent.get(i));
          }
        }
      }
      if (calB1.getText()==""){
        calB1.setVisibility(View.GONE);
      }

        // Zero-padded here, unlike the unpadded form in updateCurrentMonth.
        tvDate.setText(null);
        tvDate.setText(strDate1);

        if (day.year == 2019) {
          switch (strMonth) {
            case "1": {
              break;
            }
            case "2": {
              break;
            }
          }
        }
        }
      catch (Exception e) {
      }
    }
  }

  /**
   * Derives psgNo from a day and a 0-based month, using today's day and month read from a new Date
   * on each call. Day 0 means today. A January date before 2020 leaves psgNo as it was. lstPrasang
   * must already be loaded for the final wrap.
   */
  public void SetPrasangNo(int day,int intMonth) {
    // Date.getDate gives 1..31 and getMonth gives 0..11, matching Calendar's month numbering.
    int curDay = new Date().getDate() ;
    int todayMonth = new Date().getMonth();

    if (day == 0){
      psgNo=dayOfYear;
    }
    else {
      // January: psgNo is the day, in every year from 2020 on.
      if (intMonth==Calendar.JANUARY) {
        int year = calendar.get(Calendar.YEAR);
        if (year >= 2020) {
          psgNo = day;
        }
      }
      else if (day!=0 && intMonth!=Calendar.JANUARY) {
        // Same month and year as today: counts back from today's day of year. For example, on
        // March 10 dayOfYear is 69 (non-leap), and March 3 gives 69 - (10 - 3) = 62.
        if (todayMonth == intMonth && curYear == calendar.get(Calendar.YEAR)) {
          psgNo = dayOfYear - (curDay - day);
        } else {
          // Other months: the days before the month plus the day. For example, March (2) gives 31
          // + 28 = 59 (60 in a leap year), and day 5 gives 64.
          psgNo = monthCount(intMonth, checkYear(calendar.get(Calendar.YEAR))) + day;
        }
      }
    }
    // Wraps once past the end of the list. With 10 prasangs, 9 becomes 1 and 12 becomes 4.
    if (psgNo>=lstPrasang.size()-1){
      psgNo=psgNo-(lstPrasang.size()-1)+1;
    }
  }

  /**
   * Gregorian leap rule: 2000 and 2024 are leap years, 1900 and 2021 are not.
   */
  public boolean checkYear(int year) {
    if (year % 400 == 0)
      return true;
    else if (year % 100 == 0)
      return false;
    else if (year % 4 == 0)
      return true;
    else
      return false;
  }

  /**
   * Loaded once in onCreateView from the adapter. Its size bounds the wrap in SetPrasangNo.
   */
  List<prasang> lstPrasang;

  /**
   * February is stored as 28; monthCount adds the leap day itself.
   */
  public void setMonthDays() {
    monthDays.put(1, 31);
    monthDays.put(2, 28);
    monthDays.put(3, 31);
    monthDays.put(4, 30);
    monthDays.put(5, 31);
    monthDays.put(6, 30);
    monthDays.put(7, 31);
    monthDays.put(8, 31);
    monthDays.put(9, 30);
    monthDays.put(10, 31);
    monthDays.put(11, 30);
    monthDays.put(12, 31);
  }

  /**
   * Sums monthDays for 1-based months 1..month, which is the days before 0-based month `month`.
   * February counts 29 when isLeapYear is set. month must be 0..12, because 13 looks up a missing
   * key and unboxing null throws.
   */
  public int monthCount(int month, boolean isLeapYear) {
    int count = 0;
    int i = 0;

    while (i < month) {
        count += monthDays.get(++i);
    }
    // Month above 1 means February was summed, so a leap year adds one. Month 1 sums only January
    // and gets nothing extra.
    if (isLeapYear && month > 1) {
        count++;
    }
    return count;
  }

  /*
   * Swipe left/right to change the month
   */
  private final class SwipeGesture extends GestureDetector.SimpleOnGestureListener {

    /**
     * The minimum swipe distance is the scaled touch slop and the velocity floor is the scaled
     * minimum fling velocity, both in pixels for this screen.
     */
    private final int swipeMinDistance;
    private final int swipeThresholdVelocity;

    public SwipeGesture(Context context) {
      final ViewConfiguration configuration = ViewConfiguration.get(context);
      swipeMinDistance = configuration.getScaledTouchSlop();
      swipeThresholdVelocity = configuration.getScaledMinimumFlingVelocity();
    }

    @Override public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {

      // A right-to-left fling goes to the next month and a left-to-right fling to the previous
      // one. Flings too short or too slow do nothing. Returning false leaves the event unclaimed.
      if (e1.getX() - e2.getX() > swipeMinDistance && Math.abs(velocityX) > swipeThresholdVelocity) {
        onNextMonth();
      } else if (e2.getX() - e1.getX() > swipeMinDistance && Math.abs(velocityX) > swipeThresholdVelocity) {
        onPreviousMonth();
      }
      return false;
    }
  }

  private final class PreviousMonthClickListener implements View.OnClickListener {
    @Override public void onClick(View v) {
      onPreviousMonth();
    }
  }

  private final class NextMonthClickListener implements View.OnClickListener {
    @Override public void onClick(View v) {
      onNextMonth();
    }
  }

  /**
   * Keeps link navigation inside the `browser` field rather than handing URLs elsewhere; that
   * field must be set before this client handles a link.
   */
  public class MyWebViewClient extends WebViewClient
  {
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url)
    {
      browser.loadUrl(url);
      // True tells the WebView the URL was handled here, after loadUrl has started it.
      return true;
    }

    @Override
    public void onPageFinished(WebView view,
                               String url) {
      // Passes through to the base class with no extra handling.
      super.onPageFinished(view, url);

    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl)
    {
      // Passes errors through to the base class with no extra handling.
      super.onReceivedError(view,errorCode,description,failingUrl);
    }

  }
}
