/*
 * Builds a new FormPresenter on each get call from six lazily supplied dependencies. Each field
 * holds a LazyProvider. Five of them are resolved in declaration order at call time, while the
 * logger provider is handed to the presenter as the provider itself.
 */
package app.layout;

import android.app.Application;

import consent.ConsentSettings;
import consent.ConsentStorage;
import consent.FormLoader;
import consent.FormPresenter;
import consent.FormSettings;
import consent.LazyProvider;
import consent.Provider;

public final class ConsentInfoProvider implements Provider {
  public final Object applicationProvider;
  public final Object settingsProvider;
  public final Object formProvider;
  public final Object storageProvider;
  public final Object loaderProvider;
  public final Object loggerProvider;

  @Override
  public final Object get() {
    // A field that is not a LazyProvider, or a provider yielding the wrong type, fails here with
    // ClassCastException.
    Application app =
        (Application) ((LazyProvider) applicationProvider).get();
    ConsentSettings settings =
        (ConsentSettings) ((LazyProvider) settingsProvider).get();
    FormSettings form =
        (FormSettings) ((LazyProvider) formProvider).get();

    ConsentStorage strg =
        (ConsentStorage) ((LazyProvider) storageProvider).get();

    FormLoader obj = (FormLoader) ((LazyProvider)
        loaderProvider).get();

    LazyProvider provider =
        (LazyProvider) loggerProvider;
    return new FormPresenter(app, form, strg, obj, provider);
  }

  public ConsentInfoProvider(Object application, Object settings, Object form,
      Object storage, Object loader, Object logger) {
    this.applicationProvider = application;
    settingsProvider = settings;
    this.formProvider = form;
    storageProvider = storage;
    this.loaderProvider = loader;
    this.loggerProvider = logger;
  }
}
