/*
 * One stored URL entry: title is used as the link, subtext is shown formatted as a timestamp.
 */
package com.garvenor.globalsearch.urls;

public class ModelUrl {
    public String title;
    public String subtext;

    public ModelUrl( String title, String subtext ) {
        this.title = title;
        this.subtext = subtext;
    }

}
