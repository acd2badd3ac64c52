/*
 * Realm persists these two fields; the tests create rows through createObject and the setters, and
 * RealmController reads them through the getters.
 */
package com.garvenor.globalsearch.db;

import io.realm.RealmObject;

/**
 * A saved link and the time it was saved, in epoch milliseconds as a decimal string.
 */
public class RealmModelUrl extends RealmObject {
    private String link;
    private String datetime;

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getDatetime() {
        return datetime;
    }

    public void setDatetime(String datetime) {
        this.datetime = datetime;
    }
}
