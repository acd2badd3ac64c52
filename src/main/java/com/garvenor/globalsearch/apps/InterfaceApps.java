/*
 * Lets a caller show progress when loading starts and receive the finished list of launchable
 * apps.
 */
package com.garvenor.globalsearch.apps;

import java.util.ArrayList;

/**
 * Callbacks for loading the installed apps. MyAppsManager calls both on the main thread.
 */
public interface InterfaceApps {
    void onLoadStarted();
    void onLoadFinished(ArrayList<ModelApps> apps);
}
