/*
 * Caches the views of one item_file row, so MyFilesManager.bind can fill them without repeated
 * lookups.
 */
package com.garvenor.globalsearch.files;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvenor.globalsearch.R;

public class FilesViewHolder extends RecyclerView.ViewHolder {

    /**
     * The delete, share and info icons share one click listener in MyFilesManager, which tells
     * them apart by view id.
     */
    ImageView imgFileType, imgActionsShow, imgActionsHide, imgActionsDelete, imgActionsShare, imgActionsInfo;
    TextView txtTitle, txtSubtext;
    LinearLayout llActions, rlMain;

    public FilesViewHolder(View itemView){
        super(itemView);

        // Each cast must match the widget type declared for that id in item_file, or construction
        // fails with a ClassCastException; rl_main is looked up as a LinearLayout.
        imgFileType = (ImageView) itemView.findViewById(R.id.img_filetype);
        txtTitle = (TextView) itemView.findViewById(R.id.txt_title);
        txtSubtext = (TextView) itemView.findViewById(R.id.txt_subtext);
        imgActionsShow = (ImageView) itemView.findViewById(R.id.img_actions_show);
        imgActionsHide = (ImageView) itemView.findViewById(R.id.img_actions_hide);
        llActions = (LinearLayout) itemView.findViewById(R.id.ll_actions);
        rlMain = (LinearLayout) itemView.findViewById(R.id.rl_main);
        imgActionsDelete = (ImageView) itemView.findViewById(R.id.img_actions_delete);
        imgActionsShare = (ImageView) itemView.findViewById(R.id.img_actions_share);
        imgActionsInfo = (ImageView) itemView.findViewById(R.id.img_actions_info);

    }
}
