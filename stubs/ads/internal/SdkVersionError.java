// Stands in for Mobile Ads' outdated-SDK error callback (not served).
package ads.internal;

public class SdkVersionError {
}
