/*
 * Shows a screen where the user picks one of six fixed questions from a spinner and types an
 * answer, under a native ad strip that is loaded only when the network is available. onCreate
 * wires the views, opens the "MyPref" preferences with an editor, and hands the submit click to a
 * SaveSecurityQuestionListener built with this activity. onItemSelected stores the chosen question
 * text in the package-visible selectedQuestion field, so it always holds the latest spinner
 * choice. The ad view is paused, resumed and destroyed in step with the activity lifecycle.
 */
package evlenor.pattern.lock;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.NativeExpressAdView;

import java.util.ArrayList;
import java.util.List;

public class Change_Security_Questions extends Activity implements AdapterView.OnItemSelectedListener {
    private Button submitButton;
    String selectedQuestion;
    EditText answerEdit;
    SharedPreferences prefs;
    SharedPreferences.Editor prefsEditor;
    private NativeExpressAdView adView;
    private Spinner questionSpinner;
    Typeface typeface;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.security_questions);
        try {

            // Online, the ad view is loaded with a child-directed request; offline, its layout
            // height is set to 0 so it takes no space. Any exception in this block is swallowed,
            // so the rest of onCreate still runs.
            if (AppState.isNetworkAvailable(getApplicationContext())) {
                adView = (NativeExpressAdView) this.findViewById(R.id.adView);

                adView.loadAd(new AdRequest.Builder().tagForChildDirectedTreatment(true)
                        .build());
            } else {
                adView = (NativeExpressAdView) this.findViewById(R.id.adView);
                ViewGroup.LayoutParams params = adView.getLayoutParams();

                params.height = 0;
            }
        } catch (Exception ex) {
        }

        typeface = Typeface.createFromAsset(getAssets(), "mypassion.otf");

        TextView titleText = (TextView) findViewById(R.id.title_screen);
        TextView txtNote = (TextView) findViewById(R.id.txt_note);
        TextView txtremember = (TextView) findViewById(R.id.txt_rembeber);
        answerEdit = (EditText) findViewById(R.id.edt);
        submitButton = (Button) findViewById(R.id.btn_submit);
        questionSpinner = (Spinner) findViewById(R.id.spinner);

        titleText.setTypeface(typeface);
        answerEdit.setTypeface(typeface);
        submitButton.setTypeface(typeface);
        txtNote.setTypeface(typeface);
        txtremember.setTypeface(typeface);
        // The editor is created once here and kept in prefsEditor, so other code holding this
        // activity can write through it.
        prefs = getApplicationContext().getSharedPreferences("MyPref", Context.MODE_PRIVATE);
        prefsEditor = prefs.edit();

        // A Spinner reports its initial position once it is laid out, so selectedQuestion becomes
        // the first question and a toast appears even before the user touches the spinner.
        questionSpinner.setOnItemSelectedListener(this);

        // The order of this list fixes the spinner positions, 0 to 5, that onItemSelected turns
        // back into text.
        List<String> categories = new ArrayList<String>();
        categories.add("What is your pet’s name?");
        categories.add("What is your born place?");
        categories.add("What is your favorite festival");
        categories.add("What is your favorite movie?");
        categories.add("What is your first job?");
        categories.add("What is your favorite teacher?");

        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, categories);
        dataAdapter
                .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        questionSpinner.setAdapter(dataAdapter);

        submitButton.setOnClickListener(new SaveSecurityQuestionListener(this));
    }

    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
        // For example, picking position 3 stores "What is your favorite movie?".
        selectedQuestion = parent.getItemAtPosition(pos).toString();

        // Showing selected spinner item
        Toast.makeText(parent.getContext(), "Selected: " + selectedQuestion, Toast.LENGTH_LONG)
                .show();
    }

    /**
     * Nothing to do here; selectedQuestion keeps its last value.
     */
    @Override
    public void onNothingSelected(AdapterView<?> arg0) {

    }

    @Override
    public void onPause() {
        if (adView != null) {
            adView.pause();
        }
        // Plays the fade-out exit animation while the next screen holds still.
        overridePendingTransition(R.anim.hold, android.R.anim.fade_out);
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();

        }
    }
}
