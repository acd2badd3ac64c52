/*
 * Turns stored RealmModelUrl rows into plain ModelUrl objects, so callers never hold live Realm
 * objects.
 */
package com.garvenor.globalsearch.db;

import com.garvenor.globalsearch.urls.ModelUrl;

import java.util.ArrayList;

import io.realm.Realm;

/**
 * Reads the saved links from the default Realm, which GlobalSearchApplication configures. A
 * controller opens its Realm on the thread that creates it.
 */
public class RealmController {
    private final Realm realm;

    public RealmController() {
        // A Realm instance is bound to the thread that opened it, so the controller must be used
        // on the thread that built it.
        realm = Realm.getDefaultInstance();
    }

    /**
     * Copies every stored link into a ModelUrl (link as title, datetime as subtext) and closes the
     * Realm, so a controller serves one call.
     */
    public ArrayList<ModelUrl> getAllUrls() {
        ArrayList<ModelUrl> urls = new ArrayList<>();
        for (RealmModelUrl url : realm.allObjects(RealmModelUrl.class)) {
            urls.add(new ModelUrl(url.getLink(), url.getDatetime()));
        }
        // The data is copied first because RealmModelUrl instances can no longer be read once
        // their Realm closes, while the ModelUrl copies remain readable.
        realm.close();
        return urls;
    }
}
