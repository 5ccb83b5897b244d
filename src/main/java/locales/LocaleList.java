/*
 * A fixed, ordered list of locale choices, built once when the class loads. Each entry pairs a
 * language's own display name with its locale code. The list is a mutable ArrayList shared through
 * a static field, so any change a caller makes is seen by every reader.
 */
package locales;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.Locale;

public final class LocaleList {
    static {
        Locale.getDefault();
        // Twenty-seven entries, and list order is the order shown. "in" and "iw" are the legacy
        // codes that Java's Locale has long used for Indonesian and Hebrew.
        LOCALES = CollectionsKt.arrayListOf(new LocaleItem[]{
                new LocaleItem("English (US)", "en"),
                new LocaleItem("Espa\u00f1ol", "es"),
                new LocaleItem("\u65e5\u672c\u8a9e", "ja"),
                new LocaleItem("Fran\u00e7ais", "fr"),
                new LocaleItem("P\u0443\u0441\u0441\u043a\u0438\u0439", "ru"),
                new LocaleItem("\u0627\u0644\u0639\u0631\u0628\u064a\u0629", "ar"),
                new LocaleItem("\u0939\u093f\u0928\u094d\u0926\u0940", "hi"),
                new LocaleItem("Indonesia", "in"),
                new LocaleItem("Italiano", "it"),
                new LocaleItem("Melayu", "ms"),
                new LocaleItem("Polski", "pl"),
                new LocaleItem("Portugu\u00eas", "pt"),
                new LocaleItem("T\u00fcrk\u00e7e", "tr"),
                new LocaleItem("\u4e2d\u6587", "zh"),
                new LocaleItem("Hrvatski", "hr"),
                new LocaleItem("\u010ce\u0161tina", "cs"),
                new LocaleItem("Dansk", "da"),
                new LocaleItem("Ti\u1ebfng Vi\u1ec7t", "vi"),
                new LocaleItem("Deutsch", "de"),
                new LocaleItem("\u05e2\u05b4\u05d1\u05e8\u05b4\u05d9\u05ea", "iw"),
                new LocaleItem("\ud55c\uad6d\uc778", "ko"),
                new LocaleItem("Norsk", "no"),
                new LocaleItem("\u0641\u0627\u0631\u0633\u06cc", "fa"),
                new LocaleItem("\u0e41\u0e1a\u0e1a\u0e44\u0e17\u0e22", "th"),
                new LocaleItem("\u0627\u0631\u062f\u0648", "ur"),
                new LocaleItem("Afrikaans", "af"),
                new LocaleItem("Nederlands", "nl")});
    }

    /**
     * Assigned in the static block above before any outside access.
     */
    public static final ArrayList<LocaleItem> LOCALES;
}
