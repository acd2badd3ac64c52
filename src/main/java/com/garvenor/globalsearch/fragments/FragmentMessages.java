/*
 * Shows the device's SMS messages, loaded through MyMessagesManager, and narrows the list in
 * response to search events on the default EventBus. onCreateView binds a MessagesAdapter to the
 * shownMessages list, then starts the asynchronous load, whose completion callback fills both
 * allMessages and shownMessages. While started, the fragment handles a String keyword by
 * rebuilding shownMessages from allMessages and reposting each match as a ModelMessage event, and
 * an EmptySearch event by restoring the full list.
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
import com.garvenor.globalsearch.messages.InterfaceMessages;
import com.garvenor.globalsearch.messages.MessagesAdapter;
import com.garvenor.globalsearch.messages.ModelMessage;
import com.garvenor.globalsearch.messages.MyMessagesManager;
import com.garvenor.globalsearch.search.EmptySearch;
import com.garvenor.globalsearch.utils.CMethods;
import com.garvenor.globalsearch.utils.Logger;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class FragmentMessages extends Fragment {

    View rootView;
    ProgressBar progressBar;
    TextView messageView;
    RecyclerView recyclerView;
    RecyclerView.LayoutManager layoutManager;
    RecyclerView.Adapter adapter;
    /**
     * shownMessages is the list the adapter displays, so it is only cleared and refilled in place;
     * allMessages holds every loaded message for filtering.
     */
    ArrayList<ModelMessage> shownMessages, allMessages;
    MyMessagesManager messagesManager;
    Context context;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_messages, container, false);

        progressBar = (ProgressBar) rootView.findViewById(R.id.progresbar);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.mRecyclerView);
        messageView = (TextView) rootView.findViewById(R.id.txt_message);

        context = getContext();
        messagesManager = new MyMessagesManager(context);

        shownMessages = new ArrayList<>();
        allMessages = new ArrayList<>();

        layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new MessagesAdapter(context, shownMessages, messagesManager);
        recyclerView.setAdapter(adapter);

        // The load is started after the adapter is set, since onMessagesLoaded notifies that
        // adapter.
        loadMessages();
        return rootView;
    }

    public void loadMessages() {
        messagesManager.loadMessages(new InterfaceMessages() {
            @Override
            public void onLoadStarted() {
                // Called from onPreExecute of the manager's AsyncTask, on the thread that started
                // the load, before the background query begins.
                CMethods.showProgressBar(progressBar);
                Logger.logError("loading messages");
            }

            @Override
            public void onMessagesLoaded(ArrayList<ModelMessage> messages) {
                // Delivered through onPostExecute, so the list and adapter are updated on the main
                // thread.
                CMethods.hideProgressBar(progressBar);

                for(ModelMessage message : messages) {
                    shownMessages.add(message);
                    allMessages.add(message);
                }
                adapter.notifyDataSetChanged();

                Logger.logError("loaded messages");
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // Subscribing only between onStart and onStop keeps bus events from updating this fragment
        // while it is not visible.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onSearchClear(EmptySearch info) {
        // Copies allMessages back into the displayed list; "No Results Found" appears only when no
        // messages were loaded at all.
        shownMessages.clear();
        for(int i = 0; i < allMessages.size(); i ++) {
            shownMessages.add(allMessages.get(i));
        }
        adapter.notifyDataSetChanged();
        if(shownMessages.size() == 0) {
            CMethods.showText(messageView, "No Results Found");
        } else {
            CMethods.hideTextView(messageView);
        }
    }

    @Subscribe
    public void onSearchEvent(String searchKeyWord) {
        shownMessages.clear();
        for(ModelMessage message : allMessages) {
            // A message matches when its lowercased subtext, title or address contains the
            // keyword, which is not lowercased here; for example, body "Call Me" matches "call"
            // but not "Call".
            if(message.subtext.toLowerCase().contains(searchKeyWord) || message.title.toLowerCase().contains(searchKeyWord) ||
                    message.address.toLowerCase().contains(searchKeyWord)) {
                // Each match is reposted as a ModelMessage, which FrgamentHome.onMessageEvent
                // turns into a type-3 result.
                EventBus.getDefault().post(message);
                shownMessages.add(message);
            }
        }
        adapter.notifyDataSetChanged();
        if(shownMessages.size() == 0) {
            CMethods.showText(messageView, "No Results Found");
        } else {
            CMethods.hideTextView(messageView);
        }
    }
}
