/*
 * Pairs a display name with a locale code. The no-argument form gives English (US) with "en".
 */
package locales;

public final class LocaleItem {
    public LocaleItem() {
        this("English (US)", "en");
    }

    public LocaleItem(final String language, final String localeCode) {
        this.language = language;
        this.localeCode = localeCode;
    }

    public final String language;
    public final String localeCode;
}
