// Stands in for Mobile Ads' mediation callbacks marker (not served); it has no members.
package ads.mediation;

public interface MediationCallbacks {
}
