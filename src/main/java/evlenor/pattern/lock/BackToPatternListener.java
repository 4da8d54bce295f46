/*
 * Handles the cancel button on the forgot-pattern form. It hides the security-question layout and
 * shows the pattern grid, its title and its error text again through the adapter's shared view
 * fields, then closes the keyboard. Any exception is swallowed, so a failure leaves the page
 * partly switched.
 */
package evlenor.pattern.lock;

import android.content.Context;
import android.text.InputType;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class BackToPatternListener implements View.OnClickListener {
	final LockPagerAdapter adapter;

	BackToPatternListener(LockPagerAdapter inner) {
		this.adapter = inner;
	}

	@Override
	public void onClick(View v) {
		try {
			this.adapter.forgotLayout.setVisibility(View.GONE);
			this.adapter.patternView.setVisibility(View.VISIBLE);
			this.adapter.patternTitle.setVisibility(View.VISIBLE);
			this.adapter.wrongPatternText.setVisibility(View.VISIBLE);
			// TYPE_NULL stops the answer field from raising a keyboard until ForgotPatternListener
			// restores text input.
			this.adapter.txtanswer.setInputType(InputType.TYPE_NULL);

			InputMethodManager imm = (InputMethodManager) this.adapter.context
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(this.adapter.txtanswer.getWindowToken(),
					0);
		} catch (Exception e) {
		}
	}
}
