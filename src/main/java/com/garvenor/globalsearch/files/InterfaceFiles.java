/*
 * Receives the start and the result of a file scan started by MyFilesManager.loadFiles.
 */
package com.garvenor.globalsearch.files;

import java.util.ArrayList;

public interface InterfaceFiles {
    void onLoadStarted();
    void onFilesLoaded(ArrayList<ModelFile> loadedFiles);
}
