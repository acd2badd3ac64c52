/*
 * Lists contacts loaded by MyContactsManager and filters them in place from search events on the
 * default EventBus. onCreateView binds a ContactsAdapter to the contacts list and starts loading;
 * the callback hides the progress bar and copies the results into both contacts and allContacts. A
 * String event narrows contacts to those whose name or number contains the query. An EmptySearch
 * event restores them all, and either event shows or hides the no-results message.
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
import com.garvenor.globalsearch.contacts.ContactsAdapter;
import com.garvenor.globalsearch.contacts.InterfaceContacts;
import com.garvenor.globalsearch.contacts.ModelContact;
import com.garvenor.globalsearch.contacts.MyContactsManager;
import com.garvenor.globalsearch.search.EmptySearch;
import com.garvenor.globalsearch.utils.CMethods;
import com.garvenor.globalsearch.utils.Logger;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class FragmentContacts extends Fragment {
    View rootView;
    Context context;
    ProgressBar progressBar;
    TextView messageView;
    MyContactsManager contactsManager;
    RecyclerView recyclerView;
    RecyclerView.LayoutManager layoutManager;
    RecyclerView.Adapter adapter;
    /**
     * contacts is the filtered list the adapter shows, and it must be changed in place because the
     * adapter holds this same object; allContacts keeps every loaded contact for refiltering.
     */
    ArrayList<ModelContact> contacts, allContacts;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_contacts, container, false);

        progressBar = (ProgressBar) rootView.findViewById(R.id.progresbar);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.mRecyclerView);
        messageView = (TextView) rootView.findViewById(R.id.txt_message);

        context = getContext();
        contactsManager = new MyContactsManager(context);
        contacts = new ArrayList<>();
        allContacts = new ArrayList<>();

        layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);

        adapter = new ContactsAdapter(context, contacts, contactsManager);
        recyclerView.setAdapter(adapter);

        loadContacts();

        return rootView;
    }

    public void loadContacts(){
        contactsManager.loadContacts(new InterfaceContacts() {
            @Override
            public void onLoadStarted() {
                CMethods.showProgressBar(progressBar);
                Logger.logError("loadeding contacts");
            }

            @Override
            public void onContactsLoaded(ArrayList<ModelContact> loadedContacts) {
                CMethods.hideProgressBar(progressBar);
                // Results are appended to both lists, so a second loadContacts call on the same
                // view would list each contact twice.
                for (ModelContact model : loadedContacts) {
                    contacts.add(model);
                    allContacts.add(model);
                }

                adapter.notifyDataSetChanged();
                Logger.logError("loaded contacts");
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
        contacts.clear();
        contacts.addAll(allContacts);
        adapter.notifyDataSetChanged();
        if (contacts.size() == 0){
            CMethods.showText(messageView, "No Results Found");
        } else {
            CMethods.hideTextView(messageView);
        }
    }

    @Subscribe
    public void onSearchEvent(String query){
        contacts.clear();
        for (ModelContact item : allContacts){
            // A contact matches on its name or its number. The query is not lowercased here, so
            // "ann" finds Anna but "Ann" does not, while "555" finds any number containing those
            // digits. An empty query matches everyone.
            if (item.name.toLowerCase().contains(query) || item.number.toLowerCase().contains(query)) {
                // Each match is also posted on the default EventBus, as well as being added to the
                // shown list.
                EventBus.getDefault().post(item);
                contacts.add(item);
            }
        }
        adapter.notifyDataSetChanged();

        if (contacts.size() == 0){
            CMethods.showText(messageView, "No Results Found");
        } else {
            CMethods.hideTextView(messageView);
        }
    }

}
