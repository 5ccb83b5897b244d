package ads.internal;

import android.content.SharedPreferences;
import android.os.Bundle;

import org.json.JSONObject;

/**
 * Base for typed flags. Each new instance adds itself to the shared pending list while being
 * constructed.
 */
public abstract class FlagBase {

  public final int flagId;

  public final String flagName;

  public final Object defaultValue;

  public FlagBase(int flagId, String flagName, Object defaultValue) {
    this.flagId = flagId;
    this.flagName = flagName;
    this.defaultValue = defaultValue;
    // Registration happens in the constructor, so creating a flag is enough to enlist it even when
    // the reference is discarded.
    ads.client.FlagsHolder.instance.registry.pendingFlags.add(this);
  }

  public static void registerExperimentIdFlag() {
    // The experiment id flag defaults to null and goes straight to the registered list, not the
    // pending one.
    StringFlag experimentIdFlag = new StringFlag("gads:sdk_core_constants:experiment_id", null);
    ads.client.FlagsHolder.instance.registry.registeredFlags.add(experimentIdFlag);
  }

  public static void createIntFlag(String name, int defaultValue) {
    // The result is dropped; the constructor's own registration is the only effect that matters.
    new ProfileFragment(name, defaultValue);
  }

  public static void createLongFlag(long defaultValue, String name) {
    new LongFlag(name, defaultValue);
  }

  public static FragmentBinding createBooleanFlag(
      int flagId, String name, Boolean defVal) {
    return new FragmentBinding(flagId, name, defVal);
  }

  public static StringFlag createStringFlag(String name, String defaultValue) {
    return new StringFlag(name, defaultValue);
  }

  public abstract Object readFromBundle(Bundle bundle);

  /**
   * @param preferences preferences to read the flag from.
   * @return Flag value stored in the preferences.
   */
  public abstract Object readFromPrefs(SharedPreferences preferences);

  /**
   * @param json JSON value from which to read flag.
   * @return Flag value from the JSON object.
   */
  public abstract Object readFromJson(JSONObject json);
}
