// Stands in for the consent SDK's internal LazyProvider (not served; a Dagger-style provider).
package consent;

public interface LazyProvider {
    Object get();
}
