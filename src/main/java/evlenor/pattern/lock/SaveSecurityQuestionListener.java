/*
 * Saves the selected security question and its answer through the host's preference editor, and
 * sets the Security flag to true.
 */
package evlenor.pattern.lock;

import android.view.View;
import android.widget.Toast;

class SaveSecurityQuestionListener implements View.OnClickListener {
    final Change_Security_Questions host;
    SaveSecurityQuestionListener(Change_Security_Questions host) { this.host = host; }

    @Override
    public void onClick(View v) {
        // Only an empty answer is rejected. Whitespace-only text passes because the length is
        // checked without trimming.
        if(host.answerEdit.getText().toString().length() == 0){
            Toast.makeText(host, "Please enter valid Answer.!!", Toast.LENGTH_LONG).show();
        } else {
            host.prefsEditor.putString("Security_Ans", host.answerEdit.getText().toString());
            host.prefsEditor.putString("Security_Que", host.selectedQuestion);
            host.prefsEditor.putBoolean("Security", true);
            host.prefsEditor.commit();
            Toast.makeText(host, "Change Security Question sucessfully.", Toast.LENGTH_LONG).show();
        }
    }
}
