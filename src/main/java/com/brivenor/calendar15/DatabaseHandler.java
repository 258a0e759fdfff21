package com.brivenor.calendar15;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Opens a database copied from the bundled asset "calendar8" and serves calendar, festival and
 * info lookups from it. It also parses two JSON assets into in-memory lists.
 */
public class DatabaseHandler extends SQLiteOpenHelper {
    //The Android's default system path of your application database.
    private static String DB_PATH = "/data/data/com.brivenor.calendar15/databases/";
    private static final String DB_NAME = "calendar8";
    private SQLiteDatabase myDataBase;
    private final Context myContext;
    public List<vachan> vachanList;
    private String db_path_1;
    public List<prasang> prasangList;
    /**
     * Constructor
     * Takes and keeps a reference of the passed context in order to access to the application assets and resources.
     * @param context
     */
    public DatabaseHandler(Context context) {
        // Version 1 with empty onCreate/onUpgrade: the schema and data come only from the copied
        // asset file, never from SQL run here.
        super(context, DB_NAME, null, 1);
        this.myContext = context;
        vachanList = new ArrayList<vachan>();
        prasangList = new ArrayList<prasang>();
        // Opening here makes the helper create the file if needed, so db_path_1 holds the real
        // on-device path that the check, copy and open methods all use.
        SQLiteDatabase db = getReadableDatabase();
        db_path_1 = db.getPath();
    }
    /**
     * Creates a empty database on the system and rewrites it with your own database.
     * */
    public void createDataBase() throws IOException{
        boolean dbExist = checkDataBase();
        if(dbExist){
            //open database and re-copy it if its page size is small
            SQLiteDatabase db = getReadableDatabase();
            // A page size below 5000, for example 4096, is treated as a file not yet replaced from
            // assets, and it is overwritten. Any page size of 5000 or more is kept as is.
            long pagesize = db.getPageSize();
            if (pagesize<5000){
                try {
                    copyDataBase();
                } catch (IOException e) {
                    throw new Error("Error copying database");
                }
            }
        }
        else{
            //by calling this method and empty database will be created into the default system path
            //of your application so we are gonna be able to overwrite that database with our database.
            SQLiteDatabase db = this.getReadableDatabase();
            try {
                copyDataBase();
            } catch (IOException e) {
                throw new Error("Error copying database");
            }
        }
    }
    /**
     * Check if the database already exist to avoid re-copying the file each time you open the application.
     * @return true if it exists, false if it doesn't
     */
    private boolean checkDataBase(){
        SQLiteDatabase checkDB = null;
        try{
            // Opening read-only only tests that the file opens; it is closed again at once.
            checkDB = SQLiteDatabase.openDatabase(db_path_1, null, SQLiteDatabase.OPEN_READONLY);
        }catch(SQLiteException e){
        }
        if(checkDB != null){
            checkDB.close();
        }
        return checkDB != null;
    }
    /**
     * Copies your database from your local assets-folder to the just created empty database in the
     * system folder, from where it can be accessed and handled.
     * This is done by transferring bytestream.
     * */
    private void copyDataBase() throws IOException{
        //Open your local db as the input stream
        InputStream myInput = myContext.getAssets().open(DB_NAME);
        //Open the just created empty db as the output stream
        OutputStream myOutput = new FileOutputStream(db_path_1);
        //transfer bytes from the inputfile to the outputfile
        byte[] buffer = new byte[35600];
        // read returns -1 at end of stream, which ends the loop. The 35600-byte buffer only sets
        // the chunk size, not the output.
        int length;
        while ((length = myInput.read(buffer))>0){
            myOutput.write(buffer, 0, length);
        }
        //Close the streams
        myOutput.flush();
        myOutput.close();
        myInput.close();
    }
    public void openDataBase() throws SQLException {
        //Open the database
        try {
            // A failed open leaves myDataBase null; close() below checks for that.
            myDataBase = SQLiteDatabase.openDatabase(db_path_1, null, SQLiteDatabase.OPEN_READONLY);
        }catch (Exception mSQLException){
            mSQLException.getMessage();
        }
    }
    @Override
    public synchronized void close() {
        if(myDataBase != null)
            myDataBase.close();
        super.close();
    }
    @Override
    public void onOpen(SQLiteDatabase db) {
        super.onOpen(db);
        // Without write-ahead logging the data stays in the single main file, which is the file
        // copyDataBase overwrites.
        db.disableWriteAheadLogging();
    }
    @Override
    public void onCreate(SQLiteDatabase db) {
    }
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
    /**
     * Inner joins drop any day that has no matching GujMonth, Tithi or Paksha row. A null argument
     * becomes the text "null" and matches nothing. Column 0 is selected but not read.
     */
    public List<calendarf> getMonth(String mon, String y) {
        List<calendarf> calendarflist = new ArrayList<calendarf>();
        // Select All Query
        String sql = " Select a.GujMonthId, b.GujMonth,c.Tithi,d.Paksha1,a.TithiId,a.FestivalId1" +
                " From CalendarF a Inner join GujMonth b on a.GujMonthId=b.GujMonthId " +
                " Inner Join Tithi c on a.TithiId =c.TithiId " +
                " Inner Join Paksha d on a.PakshaId =d.PakshaId Where a.MonthId =? and a.year=?";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(sql, new String[]{String.valueOf(mon), String.valueOf(y)});
        //loop through all rows and add to list
        if (cursor.moveToFirst()) {
            do {
                calendarf calendarf = new calendarf();
                calendarf.setgujmonth(cursor.getString(1));
                calendarf.settithi(cursor.getString(2));
                calendarf.setpaksha(cursor.getString(3));
                calendarf.settithiID(cursor.getInt(4));
                // Defaults to 0 so that a failing read of column 5 leaves 0 and not an unset
                // value.
                calendarf.setfestivalID1(0);
                try{
                    calendarf.setfestivalID1(cursor.getInt(5));
                }catch (Exception e){}

                calendarflist.add(calendarf);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return calendarflist;
    }
    /**
     * Returns null when no row matches. With several matches, the last row wins.
     */
    public calendarf getCalDetail(String mon, String dt, String y) {
        // Select All Query
        String sql = " Select a.GujMonthId, b.GujMonth,c.Tithi,d.Paksha1,a.TithiId" +
                " From CalendarF a Inner join GujMonth b on a.GujMonthId=b.GujMonthId " +
                " Inner Join Tithi c on a.TithiId =c.TithiId " +
                " Inner Join Paksha d on a.PakshaId =d.PakshaId Where a.MonthId =? and a.Date=? and a.year=?";
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(sql, new String[]{String.valueOf(mon), String.valueOf(dt), String.valueOf(y)});
        calendarf calendarf = null;
        //loop through all rows, keeping the last one
        if (cursor.moveToFirst()) {
            do {
                calendarf = new calendarf();
                calendarf.setgujmonth(cursor.getString(1));
                calendarf.settithi(cursor.getString(2));
                calendarf.setpaksha(cursor.getString(3));
                calendarf.settithiID(cursor.getInt(4));


            } while (cursor.moveToNext());
        }
        cursor.close();
        return calendarf;
    }
    /**
     * Inner join on FestivalId1, so a day without a festival gives null. Only the last matching
     * row is returned.
     */
    public calendarf getFestival(String mon, String dt, String y) {
        // Select All Query
        String sql = " Select e.Festival,e.FestivalId From CalendarF a " +
                " Inner join Festival e on a.FestivalId1 = e.FestivalId " +
                " Where a.MonthId =? and a.Date=? and a.year=?";
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(sql, new String[]{String.valueOf(mon), String.valueOf(dt), String.valueOf(y)});
        calendarf calendarf = null;
        //loop through all rows, keeping the last one
        if (cursor.moveToFirst()) {
            do {
                calendarf = new calendarf();
                try {
                    calendarf.setfestival1(cursor.getString(0));
                    calendarf.setfestivalID1(cursor.getInt(1));
                }catch (Exception e){}
            } while (cursor.moveToNext());
        }
        cursor.close();
        return calendarf;
    }
    /**
     * Same as getFestival but follows FestivalId2 and fills festival2 only.
     */
    public calendarf getFestival1(String mon, String dt, String y) {
        // Select All Query
        String sql = " Select e.Festival From CalendarF a " +
                " Inner join Festival e on a.FestivalId2 = e.FestivalId " +
                " Where a.MonthId =? and a.Date=? and a.year=?";
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(sql, new String[]{String.valueOf(mon), String.valueOf(dt), String.valueOf(y)});
        calendarf calendarf = null;
        //loop through all rows, keeping the last one
        if (cursor.moveToFirst()) {
            do {
                calendarf = new calendarf();
                try {
                    calendarf.setfestival2(cursor.getString(0));
                }catch (Exception e){}
            } while (cursor.moveToNext());
        }
        cursor.close();
        return calendarf;
    }
    /**
     * Returns null when the day has no matching Info row.
     */
    public calendarf getInfo(String mon, String dt, String y) {
        // Select All Query
        String sql = " Select b.Info,b.Info1 From CalendarF a " +
                " Inner join Info b on a.InfoId = b.InfoId " +
                " Where a.MonthId =? and a.Date=? and a.year=?";
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(sql, new String[]{String.valueOf(mon), String.valueOf(dt), String.valueOf(y)});
        calendarf calendarf = null;
        //loop through all rows, keeping the last one
        if (cursor.moveToFirst()) {
            do {
                calendarf = new calendarf();
                try {
                    calendarf.setinfo(cursor.getString(0));
                    calendarf.setinfo1(cursor.getString(1));
                }catch (Exception e){}
            } while (cursor.moveToNext());
        }
        cursor.close();
        return calendarf;
    }
    /**
     * Appends to vachanList without clearing it, so each call adds the entries again. A missing
     * key throws JSONException and ends the loop. Entries added before that stay in the list.
     */
    public void GetVachanDates(Context c){
        try {
            JSONObject obj = new JSONObject(readJSONFromAsset(c));
            JSONArray m_jArry = obj.getJSONArray("vachan");

            for (int i = 0; i < m_jArry.length(); i++) {
                JSONObject jo_inside = m_jArry.getJSONObject(i);
                int id=jo_inside.getInt("Id");
                String vachanName = jo_inside.getString("VachanName");
                String tithi = jo_inside.getString("Tithi");
                String panchang = jo_inside.getString("Panchang");
                String day = jo_inside.getString("Day");
                String sqlmonth = jo_inside.getString("SqlMonth");
                String sqldate = jo_inside.getString("SqlDate");
                // The download URL is the server setting's prefix plus the entry's "File" value.
                String vachanVal = PreferenceConnector.readString(c, PreferenceConnector.SERVER, "http://203.0.113.10") + "/granthamrut/App_Storage/Vachan/"  + jo_inside.getString("File");
                //Add your values in your `ArrayList` as below:
                vachan vachan1 = new vachan(id,vachanName,tithi,panchang,day,sqlmonth,sqldate,vachanVal);
                vachanList.add(vachan1);
            }
        } catch (JSONException e) {
            e.printStackTrace();

        }
    }
    /**
     * Returns null if the asset can't be opened or read. The bytes are decoded as UTF-8.
     */
    public String readJSONFromAsset(Context c) {
        String json = null;
        try {
            InputStream is = c.getAssets().open("VachanDates3.json");
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, "UTF-8");
            json.replace("\r\n","");
        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
        return json;
    }

    /**
     * Exact, case-sensitive string match on the month. sqlmonth must be non-null, because it is
     * dereferenced for every entry.
     */
    public List<vachan> GetDatesMonth(String sqlmonth){

        int i = 0;
        vachan vach = null;
        List<vachan> VachanList = new ArrayList<vachan>();
        for (i=0;i<this.vachanList.size();i++) {
            vach = this.vachanList.get(i);
            if (sqlmonth.compareTo(vach.get_sqlmonth())==0) {
                VachanList.add(vach);
            }
        }
        return VachanList;
    }

    /**
     * Both month and date must match exactly. On any exception it returns the matches found so
     * far.
     */
    public List<vachan> GetDatesMonthDate(String sqlmonth, String sqldate){

        int i = 0;
        vachan vach = null;
        List<vachan> VachanList = new ArrayList<vachan>();
        try {
            for (i = 0; i < this.vachanList.size(); i++) {
                vach = this.vachanList.get(i);
                if (sqlmonth.compareTo(vach.get_sqlmonth()) == 0 && sqldate.compareTo(vach.get_sqldate()) == 0) {
                    VachanList.add(vach);
                }
            }
        }catch (Exception e){
            e.getMessage();
        }
        return VachanList;
    }


    public String readJSONPrasang(Context c) {
        String json = null;
        try {
            InputStream is = c.getAssets().open("prasang1.json");
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, "UTF-8");
            json.replace("\r\n","");
        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
        return json;
    }

    /**
     * Like GetVachanDates: it appends without clearing, and a missing key stops parsing after the
     * entries already added. Every field, the id included, is read as a string.
     */
    public void GetPrasang(Context c){
        try {
            JSONObject obj = new JSONObject(readJSONPrasang(c));
            JSONArray m_jArry = obj.getJSONArray("prasang");

            for (int i = 0; i < m_jArry.length(); i++) {
                JSONObject jo_inside = m_jArry.getJSONObject(i);
                String id=jo_inside.getString("PsgId");
                String title = jo_inside.getString("PsgTitle");
                String psgcontent = jo_inside.getString("PsgContent");
                String catId = jo_inside.getString("CatId");
                String parId = jo_inside.getString("ParId");
                String isEng = jo_inside.getString("IsEng");
                // The content file URL is the server setting's prefix plus "PsgContentFile".
                String fileUrl = PreferenceConnector.readString(c, PreferenceConnector.SERVER, "http://203.0.113.10") + "/granthamrut/App_Storage/PrasangFiles/"  + jo_inside.getString("PsgContentFile");
                //Add your values in your `ArrayList` as below:
                prasang prasang = new prasang(id,title,fileUrl,psgcontent,catId,parId, isEng);
                prasangList.add(prasang);
            }
        } catch (JSONException e) {
            e.printStackTrace();

        }
    }
}
