/*
 * Dialog button that dismisses the AlertDialog given at construction and leaves the host color
 * activity open.
 */
package evlenor.pattern.lock;

import android.app.AlertDialog;
import android.content.DialogInterface;

class CancelExitListener implements DialogInterface.OnClickListener {
    final ClockColorActivity host;
    private final AlertDialog dialog;
    CancelExitListener(ClockColorActivity host, AlertDialog dialog) {
        this.host = host;
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialog, int i) {
        this.dialog.dismiss();
    }
}
