/*
 * RecyclerView adapter for the Contacts list: it inflates item_contact rows into
 * ContactsViewHolder and leaves binding and clicks to MyContactsManager.
 */
package com.garvenor.globalsearch.contacts;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garvenor.globalsearch.R;

import java.util.List;

/**
 * Shows the caller's list itself, so edits to that list appear after a notify call. Row binding
 * is handed to MyContactsManager.
 */
public class ContactsAdapter extends RecyclerView.Adapter {

    Context context;
    /**
     * Shared with the caller by reference; there is one entry per phone number, so positions count
     * numbers, not people.
     */
    List<ModelContact> contacts;
    MyContactsManager manager;

    public ContactsAdapter(Context context, List<ModelContact> contacts, MyContactsManager manager) {
        this.context = context;
        this.contacts = contacts;
        this.manager = manager;
    }

    @Override
    public int getItemCount() {
        return contacts.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflated without attaching, since RecyclerView attaches the returned rows itself.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_contact, viewGroup, false);
        return new ContactsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The cast holds because onCreateViewHolder only returns ContactsViewHolder.
        manager.bindContact((ContactsViewHolder) viewHolder, contacts.get(position));
    }
}
