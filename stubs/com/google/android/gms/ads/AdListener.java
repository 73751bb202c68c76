// Stand-in for the Google Mobile Ads AdListener: empty callbacks for a loaded ad (b()) and a failed load.
package com.google.android.gms.ads;

public abstract class AdListener {
    static final int NO_FILL = 3;

    public void b() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
