package app.ads;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import bls.merge.numbers.puzzle.games.R;

import kotlin.jvm.internal.Intrinsics;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigValue;

import logging.AdLog;

import java.util.Map;

public final class RemoteConfigKt {
    /**
     * The stored subscription flag; false when none was stored.
     */
    public static final boolean isSubscribed(Context context) {
        Intrinsics.checkNotNullParameter(context, "<this>");
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        Intrinsics.checkNotNullExpressionValue(pref, "getDefaultSharedPreferences(appContext)");
        String key = context.getString(R.string.PREF_IS_SUBSCRIBED);
        Intrinsics.checkNotNullExpressionValue(key, "getString(R.string.PREF_IS_SUBSCRIBED)");
        return pref.getBoolean(key, false);
    }
    public static final boolean isRemoteFlagEnabled(String  $this$isRemotelyEnabled) {
        Intrinsics.checkNotNullParameter($this$isRemotelyEnabled, "<this>");
        // Every known key (active and default), preferring the active value over the default one.
        Map<String, FirebaseRemoteConfigValue> map = FirebaseRemoteConfig.getInstance().getAll();
        // Every collected value is logged before the flag lookup, which has no effect on the
        // result.
        for (Map.Entry<String, FirebaseRemoteConfigValue> entry : map.entrySet()) {
            AdLog.logger
                    .log(" all_values " + entry.getKey() + " " + entry.getValue().asString());
        }
        // The returned flag comes from the config's own lookup, not from the map built above.
        boolean value = FirebaseRemoteConfig.getInstance().getBoolean($this$isRemotelyEnabled);
        AdLog.logger.log("isEnabledRemotely key:" + $this$isRemotelyEnabled + " value " + value);
        return value;
    }
}
