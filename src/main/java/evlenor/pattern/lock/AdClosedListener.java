/*
 * Reloads the host's interstitial ad each time the user closes the one on screen.
 */
package evlenor.pattern.lock;

import com.google.android.gms.ads.AdListener;

class AdClosedListener extends AdListener {
    final LockSettingsActivity host;
    AdClosedListener(LockSettingsActivity host) { this.host = host; }

    @Override
    public void onAdClosed() {
        host.loadInterstitial();
    }
}
