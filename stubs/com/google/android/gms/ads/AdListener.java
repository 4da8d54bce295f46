// Stand-in for the Google Mobile Ads SDK's AdListener: callbacks that never fire, since no ad is served.
package com.google.android.gms.ads;

public class AdListener {
    public void onAdClosed() {}
}
