/*
 * Dialog button handler that dismisses the AlertDialog given at construction, not the
 * DialogInterface passed to onClick, and leaves the ColorPickerActivity open.
 */
package evlenor.pattern.lock;

import android.app.AlertDialog;
import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {
    final ColorPickerActivity activity;
    private final AlertDialog dialog;

    DismissDialogListener(ColorPickerActivity activity, AlertDialog aDialog) {
        this.activity = activity;
        dialog = aDialog;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        this.dialog.dismiss();
    }
}
