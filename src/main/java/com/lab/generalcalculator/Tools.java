/*
 * Reads and writes single values in a private SharedPreferences file chosen by name, and also
 * gives random numbers. Saves use apply, so the in-memory value changes at once and the disk write
 * follows later.
 */
package com.lab.generalcalculator;

import android.content.Context;
import android.content.SharedPreferences;

public class Tools {

    /**
     * Created lazily on the first getInstance call; the class holds no other state.
     */
    private static Tools instance;

    public static Tools getInstance() {
        if (instance == null) {
            instance = new Tools();
        }
        return instance;
    }

    private SharedPreferences getPref(Context context, String name) {
        return context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public void saveStrData(Context context, String name, String key, String value) {
        getPref(context, name).edit().putString(key, value).apply();
    }

    public void saveIntData(Context context, String name, String key, int value) {
        getPref(context, name).edit().putInt(key, value).apply();
    }

    /**
     * Preferences have no double type, so the value is stored as its raw 64-bit pattern in a long,
     * which getDoubleData decodes.
     */
    public void saveDoubleData(Context context, String name, String key, double value) {
        getPref(context, name).edit().putLong(key, Double.doubleToRawLongBits(value)).apply();
    }

    public void saveBoolData(Context context, String name, String key, boolean value) {
        getPref(context, name).edit().putBoolean(key, value).apply();
    }

    /**
     * Getters take the default before the key, the reverse of the save methods' key-then-value
     * order.
     */
    public String getStrData(Context context, String name, String defValue, String key) {
        return getPref(context, name).getString(key, defValue);
    }

    public int getIntData(Context context, String name, int defValue, String key) {
        return getPref(context, name).getInt(key, defValue);
    }

    public double getDoubleData(Context context, String name, double defValue, String key) {
        // The default is encoded the same way, so a missing key returns defValue unchanged.
        return Double.longBitsToDouble(getPref(context, name).getLong(key, Double.doubleToRawLongBits(defValue)));
    }

    public boolean getBoolData(Context context, String name, boolean defValue, String key) {
        return getPref(context, name).getBoolean(key, defValue);
    }

    //min..max 之間的亂數, 轉成 int 後落在 min..max
    public double getRandom(int min, int max) {
        // Math.random lies in [0, 1), so with min 1 and max 6 the value lies in [1, 7) and
        // truncates to 1..6.
        return min + Math.random() * (max - min + 1);
    }
}
