// Stand-in for the Google Mobile Ads view state (internal.alt): holds the listener, sizes and ad unit id.
package com.google.android.gms.internal;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.d_2;

public final class alt {
    private AdListener listener;
    private d_2[] sizes;
    private String adUnitId;

    public final void a(AdListener listener) {
        this.listener = listener;
    }

    public final AdListener b() {
        return listener;
    }

    public final void a(d_2[] sizes) {
        this.sizes = sizes;
    }

    public final d_2 c() {
        return sizes == null || sizes.length == 0 ? null : sizes[0];
    }

    public final void a(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public final String e() {
        return adUnitId;
    }
}
