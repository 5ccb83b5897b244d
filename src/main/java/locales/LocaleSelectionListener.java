/*
 * Receives the locale code a user picks from the list.
 */
package locales;

public interface LocaleSelectionListener {
    void onLocaleSelected(String code);
}
