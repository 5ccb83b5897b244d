// Stand-in for the User Messaging Platform's ConsentRequestParameters: what a consent update
// request says about the user; the stand-in needs no consent, so nothing in it changes the answer.
package com.google.android.ump;

public class ConsentRequestParameters {
    ConsentRequestParameters() {
    }

    public static final class Builder {
        public Builder setTagForUnderAgeOfConsent(boolean tagForUnderAgeOfConsent) {
            return this;
        }

        public ConsentRequestParameters build() {
            return new ConsentRequestParameters();
        }
    }
}
