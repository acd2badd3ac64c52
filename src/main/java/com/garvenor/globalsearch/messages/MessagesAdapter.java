/*
 * RecyclerView adapter that shows ModelMessage items in item_message rows. Filling each row is
 * delegated to MyMessagesManager.bindMessage, together with one MyContactsManager created per
 * adapter for contact lookups. The message list is held by reference, so its owner changes it and
 * then calls notifyDataSetChanged.
 */
package com.garvenor.globalsearch.messages;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garvenor.globalsearch.R;
import com.garvenor.globalsearch.contacts.MyContactsManager;

import java.util.List;

public class MessagesAdapter extends RecyclerView.Adapter {

    Context context;
    List<ModelMessage> messages;
    MyContactsManager contactsManager;
    MyMessagesManager messagesManager;

    public MessagesAdapter(Context context, List<ModelMessage>messages, MyMessagesManager messagesManager) {
        this.context = context;
        this.messages = messages;
        this.messagesManager = messagesManager;
        // Created once here so each bind reuses the same contacts manager instead of building a
        // new one per row.
        this.contactsManager = new MyContactsManager(context);
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The view type is ignored; all rows use the single item_message layout.
        return inflateViewHolder(viewGroup, i);
    }
    public MessagesViewHolder inflateViewHolder(ViewGroup parent, int i) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_message, parent, false);
        return new MessagesViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only creates MessagesViewHolder instances.
        bindViewHolder((MessagesViewHolder) holder, position);
    }
    public void bindViewHolder(MessagesViewHolder holder, int position) {
        // Position indexes the shared messages list, so it must match the list's state at the last
        // notifyDataSetChanged.
        messagesManager.bindMessage(holder, messages.get(position), contactsManager);
    }
}
