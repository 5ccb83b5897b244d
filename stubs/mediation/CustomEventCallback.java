// Stands in for Mobile Ads' custom-event callback marker (not served).
package mediation;

public interface CustomEventCallback {
}
