/*
 * Shows a list of URLs loaded through MyUrlsManager and narrows it in response to search events
 * received over the default EventBus. onCreateView wires the RecyclerView to a UrlsAdapter that
 * holds the shownUrls list, then starts the load, whose callback copies every URL into both
 * allUrls and shownUrls. While the fragment is started it listens on the bus: a String keyword
 * rebuilds shownUrls from allUrls by title and reposts each match as a ModelUrl event, and an
 * EmptySearch event restores the full list.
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
import com.garvenor.globalsearch.search.EmptySearch;
import com.garvenor.globalsearch.urls.InterfaceUrls;
import com.garvenor.globalsearch.urls.ModelUrl;
import com.garvenor.globalsearch.urls.MyUrlsManager;
import com.garvenor.globalsearch.urls.UrlsAdapter;
import com.garvenor.globalsearch.utils.CMethods;
import com.garvenor.globalsearch.utils.Logger;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class FragmentLinks extends Fragment {

    View rootView;

    ProgressBar progressBar;
    RecyclerView recyclerView;
    TextView messageView;
    Context context;
    RecyclerView.LayoutManager layoutManager;
    RecyclerView.Adapter adapter;
    /**
     * shownUrls is the list instance handed to the adapter, so it is cleared and refilled in place
     * and never reassigned; allUrls keeps every loaded URL as the source for each new filter.
     */
    ArrayList<ModelUrl> shownUrls, allUrls;
    MyUrlsManager urlsManager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_links, container, false);

        progressBar = (ProgressBar) rootView.findViewById(R.id.progresbar);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.mRecyclerView);
        messageView = (TextView) rootView.findViewById(R.id.txt_message);

        context = getContext();
        urlsManager = new MyUrlsManager(context);

        shownUrls = new ArrayList<>();
        allUrls = new ArrayList<>();

        layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        // The adapter reads shownUrls by reference, so each change to that list below is followed
        // by notifyDataSetChanged.
        adapter = new UrlsAdapter(context, shownUrls, urlsManager);
        recyclerView.setAdapter(adapter);

        // Loading starts only after the adapter exists, because the completion callback calls
        // adapter.notifyDataSetChanged.
        loadUrls();
        return rootView;
    }

    public void loadUrls() {
        urlsManager.loadUrls(new InterfaceUrls() {
            @Override
            public void onUrlsLoadStarted() {
                CMethods.showProgressBar(progressBar);
                Logger.logError("loadeding urls");
            }

            @Override
            public void onUrlsLoaded(ArrayList<ModelUrl> urls) {
                CMethods.hideProgressBar(progressBar);

                for(ModelUrl url : urls ) {
                    shownUrls.add(url);
                    allUrls.add(url);
                }
                adapter.notifyDataSetChanged();

                Logger.logError("loaded urls");
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration is tied to the started period, so search events posted while the fragment
        // is stopped do not reach these handlers.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onSearchClear(EmptySearch info) {
        // Restores the complete list by copying allUrls back into the adapter's list; the message
        // view is shown only if nothing was ever loaded.
        shownUrls.clear();
        for(int i = 0; i < allUrls.size(); i ++) {
            shownUrls.add(allUrls.get(i));
        }
        adapter.notifyDataSetChanged();
        if(shownUrls.size() == 0) {
            CMethods.showText(messageView, "No Results Found");
        } else {
            CMethods.hideTextView(messageView);
        }
    }

    @Subscribe
    public void onSearchEvent(String searchKeyWord) {

        shownUrls.clear();
        for(ModelUrl url : allUrls) {
            // Only the lowercased title is tested and the keyword is used as received; for
            // example, title "News Site" becomes "news site" and matches "news".
            if(url.title.toLowerCase().contains(searchKeyWord)) {
                // Each match is also posted as a ModelUrl, which FrgamentHome.onUrlEvent receives
                // while registered and adds as a type-5 result.
                EventBus.getDefault().post(url);
                shownUrls.add(url);
            }
        }
        adapter.notifyDataSetChanged();
        if(shownUrls.size() == 0) {
            CMethods.showText(messageView, "No Results Found");
        } else {
            CMethods.hideTextView(messageView);
        }
    }

}
