/*
 * Caches the views of one app row so that binding does no view-tree search; MyAppsManager, in the
 * same package, reads these package-private fields directly.
 */
package com.garvenor.globalsearch.apps;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvenor.globalsearch.R;

/**
 * Looks up the views of one item_app row once, when the row is created.
 */
public class AppsViewHolder extends RecyclerView.ViewHolder {

    ImageView imgAppIcon, imgActionsShow, imgActionsHide, imgActionsInfo;
    TextView txtTitle, txtSubtext;
    LinearLayout llActions, rlMain;

    public AppsViewHolder(View itemView) {
        super(itemView);

        imgAppIcon = (ImageView) itemView.findViewById(R.id.img_appicon);
        txtTitle = (TextView) itemView.findViewById(R.id.txt_title);
        txtSubtext = (TextView) itemView.findViewById(R.id.txt_subtext);
        imgActionsShow = (ImageView) itemView.findViewById(R.id.img_actions_show);
        imgActionsHide = (ImageView) itemView.findViewById(R.id.img_actions_hide);
        llActions = (LinearLayout) itemView.findViewById(R.id.ll_actions);
        // rl_main is cast to LinearLayout, so the layout must declare that view as one or the cast
        // throws when a row is created.
        rlMain = (LinearLayout) itemView.findViewById(R.id.rl_main);
        // imgActionsInfo and rlMain are the two views whose clicks MyAppsManager routes by view
        // id.
        imgActionsInfo = (ImageView) itemView.findViewById(R.id.img_actions_info);
    }
}
