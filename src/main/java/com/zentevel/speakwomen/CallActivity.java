/*
 * Shows an incoming-call style screen with a name and a remote profile image taken from the
 * launching intent, a looping-free ring sound and a banner ad. A background thread waits about 30
 * seconds, then stops the sound, opens ShareAPPActivity with the video URL and closes this screen.
 * The cancel button, the back press and onDestroy share the one MediaPlayer and the thread with
 * that timer, so leaving early interrupts the wait before the share screen can open.
 */
package com.zentevel.speakwomen;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.squareup.picasso.Picasso;
import com.startapp.android.publish.adsCommon.StartAppAd;

public class CallActivity extends Activity {

    ImageView image_profile;
    TextView text_name;
    /**
     * Filled from the intent extras in onCreate; url_video is read only by the timer thread, which
     * passes it on.
     */
    String text_get_name;
   String url_img;
    String url_video;

    Button btn_cancel;
    Thread thread;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_call);
        // Shows a Snackbar when no network is active; the returned boolean is not used here, so
        // the screen loads either way.
        isNetworkConnected();


        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

   // Declared final so both the cancel listener and the timer thread capture this same player and
   // stop the same sound.
   final      MediaPlayer mediaPlayer = MediaPlayer.create(this, R.raw.call_sound);
        mediaPlayer.start();


        text_name = findViewById(R.id.text_name);
        btn_cancel = findViewById(R.id.btn_cancel);
        image_profile =findViewById(R.id.profile_image);


        // A missing extra gives null; setText(null) then shows an empty name.
        text_get_name = getIntent().getStringExtra("text_name");
        url_img =getIntent().getStringExtra("url_img");
        url_video=getIntent().getStringExtra("url_video");

        text_name.setText(text_get_name);


        // Picasso fetches the image off the main thread and sets it into the view once it arrives.
        Picasso.with(this)
                .load(url_img)
                .into(image_profile);


        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // Finishing leads to onDestroy, which interrupts the timer; stopping the player
                // here silences the ring at once rather than when the thread ends.
                finish();
            mediaPlayer.stop();


            }
        });


        // ring for 30 seconds, then open the share screen
        thread = new Thread(){
            @Override
            public void run() {
                 // Counts in 100 ms steps until 30000 ms, so 300 sleeps; an interrupt during any
                 // sleep jumps straight to the catch and skips the share screen.
                 int waited = 0;
                try {

                    while(waited < 30000) {
                        sleep(100);
                        waited += 100;
                    }
                    mediaPlayer.stop();

                    Intent intent =new Intent(CallActivity.this,ShareAPPActivity.class);

                    // The video URL travels on under the key "link".
                    intent.putExtra("link",url_video);



                    startActivity(intent);

                    finish();
                } catch (InterruptedException e) {
                } finally {
                    // Runs on both the normal and the interrupted path, so the screen always
                    // closes and the ring is released when this thread ends.
                    finish();
                    mediaPlayer.release();

                }

            }
        };
        thread.start();
    }

    @Override
    protected void onDestroy() {
        // Leaving the screen, by cancel or back, ends the timer before it opens the share screen.
        thread.interrupt();
        // Interrupting here is what keeps a closed call screen from later starting the share
        // screen.
        super.onDestroy();
    }









    @Override
    public void onBackPressed() {
        // Lets the StartApp SDK handle the back press before the default handling closes the
        // screen.
        StartAppAd.onBackPressed(this);
        super.onBackPressed();
    }


    private boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

        // getActiveNetworkInfo returns null when no default network is active, which is taken to
        // mean offline.
        if (cm.getActiveNetworkInfo() == null) {
            Snackbar.make(findViewById(android.R.id.content), "\nPlease check the internet", Snackbar.LENGTH_LONG)
                    .setAction("Close", new View.OnClickListener() {
                        // The Close action has an empty handler; tapping it only dismisses the
                        // Snackbar.
                        @Override
                        public void onClick(View view) {

                        }
                    })
                    .setActionTextColor(getResources().getColor(android.R.color.holo_red_light))
                    .show();
            return false;

        }
        return true;
    }


}
