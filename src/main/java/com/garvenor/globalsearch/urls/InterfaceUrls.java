/*
 * Callbacks for an asynchronous URL load: one before it starts, one with the results.
 */
package com.garvenor.globalsearch.urls;

import java.util.ArrayList;

public interface InterfaceUrls {
    void onUrlsLoadStarted();
    void onUrlsLoaded( ArrayList<ModelUrl> urls );
}
