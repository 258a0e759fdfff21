/*
 * Wraps one private SharedPreferences file in static read and write helpers for each value type.
 * Every method goes through getPreferences, so all keys share the file named by PREF_NAME. Each
 * write opens a new editor and commits it, and each read returns the caller's default when the key
 * is absent.
 */
package com.brivenor.calendar15;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;

public class PreferenceConnector {
    public static final String PREF_NAME = "COLOR_PREFERENCES";
    public static final int MODE = Context.MODE_PRIVATE;
    /**
     * The decimal text form of Android's packed ARGB color ints, not color names.
     */
    public static final String COLOR1 = String.valueOf(Color.BLUE);
    public static final String COLOR2 = String.valueOf(Color.WHITE);
    /**
     * The hosts the app calls, scheme and host only: the content and panchang server, and the
     * wallpaper host. The paths stay in the callers.
     */
    public static final String SERVER = "SERVER";
    public static final String WALLPAPER_SERVER = "WALLPAPER_SERVER";

    public static void writeBoolean(Context context, String key, boolean value) {
        // commit writes synchronously and returns whether it succeeded, but that result is dropped
        // here; the same holds for every write method below.
        getEditor(context).putBoolean(key, value).commit();
    }

    public static boolean readBoolean(Context context, String key, boolean defValue) {
        return getPreferences(context).getBoolean(key, defValue);
    }

    public static void writeInteger(Context context, String key, int value) {
        getEditor(context).putInt(key, value).commit();
    }

    public static int readInteger(Context context, String key, int defValue) {
        return getPreferences(context).getInt(key, defValue);
    }

    public static void writeString(Context context, String key, String value) {
        getEditor(context).putString(key, value).commit();
    }

    public static String readString(Context context, String key, String defValue) {
        return getPreferences(context).getString(key, defValue);
    }

    public static void writeFloat(Context context, String key, float value) {
        getEditor(context).putFloat(key, value).commit();
    }

    public static float readFloat(Context context, String key, float defValue) {
        return getPreferences(context).getFloat(key, defValue);
    }

    public static void writeLong(Context context, String key, long value) {
        getEditor(context).putLong(key, value).commit();
    }

    public static long readLong(Context context, String key, long defValue) {
        return getPreferences(context).getLong(key, defValue);
    }

    /**
     * The single place the file name and mode are applied, so every helper reads and writes the
     * same store.
     */
    public static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(PREF_NAME, MODE);
    }

    public static SharedPreferences.Editor getEditor(Context context) {
        return getPreferences(context).edit();
    }
}
