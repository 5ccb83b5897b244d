// Stands in for the consent SDK's internal FormSettings (not served); ConsentInfoProvider only passes it on.
package consent;

public class FormSettings {
}
