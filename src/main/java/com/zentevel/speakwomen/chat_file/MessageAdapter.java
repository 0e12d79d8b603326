/*
 * Binds chat messages read from a Firebase database reference to list rows. getView picks an
 * outgoing or incoming row layout by comparing each message's user id with the activity's
 * logged-in user. It then hands the row to populateView, which fills in the text, the sender and
 * the formatted time.
 */
package com.zentevel.speakwomen.chat_file;

import android.text.format.DateFormat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.firebase.ui.database.FirebaseListAdapter;
import com.zentevel.speakwomen.ChatActivity;
import com.zentevel.speakwomen.R;
import com.google.firebase.database.DatabaseReference;

public class MessageAdapter extends FirebaseListAdapter<ChatMessage> {

    private ChatActivity activity;

    /**
     * The activity is kept for its inflater and for the logged-in user used to choose each row's
     * layout.
     */
    public MessageAdapter(ChatActivity activity,Class<ChatMessage> inModelClass, int inLayout, DatabaseReference mRef)
    {
        super(activity,inModelClass, inLayout, mRef);
        this.activity = activity;
    }

    @Override
    protected void populateView(View v, ChatMessage model, int position) {
        // Get references to the views of the message row
        TextView messageText = v.findViewById(R.id.message_text);
        TextView messageUser = v.findViewById(R.id.message_user);
        TextView messageTime = v.findViewById(R.id.message_time);

        // Set their text
        messageText.setText(model.getMessageText());
        messageUser.setText(model.getMessageUser());

        // Format the date before showing it
        messageTime.setText(DateFormat.format("dd-MM-yyyy (HH:mm:ss)",
                model.getMessageTime()));
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ChatMessage message = getItem(position);
        View messageView;
        // A matching id gives the outgoing layout and any other id gives the incoming one; a
        // message with no user id fails here.
        if (message.getMessageUserId().equals(activity.getLoggedInUserName()))
        {
            messageView = activity.getLayoutInflater().inflate(R.layout.item_out_message, parent, false);
        } else {
            messageView = activity.getLayoutInflater().inflate(R.layout.item_in_message, parent, false);
        }
        populateView(messageView, message, position);
        return messageView;
    }

    @Override
    public int getItemViewType(int position)
    {
        // The type alternates by position, so 0 gives 0 and 3 gives 1, always within the two types
        // declared below.
        return position % 2;
    }

    @Override
    public int getViewTypeCount()
    {
        return 2;
    }
}
