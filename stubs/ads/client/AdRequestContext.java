// Stands in for Mobile Ads' lightweight-ad request context (not served).
package ads.client;

public class AdRequestContext {
}
