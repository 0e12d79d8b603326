/*
 * Shows every message under the database root in a list and sends each non-empty typed text as a
 * new child of that root, signed with a name kept per install. The list's adapter and the send
 * button use the same root reference. No code here adds rows to the list itself. The name is made
 * on first use and read back from SharedPreferences after that.
 */
package com.zentevel.speakwomen;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import com.google.firebase.database.FirebaseDatabase;
import com.zentevel.speakwomen.chat_file.ChatMessage;
import com.zentevel.speakwomen.chat_file.MessageAdapter;

import java.util.UUID;

/**
 * Chat room: every message in the database, and a field to send one. The app has no sign-in, so
 * the user is a name made once for this install.
 */
public class ChatActivity extends AppCompatActivity {

    ListView list_of_messages;
    EditText input;
    Button btn_send_message;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);

        list_of_messages = findViewById(R.id.list_of_messages);
        input = findViewById(R.id.input);
        btn_send_message = findViewById(R.id.btn_send_message);

        list_of_messages.setAdapter(new MessageAdapter(this, ChatMessage.class, R.layout.item_in_message,
                FirebaseDatabase.getInstance().getReference()));

        btn_send_message.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = input.getText().toString();
                // Empty text sends nothing and leaves the field alone. Whitespace-only text is not
                // empty, so it is sent.
                if (text.isEmpty()) {
                    return;
                }
                String user = getLoggedInUserName();
                // push() adds a child with a generated key under the root. The one per-install
                // name serves as both user and user id.
                FirebaseDatabase.getInstance().getReference().push().setValue(new ChatMessage(text, user, user));
                // The field is cleared as soon as the write is issued. The result of setValue is
                // not awaited.
                input.setText("");
            }
        });
    }

    public String getLoggedInUserName() {
        SharedPreferences preferences = getSharedPreferences("chat", MODE_PRIVATE);
        String name = preferences.getString("user_name", null);
        // On the first call nothing is stored, so a name is built from "user-" plus the first 8
        // characters of a random UUID, such as user-3f2a9c1e. Later calls read that same value
        // until the app data is cleared.
        if (name == null) {
            name = "user-" + UUID.randomUUID().toString().substring(0, 8);
            // apply() writes in the background, but the in-memory preferences already hold the
            // name, so an immediate second call returns it.
            preferences.edit().putString("user_name", name).apply();
        }
        return name;
    }
}
