// Stands in for the consent SDK's internal Provider (not served; a Dagger-style provider).
package consent;

public interface Provider {
    Object get();
}
