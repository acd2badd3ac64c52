/*
 * Holds the views of one item_message row, looked up once when the holder is created.
 * MyMessagesManager.bindMessage then sets their text, images, tags and click listeners on every
 * bind without repeated findViewById calls.
 */
package com.garvenor.globalsearch.messages;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvenor.globalsearch.R;

public class MessagesViewHolder extends RecyclerView.ViewHolder {

    /**
     * The call, message and info buttons sit inside actionsLayout, which bindMessage hides on
     * every bind and the show and hide buttons animate in and out.
     */
    ImageView contactImage, showActionsButton, hideActionsButton, callButton, messageButton, infoButton;
    TextView titleText, subtextText;
    LinearLayout mainLayout, actionsLayout;

    public MessagesViewHolder(View itemView) {
        super(itemView);

        contactImage = (ImageView) itemView.findViewById(R.id.img_contactimage);
        titleText = (TextView) itemView.findViewById(R.id.txt_title);
        subtextText = (TextView) itemView.findViewById(R.id.txt_subtext);
        showActionsButton = (ImageView) itemView.findViewById(R.id.img_actions_show);
        hideActionsButton = (ImageView) itemView.findViewById(R.id.img_actions_hide);
        actionsLayout = (LinearLayout) itemView.findViewById(R.id.ll_actions);
        // The row's root layout; its id rl_main is one of the cases clickListener dispatches on,
        // opening the SMS composer.
        mainLayout = (LinearLayout) itemView.findViewById(R.id.rl_main);
        callButton = (ImageView) itemView.findViewById(R.id.img_actions_call);
        messageButton = (ImageView) itemView.findViewById(R.id.img_actions_message);
        infoButton = (ImageView) itemView.findViewById(R.id.img_actions_info);
    }
}
