/*
 * Configures the app-wide default Realm once per process, before any activity or tab runs.
 */
package com.garvenor.globalsearch;

import android.app.Application;

import com.garvenor.globalsearch.utils.CValues;

import io.realm.Realm;
import io.realm.RealmConfiguration;

/**
 * Sets the default Realm configuration once, when the app starts, so that RealmController needs no
 * Context.
 */
public class GlobalSearchApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        // The file name comes from CValues.dbName; every later Realm.getDefaultInstance call, in
        // the app and in the tests, opens this configuration.
        Realm.setDefaultConfiguration(new RealmConfiguration.Builder(this).name(CValues.dbName).build());
    }
}
