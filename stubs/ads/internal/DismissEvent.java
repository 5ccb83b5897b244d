// Stands in for Mobile Ads' lightweight-ad dismiss event (not served).
package ads.internal;

public class DismissEvent {
}
