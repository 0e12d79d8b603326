package com.quavarix.socialgirl;

import android.app.Activity;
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
import com.zentevel.speakwomen.R;
import com.zentevel.speakwomen.ShareAPPActivity;

/**
 * Ringing screen that plays a sound for a fixed time, then opens ShareAPPActivity with the video
 * link from the intent.
 */
public class CallActivity extends Activity {

    String url_video,url_img,text_get_name;
    TextView text_name;
    Button btn_cancel;
    ImageView image_profile;
    Thread timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_call);


        // The result is not used. Setup goes on either way; when offline, only a Snackbar is
        // shown.
        isNetworkConnected();



        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // The sound starts as soon as the screen is created. Only the cancel button or the timer
        // below stops it, and the timer releases it when it ends.
        final MediaPlayer mediaPlayer = MediaPlayer.create(this, R.raw.call_sound);
        mediaPlayer.start();

        text_name = findViewById(R.id.text_name);
        btn_cancel = findViewById(R.id.btn_cancel);
        image_profile = findViewById(R.id.profile_image);


        //get value into intent

        text_get_name = getIntent().getStringExtra("text_name");
        url_img = getIntent().getStringExtra("url_img");
        url_video = getIntent().getStringExtra("url_video");


        //set value
        text_name.setText(text_get_name);
        Picasso.with(CallActivity.this).load(url_img).into(image_profile);




        //button cancel
        btn_cancel .setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                finish();

                mediaPlayer.stop();
            }
        });








        // Sleeps in 100 ms steps until 30000 ms have passed, which is 300 steps or 30 seconds. It
        // then stops the sound and opens the share screen with url_video under the "link" extra.
        timer = new Thread() {
            public void run () {
                try {
                    int totalTime = 0;
                    while (totalTime < 30000) {
                        sleep(100);
                        totalTime += 100;
                    }

                    mediaPlayer.stop();


                    Intent intent = new Intent(CallActivity.this, ShareAPPActivity.class);

                    // Data you need to pass to activity
                    intent.putExtra("link", url_video);
                    startActivity(intent);
                    finish();

                } catch (InterruptedException e) {

                }
                finally {
                        // Runs even after an interruption, so the screen always closes and the
                        // sound is released once the thread ends.
                        finish();
                        mediaPlayer.release();
                }
            }
        };
        timer.start();

    }

    @Override
    protected void onDestroy() {
        // Leaving the screen, by cancel or back, ends the timer before it opens the share screen.
        timer.interrupt();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // The StartApp back hook runs before the default handling closes the activity.
        StartAppAd.onBackPressed(this);
        super.onBackPressed();
    }


    private boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);

        // No active network info is treated as being offline.
        if (cm.getActiveNetworkInfo() == null) {

            // notify user you are not online

            Snackbar.make(findViewById(android.R.id.content), "\nPlease check the internet" , Snackbar.LENGTH_LONG)
                    .setAction("Close", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                                                }
                    })
                    .setActionTextColor(getResources().getColor(android.R.color.holo_red_light   ))
                    .show();

            return false;
        } else return true;
    }


}
