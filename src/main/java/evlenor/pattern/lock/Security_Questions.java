package evlenor.pattern.lock;

import android.os.Bundle;

/**
 * First-time security question: besides the question and answer it turns the passcode on and
 * shows the lock to select a pattern.
 */
public class Security_Questions extends Change_Security_Questions {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		findViewById(R.id.btn_submit).setOnClickListener(new SecurityAnswerClickListener(this));
	}
}
