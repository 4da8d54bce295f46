package evlenor.pattern.lock;

import android.app.Dialog;
import android.view.View;

/**
 * Closes the given dialog only. The host activity stays open and nothing is saved.
 */
class DismissDialogListener2 implements View.OnClickListener {
    final PhotoSlotActivity host;
    private final Dialog dialog;
    DismissDialogListener2(PhotoSlotActivity host, Dialog dialog) {
        this.host = host;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
