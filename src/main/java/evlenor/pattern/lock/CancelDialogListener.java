/*
 * Negative button of the rate prompt. It cancels the dialog it was clicked in.
 */
package evlenor.pattern.lock;

import android.content.DialogInterface;

class CancelDialogListener implements DialogInterface.OnClickListener {
    final RateAppListener parent;
    CancelDialogListener(RateAppListener parent) { this.parent = parent; }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        dialog.cancel();
    }
}
