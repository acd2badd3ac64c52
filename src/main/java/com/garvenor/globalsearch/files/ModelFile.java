/*
 * Plain record with public mutable fields; path and subtext start as the same string, so changing
 * one leaves the other as it was.
 */
package com.garvenor.globalsearch.files;

/**
 * One file found on external storage: its path, its name as title, its path again as subtext and
 * its extension as found, in its original case.
 */
public class ModelFile {
    public String path;
    public String title;
    public String subtext;
    public String extension;

    public ModelFile(String path, String title, String subtext, String extension) {
        this.path = path;
        this.title = title;
        this.subtext = subtext;
        this.extension = extension;
    }
}
