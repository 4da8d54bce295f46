package evlenor.pattern.lock;

import android.app.Dialog;
import android.view.View;

/**
 * "Later" on the permission dialog: closes it only. The host activity stays open and nothing is
 * saved.
 */
class LaterClickListener implements View.OnClickListener {
    final PhotoSlotActivity host;
    private final Dialog dialog;
    LaterClickListener(PhotoSlotActivity host, Dialog dialog) {
        this.host = host;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
