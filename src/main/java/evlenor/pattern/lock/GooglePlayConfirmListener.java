/*
 * Positive button of the rate prompt. It opens the app's store listing through a market URI built
 * from AppState.packageName, shows a toast if no activity can handle it, then applies a fade-in
 * transition.
 */
package evlenor.pattern.lock;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

class GooglePlayConfirmListener implements DialogInterface.OnClickListener {
    final RateAppListener parent;
    GooglePlayConfirmListener(RateAppListener parent) { this.parent = parent; }

    @Override
    @SuppressLint("InlinedApi")
    public void onClick(DialogInterface arg0, int arg1) {
        try {
            Uri marketUri = Uri.parse("market://details?id=" + AppState.packageName);
            Intent marketIntent = new Intent(Intent.ACTION_VIEW, marketUri);
            try {
                // ActivityNotFoundException is caught here so the transition below still runs when
                // no store app is installed.
                parent.host.startActivity(marketIntent);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(parent.host, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
            }
            parent.host.overridePendingTransition(android.R.anim.fade_in, R.anim.hold);
        } catch(Exception e) {

        }
    }
}
