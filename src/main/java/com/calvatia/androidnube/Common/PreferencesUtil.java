/*
 * Wraps one private SharedPreferences file so the rest of the app can store and read typed values
 * by key through static calls. Each setter opens a fresh editor, writes one entry and commits it
 * synchronously, returning whether the write reached storage. Each getter returns a fixed default
 * (empty string, 0, false or an empty set) both when the key is absent and when the context is
 * null, so callers cannot tell those cases apart.
 */
package com.calvatia.androidnube.Common;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Set;

public class PreferencesUtil {

    /**
     * Every accessor uses this single file name with MODE_PRIVATE, so all keys share one namespace
     * and writing an existing key replaces its value.
     */
    private static String namePreference = "NBPreferences";

    private static SharedPreferences getSharedPreference(Context context){
        return context.getSharedPreferences(namePreference,Context.MODE_PRIVATE);
    }

    private static SharedPreferences.Editor getSharedPreferenceEditor(Context context){
        return context.getSharedPreferences(namePreference,Context.MODE_PRIVATE).edit();
    }

    /////////////Sets //////////////////

    public static boolean putPreferenceString(Context context, String key, String value){
        // commit() writes on the calling thread and returns false if the write fails. The context
        // must be non-null here, since only the getters check it.
        SharedPreferences.Editor editor = PreferencesUtil.getSharedPreferenceEditor(context);
        editor.putString(key,value);
        return editor.commit();
    }

    public static boolean putPreferenceInt(Context context, String key, int value){
        SharedPreferences.Editor editor = PreferencesUtil.getSharedPreferenceEditor(context);
        editor.putInt(key,value);
        return editor.commit();
    }

    public static boolean putPreferenceLong(Context context, String key, long value){
        SharedPreferences.Editor editor = PreferencesUtil.getSharedPreferenceEditor(context);
        editor.putLong(key,value);
        return editor.commit();
    }

    /**
     * The boxed Float is unboxed for putFloat, so a null value throws NullPointerException.
     */
    public static boolean putPreferenceFloat(Context context, String key, Float value){
        SharedPreferences.Editor editor = PreferencesUtil.getSharedPreferenceEditor(context);
        editor.putFloat(key,value);
        return editor.commit();
    }

    public static boolean putPreferenceBoolean(Context context, String key, boolean value){
        SharedPreferences.Editor editor = PreferencesUtil.getSharedPreferenceEditor(context);
        editor.putBoolean(key,value);
        return editor.commit();
    }

    public static boolean putPreferenceStringSet(Context context, String key, Set<String> value){
        SharedPreferences.Editor editor = PreferencesUtil.getSharedPreferenceEditor(context);
        editor.putStringSet(key,value);
        return editor.commit();
    }

        /////////////Gets//////////////////

    public static String getPreferenceString(Context context, String key){
        if(context != null)
        return PreferencesUtil.getSharedPreference(context).getString(key,"");
        return "";
    }

    public static int getPreferenceInt(Context context, String key){
        if(context != null)
        return PreferencesUtil.getSharedPreference(context).getInt(key,0);
        return 0;
    }

    public static long getPreferenceLong(Context context, String key){
        if(context != null)
        return PreferencesUtil.getSharedPreference(context).getLong(key,0);
        return 0;
    }

    public static Float getPreferenceFloat(Context context, String key){
        if(context != null)
        return PreferencesUtil.getSharedPreference(context).getFloat(key, 0);
        return 0f;
    }

    public static boolean getPreferenceBoolean(Context context, String key){
        if(context != null)
            return PreferencesUtil.getSharedPreference(context).getBoolean(key,false);
        return false;
    }

    /**
     * The set returned for a stored key may be the instance SharedPreferences itself holds, so
     * copy it before changing it rather than editing it in place.
     */
    public static Set<String> getPreferenceStringSet(Context context, String key){
        if(context != null)
        return PreferencesUtil.getSharedPreference(context).getStringSet(key,new HashSet<>());
        return new HashSet<>();
    }

}
