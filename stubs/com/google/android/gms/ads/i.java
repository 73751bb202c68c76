// Stand-in for the Google Mobile Ads listener type (ads.i) that mediation/f.java only stores.
package com.google.android.gms.ads;

public interface i {
}
