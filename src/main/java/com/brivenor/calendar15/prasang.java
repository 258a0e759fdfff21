package com.brivenor.calendar15;

/**
 * Every field is a String, including the ids and the English flag. Callers compare them as text,
 * and nothing here parses them.
 */
public class prasang {

    String _PsgId;
    String _PsgTitle;
    String _PsgContentFile;
    String _PsgContent;
    String _CatId;
    String _ParId;
    /**
     * The flag is stored as given. No value is checked or converted in this class.
     */
    String _IsEng;

    // Empty constructor
    public prasang(){

    }
    // constructor
    public prasang(String PsgId, String PsgTitle, String PsgContentFile, String PsgContent, String CatId, String ParId, String IsEng){
        // All seven constructor arguments are Strings, so passing them in the wrong order still
        // compiles and silently swaps fields.
        this._PsgId = PsgId;
        this._PsgTitle = PsgTitle;
        this._PsgContentFile = PsgContentFile;
        this._PsgContent = PsgContent;
        this._CatId = CatId;
        this._ParId = ParId;
        this._IsEng = IsEng;
    }

    // getting ID
    public String get_PsgId(){
        return this._PsgId;
    }

    // setting id
    public void set_PsgId(String PsgId){
        this._PsgId = PsgId;
    }

    // getting title
    public String get_PsgTitle(){
        return this._PsgTitle;
    }

    // setting title
    public void set_PsgTitle(String PsgTitle){
        this._PsgTitle = PsgTitle;
    }

    // getting content file
    public String get_PsgContentFile(){
        return this._PsgContentFile;
    }

    // setting content file
    public void set_PsgContentFile(String PsgContentFile){
        this._PsgContentFile = PsgContentFile;
    }

    // getting content
    public String get_PsgContent(){
        return this._PsgContent;
    }

    // setting content
    public void set_PsgContent(String PsgContent){
        this._PsgContent = PsgContent;
    }

    // getting category id
    public String get_CatId(){
        return this._CatId;
    }

    // setting category id
    public void set_CatId(String CatId){
        this._CatId = CatId;
    }

    // getting parent id
    public String get_ParId(){
        return this._ParId;
    }

    // setting parent id
    public void set_ParId(String ParId){
        this._ParId = ParId;
    }

    // getting english flag
    public String get_IsEng(){
        return this._IsEng;
    }

    // setting english flag
    public void set_IsEng(String IsEng){
        this._IsEng = IsEng;
    }
}
