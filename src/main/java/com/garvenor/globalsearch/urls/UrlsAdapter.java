/*
 * Shows stored URLs in a list with a single row type, handing all row filling to a MyUrlsManager
 * supplied by the caller. onCreateViewHolder and onBindViewHolder forward to public helpers that
 * inflate the URL row and bind the item at a position. The manager is shared, so one click
 * listener serves every row.
 */
package com.garvenor.globalsearch.urls;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garvenor.globalsearch.R;

import java.util.List;

public class UrlsAdapter extends RecyclerView.Adapter {
    Context context;
    List<ModelUrl> urls;
    MyUrlsManager urlsManager;

    public UrlsAdapter( Context context, List<ModelUrl> urls, MyUrlsManager urlsManager ) {
        this.context = context;
        this.urls = urls;
        this.urlsManager = urlsManager;
    }

    @Override
    public int getItemCount() {
        return urls.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder( ViewGroup viewGroup, int viewType ) {
        return createUrlViewHolder( viewGroup, viewType );
    }

    public UrlsViewHolder createUrlViewHolder( ViewGroup viewGroup, int viewType ) {
        View view = LayoutInflater
                .from( viewGroup.getContext() )
                .inflate( R.layout.item_url, viewGroup, false );
        return new UrlsViewHolder( view );
    }

    @Override
    public void onBindViewHolder( RecyclerView.ViewHolder viewHolder, int i ) {
        // The cast holds because createUrlViewHolder is the only source of holders in this
        // adapter.
        bindUrlViewHolder( ( UrlsViewHolder ) viewHolder, i );

    }

    public void bindUrlViewHolder( UrlsViewHolder holder, int i ) {
        // Reads the list by position on each bind, so changes to the caller's list show once the
        // adapter is notified.
        urlsManager.bindUrl( holder, urls.get( i ) );
    }


}
