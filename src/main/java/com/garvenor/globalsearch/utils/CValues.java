/*
 * Shared constants: the Realm database file name and twelve file extensions.
 */
package com.garvenor.globalsearch.utils;

public class CValues {

    public static String dbName = "globalsearch.realm";

    public static String[] fileExtensions = {
            "png","jpg","jpeg"
            ,"gif","pdf","doc","docx"
            ,"ppt","pptx","mp4","mp3","3gp"
    };
}
