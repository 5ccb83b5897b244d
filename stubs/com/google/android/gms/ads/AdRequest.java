// Stand-in for Google Mobile Ads' AdRequest: there is no ad server here, so a request carries
// nothing; it only has to exist to be passed to the load calls.
package com.google.android.gms.ads;

public class AdRequest {
    AdRequest(Builder builder) {
    }

    public static class Builder {
        public Builder() {
        }

        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}
