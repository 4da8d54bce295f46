/*
 * Rate button handler. With a network available, it asks for confirmation before opening the
 * store, using GooglePlayConfirmListener and CancelDialogListener. Without a network it only shows
 * a toast.
 */
package evlenor.pattern.lock;

import android.app.AlertDialog;
import android.view.View;
import android.widget.Toast;

class RateAppListener implements View.OnClickListener {
    final ManageLockActivity host;
    RateAppListener(ManageLockActivity host) { this.host = host; }

    @Override
    public void onClick(View v) {
        // Any exception thrown while checking the network or building and showing the dialog is
        // caught and ignored here.
        try {
            if(AppConfig.isNetworkAvailable(host.getApplicationContext())) {
                AlertDialog.Builder builder = new AlertDialog.Builder(host);
                builder.setMessage("Are you sure want to go play store ?");
                builder.setCancelable(true);
                builder.setPositiveButton("Yes", new GooglePlayConfirmListener(this));
                builder.setNegativeButton("No", new CancelDialogListener(this));
                AlertDialog alertDialog = builder.create();
                alertDialog.show();
            } else {
                Toast.makeText(host, "Please cheack your internet connection ! ! !", Toast.LENGTH_LONG).show();
            }
        } catch(Exception e) {

        }
    }
}
