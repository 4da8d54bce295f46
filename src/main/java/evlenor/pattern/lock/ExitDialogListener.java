/*
 * Dialog button handler that dismisses the AlertDialog given at construction and then finishes the
 * ColorPickerActivity, so one press closes both the dialog and the screen behind it.
 */
package evlenor.pattern.lock;

import android.app.AlertDialog;
import android.content.DialogInterface;

class ExitDialogListener implements DialogInterface.OnClickListener {
    final ColorPickerActivity activity;
    private final AlertDialog dialog;

    ExitDialogListener(ColorPickerActivity activity, AlertDialog aDialog) {
        this.activity = activity;
        dialog = aDialog;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        this.dialog.dismiss();
        activity.finish();
    }
}
