// Stand-in for the Google Mobile Ads AdRequest and its Builder: carries nothing, since no ad is served.
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {
        /**
         * Adds a test device; no ad is served either way, so it changes nothing.
         */
        public Builder b(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
