/*
 * Lists apps loaded by MyAppsManager and filters them in place from search events on the default
 * EventBus. onCreateView binds an AppsAdapter to the apps list and starts loading; the callback
 * hides the progress bar and copies the results into both apps and allApps. A String event narrows
 * apps to the matches found in allApps, and an EmptySearch event restores them all. Either event
 * shows or hides the no-results message.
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
import com.garvenor.globalsearch.apps.AppsAdapter;
import com.garvenor.globalsearch.apps.InterfaceApps;
import com.garvenor.globalsearch.apps.ModelApps;
import com.garvenor.globalsearch.apps.MyAppsManager;
import com.garvenor.globalsearch.search.EmptySearch;
import com.garvenor.globalsearch.utils.CMethods;
import com.garvenor.globalsearch.utils.Logger;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class FragmentApps extends Fragment {
    View rootView;
    Context context;
    ProgressBar progressBar;
    TextView messageView;
    MyAppsManager appsManager;
    RecyclerView recyclerView;
    RecyclerView.LayoutManager layoutManager;
    RecyclerView.Adapter adapter;
    /**
     * apps is the filtered list the adapter shows, and it must be changed in place because the
     * adapter holds this same object; allApps keeps every loaded app for refiltering.
     */
    ArrayList<ModelApps> apps, allApps;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_apps, container, false);

        progressBar = (ProgressBar) rootView.findViewById(R.id.progresbar);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.mRecyclerView);
        messageView = (TextView) rootView.findViewById(R.id.txt_message);

        context = getContext();
        appsManager = new MyAppsManager(context);
        apps = new ArrayList<>();
        allApps = new ArrayList<>();

        layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);

        adapter = new AppsAdapter(context, apps, appsManager);
        recyclerView.setAdapter(adapter);

        loadApps();

        return rootView;
    }

    public void loadApps(){
        appsManager.loadApps(new InterfaceApps() {
            @Override
            public void onLoadStarted() {
                CMethods.showProgressBar(progressBar);
                Logger.logError("loadeding Apps");
            }

            @Override
            public void onLoadFinished(ArrayList<ModelApps> loadedapps) {
                CMethods.hideProgressBar(progressBar);
                // Results are appended to both lists, so a second loadApps call on the same view
                // would list each app twice.
                for (ModelApps model : loadedapps){
                    apps.add(model);
                    allApps.add(model);
                }
                adapter.notifyDataSetChanged();
                Logger.logError("loaded Apps");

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
        apps.clear();
        apps.addAll(allApps);
        adapter.notifyDataSetChanged();
        if (apps.size() == 0){
            CMethods.showText(messageView, "No Results Found");
        } else {
            CMethods.hideTextView(messageView);
        }
    }

    @Subscribe
    public void onSearchEvent(String query){
        apps.clear();
        for (ModelApps item : allApps){
            if (item.name.toLowerCase().contains(query)) {
                EventBus.getDefault().post(item);
                apps.add(item);
            }
        }
        adapter.notifyDataSetChanged();

        if (apps.size() == 0){
            CMethods.showText(messageView, "No Results Found");
        } else {
            CMethods.hideTextView(messageView);
        }
    }
}
