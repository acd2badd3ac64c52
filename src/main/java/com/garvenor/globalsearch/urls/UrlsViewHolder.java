/*
 * Looks up the views of one URL row once, when the holder is created, so each bind can set them
 * without repeated findViewById calls.
 */
package com.garvenor.globalsearch.urls;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvenor.globalsearch.R;

public class UrlsViewHolder extends RecyclerView.ViewHolder {
    /**
     * Package-private so MyUrlsManager, in the same package, can set these views directly.
     */
    ImageView appIcon;
    TextView titleView;
    TextView subtextView;
    ImageView showActionsButton;
    ImageView hideActionsButton;
    LinearLayout actionsLayout;
    LinearLayout mainLayout;
    ImageView shareButton;

    public UrlsViewHolder( View v ) {
        super( v );
        appIcon = ( ImageView ) v.findViewById( R.id.img_appicon );
        titleView = ( TextView ) v.findViewById( R.id.txt_title );
        subtextView = ( TextView ) v.findViewById( R.id.txt_subtext );
        showActionsButton = ( ImageView ) v.findViewById( R.id.img_actions_show );
        hideActionsButton = ( ImageView ) v.findViewById( R.id.img_actions_hide );
        actionsLayout = ( LinearLayout ) v.findViewById( R.id.ll_actions );
        // rl_main is cast to LinearLayout, so the row layout must declare it as one or
        // construction throws ClassCastException.
        mainLayout = ( LinearLayout ) v.findViewById( R.id.rl_main );
        shareButton = ( ImageView ) v.findViewById( R.id.img_actions_share );
    }
}
