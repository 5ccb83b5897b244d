// Stands in for the Mobile Ads loaded-ad holder (not served) that rewarded callbacks pass around.
package wrappers;

public class LoadedAd {
}
