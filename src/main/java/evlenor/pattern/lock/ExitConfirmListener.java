/*
 * Confirm button of an exit dialog. It dismisses the stored dialog first, then finishes the host
 * color activity.
 */
package evlenor.pattern.lock;

import android.app.AlertDialog;
import android.content.DialogInterface;

class ExitConfirmListener implements DialogInterface.OnClickListener {
    final ClockColorActivity host;
    private final AlertDialog dialog;
    ExitConfirmListener(ClockColorActivity host, AlertDialog dialog) {
        this.host = host;
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialog, int i) {
        this.dialog.dismiss();
        host.finish();
    }
}
