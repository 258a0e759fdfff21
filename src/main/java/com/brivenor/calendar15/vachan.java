/*
 * Holds one record as plain fields: an int id and seven strings for name, tithi, panchang, day,
 * month, date and file. The full constructor fills every field in one step, and the getters and
 * setters read or replace single fields with no checks.
 */
package com.brivenor.calendar15;

public class vachan {

    int _id;
    String _vachanname;
    String _tithi;
    String _panchang;
    String _day;
    /**
     * Month and date are kept as Strings, so sorting or comparing them is by text unless a caller
     * converts them. For example, "10" sorts before "9".
     */
    String _sqlmonth;
    String _sqldate;
    String _file;
    // Empty constructor
    public vachan(){

    }
    // constructor
    public vachan(int id, String vachanname, String tithi, String panchang, String day, String sqlmonth, String sqldate, String file){
        // The arguments are assigned in declaration order. All seven after id are Strings, so
        // passing two of them in swapped order still compiles and silently stores them in the
        // wrong fields.
        this._id = id;
        this._vachanname = vachanname;
        this._tithi = tithi;
        this._panchang = panchang;
        this._day = day;
        this._sqlmonth = sqlmonth;
        this._sqldate = sqldate;
        this._file = file;
    }
    // getting ID
    public int get_id(){
        return this._id;
    }

    // setting id
    public void set_id(int id){
        // Setters accept any value, including null for the String fields, and getters return
        // whatever was last stored.
        this._id = id;
    }

    // getting name
    public String get_vachanname(){
        return this._vachanname;
    }

    // setting name
    public void set_vachanname(String vachanname){
        this._vachanname = vachanname;
    }

    // getting tithi
    public String get_tithi(){
        return this._tithi;
    }

    // setting tithi
    public void set_tithi(String tithi){
        this._tithi = tithi;
    }

    // getting panchang
    public String get_panchang(){
        return this._panchang;
    }

    // setting panchang
    public void set_panchang(String panchang){
        this._panchang = panchang;
    }

    // getting day
    public String get_day(){
        return this._day;
    }

    // setting day
    public void set_day(String day){
        this._day = day;
    }

    // getting month
    public String get_sqlmonth(){
        return this._sqlmonth;
    }

    // setting month
    public void set_sqlmonth(String sqlmonth){
        this._sqlmonth = sqlmonth;
    }

    // getting date
    public String get_sqldate(){
        return this._sqldate;
    }

    // setting date
    public void set_sqldate(String sqldate){
        this._sqldate = sqldate;
    }

    // getting file
    public String get_file(){
        return this._file;
    }

    // setting file
    public void set_file(String file){
        this._file = file;
    }
}
