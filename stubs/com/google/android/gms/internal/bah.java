// Stand-in for the Google Mobile Ads marker annotation (internal.bah).
package com.google.android.gms.internal;

public @interface bah {
}
