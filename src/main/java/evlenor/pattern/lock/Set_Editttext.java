/*
 * Activity for editing the slide-to-unlock text. When the network is available it loads a native
 * ad. It applies an asset font to the title, the text field and the save button, and fills the
 * field with the current text from AppPreferences. Saving goes through SlideTextClickListener, and
 * the ad view is paused, resumed and destroyed along with the activity.
 */
package evlenor.pattern.lock;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.NativeExpressAdView;

/**
 * Customized slide text on slide view.
 */
public class Set_Editttext extends Activity {

	EditText edit;

	private NativeExpressAdView adView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);

		setContentView(R.layout.edit_slide_text);

		try {
		      // Without a network the ad view is collapsed to zero height instead of being loaded;
		      // any exception in this block is ignored.
		      if(AppState.isNetworkAvailable(getApplicationContext())) {
		    	  adView = (NativeExpressAdView) this.findViewById(R.id.adView);
				
		          // The ad request is tagged for child-directed treatment.
		          AdRequest adRequest = new AdRequest.Builder().tagForChildDirectedTreatment(true).build();
		    
		          adView.loadAd(adRequest);
		
		      }
		      else {
		    	  adView = (NativeExpressAdView) this.findViewById(R.id.adView);
		          adView.getLayoutParams().height = 0;
		          
		      }

		      }
		      catch (Exception e) {
				
		      }

		typeface=Typeface.createFromAsset(getAssets(),"mypassion.otf");

		title=(TextView)findViewById(R.id.title_screen);
		
		saveButton = (Button) findViewById(R.id.save_edit_text);

		edit = (EditText)findViewById(R.id.edt);

		title.setTypeface(typeface);
		edit.setTypeface(typeface);
		saveButton.setTypeface(typeface);

		// Shows the current slide text, so editing starts from it.
		edit.setText(AppPreferences.getSlideText(getApplicationContext()));

		saveButton.setOnClickListener(new SlideTextClickListener(this));

	}

	@Override
	public void onDestroy() {
		if (adView != null) {
			adView.destroy();
		}
		
		super.onDestroy();
	}
	
	private Typeface typeface;

	private TextView title;

	private Button saveButton;

	@Override
	public void onPause() {
		if (adView != null) {
			adView.pause();
		}

		// Applies the hold and fade-out transition animations when this activity is left.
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
