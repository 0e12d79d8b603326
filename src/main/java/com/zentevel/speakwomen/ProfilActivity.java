/*
 * Fills a profile screen from the intent extras text_name, text_country and url_img. The picture
 * is fetched by Picasso. The call button starts CallActivity and forwards the name, picture URL
 * and video URL it received. The country is shown but not passed on.
 */
package com.zentevel.speakwomen;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

/**
 * A profile from the home grid: name, country and picture, and a button that calls her.
 */
public class ProfilActivity extends AppCompatActivity {

    ImageView image_profile;
    TextView text_name;
    TextView text_country;
    Button btn_call;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profil);

        image_profile = findViewById(R.id.image_profile);
        text_name = findViewById(R.id.text_name);
        text_country = findViewById(R.id.text_country);
        btn_call = findViewById(R.id.btn_call);

        // These are final locals so the anonymous listener can capture them. A missing extra is
        // null and is forwarded as null.
        final String name = getIntent().getStringExtra("text_name");
        final String url_img = getIntent().getStringExtra("url_img");
        final String url_video = getIntent().getStringExtra("url_video");

        text_name.setText(name);
        text_country.setText(getIntent().getStringExtra("text_country"));

        // Picasso loads the image in the background and sets it into image_profile when it is
        // ready. onCreate does not wait for it.
        Picasso.with(this)
                .load(url_img)
                .into(image_profile);

        btn_call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ProfilActivity.this, CallActivity.class);
                intent.putExtra("text_name", name);
                intent.putExtra("url_img", url_img);
                // The value is passed on unchanged. CallFlowTest expects an empty string here for
                // the fourth profile.
                intent.putExtra("url_video", url_video);
                startActivity(intent);
            }
        });
    }
}
