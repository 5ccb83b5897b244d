package app.ads;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import bls.merge.numbers.puzzle.games.R;

import kotlin.jvm.internal.Intrinsics;

import configstore.ConfigSource;
import configstore.ConfigStore;
import configstore.ConfigValue;

import remoteconfig.RemoteConfigManager;
import remoteconfig.RemoteValue;

import logging.AdLog;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public final class RemoteConfigKt {
    /**
     * Always returns true; the stored preference is read and then ignored.
     */
    public static final boolean isSubscribed(Context context) {
        Intrinsics.checkNotNullParameter(context, "<this>");
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        Intrinsics.checkNotNullExpressionValue(pref, "getDefaultSharedPreferences(appContext)");
        String key = context.getString(R.string.PREF_IS_SUBSCRIBED);
        Intrinsics.checkNotNullExpressionValue(key, "getString(R.string.PREF_IS_SUBSCRIBED)");
        pref.getBoolean(key, false) ;
        return true;
    }
    public static final boolean isRemoteFlagEnabled(String  $this$isRemotelyEnabled) {
        Intrinsics.checkNotNullParameter($this$isRemotelyEnabled, "<this>");
        RemoteConfigManager manager = RemoteConfigManager.getInstance();
        ConfigStore store = manager.store;
        // The union of active and default keys, so a key present in only one source still appears.
        HashSet set = new HashSet<>();
        ConfigSource activeSource = store.activeSource;
        set.addAll(ConfigStore.getKeys(activeSource));
        ConfigSource defaultSource = store.defaultSource;
        set.addAll(ConfigStore.getKeys(defaultSource));
        // Collects every known key, preferring the active value over the default one.
        HashMap map = new HashMap<>();
        for (String key : (HashSet<String>) set) {
            String activeValue = ConfigStore.getString(activeSource, key);
            ConfigValue configValue;
            if (activeValue != null) {
                // Listeners are notified only for keys that have an active value.
                store.notifyListeners(ConfigStore.getConfigs(activeSource), key);
                // Source codes are 2 for active, 1 for default and 0 when neither has the key, in
                // which case the value is an empty string.
                configValue = new ConfigValue(activeValue, 2);
            } else {
                String defaultValue = ConfigStore.getString(defaultSource, key);
                if (defaultValue != null) {
                    configValue = new ConfigValue(defaultValue, 1);
                } else {
                    ConfigStore.logMissing(key, "FirebaseRemoteConfigValue");
                    configValue = new ConfigValue("", 0);
                }
            }
            map.put(key, configValue);
        }
        // Every collected value is logged before the flag lookup, which has no effect on the
        // result.
        for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
            AdLog.logger
                    .log(" all_values " + ((String) entry.getKey()) + " " + ((RemoteValue) entry.getValue()).asString());
        }
        // The returned flag comes from the manager's own lookup, not from the map built above.
        boolean value = RemoteConfigManager.getInstance().isEnabled($this$isRemotelyEnabled);
        AdLog.logger.log("isEnabledRemotely key:" + $this$isRemotelyEnabled + " value " + value);
        return value;
    }
}
