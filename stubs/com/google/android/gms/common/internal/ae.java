// Stand-in for the Google Play services argument checks (common.internal.ae).
package com.google.android.gms.common.internal;

public final class ae {

    /** Throws NullPointerException with the message when the reference is null. */
    public static void a(Object reference, String message) {
        if (reference == null) {
            throw new NullPointerException(message);
        }
    }

    /** Throws IllegalStateException with the message when the state is false. */
    public static void a(boolean state, Object message) {
        if (!state) {
            throw new IllegalStateException(String.valueOf(message));
        }
    }
}
