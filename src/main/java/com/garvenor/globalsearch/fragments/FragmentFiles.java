/*
 * Lists files found by MyFilesManager and filters them in place from search events on the default
 * EventBus. onCreateView binds a FilesAdapter to the files list and starts the scan; the callback
 * hides the progress bar and copies the results into both files and allFiles. A String event
 * narrows files to those whose title contains the query, and an EmptySearch event restores them
 * all. Either event shows or hides the no-results message.
 */
package com.garvenor.globalsearch.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.garvenor.globalsearch.R;
import com.garvenor.globalsearch.files.FilesAdapter;
import com.garvenor.globalsearch.files.InterfaceFiles;
import com.garvenor.globalsearch.files.ModelFile;
import com.garvenor.globalsearch.files.MyFilesManager;
import com.garvenor.globalsearch.search.EmptySearch;
import com.garvenor.globalsearch.utils.CMethods;
import com.garvenor.globalsearch.utils.Logger;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class FragmentFiles extends Fragment {
    View rootView;
    Context context;
    ProgressBar progressBar;
    TextView messageView;
    MyFilesManager filesManager;
    RecyclerView recyclerView;
    RecyclerView.LayoutManager layoutManager;
    RecyclerView.Adapter adapter;
    /**
     * files is the filtered list the adapter shows, and it must be changed in place because the
     * adapter holds this same object; allFiles keeps every scanned file for refiltering.
     */
    ArrayList<ModelFile> files, allFiles;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_files, container, false);

        progressBar = (ProgressBar) rootView.findViewById(R.id.progresbar);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.mRecyclerView);
        messageView = (TextView) rootView.findViewById(R.id.txt_message);

        context = getContext();
        filesManager = new MyFilesManager(context);
        files = new ArrayList<>();
        allFiles = new ArrayList<>();

        layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);

        adapter = new FilesAdapter(context, files, filesManager);
        recyclerView.setAdapter(adapter);

        loadFiles();

        return rootView;
    }

    public void loadFiles(){
        filesManager.loadFiles(new InterfaceFiles() {
            @Override
            public void onLoadStarted() {
                CMethods.showProgressBar(progressBar);
                Logger.logError("loadeding files");
            }

            @Override
            public void onFilesLoaded(ArrayList<ModelFile> loadedFiles) {
                CMethods.hideProgressBar(progressBar);
                // Results are appended to both lists, so a second loadFiles call on the same view
                // would list each file twice.
                for (ModelFile model : loadedFiles){
                    files.add(model);
                    allFiles.add(model);
                }
                adapter.notifyDataSetChanged();
                Logger.logError("loaded files");

            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registered only between onStart and onStop, so searches made while the fragment is
        // stopped are not applied to it.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onSearchClear(EmptySearch event){
        files.clear();
        files.addAll(allFiles);
        adapter.notifyDataSetChanged();
        if (files.size() == 0){
            CMethods.showText(messageView, "No Results Found");
        } else {
            CMethods.hideTextView(messageView);
        }
    }

    @Subscribe
    public void onSearchEvent(String query){
        files.clear();
        for (ModelFile item : allFiles){
            // Only the title, the bare file name, is matched and lowercased, so "report" finds
            // Report.pdf but "Report" does not, and folder names in the path are never searched.
            // Each match is also posted on the default EventBus.
            if (item.title.toLowerCase().contains(query)) {
                EventBus.getDefault().post(item);
                files.add(item);
            }
        }
        adapter.notifyDataSetChanged();

        if (files.size() == 0){
            CMethods.showText(messageView, "No Results Found");
        } else {
            CMethods.hideTextView(messageView);
        }
    }
}
