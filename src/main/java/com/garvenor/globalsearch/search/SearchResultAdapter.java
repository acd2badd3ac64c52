/*
 * Renders a mixed list of search results in one RecyclerView, choosing a row layout and a binder
 * from each result's integer type. getItemViewType passes that type to onCreateViewHolder, which
 * inflates the matching row and wraps it in its holder class. onBindViewHolder then casts the
 * holder and the result's data object to the classes for the same type and hands them to the
 * matching manager. The codes are 1 apps, 2 files, 3 messages, 4 contacts and 5 URLs, and both
 * switches must agree on them. The managers are built once per adapter and shared by every row.
 */
package com.garvenor.globalsearch.search;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garvenor.globalsearch.R;
import com.garvenor.globalsearch.apps.AppsViewHolder;
import com.garvenor.globalsearch.apps.ModelApps;
import com.garvenor.globalsearch.apps.MyAppsManager;
import com.garvenor.globalsearch.contacts.ContactsViewHolder;
import com.garvenor.globalsearch.contacts.ModelContact;
import com.garvenor.globalsearch.contacts.MyContactsManager;
import com.garvenor.globalsearch.files.FilesViewHolder;
import com.garvenor.globalsearch.files.ModelFile;
import com.garvenor.globalsearch.files.MyFilesManager;
import com.garvenor.globalsearch.messages.MessagesViewHolder;
import com.garvenor.globalsearch.messages.ModelMessage;
import com.garvenor.globalsearch.messages.MyMessagesManager;
import com.garvenor.globalsearch.urls.ModelUrl;
import com.garvenor.globalsearch.urls.MyUrlsManager;
import com.garvenor.globalsearch.urls.UrlsViewHolder;

import java.util.List;

public class SearchResultAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    Context context;
    /**
     * Held by reference, not copied, and read on every count, type and bind call.
     */
    List<ListItemSearchResult> results;
    MyAppsManager appsManager;
    MyFilesManager filesManager;
    MyMessagesManager messagesManager;
    MyContactsManager contactsManager;
    MyUrlsManager urlsManager;

    public SearchResultAdapter( Context context, List<ListItemSearchResult> results ) {
        this.context = context;
        this.results = results;
        // Each manager gets the adapter's context; contactsManager must exist before any message
        // row binds, because message binding uses it.
        appsManager = new MyAppsManager( context );
        filesManager = new MyFilesManager( context );
        messagesManager = new MyMessagesManager( context );
        contactsManager = new MyContactsManager( context );
        urlsManager = new MyUrlsManager( context );
    }

    @Override
    public int getItemCount() {
        return results.size();
    }

    @Override
    public void onBindViewHolder( RecyclerView.ViewHolder viewHolder, int i ) {
        ListItemSearchResult result = results.get( i );
        // A type outside 1 to 5 matches no case, so nothing is bound for that row.
        switch ( result.getType() ) {
            case 1:
                // The casts throw ClassCastException if the data stored under a type does not
                // match it, for example a ModelFile tagged with type 1.
                appsManager.bindAppViewHolder( ( AppsViewHolder )viewHolder, ( ModelApps ) result.getData() );
                break;
            case 2:
                filesManager.bind( ( FilesViewHolder ) viewHolder, ( ModelFile ) result.getData() );
                break;
            case 3:
                // Message rows also receive the contacts manager as a third argument.
                messagesManager.bindMessage( ( MessagesViewHolder ) viewHolder, ( ModelMessage ) result.getData(), contactsManager );
                break;
            case 4:
                contactsManager.bindContact( ( ContactsViewHolder ) viewHolder, ( ModelContact ) result.getData() );
                break;
            case 5:
                urlsManager.bindUrl( ( UrlsViewHolder ) viewHolder, ( ModelUrl ) result.getData() );
                break;
        }
    }

    @Override
    public int getItemViewType( int i ) {
        // Returning the stored type makes RecyclerView reuse a holder only for rows of the same
        // type, so the casts in onBindViewHolder meet the holder class they expect.
        return results.get( i ).getType();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder( ViewGroup viewGroup, int viewType ) {
        // Stays null for any viewType other than 1 to 5.
        RecyclerView.ViewHolder holder = null;
        View view;
        switch ( viewType ) {
            case 1:
                // The parent is passed only so the row's layout params resolve; RecyclerView
                // attaches the row itself, hence false.
                view = LayoutInflater
                        .from( viewGroup.getContext() )
                        .inflate( R.layout.item_app, viewGroup, false );
                holder = new AppsViewHolder( view );
                break;
            case 2:
                view = LayoutInflater
                        .from( viewGroup.getContext() )
                        .inflate( R.layout.item_file, viewGroup, false );
                holder = new FilesViewHolder( view );
                break;
            case 3:
                view = LayoutInflater
                        .from( viewGroup.getContext() )
                        .inflate( R.layout.item_message, viewGroup, false );
                holder = new MessagesViewHolder( view );
                break;
            case 4:
                view = LayoutInflater
                        .from( viewGroup.getContext() )
                        .inflate( R.layout.item_contact, viewGroup, false );
                holder = new ContactsViewHolder( view );
                break;
            case 5:
                view = LayoutInflater
                        .from( viewGroup.getContext() )
                        .inflate( R.layout.item_url, viewGroup, false );
                holder = new UrlsViewHolder( view );
                break;
        }
        return holder;
    }
}
