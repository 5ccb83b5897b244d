// Stands in for one of Mobile Ads' outdated-SDK error callbacks (not served).
package ads.internal;

public class SdkVersionErrorReady extends SdkVersionError {
}
