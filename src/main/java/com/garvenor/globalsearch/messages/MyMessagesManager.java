package com.garvenor.globalsearch.messages;

import android.Manifest;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.provider.ContactsContract;
import android.support.v4.app.ActivityCompat;
import android.view.View;

import com.garvenor.globalsearch.R;
import com.garvenor.globalsearch.anim.MyAnimationHandler;
import com.garvenor.globalsearch.contacts.MyContactsManager;

import java.util.ArrayList;
import java.util.List;

public class MyMessagesManager {

    Context context;

    public MyMessagesManager(Context context) {
        this.context = context;
    }

    /**
     * Performs the content query on whatever thread calls it; loadMessages reaches it from
     * doInBackground.
     */
    public List<Sms> loadSms() {
        List<Sms> lstSms = new ArrayList<>();
        Sms objSms;
        Uri message = Uri.parse("content://sms/");
        ContentResolver cr = context.getContentResolver();

        // Passing null for projection, selection and order returns all columns of every SMS row in
        // the provider's default order.
        Cursor c = cr.query(message, null, null, null, null);
        int totalSMS = c.getCount();

        // The cursor is moved to the first row and then advanced once per loop pass, so the loop
        // reads exactly getCount rows.
        if (c.moveToFirst()) {
            for (int i = 0; i < totalSMS; i++) {

                objSms = new Sms();
                objSms.setId(c.getString(c.getColumnIndexOrThrow("_id")));
                objSms.setAddress(c
                        .getString(c.getColumnIndexOrThrow("address")));
                objSms.setBody(c.getString(c.getColumnIndexOrThrow("body")));
                // getColumnIndex returns -1 instead of throwing when the column is absent, unlike
                // the other columns, which use getColumnIndexOrThrow.
                objSms.setRead(c.getString(c.getColumnIndex("read")));
                objSms.setDate(c.getString(c.getColumnIndexOrThrow("date")));
                // Any type value containing "1" is labelled "inbox" and everything else "sent";
                // for example "1" gives inbox and "2" gives sent.
                if (c.getString(c.getColumnIndexOrThrow("type")).contains("1")) {
                    objSms.setType("inbox");
                } else {
                    objSms.setType("sent");
                }

                lstSms.add(objSms);
                c.moveToNext();
            }
        }
        // The cursor is closed once all rows are copied into Sms objects.
        c.close();

        return lstSms;
    }

    public void loadMessages(InterfaceMessages listener) {
        // The thread-pool executor lets this load run in parallel with other AsyncTasks rather
        // than waiting in the serial queue.
        new AsyncTaskLoadMessages(listener)
                .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
    }
    class AsyncTaskLoadMessages extends AsyncTask<String, String, ArrayList<ModelMessage>> {

        InterfaceMessages listener;

        public AsyncTaskLoadMessages(InterfaceMessages listener) {
            this.listener = listener;
        }

        /**
         * Builds one ModelMessage per SMS; the sender address is used for both title and address,
         * and the body becomes the subtext.
         */
        protected ArrayList<ModelMessage> queryMessages(String... params) {
            ArrayList<ModelMessage> messages = new ArrayList<>();

            for(Sms sms : loadSms()) {
                String id = sms.getId();
                String title = sms.getAddress();
                String address = sms.getAddress();
                String subtext = sms.getBody();

                ModelMessage message = new ModelMessage(id, title, address, subtext);
                messages.add(message);
            }
            return messages;
        }
        protected void deliverMessages(ArrayList<ModelMessage> result) {
            listener.onMessagesLoaded(result);
        }

        @Override
        protected ArrayList<ModelMessage> doInBackground(String... params) {
            return this.queryMessages(params);
        }

        @Override
        protected void onPostExecute(ArrayList<ModelMessage> result) {
            this.deliverMessages(result);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // Runs before doInBackground on the thread that called loadMessages, letting the
            // listener show progress first.
            this.listener.onLoadStarted();
        }
    }

    /**
     * Rows are recycled, so every view property and listener is set again on each bind to
     * overwrite the previous message's values.
     */
    public void bindMessage(final MessagesViewHolder holder,
                            final ModelMessage message, MyContactsManager contactsManager) {
        // The lookup runs on each bind; its entry at index 1 is shown as the subtext and its entry
        // at index 0 becomes the info button's tag.
        ArrayList<String> details = contactsManager.getContactDetails(message.address);

        holder.contactImage.setImageResource(R.drawable.icon_message);
        holder.titleText.setText(message.title);
        holder.subtextText.setText(details.get(1));

        // Resets the actions panel so a recycled row does not keep the expanded state of the
        // message it showed before.
        holder.actionsLayout.setVisibility(View.GONE);

        holder.showActionsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new MyAnimationHandler(context).showAndSlideIn(holder.actionsLayout);
            }
        });

        holder.hideActionsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new MyAnimationHandler(context).slideOutAndHide(holder.actionsLayout);
            }
        });

        // Each tag under R.id.id1 carries the value clickListener reads for that view: the address
        // for calling, messaging and the row, the contact detail for info.
        holder.callButton.setTag(R.id.id1, message.address);
        holder.messageButton.setTag(R.id.id1, message.address);
        holder.infoButton.setTag(R.id.id1, details.get(0));
        holder.mainLayout.setTag(R.id.id1, message.address);

        holder.callButton.setOnClickListener(clickListener);
        holder.messageButton.setOnClickListener(clickListener);
        holder.infoButton.setOnClickListener(clickListener);
        holder.mainLayout.setOnClickListener(clickListener);
    }

    /**
     * One listener shared by all rows; it tells the buttons apart by view id and reads the target
     * from the R.id.id1 tag that bindMessage set.
     */
    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            String idValue;
            switch(v.getId()) {
                case R.id.img_actions_call :
                    idValue = v.getTag(R.id.id1).toString();
                    callNumber(idValue);
                    break;
                case R.id.img_actions_info :
                    idValue = v.getTag(R.id.id1).toString();
                    viewContact(idValue);
                    break;
                case R.id.img_actions_message :
                    idValue = v.getTag(R.id.id1).toString();
                    sendSms(idValue);
                    break;
                // Tapping the row itself opens the SMS composer, the same as the message button.
                case R.id.rl_main :
                    idValue = v.getTag(R.id.id1).toString();
                    sendSms(idValue);
                    break;
            }
        }
    };

    /**
     * Plain holder for one SMS row; only id, address and body have getters, the other fields are
     * set but never read through this class.
     */
    public class Sms {

        private String id;
        private String address;
        private String body;
        private String read;
        private String date;
        private String type; // "inbox" for received sms and "sent" for sent sms

        public String getId() {
            return id;
        }
        public void setId(String id) {
            this.id = id;
        }
        public String getAddress() {
            return address;
        }
        public void setAddress(String address) {
            this.address = address;
        }
        public String getBody() {
            return body;
        }
        public void setBody(String body) {
            this.body = body;
        }
        public void setRead(String read) {
            this.read = read;
        }
        public void setDate(String date) {
            this.date = date;
        }
        public void setType(String type) {
            this.type = type;
        }
    }

    /**
     * Builds a tel: URI from the address and dials directly with ACTION_CALL; if CALL_PHONE has
     * not been granted, the method returns without starting anything.
     */
    public void callNumber(String id) {
        String url = "tel:"+id;
        Intent intent=new Intent(Intent.ACTION_CALL);
        intent.setData(Uri.parse(url));
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        context.startActivity(intent);
    }

    /**
     * ACTION_SENDTO with an smsto: URI opens a messaging app addressed to the given number.
     */
    public void sendSms(String id) {
        Intent intent=new Intent(Intent.ACTION_SENDTO);
        intent.setData(Uri.parse("smsto:"+id));
        context.startActivity(intent);
    }

    public void viewContact(String id) {
        Intent intent=new Intent(Intent.ACTION_VIEW);
        // Appends the value to the Contacts content URI, so the argument must be a contact id for
        // the viewer to open the right contact.
        intent.setData(Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, String.valueOf(id)));
        context.startActivity(intent);

    }
}
