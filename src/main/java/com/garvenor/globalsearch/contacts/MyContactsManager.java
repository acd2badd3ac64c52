/*
 * Connects the Contacts tab to the contacts provider. loadContacts runs AsyncTaskLoadContacts,
 * which reports the start and the result through InterfaceContacts. bindContact fills a row and
 * tags each clickable view with either the number or the contact id, and the shared clickListener
 * passes that value to MyMessagesManager. getContactDetails is a blocking lookup that queries the
 * provider on the calling thread.
 */
package com.garvenor.globalsearch.contacts;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.provider.ContactsContract;
import android.view.View;

import com.garvenor.globalsearch.R;
import com.garvenor.globalsearch.anim.MyAnimationHandler;
import com.garvenor.globalsearch.messages.MyMessagesManager;

import java.util.ArrayList;

/**
 * Reads the phone numbers of the contacts off the main thread, binds contact rows, and looks up
 * the contact that owns a number. Calls, messages and contact pages go through MyMessagesManager.
 */
public class MyContactsManager {

    Context context;
    /**
     * Built in the constructor from the same context, so calling, texting and opening contacts
     * share one helper per manager.
     */
    MyMessagesManager messagesManager;

    public MyContactsManager(Context context) {
        this.context = context;
        this.messagesManager = new MyMessagesManager(context);
    }

    public void loadContacts(InterfaceContacts callback) {
        // Runs on the thread pool so this load does not queue behind the other tabs' AsyncTasks.
        new AsyncTaskLoadContacts(callback).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    class AsyncTaskLoadContacts extends AsyncTask<String, String, ArrayList<ModelContact>> {
        InterfaceContacts callback;

        public AsyncTaskLoadContacts(InterfaceContacts callback) {
            this.callback = callback;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            callback.onLoadStarted();
        }

        /**
         * One model per phone number, so a contact with two numbers gives two rows.
         */
        @Override
        protected ArrayList<ModelContact> doInBackground(String... strings) {
            ArrayList<ModelContact> contacts = new ArrayList<>();
            // The column order here fixes the indexes read below: 0 is the contact id, 1 the
            // display name and 2 the number.
            String[] projection = {ContactsContract.CommonDataKinds.Phone.CONTACT_ID,
                    ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                    ContactsContract.CommonDataKinds.Phone.NUMBER};
            // With no selection and no sort order, every phone row comes back in the provider's
            // own order.
            Cursor cursor = context.getContentResolver().query(
                    ContactsContract.CommonDataKinds.Phone.CONTENT_URI, projection, null, null, null);
            // A null cursor yields an empty list, so the caller still receives onContactsLoaded.
            if (cursor == null) {
                return contacts;
            }
            while (cursor.moveToNext()) {
                contacts.add(new ModelContact(cursor.getString(0), cursor.getString(1), cursor.getString(2)));
            }
            cursor.close();
            return contacts;
        }

        @Override
        protected void onPostExecute(ArrayList<ModelContact> contacts) {
            callback.onContactsLoaded(contacts);
        }
    }

    public void bindContact(final ContactsViewHolder holder, ModelContact contact) {
        holder.txtTitle.setText(contact.name);
        holder.txtSubtext.setText(contact.number);
        // Rows are reused, so the actions panel is collapsed again on every bind.
        holder.llActions.setVisibility(View.GONE);

        holder.imgActionsShow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new MyAnimationHandler(context).showAndSlideIn(holder.llActions);
            }
        });

        holder.imgActionsHide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new MyAnimationHandler(context).slideOutAndHide(holder.llActions);
            }
        });

        // Call and message act on the number (id1); info and the row open the contact by its id.
        holder.imgActionsCall.setTag(R.id.id1, contact.number);
        holder.imgActionsMessage.setTag(R.id.id1, contact.number);
        holder.imgActionsInfo.setTag(R.id.id1, contact.id);
        holder.rlMain.setTag(R.id.id1, contact.id);

        holder.imgActionsCall.setOnClickListener(clickListener);
        holder.imgActionsMessage.setOnClickListener(clickListener);
        holder.imgActionsInfo.setOnClickListener(clickListener);
        holder.rlMain.setOnClickListener(clickListener);
    }

    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // The tag is read before the switch, so every view given this listener must carry an
            // R.id.id1 tag or toString throws.
            String idValue = view.getTag(R.id.id1).toString();
            switch (view.getId()) {
                case R.id.img_actions_call:
                    messagesManager.callNumber(idValue);
                    break;
                case R.id.img_actions_message:
                    messagesManager.sendSms(idValue);
                    break;
                case R.id.img_actions_info:
                // Info and the row fall through to the same action.
                case R.id.rl_main:
                    messagesManager.viewContact(idValue);
                    break;
            }
        }
    };

    /**
     * Returns the contact id (index 0) and display name (index 1) of the contact that owns the
     * number, or two empty strings when no contact does.
     */
    public ArrayList<String> getContactDetails(String number) {
        String id = "";
        String name = "";
        // Uri.encode keeps characters such as + and spaces intact in the path; for example, "+1
        // 555" becomes "%2B1%20555".
        Uri uri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(number));
        Cursor cursor = context.getContentResolver().query(uri,
                new String[]{ContactsContract.PhoneLookup._ID, ContactsContract.PhoneLookup.DISPLAY_NAME},
                null, null, null);
        if (cursor != null) {
            // Only the first match is used when several contacts share the number.
            if (cursor.moveToFirst()) {
                id = cursor.getString(0);
                name = cursor.getString(1);
            }
            cursor.close();
        }
        // The list always has size 2, so callers can read indexes 0 and 1 without checking.
        ArrayList<String> details = new ArrayList<>();
        details.add(id);
        details.add(name);
        return details;
    }
}
