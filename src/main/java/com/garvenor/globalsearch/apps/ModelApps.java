/*
 * Plain record that MyAppsManager fills once per launcher activity and reads back when binding a
 * row; its fields are public and mutable.
 */
package com.garvenor.globalsearch.apps;

import android.graphics.drawable.Drawable;

/**
 * One launchable app: its visible name, its package name and its icon.
 */
public class ModelApps {
    public String name;
    public String packageName;
    public Drawable icon;

    public ModelApps(String name, String packageName, Drawable icon) {
        this.name = name;
        this.packageName = packageName;
        this.icon = icon;
    }
}
