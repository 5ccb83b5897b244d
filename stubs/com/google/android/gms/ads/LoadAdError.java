// Stand-in for Google Mobile Ads' LoadAdError: the error type of the load-failure callbacks.
// The stand-in loads never fail, so only a test builds one.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }
}
