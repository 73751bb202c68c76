// Stand-in for the OneSignal push start-up (com.onesignal.ak): its service can't be reached, so it does nothing.
package com.onesignal;

import android.content.Context;

public class ak {

    public static Builder b(Context context) {
        return new Builder();
    }

    /** How a notification shows while the app is open. */
    public enum l {
        Notification
    }

    public static class Builder {

        public Builder a(l displayOption) {
            return this;
        }

        public Builder a(boolean value) {
            return this;
        }

        /** Starts the service: does nothing. */
        public void a() {
        }
    }
}
