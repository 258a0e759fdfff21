package com.brivenor.calendar15;

/**
 * Holds one calendar day. Numeric ids and their display strings are stored side by side, such as
 * _gujmonthid and _gujmonth, and nothing here keeps them in step. Unset ints stay 0 and unset
 * strings stay null.
 */
public class calendarf {
    //day info
    int _id;
    int _monthid;
    int _date;
    int _dayid;
    int _gujmonthid;
    int _tithiid;
    int _pakshaid;
    /**
     * A day has exactly two festival slots, each with an id and a name. A third festival has
     * nowhere to go.
     */
    int _festivalid1;
    int _festivalid2;
    /**
     * One info id is paired with two text fields, _Info and _Info1. Both are set and read
     * independently of it.
     */
    int _infoid;
    String _gujmonth;
    String _tithi;
    String _paksha;
    String _festival1;
    String _festival2;
    String _Info;
    String _Info1;

    //constructor
    public calendarf(){
    }

    //getting ID
    public int getID(){
        return this._id;
    }

    //setting id
    public void setID(int id){
        this._id = id;
    }

    //getting month ID
    public int getmonthID(){
        return this._monthid;
    }

    //setting month id
    public void setmonthID(int monthid){
        this._monthid = monthid;
    }

    //getting date
    public int getDate(){
        return this._date;
    }

    //setting date
    public void setDate(int date){
        this._date = date;
    }

    //getting day ID
    public int getdayID(){
        return this._dayid;
    }

    //setting day id
    public void setdayID(int dayid){
        this._dayid = dayid;
    }

    //getting gujarati month ID
    public int getgujmonthID(){
        return this._gujmonthid;
    }

    //setting gujarati month id
    public void setgujmonthID(int gujmonthid){
        this._gujmonthid = gujmonthid;
    }

    //getting tithi ID
    public int gettithiID(){
        return this._tithiid;
    }

    //setting tithi id
    public void settithiID(int tithiid){
        this._tithiid = tithiid;
    }

    //getting paksha ID
    public int getpakshaID(){
        return this._pakshaid;
    }

    //setting paksha id
    public void setpakshaID(int pakshaid){
        this._pakshaid = pakshaid;
    }

    //getting festival ID
    public int getfestivalID1(){
        return this._festivalid1;
    }

    //setting festival id
    public void setfestivalID1(int festivalid1){
        this._festivalid1 = festivalid1;
    }

    //getting festival ID
    public int getfestivalID2(){
        return this._festivalid2;
    }

    //setting festival id
    public void setfestivalID2(int festivalid2){
        this._festivalid2 = festivalid2;
    }

    //getting info id
    public int getinfoID(){
        return this._infoid;
    }

    //setting info id
    public void setinfoID(int infoid){
        this._infoid = infoid;
    }

    //getting month
    public String getgujmonth(){
        return this._gujmonth;
    }

    //setting month
    public void setgujmonth(String gujmonth){
        this._gujmonth = gujmonth;
    }

    //getting tithi
    public String gettithi(){
        return this._tithi;
    }

    //setting tithi
    public void settithi(String Tithi){
        this._tithi=Tithi;
    }

    //getting paksha
    public String getpaksha(){
        return this._paksha;
    }
    //setting paksha
    public void setpaksha(String Paksha){
        this._paksha=Paksha;
    }
    //getting festival
    public String getfestival1(){
        return this._festival1;
    }
    //setting festival
    public void setfestival1(String festival1){
        this._festival1=festival1;
    }
    //getting festival
    public String getfestival2(){
        return this._festival2;
    }
    //setting festival
    public void setfestival2(String festival2){
        this._festival2=festival2;
    }
    //getting info
    public String getinfo(){
        return this._Info;
    }
    //setting Info
    public void setinfo(String info){
        this._Info = info;
    }
    //getting info
    public String getinfo1(){
        return this._Info1;
    }
    //setting Info
    public void setinfo1(String info1){
        this._Info1 = info1;
    }
}
