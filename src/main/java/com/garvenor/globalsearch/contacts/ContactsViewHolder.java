/*
 * Caches the views of one contact row so that binding does no view-tree search; MyContactsManager,
 * in the same package, reads these package-private fields directly.
 */
package com.garvenor.globalsearch.contacts;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvenor.globalsearch.R;

/**
 * Looks up the views of one item_contact row once, when the row is created.
 */
public class ContactsViewHolder extends RecyclerView.ViewHolder {

    /**
     * The three action images share one click listener in MyContactsManager, which tells them
     * apart by their view ids.
     */
    ImageView imgContactImage, imgActionsShow, imgActionsHide, imgActionsCall, imgActionsMessage, imgActionsInfo;
    TextView txtTitle, txtSubtext;
    LinearLayout llActions, rlMain;

    public ContactsViewHolder(View itemView) {
        super(itemView);

        imgContactImage = (ImageView) itemView.findViewById(R.id.img_contactimage);
        txtTitle = (TextView) itemView.findViewById(R.id.txt_title);
        txtSubtext = (TextView) itemView.findViewById(R.id.txt_subtext);
        imgActionsShow = (ImageView) itemView.findViewById(R.id.img_actions_show);
        imgActionsHide = (ImageView) itemView.findViewById(R.id.img_actions_hide);
        llActions = (LinearLayout) itemView.findViewById(R.id.ll_actions);
        // rl_main is cast to LinearLayout, so the layout must declare it as one or the cast
        // throws.
        rlMain = (LinearLayout) itemView.findViewById(R.id.rl_main);
        imgActionsCall = (ImageView) itemView.findViewById(R.id.img_actions_call);
        imgActionsMessage = (ImageView) itemView.findViewById(R.id.img_actions_message);
        imgActionsInfo = (ImageView) itemView.findViewById(R.id.img_actions_info);
    }
}
