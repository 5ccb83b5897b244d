/*
 * Forwards SharedPreferences change events to one PreferenceLiveData, reloading and pushing its
 * value only when the changed key equals the owner's key.
 */
package app.game;

import android.content.SharedPreferences;

import java.util.Objects;

/**
 * Listener to sync SharedPreferences changes with LiveData.
 */
public final class PreferenceChangeListener implements SharedPreferences.OnSharedPreferenceChangeListener
{

	public final PreferenceLiveData owner;

	@Override public final void onSharedPreferenceChanged(final SharedPreferences sharedPreferences, final String key)
	{
		var owner = this.owner;

		// Objects.equals keeps a null key from throwing.
		if(Objects.equals(key, owner.getKey())) owner.update(owner.loadValue());
	}

	public PreferenceChangeListener(PreferenceLiveData owner)
	{
		this.owner = owner;
	}
}
