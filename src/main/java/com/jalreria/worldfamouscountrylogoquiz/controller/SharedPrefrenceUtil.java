/*
 * Static typed getters and setters over one private SharedPreferences file. Each call fetches the
 * file by name, and setters apply their edit to memory at once while the disk write happens in the
 * background.
 */
package com.jalreria.worldfamouscountrylogoquiz.controller;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Reads and writes the app's settings in its one preference file.
 */
public class SharedPrefrenceUtil {

    public static final String PREFRENCE_NAME = "worldfamouslogo_prefrence";

    /**
     * Key names; each key must be read with the same type it was written with, since
     * SharedPreferences throws ClassCastException on a type mismatch.
     */
    public static final String shareClickRateYes = "shareClickRateYes";
    public static final String Issound = "Issound";
    public static final String randomAPPBanner = "randomAPPBanner";
    public static final String ISFBWA_messageOneTime = "ISFBWA_messageOneTime";
    public static final String shareAnsCount = "shareAnsCount";
    public static final String shareToday = "shareToday";
    public static final String shareFBlifeLine = "shareFBlifeLine";

    private static SharedPreferences getShared(Context context) {
        return context.getSharedPreferences(PREFRENCE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Returns defValue when the key has never been written.
     */
    public static boolean getPrefrence(Context context, String key, boolean defValue) {
        return getShared(context).getBoolean(key, defValue);
    }

    public static int getPrefrence(Context context, String key, int defValue) {
        return getShared(context).getInt(key, defValue);
    }

    public static void setPrefrence(Context context, String key, boolean value) {
        // apply returns before the disk write, but later reads already see the new value.
        getShared(context).edit().putBoolean(key, value).apply();
    }

    public static void setPrefrence(Context context, String key, int value) {
        getShared(context).edit().putInt(key, value).apply();
    }

    public static void setPrefrence(Context context, String key, String value) {
        getShared(context).edit().putString(key, value).apply();
    }
}
