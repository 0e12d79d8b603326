/*
 * These Robolectric tests walk the call path from home grid to profile to call to share screen,
 * and they check the share screen's buttons. Each helper builds the next screen from the intent
 * the previous one started, so a test begins from a real tap. Before each test, the ring sound's
 * data source is registered with ShadowMediaPlayer. The ring player is read by reflection from the
 * cancel button's listener.
 */
package com.zentevel.speakwomen;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class CallFlowTest {

    @Before
    public void tellTheHostTheRing() {
        // ShadowMediaPlayer rejects a data source it has no info for. Registering the raw
        // call_sound URI with a 2000 ms duration and no preparation delay lets CallActivity's
        // player prepare and start.
        ShadowMediaPlayer.addMediaInfo(
                DataSource.toDataSource("android.resource://com.zentevel.speakwomen/" + R.raw.call_sound),
                new ShadowMediaPlayer.MediaInfo(2000, 0));
    }

    /** The home grid's fourth cell, tapped. */
    private static Intent profile() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        GridView grid = home.findViewById(R.id.gridview);
        // Position 3 is the fourth cell. getChildAt(3) needs the grid laid out, which setup()
        // provides.
        grid.performItemClick(grid.getChildAt(3), 3, 3);
        // This is null if the click started nothing.
        return shadowOf(home).getNextStartedActivity();
    }

    private static Intent callFromProfile() {
        ProfilActivity profil = Robolectric.buildActivity(ProfilActivity.class, profile()).setup().get();
        profil.findViewById(R.id.btn_call).performClick();
        return shadowOf(profil).getNextStartedActivity();
    }

    /** The ring, as the cancel button's listener holds it. */
    private static MediaPlayer ring(CallActivity call) throws Exception {
        Object cancel = shadowOf((View) call.findViewById(R.id.btn_cancel)).getOnClickListener();
        // This reads the captured local mediaPlayer from the anonymous listener by the field name
        // val$mediaPlayer. If that local in CallActivity is renamed or no longer captured,
        // getDeclaredField throws NoSuchFieldException.
        Field player = cancel.getClass().getDeclaredField("val$mediaPlayer");
        player.setAccessible(true);
        return (MediaPlayer) player.get(cancel);
    }

    @Test
    public void tappedCellOpensHerProfileWhichCallsWithHerExtras() {
        Intent intent = profile();
        assertEquals(ProfilActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("https://goo.gl/fi3sWT", intent.getStringExtra("url_img"));
        ProfilActivity profil = Robolectric.buildActivity(ProfilActivity.class, intent).setup().get();
        assertEquals("Lilly Callanan", ((TextView) profil.findViewById(R.id.text_name)).getText().toString());
        assertEquals("المغرب", ((TextView) profil.findViewById(R.id.text_country)).getText().toString());

        profil.findViewById(R.id.btn_call).performClick();
        Intent call = shadowOf(profil).getNextStartedActivity();
        assertEquals(CallActivity.class.getName(), call.getComponent().getClassName());
        assertEquals("Lilly Callanan", call.getStringExtra("text_name"));
        assertEquals("https://goo.gl/fi3sWT", call.getStringExtra("url_img"));
        // The fourth profile has an empty video URL, not a missing one.
        assertEquals("", call.getStringExtra("url_video"));
    }

    @Test
    public void callRingsWarnsOfflineAndEndsOnTheShareScreen() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // A null active network makes the device look offline, which should bring up
        // CallActivity's snackbar warning.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(null);
        CallActivity call = Robolectric.buildActivity(CallActivity.class, callFromProfile()).setup().get();
        // Idling the looper runs posted work, such as showing the snackbar, before the checks.
        shadowOf(getMainLooper()).idle();
        assertEquals("Lilly Callanan", ((TextView) call.findViewById(R.id.text_name)).getText().toString());
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(ring(call)).getState());
        TextView snackbar = call.findViewById(android.support.design.R.id.snackbar_text);
        // The expected text begins with a newline.
        assertEquals("\nPlease check the internet", snackbar.getText().toString());

        Intent share = null;
        // Nothing here idles the looper, so the share intent must come from real elapsed time. The
        // loop polls every 200 ms for up to 40000 ms. If nothing starts, share stays null and the
        // next line fails with a NullPointerException.
        for (int waited = 0; share == null && waited < 40000; waited += 200) {
            Thread.sleep(200);
            share = shadowOf(call).getNextStartedActivity();
        }
        assertEquals(ShareAPPActivity.class.getName(), share.getComponent().getClassName());
        // An empty video URL from the profile arrives here as an empty link.
        assertEquals("", share.getStringExtra("link"));
        // Joining call.thread means the END check below does not race with it.
        call.thread.join();
        // END is the state ShadowMediaPlayer reports after release().
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(ring(call)).getState());
        assertTrue(call.isFinishing());
    }

    @Test
    public void cancelOrBackEndsTheRingAndTheTimer() throws Exception {
        ActivityController<CallActivity> cancelled =
                Robolectric.buildActivity(CallActivity.class, callFromProfile()).setup();
        CallActivity call = cancelled.get();
        call.findViewById(R.id.btn_cancel).performClick();
        // Cancel stops the ring at once; release comes later.
        assertEquals(ShadowMediaPlayer.State.STOPPED, shadowOf(ring(call)).getState());
        assertTrue(call.isFinishing());
        // Running the rest of the lifecycle brings the player to END and ends the thread. The join
        // then lets the last check confirm that no share screen follows a cancel.
        cancelled.pause().stop().destroy();
        call.thread.join();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(ring(call)).getState());
        assertNull(shadowOf(call).getNextStartedActivity());

        ActivityController<CallActivity> backed =
                Robolectric.buildActivity(CallActivity.class, callFromProfile()).setup();
        // The back key must end the call the same way cancel does, with no share screen.
        backed.get().onBackPressed();
        assertTrue(backed.get().isFinishing());
        backed.pause().stop().destroy();
        backed.get().thread.join();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(ring(backed.get())).getState());
        assertNull(shadowOf(backed.get()).getNextStartedActivity());
    }

    @Test
    public void shareScreenSharesTheAppAndOpensOnlyARealLink() {
        ShareAPPActivity empty = Robolectric.buildActivity(ShareAPPActivity.class,
                new Intent().putExtra("link", "")).setup().get();
        // An empty link disables the video button.
        assertFalse(empty.findViewById(R.id.btn_video).isEnabled());
        empty.findViewById(R.id.btn_share).performClick();
        Intent share = shadowOf(empty).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(empty.getString(R.string.description_app) + "\n" + empty.getString(R.string.lien_app),
                share.getStringExtra(Intent.EXTRA_TEXT));

        // A real link opens ACTION_VIEW with exactly that URI as its data.
        ShareAPPActivity video = Robolectric.buildActivity(ShareAPPActivity.class,
                new Intent().putExtra("link", "https://example.com/video")).setup().get();
        video.findViewById(R.id.btn_video).performClick();
        Intent view = shadowOf(video).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(Uri.parse("https://example.com/video"), view.getData());
    }
}
