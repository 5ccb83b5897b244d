// Stand-in for Firebase Remote Config's FirebaseRemoteConfigSettings: there is no server here and
// so no fetch to pace; the settings are accepted and change nothing.
package com.google.firebase.remoteconfig;

public class FirebaseRemoteConfigSettings {
    FirebaseRemoteConfigSettings() {
    }

    public static class Builder {
        public Builder() {
        }

        public Builder setMinimumFetchIntervalInSeconds(long seconds) {
            if (seconds < 0) {
                throw new IllegalArgumentException("Minimum interval between fetches has to be a non-negative number. "
                        + seconds + " is an invalid argument");
            }
            return this;
        }

        public FirebaseRemoteConfigSettings build() {
            // The interval is dropped; Firebase's settings keep it.
            return new FirebaseRemoteConfigSettings();
        }
    }
}
