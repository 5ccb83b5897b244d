// Stands in for the consent SDK's internal FormLoader (not served); ConsentInfoProvider only passes it on.
package consent;

public class FormLoader {
}
