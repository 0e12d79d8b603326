/*
 * Offers two actions after a call. One sends the app's description and store link as plain text
 * through ACTION_SEND. The other opens the "link" extra with ACTION_VIEW and is enabled only when
 * that extra is non-empty.
 */
package com.zentevel.speakwomen;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

/**
 * Shown when a call ends: share the app, or watch the profile's video when there is one.
 */
public class ShareAPPActivity extends AppCompatActivity {

    Button btn_share;
    Button btn_video;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_app);

        btn_share = findViewById(R.id.btn_share);
        btn_video = findViewById(R.id.btn_video);
        // This is null when the extra is absent. TextUtils.isEmpty treats null and "" alike, so
        // either one disables the video button.
        final String link = getIntent().getStringExtra("link");

        btn_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent sendIntent = new Intent(Intent.ACTION_SEND);
                // The two strings are joined by a single newline, the exact text the tests compare
                // against.
                sendIntent.putExtra(Intent.EXTRA_TEXT,
                        getString(R.string.description_app) + '\n' + getString(R.string.lien_app));
                sendIntent.setType("text/plain");
                startActivity(sendIntent);
            }
        });

        btn_video.setEnabled(!TextUtils.isEmpty(link));
        btn_video.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This runs only when the button is enabled, that is, when the link is non-empty.
                // The string is parsed into the data URI as given.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
            }
        });
    }
}
