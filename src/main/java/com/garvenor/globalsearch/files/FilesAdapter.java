/*
 * Adapts a list of ModelFile to a RecyclerView by inflating item_file rows and handing every bind
 * to MyFilesManager, which fills the row and wires its actions. The list is held by reference, so
 * its owner changes it in place and then calls notifyDataSetChanged.
 */
package com.garvenor.globalsearch.files;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garvenor.globalsearch.R;

import java.util.List;

public class FilesAdapter extends RecyclerView.Adapter{

    Context context;
    List<ModelFile> files;
    MyFilesManager manager;

    public FilesAdapter(Context context, List<ModelFile> files, MyFilesManager manager){
        this.context = context;
        this.files = files;
        this.manager = manager;
    }

    @Override
    public int getItemCount() {
        return this.files.size();
    }

    public FilesViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view  = inflater.inflate(R.layout.item_file, parent, false);
        return new FilesViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The cast holds because onCreateViewHolder only ever returns a FilesViewHolder; the raw
        // Adapter type leaves the cast unchecked.
        bindViewHolder((FilesViewHolder) viewHolder, position);
    }

    public void bindViewHolder(final FilesViewHolder holder, int position) {
        manager.bind(holder, files.get(position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return inflateViewHolder(viewGroup, i);
    }

}
