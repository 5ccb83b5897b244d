/*
 * Wraps the app's default SharedPreferences for typed reads and writes. Each write opens its own
 * editor and finishes with apply(), so later reads see the value at once while the disk write runs
 * in the background. The subscription flag's key comes from a string resource resolved through the
 * stored context.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import kotlin.jvm.internal.Intrinsics;

public final class AppPreferences {
  public final Context appContext;
  public final SharedPreferences sharedPreferences;

  /**
   * Returns false when the flag was never stored, because false is the default passed to
   * getBoolean; isSubscriptionStored tells an unset flag apart from a stored false.
   */
  public static boolean isSubscribed(AppPreferences prefs) {
    String key = prefs.appContext.getString(bls.merge.numbers.puzzle.games.R.string.is_subscribe_ad);
    Intrinsics.checkNotNullExpressionValue(key, "appContext.getString(keyResID)");
    return prefs.getBoolean(key, false);
  }

  /** Whether a subscription flag has been stored at all. */
  public final boolean isSubscriptionStored() {
    return sharedPreferences.contains(appContext.getString(bls.merge.numbers.puzzle.games.R.string.is_subscribe_ad));
  }

  /**
   * Fails fast on a null context; the default preferences instance is fetched once and shared by
   * every accessor.
   */
  public AppPreferences(Context appContext) {
    Intrinsics.checkNotNullParameter(appContext, "appContext");
    this.appContext = appContext;
    SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(appContext);
    Intrinsics.checkNotNullExpressionValue(defaultSharedPreferences, "getDefaultSharedPreferences(appContext)");
    sharedPreferences = defaultSharedPreferences;
  }

  public final String getString(String key, String defaultValue) {
    return sharedPreferences.getString(key, defaultValue);
  }

  public final void putString2(String key, String value) {
    sharedPreferences.edit().putString(key, value).apply();
  }

    public final void remove(String key) {
        sharedPreferences.edit().remove(key).apply();
    }

  public final boolean getBoolean(String key, boolean defaultValue) {
    return sharedPreferences.getBoolean(key, defaultValue);
  }

  public final void putBoolean2(String key, boolean value) {
    sharedPreferences.edit().putBoolean(key, value).apply();
  }

  public final void putLong2(String key, long value) {
    sharedPreferences.edit().putLong(key, value).apply();
  }

  public final long getLong(String key, long defaultValue) {
    return sharedPreferences.getLong(key, defaultValue);
  }

  /**
   * Takes the value before the key, the reverse order of the other writers.
   */
  public final void putInt2(int value, String key) {
    sharedPreferences.edit().putInt(key, value).apply();
  }
}
