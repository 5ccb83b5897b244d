// Stands in for the consent SDK's internal ConsentSettings (not served); ConsentInfoProvider only passes it on.
package consent;

public class ConsentSettings {
}
