/*
 * Robolectric tests of the home screen. They cover the grid's thirteen profiles, the
 * problem-report dialog that needs a name, phone and problem before it starts an email, and the
 * menu's share and rate actions.
 */
package com.zentevel.speakwomen;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private MainActivity start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Idling delivers the posted consent status, so the start-up work is finished before a
        // test runs.
        shadowOf(getMainLooper()).idle();
        return activity;
    }

    @Test
    public void homeGridShowsThirteenProfilesWithTheirPictures() {
        GridView grid = start().findViewById(R.id.gridview);
        assertEquals(13, grid.getAdapter().getCount());
        // Position 12 is the last of the 13 cells.
        View last = grid.getAdapter().getView(12, null, grid);
        assertEquals("Dakota Kinsela", ((TextView) last.findViewById(R.id.txt1_row)).getText().toString());
        ImageView picture = last.findViewById(R.id.img_row);
        // The shadow records which resource id made the drawable, so the picture can be checked
        // without comparing bitmaps.
        assertEquals(R.drawable.a_13, shadowOf(picture.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void reportDialogNeedsAllFieldsThenSendsAnEmail() {
        MainActivity activity = start();
        // A reset here means the latest dialog is the report dialog and not the consent form that
        // start() shows.
        ShadowAlertDialog.reset();
        activity.findViewById(R.id.btn_probleem).performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dialog.findViewById(R.id.edit_name)).setText("A");
        ((EditText) dialog.findViewById(R.id.edit_problem)).setText("x");

        dialog.findViewById(R.id.btn_send).performClick();
        shadowOf(getMainLooper()).idle();
        // The snackbar is looked up in the dialog's own window, not the activity's.
        TextView snackbar = dialog.getWindow().getDecorView().findViewById(android.support.design.R.id.snackbar_text);
        assertEquals("Please enter all data", snackbar.getText().toString());
        // With the phone empty, nothing is started.
        assertNull(shadowOf(activity).getNextStartedActivity());

        ((EditText) dialog.findViewById(R.id.edit_phone)).setText("1");
        dialog.findViewById(R.id.btn_send).performClick();
        Intent mail = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        // EXTRA_EMAIL is a one-element array holding the email_getError string.
        assertArrayEquals(new String[]{activity.getString(R.string.email_getError)},
                mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals(activity.getString(R.string.app_name), mail.getStringExtra(Intent.EXTRA_SUBJECT));
        // The body puts a newline after "Problem: ". For name A, phone 1 and problem x, it reads
        // Name: A, Phone: 1, Problem: and then x, each on its own line.
        assertEquals("Name: A\nPhone: 1\nProblem: \nx", mail.getStringExtra(Intent.EXTRA_TEXT));

        dialog.findViewById(R.id.btn_back).performClick();
        assertFalse(dialog.isShowing());
        // Back closes the dialog without starting another intent.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void menuSharesTheAppAndRateOpensTheStorePage() {
        MainActivity activity = start();
        // The handler is called directly with an item that carries only an id. No menu is
        // inflated.
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.action_share));
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertEquals(activity.getString(R.string.description_app) + "\n" + activity.getString(R.string.lien_app),
                share.getStringExtra(Intent.EXTRA_TEXT));

        activity.onOptionsItemSelected(new RoboMenuItem(R.id.action_rate));
        Intent rate = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals(Uri.parse(activity.getString(R.string.lien_app)), rate.getData());
        // Rating opens the store page without finishing home.
        assertFalse(activity.isFinishing());
    }
}
