/*
 * Checks the typed security answer against the stored Security_Ans preference. A match sets
 * changePasscode, retitles the page so the user selects a new pattern, restores the pattern grid
 * and hides the keyboard. A mismatch shakes the check title and vibrates the device.
 */
package evlenor.pattern.lock;

import android.content.Context;
import android.os.Vibrator;
import android.text.InputType;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;

class SubmitAnswerListener implements View.OnClickListener {
	final LockPagerAdapter adapter;

	SubmitAnswerListener(LockPagerAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		try {
			String answer = this.adapter.prefs.getString("Security_Ans", "");
			// The comparison ignores case but does not trim, so "Rex" matches "rex" but not "rex
			// ". When no answer is stored the default is empty, and that matches an empty field.
			if (answer.equalsIgnoreCase(this.adapter.txtanswer.getText().toString())) {

				// Only the adapter field is set; the ChangePasscode preference is not written
				// here, so a rebuilt page reads the stored value again.
				this.adapter.changePasscode = true;
				this.adapter.patternTitle.setText("Select Pattern");
				this.adapter.wrongPatternText.setText("");
				this.adapter.forgotLayout.setVisibility(View.GONE);
				this.adapter.patternView.setVisibility(View.VISIBLE);
				this.adapter.patternTitle.setVisibility(View.VISIBLE);
				this.adapter.wrongPatternText.setVisibility(View.VISIBLE);
				this.adapter.txtanswer.setInputType(InputType.TYPE_NULL);

				InputMethodManager imm = (InputMethodManager) this.adapter.context
						.getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(
						this.adapter.txtanswer.getWindowToken(), 0);

			} else {
				// The animation is reloaded on each wrong answer and kept in the shared static
				// field.
				LockPagerAdapter.shakeAnimation = AnimationUtils.loadAnimation(
						this.adapter.context, R.anim.shake);
				this.adapter.checkTitle.startAnimation(LockPagerAdapter.shakeAnimation);
				Vibrator vibrator = (Vibrator) this.adapter.context
						.getSystemService(Context.VIBRATOR_SERVICE);
				// Vibrates for 500 ms; any failure, such as a missing vibrate permission, is
				// swallowed by the surrounding catch.
				vibrator.vibrate(500);

			}
		} catch (Exception e) {

		}

	}
}
