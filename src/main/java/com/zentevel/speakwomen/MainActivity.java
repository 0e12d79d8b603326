/*
 * Home screen that sets up ad consent and the StartApp SDK, then shows a grid of thirteen profiles
 * built from a name array and a drawable array. Tapping a cell opens ProfilActivity with that
 * profile's name, country, image URL and an empty video URL as intent extras. A report button
 * opens a dialog that checks three fields and hands the text to an email app, and menu items share
 * or open the app link. The consent callbacks decide whether the banner is loaded with a
 * personalized or a non-personalized request, sometimes after an asynchronously loaded consent
 * form.
 */
package com.zentevel.speakwomen;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;

import com.zentevel.speakwomen.Adaptter.customlistadapter_grid;
import com.google.ads.consent.ConsentForm;
import com.google.ads.consent.ConsentFormListener;
import com.google.ads.consent.ConsentInfoUpdateListener;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;

import java.net.MalformedURLException;
import java.net.URL;

public class MainActivity extends AppCompatActivity {



    GridView gridview;


    /**
     * Scratch fields overwritten by each grid tap just before they go into the intent, so they
     * hold the values of the last tapped profile.
     */
    String text_name;
    String text_country;
    String url_img;
    String url_video;



    /** ads admob */
    private AdView mAdView;
    /**
     * Log tag for the consent and ad messages below.
     */
    private static final String TAG = MainActivity.class.getSimpleName();
    /**
     * Set in requestConsent and read by showForm once the form has loaded; null before that.
     */
    private ConsentForm form;


    Button btn_chat,btn_probleem;
    /**
     * Kept as a field because the back button listener is created before the dialog exists and
     * must dismiss whichever dialog was shown last.
     */
    AlertDialog alertDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);



// add admob
        checkForConsent();

//add startApp
        StartAppSDK.init(MainActivity.this, getString(R.string.ads_startApp),true);
        // Turns off the SDK's splash ad right after init, so none appears on launch.
        StartAppAd.disableSplash();

//start button

        btn_chat = findViewById(R.id.btn_chat);
        btn_probleem = findViewById(R.id.btn_probleem);





        btn_chat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {




                // Opens the chat screen with no extras.
                Intent intent = new Intent(MainActivity.this, ChatActivity.class);
                startActivity(intent);


            }
        });





      btn_probleem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick( View v) {


// Each tap builds a new dialog from a freshly inflated layout, so text typed into an earlier
// report is not kept.
AlertDialog.Builder builder;

                builder = new AlertDialog.Builder(MainActivity.this);
                // The null parent is fine because the view is attached later through setView on
                // the builder.
                View viewInflated = getLayoutInflater().inflate(R.layout.layout_report_dialog, null);

                Button btn_send = viewInflated.findViewById(R.id.btn_send);
                Button btn_back  = viewInflated.findViewById(R.id.btn_back);


               // Final so the send listener below can read the three fields.
               final EditText  edit_name = viewInflated.findViewById(R.id.edit_name);
                final EditText  edit_phone = viewInflated.findViewById(R.id.edit_phone);
                final EditText edit_problem =viewInflated. findViewById(R.id.edit_problem);

btn_back.setOnClickListener(new View.OnClickListener() {
    @Override
    public void onClick(View v) {


        // Dismisses the dialog stored in the field, which is the one created further down in this
        // same tap.
        alertDialog.dismiss();


    }
});





                btn_send.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Checks name, phone and problem in that order and shows the same Snackbar
                        // for the first empty one; text made only of spaces counts as filled.
                        if (edit_name.getText().toString().isEmpty()) {
                            Snackbar.make(view, "Please enter all data", Snackbar.LENGTH_LONG)
                                    .setAction("Action", null).show();

                        }else if (edit_phone.getText().toString().isEmpty()) {
                            Snackbar.make(view, "Please enter all data", Snackbar.LENGTH_LONG)
                                    .setAction("Action", null).show();

                        }else if (edit_problem.getText().toString().isEmpty()) {
                            Snackbar.make(view, "Please enter all data", Snackbar.LENGTH_LONG)
                                    .setAction("Action", null).show();
                        }else {

                                String subject = getString(R.string.app_name);
                                // For name "A", phone "1" and problem "x" the body is "Name:
                                // A\nPhone: 1\nProblem: \nx", with the problem on its own line.
                                String message = "Name: "+
                                edit_name.getText().toString()
                                +"\n"+
                                "Phone: "+
                                        edit_phone.getText().toString()
                                        +"\n" +
                                "Problem: \n"+
                                        edit_problem.getText().toString();
                                Intent i = new Intent(Intent.ACTION_SEND);
                                i.setData(Uri.parse("mailto:"));
                                i.setType("text/plain");
                                // The recipient comes from a string resource, wrapped in a
                                // one-element array as EXTRA_EMAIL expects.
                                i.putExtra(Intent.EXTRA_EMAIL, new String[]{getString(R.string.email_getError)});
                                i.putExtra(Intent.EXTRA_SUBJECT, subject);
                                i.putExtra(Intent.EXTRA_TEXT, message);
                                // If no installed app handles this send intent, startActivity
                                // throws ActivityNotFoundException; the dialog stays open after a
                                // send.
                                startActivity(i);

                        }


                    }
                });



                builder.setView(viewInflated);
                alertDialog = builder.create();
                // Touching outside does not close the dialog, so it closes through the back button
                // in the layout or the system back key.
                alertDialog.setCanceledOnTouchOutside(false);

                alertDialog.show();

            }
        });



     gridview = findViewById(R.id.gridview);

        // Both arrays hold thirteen entries and go to the adapter together; each click branch
        // below repeats the name at the same index, so position 3 sends name[3], and a change in
        // order must be made in both places.
        String name[] = {"Isla Langridge","Molly Clifton","Abbey Michaelis", "Lilly Callanan", "Rebecca Guilfoyle", "Summer Medland", "Savannah Macgeorge","Charli Coward", "Paige Lade", "Isla McCulloch","Madison Lane-Poole","Lilian Stanfield","Dakota Kinsela"};
        Integer[] imageId = {
                R.drawable.a_1,
                R.drawable.a_2,
                R.drawable.a_3,
                R.drawable.a_4,
                R.drawable.a_5,
                R.drawable.a_6,
                R.drawable.a_7,
                R.drawable.a_8,
                R.drawable.a_9,
                R.drawable.a_10,
                R.drawable.a_11,
                R.drawable.a_12,
                R.drawable.a_13,

        };

        // The adapter receives the names and drawable ids for the grid cells.
        customlistadapter_grid adapter_grid = new customlistadapter_grid(this, name, imageId);
        gridview.setAdapter(adapter_grid);


        // Positions 0 to 12 each have their own branch with fixed values; only one branch matches
        // a tap, and any other position starts nothing.
        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position==0) {


                    Intent intent = new Intent(view.getContext(), ProfilActivity.class);


                    text_name = "Isla Langridge";
                    text_country = "الإمارات";
                    url_img = "https://goo.gl/gBsqvc";
                    // An empty string rather than null, so the profile screen always receives a
                    // non-null video extra.
                    url_video = "";
                    intent.putExtra("url_img", url_img);
                    intent.putExtra("url_video", url_video);
                    intent.putExtra("text_name", text_name);
                    intent.putExtra("text_country", text_country);


                    // Request code 0; every branch uses the same code, so a result could not tell
                    // which profile was opened.
                    startActivityForResult(intent, 0);
                }

                if (position==1) {


                    Intent intent = new Intent(view.getContext(), ProfilActivity.class);

                    text_name="Molly Clifton";
                    text_country="السعودية";

                    url_img = "https://goo.gl/KuEUa6";


                    url_video="";


                    intent.putExtra("url_img", url_img);
                    intent.putExtra("url_video", url_video);
                    intent.putExtra("text_name",text_name);
                    intent.putExtra("text_country",text_country);

                    // Same four extras as the first branch, with this profile's own country and
                    // image URL.
                    startActivityForResult(intent, 0);
                }
                if (position==2) {


                    Intent intent = new Intent(view.getContext(), ProfilActivity.class);
                    text_name="Abbey Michaelis";
                    text_country="تونس";
                    url_img ="https://goo.gl/Nsbq3c";

                    url_video="";

                    intent.putExtra("url_img", url_img);
                    intent.putExtra("url_video", url_video);
                    intent.putExtra("text_name",text_name);
                    intent.putExtra("text_country",text_country);

                    startActivityForResult(intent, 0);
                }
                if (position==3) {


                    Intent intent = new Intent(view.getContext(), ProfilActivity.class);
                    text_name="Lilly Callanan";
                    text_country="المغرب";
                    url_img = "https://goo.gl/fi3sWT";
                    url_video="";

                    intent.putExtra("url_img", url_img);
                    intent.putExtra("url_video", url_video);
                    intent.putExtra("text_name",text_name);
                    intent.putExtra("text_country",text_country);

                    startActivityForResult(intent, 0);
                }
                if (position==4) {


                    Intent intent = new Intent(view.getContext(), ProfilActivity.class);

                    text_name="Rebecca Guilfoyle";
                    text_country="السعودية";

                    url_img = "https://goo.gl/MaH5GT";

                    url_video="";

                    intent.putExtra("url_img", url_img);
                    intent.putExtra("url_video", url_video);
                    intent.putExtra("text_name",text_name);
                    intent.putExtra("text_country",text_country);

                    // As in every branch, the extras are added before the activity is started,
                    // since later changes to the intent would not reach it.
                    startActivityForResult(intent, 0);
                }
                if (position==5) {


                    Intent intent = new Intent(view.getContext(), ProfilActivity.class);
                    text_name="Summer Medland";
                    text_country="السعودية";

                    url_img ="https://goo.gl/vZYiDz";

                    url_video="";

                    intent.putExtra("url_img", url_img);
                    intent.putExtra("url_video", url_video);
                    intent.putExtra("text_name",text_name);
                    intent.putExtra("text_country",text_country);

                    startActivityForResult(intent, 0);
                }
                if (position==6) {


                    Intent intent = new Intent(view.getContext(), ProfilActivity.class);
                    text_name="Savannah Macgeorge";
                    text_country="الإمارات";
                    url_img = "https://goo.gl/Pk2RFN";
                    url_video="";

                    intent.putExtra("url_img", url_img);
                    intent.putExtra("url_video", url_video);
                    intent.putExtra("text_name",text_name);
                    intent.putExtra("text_country",text_country);

                    startActivityForResult(intent, 0);
                }
                if (position==7) {


                    Intent intent = new Intent(view.getContext(), ProfilActivity.class);
                    text_name="Charli Coward";
                    text_country="اليمن";
                    url_img = "https://goo.gl/USoT4A";
                    url_video="";

                    intent.putExtra("url_img", url_img);
                    intent.putExtra("url_video", url_video);
                    intent.putExtra("text_name",text_name);
                    intent.putExtra("text_country",text_country);

                    startActivityForResult(intent, 0);
                }
                if (position==8) {


                    Intent intent = new Intent(view.getContext(), ProfilActivity.class);
                    text_name="Paige Lade";
                    text_country="السعودية";

                    url_img = "https://goo.gl/DemsHK";
                    url_video="";

                    intent.putExtra("url_img", url_img);
                    intent.putExtra("url_video", url_video);
                    intent.putExtra("text_name",text_name);
                    intent.putExtra("text_country",text_country);

                    startActivityForResult(intent, 0);
                }
                if (position==9) {


                    Intent intent = new Intent(view.getContext(), ProfilActivity.class);
                    text_name="Isla McCulloch";
                    text_country="سوريا";
                    url_img = "https://goo.gl/3WwcqY";
                    url_video="";

                    intent.putExtra("url_img", url_img);
                    intent.putExtra("url_video", url_video);
                    intent.putExtra("text_name",text_name);
                    intent.putExtra("text_country",text_country);

                    startActivityForResult(intent, 0);
                }
                if (position==10) {


                    Intent intent = new Intent(view.getContext(), ProfilActivity.class);
                    text_name="Madison Lane-Poole";
                    text_country="الجزائر";

                    url_img ="https://goo.gl/qrvhf8";

                    url_video="";


                    intent.putExtra("url_img", url_img);
                    intent.putExtra("url_video", url_video);
                    intent.putExtra("text_name",text_name);
                    intent.putExtra("text_country",text_country);


                    startActivityForResult(intent, 0);
                }
                if (position==11) {


                    Intent intent = new Intent(view.getContext(), ProfilActivity.class);
                    text_name="Lilian Stanfield";
                    text_country="المغرب";
                    url_img = "https://goo.gl/5kmEVT";

                    url_video="";

                    intent.putExtra("url_img", url_img);
                    intent.putExtra("url_video", url_video);
                    intent.putExtra("text_name",text_name);
                    intent.putExtra("text_country",text_country);

                    startActivityForResult(intent, 0);
                }
                if (position==12) {


                    Intent intent = new Intent(view.getContext(), ProfilActivity.class);
                    text_name="Dakota Kinsela";
                    text_country="ليبيا";
                    url_img = "https://goo.gl/TsebM3";
                    url_video="";

                    intent.putExtra("url_img", url_img);
                    intent.putExtra("url_video", url_video);
                    intent.putExtra("text_name",text_name);
                    intent.putExtra("text_country",text_country);

                    // Last profile, matching the final entry of both arrays above.
                    startActivityForResult(intent, 0);
                }




            }

        });

    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @SuppressWarnings("StatementWithEmptyBody")
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();



        if (id == R.id.action_share) {

            String message_share = getString(R.string.description_app);
            String lien_app = getString(R.string.lien_app);
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            // The description and the app link are joined by a '\n' char, which string
            // concatenation appends as a line break.
            sendIntent.putExtra(Intent.EXTRA_TEXT, message_share + '\n' + lien_app);
            sendIntent.setType("text/plain");
            startActivity(sendIntent);


        }
        if (id == R.id.action_rate) {
            // Opens the app link in whatever app handles ACTION_VIEW for that URI.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.lien_app))));
        }

        // Handled items still fall through to the superclass instead of returning true.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Lets the StartApp SDK act on the back press before the default handling.
        StartAppAd.onBackPressed(this);
        super.onBackPressed();
    }



    /* Add admob */

    private void checkForConsent() {
        ConsentInformation consentInformation = ConsentInformation.getInstance(this);

        // One publisher id, read from a string resource.
        String[] publisherIds = {
                getString(R.string.id_admobe)


        };
        // The update runs asynchronously; no banner request is made until one of the show methods
        // runs from these callbacks.
        consentInformation.requestConsentInfoUpdate(publisherIds, new ConsentInfoUpdateListener() {
            @Override
            public void onConsentInfoUpdated(ConsentStatus consentStatus) {

                // Known choices map straight to a request type; for UNKNOWN a form is requested
                // only when the location is in the EEA or undetermined, otherwise personalized ads
                // load without asking.
                switch (consentStatus) {
                    case PERSONALIZED:
                        Log.d(TAG, "Showing Personalized ads");
                        showPersonalizedAds();
                        break;
                    case NON_PERSONALIZED:
                        Log.d(TAG, "Showing Non-Personalized ads");
                        showNonPersonalizedAds();
                        break;
                    case UNKNOWN:
                        Log.d(TAG, "Requesting Consent");
                        if (ConsentInformation.getInstance(getBaseContext()).isRequestLocationInEeaOrUnknown()) {
                            requestConsent();
                        } else {
                            showPersonalizedAds();
                        }
                        break;
                }

            }

            // No show method is called on failure, so the banner is not loaded on this path.
            @Override
            public void onFailedToUpdateConsentInfo(String errorDescription) {
                // User\'s consent status failed to update.
            }
        });
    }

    private void requestConsent() {


        URL privacyUrl = null;
        try {
            privacyUrl = new URL(getString(R.string.lien_privacyGDPR));
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        // The form offers both the personalized and the non-personalized choice; building does not
        // load it, so nothing appears until load finishes and onConsentFormLoaded calls showForm.
        form = new ConsentForm.Builder(this, privacyUrl)
                .withListener(new ConsentFormListener() {
                    @Override
                    public void onConsentFormLoaded() {
                        Log.d(TAG, "Requesting Consent: onConsentFormLoaded");
                        showForm();
                    }

                    @Override
                    public void onConsentFormOpened() {
                        Log.d(TAG, "Requesting Consent: onConsentFormOpened");
                    }

                    @Override
                    public void onConsentFormClosed(
                            ConsentStatus consentStatus, Boolean userPrefersAdFree) {
                        Log.d(TAG, "Requesting Consent: onConsentFormClosed");
                        // When the user chooses ad-free no request is made; otherwise UNKNOWN is
                        // treated the same as NON_PERSONALIZED.
                        if (userPrefersAdFree) {
                            Log.d(TAG, "Requesting Consent: User prefers AdFree");
                        } else {
                            Log.d(TAG, "Requesting Consent: Requesting consent again");
                            switch (consentStatus) {
                                case PERSONALIZED:
                                    showPersonalizedAds();
                                    break;
                                case NON_PERSONALIZED:
                                    showNonPersonalizedAds();
                                    break;
                                case UNKNOWN:
                                    showNonPersonalizedAds();
                                    break;
                            }
                        }
                    }

                    @Override
                    public void onConsentFormError(String errorDescription) {
                        Log.d(TAG, "Requesting Consent: onConsentFormError. Error - " + errorDescription);

                    }
                })
                .withPersonalizedAdsOption()
                .withNonPersonalizedAdsOption()

                .build();

        // Starts the asynchronous load; showing has to wait for the loaded callback, which is why
        // show is not called here.
        form.load();
    }

    /**
     * Looks the banner up on each call, so either show method works whichever runs first; the
     * request marks one test device and carries no extras.
     */
    private void showPersonalizedAds() {
        mAdView = findViewById(R.id.adView);

        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                .build();

        mAdView.loadAd(adRequest);

        // The banner becomes visible as soon as the request is sent, before an ad has loaded.
        mAdView.setVisibility(View.VISIBLE);


    }

    private void showNonPersonalizedAds() {

        mAdView = findViewById(R.id.adView);

        // Same request as the personalized one plus the extras bundle for the AdMob adapter, which
        // is what turns it into a non-personalized request.
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                .addNetworkExtrasBundle(AdMobAdapter.class, getNonPersonalizedAdsBundle())
                .build();

        mAdView.loadAd(adRequest);

        mAdView.setVisibility(View.VISIBLE);
    }

    public Bundle getNonPersonalizedAdsBundle() {
        Bundle extras = new Bundle();
        // The "npa" extra with value "1" is the AdMob flag that asks for non-personalized ads.
        extras.putString("npa", "1");
        return extras;
    }

    private void showForm() {
        // form is set only in requestConsent, so null here means no form was built; the second
        // check both logs and shows, so a null form is logged twice.
        if (form == null) {
            Log.d(TAG, "Consent form is null");
        }
        if (form != null) {
            Log.d(TAG, "Showing consent form");
            form.show();
        } else {
            Log.d(TAG, "Not Showing consent form");
        }
    }


}
