/*
 * Produces display text for the current day: tithi and festival from a CalendarAdapter, and
 * birthday and event names from static lists in ContactUtility and EventUtility. setAdapter must
 * run first, because it creates the adapter and fills those lists. The date is captured once, when
 * the object is built, from a Calendar that is also handed to the adapter. The static helpers at
 * the end format the current time with a given pattern.
 */
package com.brivenor.calendar15;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class Utility {
    /**
     * Null until setAdapter runs, and every tithi or festival method calls it.
     */
    private CalendarAdapter calendarAdapter;
    /**
     * The same instance is given to CalendarAdapter, so any month change the adapter makes shows
     * up in the checks below.
     */
    private Calendar calendar = Calendar.getInstance();
    private Locale locale = Locale.getDefault();
    /**
     * Taken once at construction and never refreshed, so an object kept past midnight still
     * reports the earlier day.
     */
    private int curMonth = calendar.get(Calendar.MONTH);
    private int curDate = calendar.get(Calendar.DATE);

    public void setAdapter(Context context)
    {
    	calendarAdapter = new CalendarAdapter(context, calendar);
    	
		 
		   // Loads the static event and contact lists that getCalEvent and getBirthday scan.
		   EventUtility.readCalendarEvent(context);
		   ContactUtility.readCalendarEvent(context);
    	
    }
    public String getTithi()
    {
    	String strTithi="";
    	int iDate=1;
    	int iMon= calendar.get(Calendar.MONTH);
     // The current day is used only while the shared calendar still shows the month captured at
     // construction; otherwise day 1 is used.
     if(curMonth == iMon)
     {
    	 iDate = curDate;
 	 }
     // Refreshes the adapter's day data before each lookup.
     calendarAdapter.refreshDays();
     
	 strTithi =calendarAdapter.getTithi(iDate);
    	
    	return strTithi;
    	
    	
    }
    public String getFestival()
    {
    	String strFestival="";
    	int iDate=1;
    	int iMon= calendar.get(Calendar.MONTH);
     if(curMonth == iMon)
     {
    	 iDate = curDate;
 	 }
     calendarAdapter.refreshDays();
     // Any exception from the adapter leaves the festival text empty, which triggers the fallback
     // below.
     try
     {
    	 strFestival =calendarAdapter.getFestival(iDate);
     }
     catch(Exception e)
     {
    	 
     }
     if(strFestival=="")
     {
    
	    // Fallback phrases rotate in groups of odd and even days in tens. Day 7 falls in the odd
	    // 1–9 group, day 14 in the even 12–20 group, and day 31 uses the default.
	    switch(iDate)
	    {
	    case 1:
	    case 3:
	    case 5:
	    case 7:
	    case 9:
	    	strFestival="Samp Suhradbhav Ekta";
	    	break;
	    case 2:
	    case 4:
	    case 6:
	    case 8:
	    case 10:
	    	strFestival="Dasna Das";
	    	break;
	    case 11:
	    case 13:
	    case 15:
	    case 17:
	    case 19:
	    	strFestival="Make Me Bhoolku !!";
	    	break;
	    case 12:
	    case 14:
	    case 16:
	    case 18:
	    case 20:
	    	strFestival="He Prabhu! Mane Atmiya Banavsoji !!";
	    	break;
	    case 21:
	    case 23:
	    case 25:
	    case 27:
	    case 29:
	    	strFestival="Tu Divya Ne Tara Sahu Divya !!";
	    	break;
	    case 22:
	    case 24:
	    case 26:
	    case 28:
	    case 30:
	    	strFestival="Sambandh Juvo Swabhav Nahi !!";
	    	break;
	    default:
	    		strFestival="Dasna Das";
	    	break;
	    
	    }
     }
    	return strFestival;
    }
    
    /**
     * Same lookup as getFestival but with no fallback, so it may return an empty string.
     */
    public String getFestival1()
    {
    	String strFestival="";
    	int iDate=1;
    	int iMon= calendar.get(Calendar.MONTH);
     if(curMonth == iMon)
     {
    	 iDate = curDate;
 	 }
     calendarAdapter.refreshDays();
     try
     {
    	 strFestival =calendarAdapter.getFestival(iDate);
     }
     catch(Exception e)
     {
    	 
     }
    	return strFestival;
    }

    public String getFestival2()
    {
    	String strFestival="";
    	int iDate=1;
    	int iMon= calendar.get(Calendar.MONTH);
     if(curMonth == iMon)
     {
    	 iDate = curDate;
 	 }
     calendarAdapter.refreshDays();
     try
     {
    	 // Uses the adapter's second festival lookup. In the fallback, day 1 has a phrase of its
    	 // own instead of sharing one with the other odd days.
    	 strFestival =calendarAdapter.getFestival1(iDate);
     }
     catch(Exception e)
     {
    	 
     }
     if(strFestival=="")
     {
    
	    switch(iDate)
	    {
	    case 1:
	    	strFestival="Kathavarta Pran Chhe";
	    	break;
	    case 3:
	    case 5:
	    case 7:
	    case 9:
	    	strFestival="Tare Laine Hu";
	    	break;
	    case 2:
	    case 4:
	    case 6:
	    case 8:
	    case 10:
	    	strFestival="Dasna Das";
	    	break;
	    case 11:
	    case 13:
	    case 15:
	    case 17:
	    case 19:
	    	strFestival="Make Me Bhoolku !!";
	    	break;
	    case 12:
	    case 14:
	    case 16:
	    case 18:
	    case 20:
	    	strFestival="He Prabhu! Mane Atmiya Banavsoji !!";
	    	break;
	    case 21:
	    case 23:
	    case 25:
	    case 27:
	    case 29:
	    	strFestival="Tu Divya Ne Tara Sahu Divya !!";
	    	break;
	    case 22:
	    case 24:
	    case 26:
	    case 28:
	    case 30:
	    	strFestival="Sambandh Juvo Swabhav Nahi !!";
	    	break;
	    default:
	    		strFestival="Dasna Das";
	    	break;
	    
	    }
     }
    	return strFestival;
    }

    /**
     * Builds "MM-dd" from the construction-time date and matches it against ContactUtility's dates
     * without a year, so birthdays from any year match. Names are joined with " , ".
     */
    public String getBirthday()
    {
    	int iDate=curDate;
    	String strdt;
    	String str1;
        if(iDate<10)
        {
    	strdt="0" + String.valueOf(iDate);
        }
        else{
        	strdt=String.valueOf(iDate);
        }
        
    	int iMon= curMonth;
    	
       // iMon is zero-based; pad the one-based month to two digits
       if(iMon<9){

    	    // Month index 2 and day 5 give "03-05".
    	    str1="0" +String.valueOf(iMon+1);
        }
        else
        {
        	str1=String.valueOf(iMon+1);
        }
       str1=str1+"-"+strdt;
    	String s="";
    	// Relies on startDates and nameOfEvent having the same length and order, so index i names
    	// the entry at i.
    	for(int i=0;i< ContactUtility.startDates.size();i++)
    	{
    		if (ContactUtility.startDates.get(i).contains(str1)) {
    			if(s=="")
    			{
					s= ContactUtility.nameOfEvent.get(i);
				}
    			else
    			{
    			    s=s+" , "+ ContactUtility.nameOfEvent.get(i);
    			}
    			}
    	}
    	
    	
    	
    	return s;
    }
    public String getCalEvent()
    {
    	int iDate=curDate;
    	String strdt;
    	String str1;
        if(iDate<10)
        {
    	strdt="0" + String.valueOf(iDate);
        }
        else{
        	strdt=String.valueOf(iDate);
        }
        
    	int iMon= curMonth;
    	
       // iMon is zero-based; pad the one-based month to two digits
       if(iMon<9){

    	    str1="0" +String.valueOf(iMon+1);
        }
        else
        {
        	str1=String.valueOf(iMon+1);
        }
       str1=str1+"-"+strdt;
       // Prefixed with this year, so only today's events match. Matching names are joined by
       // newlines.
       str1=calendar.get(Calendar.YEAR)+"-"+str1;
    	String s="";
    	for(int i=0;i< EventUtility.startDates.size();i++)
    	{
    		if (EventUtility.startDates.get(i).contains(str1)) {
    			if(s=="")
    			{
					s= EventUtility.nameOfEvent.get(i);
				}
    			else
    			{
    			    s=s+"\n"+ EventUtility.nameOfEvent.get(i);
    			}
    			}
    	}
    	
    	
    	
    	return s;
    }
/**
 * Formats the present moment with the given pattern in the default locale and time zone. The two
 * methods below do exactly the same, and an invalid pattern throws IllegalArgumentException.
 */
public static String getCurrentTime(String DateFormat) {
    SimpleDateFormat sdf = new SimpleDateFormat(DateFormat);
    return sdf.format(new Date());
  }
public static String getCurrentDate(String DateFormat) {
	SimpleDateFormat sdf = new SimpleDateFormat(DateFormat);
	return sdf.format(new Date());
}
public static String getDay(String DateFormat) {
	SimpleDateFormat sdf = new SimpleDateFormat(DateFormat);
	return sdf.format(new Date());
}



}
