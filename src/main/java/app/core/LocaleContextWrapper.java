/*
 * Produces a context whose resources use a given language tag, so it can wrap an activity's base
 * context. The factory sets the process-wide default locale list and the configuration's locales.
 * On API 25 and above it wraps a new configuration context. Below that it updates the existing
 * resources in place and wraps the original context.
 */
package app.core;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.LocaleList;

import kotlin.jvm.internal.Intrinsics;

import java.util.Locale;

public final class LocaleContextWrapper extends ContextWrapper {
    
    public LocaleContextWrapper(Context context) {
        super(context);
    }

    public static final class Factory {
        @SuppressLint("ObsoleteSdkInt")
        public static LocaleContextWrapper createLocalized(Context context, String langCode) {
            Intrinsics.checkNotNullParameter(context, "baseContext");

            // For example, "pt-BR" gives language pt and region BR.
            Locale locale = Locale.forLanguageTag(langCode);
            Resources resources = context.getResources();
            Configuration configuration = resources.getConfiguration();
            Intrinsics.checkNotNullExpressionValue(configuration, "resources.configuration");
            int version = Build.VERSION.SDK_INT;

            LocaleList localeList = new LocaleList(locale);
            // This changes the default for the whole process, not only the returned context.
            LocaleList.setDefault(localeList);
            configuration.setLocales(localeList);

            if (version >= 25) {
                Context ctx = context.createConfigurationContext(configuration);
                Intrinsics.checkNotNullExpressionValue(ctx, "context.createConfigurationContext(configuration)");
                return new LocaleContextWrapper(ctx);
            } else {
                // Changes the resources of the context passed in, so every user of those resources
                // sees the new locale.
                resources.updateConfiguration(configuration, resources.getDisplayMetrics());
                return new LocaleContextWrapper(context);
            }
        }
    }
}
