/*
 * Collects search results from the other screens into one list of typed ListItemSearchResult
 * entries. Each model event arriving over the default EventBus appends one entry, tagged with a
 * type code: 1 app, 2 file, 3 message, 4 contact, 5 URL. An EmptySearch event empties the list and
 * shows a placeholder, and a String event rebuilds the list from allResults, casting each entry's
 * data by its type code and matching one field. The handlers run only while the fragment is
 * started.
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
import android.widget.TextView;

import com.garvenor.globalsearch.R;
import com.garvenor.globalsearch.apps.ModelApps;
import com.garvenor.globalsearch.contacts.ModelContact;
import com.garvenor.globalsearch.files.ModelFile;
import com.garvenor.globalsearch.messages.ModelMessage;
import com.garvenor.globalsearch.search.EmptySearch;
import com.garvenor.globalsearch.search.ListItemSearchResult;
import com.garvenor.globalsearch.search.SearchResultAdapter;
import com.garvenor.globalsearch.urls.ModelUrl;
import com.garvenor.globalsearch.utils.CMethods;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class FrgamentHome extends Fragment {

    View rootView;
    Context context;
    RecyclerView recyclerView;
    TextView messageView;

    /**
     * results is the list the SearchResultAdapter displays and is modified in place; allResults is
     * the source that onSearchStringEvent filters from.
     */
    List<ListItemSearchResult> results, allResults;
    RecyclerView.Adapter adapter;
    RecyclerView.LayoutManager layoutManager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_home, container, false);
        context = getContext();
        recyclerView = (RecyclerView) rootView.findViewById(R.id.mRecyclerView);
        messageView = (TextView) rootView.findViewById(R.id.txt_message);

        results = new ArrayList<>();
        allResults = new ArrayList<>();

        layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        // The adapter receives results by reference, so every handler below edits that list and
        // then calls notifyDataSetChanged.
        adapter = new SearchResultAdapter(context, results);
        recyclerView.setAdapter(adapter);
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration lasts from onStart to onStop; events posted outside that window are not
        // received here.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onAppsEvent(ModelApps app) {
        // Type code 1 marks an app; onSearchStringEvent relies on the same code to cast getData to
        // ModelApps, so each code must stay paired with its model class in both places.
        results.add(new ListItemSearchResult(1, app));
        adapter.notifyDataSetChanged();
        // The check runs after an add, so the list holds at least one entry at this point and the
        // message view is hidden.
        if(results.size() == 0) {
            CMethods.showText(messageView, "No Results Found");
        } else {
            CMethods.hideTextView(messageView);
        }
    }

    @Subscribe
    public void onContactsEvent(ModelContact contact) {
        // Contacts are tagged with type code 4, matched on name in onSearchStringEvent.
        results.add(new ListItemSearchResult(4, contact));
        adapter.notifyDataSetChanged();
        if(results.size() == 0) {
            CMethods.showText(messageView, "No Results Found");
        } else {
            CMethods.hideTextView(messageView);
        }
    }

    @Subscribe
    public void onFilesEvent(ModelFile file) {
        // Files use type code 2, matched on title when filtering.
        results.add(new ListItemSearchResult(2, file));
        adapter.notifyDataSetChanged();
        if(results.size() == 0) {
            CMethods.showText(messageView, "No Results Found");
        } else {
            CMethods.hideTextView(messageView);
        }
    }

    @Subscribe
    public void onMessageEvent(ModelMessage message) {
        // Messages use type code 3; when filtering, only their subtext is compared.
        results.add(new ListItemSearchResult(3, message));
        adapter.notifyDataSetChanged();
        if(results.size() == 0) {
            CMethods.showText(messageView, "No Results Found");
        } else {
            CMethods.hideTextView(messageView);
        }
    }

    @Subscribe
    public void onSearchClear(EmptySearch info) {
        // A cleared search shows a prompt text rather than "No Results Found", so an empty query
        // is told apart from a query with no matches.
        results.clear();
        adapter.notifyDataSetChanged();
        CMethods.showText(messageView, "Your search results will appear here");
    }

    @Subscribe
    public void onSearchStringEvent(String searchKeyWord) {
        results.clear();
        // A keyword that trims to empty, such as "   ", copies every entry of allResults back
        // instead of filtering.
        if(searchKeyWord.trim().equals("")) {
            //show all
            for(ListItemSearchResult portableResult : allResults) {
                results.add(portableResult);
            }
            adapter.notifyDataSetChanged();
            if(results.size() == 0) {
                CMethods.showText(messageView, "No Results Found");
            } else {
                CMethods.hideTextView(messageView);
            }
            return;
        }
        // Each entry is kept when its lowercased field contains the keyword as given; for example,
        // an app named "Maps" is kept for "map".
        for(int i = 0; i < allResults.size(); i ++) {
            ListItemSearchResult portableResult = allResults.get(i);
            // The type code picks both the cast and the field compared; an entry whose code is not
            // 1 to 5 is skipped.
            switch (portableResult.getType()) {
                case 1 :
                    ModelApps app = (ModelApps) allResults.get(i).getData();
                    if(app.name.toLowerCase().contains(searchKeyWord)) {
                        results.add(portableResult);
                    }
                    break;
                case 2 :
                    ModelFile file = (ModelFile) allResults.get(i).getData();
                    if(file.title.toLowerCase().contains(searchKeyWord)) {
                        results.add(portableResult);
                    }
                    break;
                case 3 :
                    ModelMessage message = (ModelMessage) allResults.get(i).getData();
                    if(message.subtext.toLowerCase().contains(searchKeyWord)) {
                        results.add(portableResult);
                    }
                    break;
                case 4 :
                    ModelContact contact = (ModelContact) allResults.get(i).getData();
                    if (contact.name.toLowerCase().contains(searchKeyWord)) {
                        results.add(portableResult);
                    }
                    break;
                case 5 :
                    // Type 5 entries carry a ModelUrl and are matched on title.
                    ModelUrl url = (ModelUrl) allResults.get(i).getData();
                    if (url.title.toLowerCase().contains(searchKeyWord)) {
                        results.add(portableResult);
                    }
                    break;
            }
        }
        adapter.notifyDataSetChanged();
        if(results.size() == 0) {
            CMethods.showText(messageView, "No Results Found");
        } else {
            CMethods.hideTextView(messageView);
        }
    }

    @Subscribe
    public void onUrlEvent(ModelUrl url) {
        // URLs arrive here from FragmentLinks.onSearchEvent and are stored with type code 5.
        results.add(new ListItemSearchResult(5, url));
        adapter.notifyDataSetChanged();
        if(results.size() == 0) {
            CMethods.showText(messageView, "No Results Found");
        } else {
            CMethods.hideTextView(messageView);
        }
    }
}
