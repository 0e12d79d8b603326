/*
 * Robolectric tests of MainActivity's ad consent. On the first start the consent dialog is shown
 * and the banner is hidden. Picking an option shows the banner and stores the choice, so the next
 * start skips the dialog. The non-personalized pick sets npa to "1". A last test checks that the
 * back key finishes home.
 */
package com.zentevel.speakwomen;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class ConsentTest {

    @Before
    public void noDialogYet() {
        // ShadowAlertDialog keeps the latest dialog statically. Resetting it stops a dialog from
        // an earlier test being read as this one's.
        ShadowAlertDialog.reset();
    }

    private MainActivity start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // ConsentInformation delivers its status through a posted main-looper task, so idling runs
        // it and brings up the form.
        shadowOf(getMainLooper()).idle();
        return activity;
    }

    @Test
    public void pickedConsentShowsTheBannerAndIsKeptForTheNextStart() {
        MainActivity first = start();
        assertEquals(View.GONE, first.findViewById(R.id.adView).getVisibility());
        AlertDialog form = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(form.isShowing());
        // The positive button is the personalized-ads option.
        form.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals(View.VISIBLE, first.findViewById(R.id.adView).getVisibility());

        ShadowAlertDialog.reset();
        MainActivity second = start();
        // The second start reads the stored PERSONALIZED status from the same preferences, so no
        // dialog is made.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(View.VISIBLE, second.findViewById(R.id.adView).getVisibility());
    }

    @Test
    public void nonPersonalizedChoiceLoadsTheBannerWithNpa() {
        MainActivity activity = start();
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.adView).getVisibility());
        // Ad extras carry npa "1" only for the non-personalized choice.
        assertEquals("1", activity.getNonPersonalizedAdsBundle().getString("npa"));
    }

    @Test
    public void backKeyClosesHome() {
        MainActivity activity = start();
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
