/*
 * Lets a caller show progress when loading starts and receive one entry per phone number when it
 * ends.
 */
package com.garvenor.globalsearch.contacts;

import java.util.ArrayList;

/**
 * Callbacks for loading the contacts. MyContactsManager calls both on the main thread.
 */
public interface InterfaceContacts {
    void onLoadStarted();
    void onContactsLoaded(ArrayList<ModelContact> contacts);
}
