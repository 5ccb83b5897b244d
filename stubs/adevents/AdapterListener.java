// Stands in for Mobile Ads' custom-event adapter listener (not served).
package adevents;

public interface AdapterListener {
}
