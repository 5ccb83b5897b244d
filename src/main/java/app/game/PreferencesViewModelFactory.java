/*
 * Lets ViewModelProvider build a PreferencesViewModel around the given SharedPreferences, since
 * that view model's only constructor takes an argument.
 */
package app.game;

import android.content.SharedPreferences;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

/**
 * Factory for PreferencesViewModel with SharedPreferences injection.
 */
public final class PreferencesViewModelFactory implements ViewModelProvider.Factory {
    public final SharedPreferences prefs;

    public PreferencesViewModelFactory(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    @Override
    public final <T extends ViewModel> T create(Class<T> modelClass) {
        // This passes for PreferencesViewModel or any supertype, such as ViewModel; any other
        // class gets an IllegalArgumentException.
        if (modelClass.isAssignableFrom(PreferencesViewModel.class)) {
            return (T) new PreferencesViewModel(prefs);
        }
        throw new IllegalArgumentException("Unknown ViewModel class");
    }
}
