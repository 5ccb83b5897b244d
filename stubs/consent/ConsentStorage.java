// Stands in for the consent SDK's internal ConsentStorage (not served); ConsentInfoProvider only passes it on.
package consent;

public class ConsentStorage {
}
