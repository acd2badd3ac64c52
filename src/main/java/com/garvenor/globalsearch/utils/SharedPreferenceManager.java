/*
 * Keeps one app-wide wrapper around a private preferences file that records whether the app is
 * running for the first time.
 */
package com.garvenor.globalsearch.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferenceManager {
    private static SharedPreferenceManager instance;
    Context context;
    SharedPreferences prefs;
    SharedPreferences.Editor editor;


    public SharedPreferenceManager(Context context) {
        this.prefs = context.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
        this.editor = prefs.edit();
        this.context = context;
    }

    public static SharedPreferenceManager getInstance(Context context) {

        // Only the first caller's context is used. Later calls return the same instance and ignore
        // their argument.
        if (instance == null) {
            instance = new SharedPreferenceManager(context);
        }
        return instance;
    }


    public void setFirstTime(boolean isFirstTime){
        editor.putBoolean("IsFirstTIme",isFirstTime);
        // commit writes synchronously and returns a success flag, which is not checked here.
        editor.commit();
    }

    public boolean isFirstTime(){
       // Defaults to true when the key was never written, so a fresh install counts as a first
       // run.
       return prefs.getBoolean("IsFirstTIme",true);
    }


}
