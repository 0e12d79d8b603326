/*
 * A Robolectric test of the chat screen. It opens ChatActivity from the home chat button, sends
 * three texts including an empty one, and checks that the list grows by two with the right text,
 * sender, time and side. It then writes a message from another user straight into the database and
 * checks that it arrives on the opposite side.
 */
package com.zentevel.speakwomen;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.text.format.DateFormat;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.firebase.database.FirebaseDatabase;
import com.zentevel.speakwomen.chat_file.ChatMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ChatActivityTest {

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static int side(View row) {
        // Keeps only the horizontal bits, relative flag included, so START and END compare
        // directly. For example, END|CENTER_VERTICAL gives END. The row's root must be a
        // LinearLayout, or the cast fails.
        return ((LinearLayout) row).getGravity() & Gravity.RELATIVE_HORIZONTAL_GRAVITY_MASK;
    }

    @Test
    public void sentMessagesAreListedInOrderAndOthersComeIn() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(R.id.btn_chat).performClick();
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        // Idling lets any posted work run before the starting count is taken.
        shadowOf(getMainLooper()).idle();
        ListView list = chat.findViewById(R.id.list_of_messages);
        ListAdapter adapter = list.getAdapter();
        // The count is taken rather than assumed to be zero, so the checks hold whatever the list
        // already shows.
        int before = adapter.getCount();

        EditText input = chat.findViewById(R.id.input);
        // The empty text sends nothing, so three clicks should add exactly two rows.
        for (String message : new String[]{"Hello", "How are you?", ""}) {
            input.setText(message);
            chat.findViewById(R.id.btn_send_message).performClick();
        }
        shadowOf(getMainLooper()).idle();
        assertEquals(before + 2, adapter.getCount());
        assertEquals("", input.getText().toString());
        View first = adapter.getView(before, null, list);
        View second = adapter.getView(before + 1, null, list);
        assertEquals("Hello", text(first, R.id.message_text));
        assertEquals("How are you?", text(second, R.id.message_text));
        // The sender shown is the per-install name from getLoggedInUserName.
        assertEquals(chat.getLoggedInUserName(), text(second, R.id.message_user));
        ChatMessage sent = (ChatMessage) adapter.getItem(before + 1);
        // The expected time is formatted from the message's own stored time, so the check does not
        // depend on when the test runs.
        assertEquals(DateFormat.format("dd-MM-yyyy (HH:mm:ss)", sent.getMessageTime()).toString(),
                text(second, R.id.message_time));
        // The user's own message is aligned to END.
        assertEquals(Gravity.END, side(second));

        // A different user id marks this message as someone else's.
        FirebaseDatabase.getInstance().getReference().push()
                .setValue(new ChatMessage("Hi there", "Molly", "another-user"));
        shadowOf(getMainLooper()).idle();
        View incoming = adapter.getView(before + 2, null, list);
        assertEquals("Hi there", text(incoming, R.id.message_text));
        // Other users' messages are aligned to START.
        assertEquals(Gravity.START, side(incoming));
    }
}
