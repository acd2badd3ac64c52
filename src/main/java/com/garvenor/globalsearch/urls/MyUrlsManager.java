/*
 * Loads stored URL entries off the main thread and binds each one into a row that can open or
 * share it. loadUrls starts an AsyncTask: onPreExecute calls the listener's start hook on the main
 * thread, doInBackground reads every URL through a RealmController, and onPostExecute hands the
 * list back on the main thread. bindUrl fills a row, wires its show and hide buttons to slide the
 * actions panel, and tags the row and share button with the title for one click listener shared by
 * all rows.
 */
package com.garvenor.globalsearch.urls;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.view.View;

import com.garvenor.globalsearch.R;
import com.garvenor.globalsearch.anim.MyAnimationHandler;
import com.garvenor.globalsearch.db.RealmController;
import com.garvenor.globalsearch.utils.CMethods;
import com.garvenor.globalsearch.utils.Logger;

import java.util.ArrayList;

public class MyUrlsManager {
    Context context;

    public MyUrlsManager( Context context ) {
        this.context = context;
    }

    public void loadUrls( InterfaceUrls listener ) {
        // THREAD_POOL_EXECUTOR lets this load run beside other AsyncTasks instead of queueing
        // behind them on the default serial executor.
        new AsyncTaskLoadUrls( listener ).executeOnExecutor( AsyncTask.THREAD_POOL_EXECUTOR );
    }

    class AsyncTaskLoadUrls extends AsyncTask< String, String, ArrayList<ModelUrl> > {
        InterfaceUrls callback;

        public AsyncTaskLoadUrls( InterfaceUrls callback ) {
            this.callback = callback;
        }

        @Override
        protected ArrayList<ModelUrl> doInBackground( String... args ) {
            return queryUrls();
        }

        @Override
        protected void onPostExecute( ArrayList<ModelUrl> urls ) {
            notifyLoaded( urls );
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            callback.onUrlsLoadStarted();
        }

        protected ArrayList<ModelUrl> queryUrls() {
            // A new RealmController is created for each load, on the background thread.
            return new RealmController().getAllUrls();
        }

        protected void notifyLoaded( ArrayList<ModelUrl> urls ) {
            callback.onUrlsLoaded( urls );
        }
    }

    /**
     * One listener serves every row and reads the URL from the clicked view's id1 tag, so bindUrl
     * must set that tag.
     */
    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick( View v ) {
            switch ( v.getId() ) {
                case R.id.rl_main:
                    // toString throws NullPointerException if the id1 tag was never set on the
                    // view.
                    openUrl( v.getTag( R.id.id1 ).toString() );
                    break;
                case R.id.img_actions_share:
                    shareUrl( v.getTag( R.id.id1 ).toString() );
                    break;
            }
        }
    };

    public void bindUrl( final UrlsViewHolder holder, ModelUrl url ) {
        holder.titleView.setText( url.title );
        holder.subtextView.setText( CMethods.formatTimestamp( url.subtext ) );

        // Reset to hidden on every bind, because a recycled holder may still show the panel opened
        // for its previous row.
        holder.actionsLayout.setVisibility( View.GONE );
        holder.showActionsButton.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick( View view ) {
                // A new animation handler is created on each click.
                new MyAnimationHandler( context ).showAndSlideIn( holder.actionsLayout );
            }
        } );

        holder.hideActionsButton.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick( View view ) {
                new MyAnimationHandler( context ).slideOutAndHide( holder.actionsLayout );
            }
        } );

        // The title, not the subtext, is what open and share treat as the URL.
        holder.shareButton.setTag( R.id.id1, url.title );
        holder.mainLayout.setTag( R.id.id1, url.title );
        holder.shareButton.setOnClickListener( clickListener );
        holder.mainLayout.setOnClickListener( clickListener );
    }

    public void shareUrl( String url ) {
        // Lets the user pick an application to share the URL with.
        Intent sharingIntent = new Intent();

        sharingIntent.setAction( Intent.ACTION_SEND );
        sharingIntent.setType( "text/plain" );
        sharingIntent.putExtra( Intent.EXTRA_TEXT, url );

        // createChooser shows the app picker every time instead of using a remembered default.
        context.startActivity( Intent.createChooser( sharingIntent, "Share via" ) );
    }

    /**
     * If no installed app handles the parsed URI, the ActivityNotFoundException is only logged.
     */
    public void openUrl( String url ) {
        Intent i = new Intent( Intent.ACTION_VIEW );
        i.setData( Uri.parse( url ) );
        try {
            context.startActivity( i );
        } catch ( ActivityNotFoundException e ) {
            Logger.logError( e.toString() );
        }
    }

}
