/*
 * RecyclerView adapter for the Apps list: it inflates item_app rows into AppsViewHolder and hands
 * every bind to the shared MyAppsManager, which also owns the click handling.
 */
package com.garvenor.globalsearch.apps;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garvenor.globalsearch.R;

import java.util.List;

/**
 * Shows the caller's list itself, so edits to that list appear after a notify call. Row binding
 * is handed to MyAppsManager.
 */
public class AppsAdapter extends RecyclerView.Adapter {

    Context context;
    /**
     * Held by reference, not copied; callers that filter or replace entries must notify the
     * adapter.
     */
    List<ModelApps> apps;
    MyAppsManager manager;

    public AppsAdapter(Context context, List<ModelApps> apps, MyAppsManager manager) {
        this.context = context;
        this.apps = apps;
        this.manager = manager;
    }

    @Override
    public int getItemCount() {
        return apps.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // attachToRoot is false because the RecyclerView adds the row itself.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_app, viewGroup, false);
        return new AppsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The cast holds because onCreateViewHolder only creates AppsViewHolder.
        manager.bindAppViewHolder((AppsViewHolder) viewHolder, apps.get(position));
    }
}
