/*
 * Switches the pattern page into its forgot-pattern form. It shows the stored security question,
 * hides the pattern grid and its labels, enables text input on the answer field and forces the
 * soft keyboard open. BackToPatternListener undoes these steps, and SubmitAnswerListener checks
 * the answer typed here.
 */
package evlenor.pattern.lock;

import android.content.Context;
import android.text.InputType;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class ForgotPatternListener implements View.OnClickListener {
	final LockPagerAdapter adapter;

	@Override
	public void onClick(View view) {
		try {

			// Falls back to a fixed question when the Security_Que key is absent.
			this.adapter.selectedQuestion
					.setText(this.adapter.prefs.getString("Security_Que",
									"What is your pet\u2019s name?"));
			this.adapter.forgotLayout.setVisibility(View.VISIBLE);
			this.adapter.patternView.setVisibility(View.GONE);
			this.adapter.patternTitle.setVisibility(View.GONE);
			this.adapter.wrongPatternText.setVisibility(View.GONE);
			this.adapter.txtanswer.setInputType(InputType.TYPE_CLASS_TEXT);
			InputMethodManager imm = (InputMethodManager) this.adapter.context
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			// SHOW_FORCED keeps the keyboard up until the hide calls in the cancel or submit
			// listeners close it.
			imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);

		} catch (Exception e) {
		}
	}

	ForgotPatternListener(LockPagerAdapter inner) {
		this.adapter = inner;
	}
}
