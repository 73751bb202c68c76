// Stand-in for the Google Mobile Ads logger (internal.iu): b(String, Throwable) logs a warning.
package com.google.android.gms.internal;

import android.util.Log;

public final class iu {
    private static final String TAG = "Ads";

    public static void b(String message, Throwable throwable) {
        Log.w(TAG, message, throwable);
    }
}
