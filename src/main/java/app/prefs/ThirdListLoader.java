/*
 * Callback that replaces the contents of the fragment's timeRecordsD list with the elements that
 * gson.b returns for a JSON string. Null or empty input leaves the list as it was. A null list is
 * skipped for both the clearing and the filling, and the callback always returns Unit.
 */
package app.prefs;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import com.google.gson.Gson;
import kotlin.jvm.functions.Function1;

import java.util.ArrayList;

public final class ThirdListLoader extends Lambda implements Function1 {
    @Override
    public final Object invoke(Object value) {

        String json = (String) value;

        // Replace the stored records with the parsed JSON array
        if (!(json == null || json.length() == 0)) {
            ArrayList records = this.settings.timeRecordsD;
            if (records != null) {
                records.clear();
            }

            ArrayList target = this.settings.timeRecordsD;
            if (target != null) {
                Object parsed = this.gson.b(json);
                // A null result from gson.b throws here instead of reaching addAll.
                Intrinsics.checkNotNullExpressionValue(parsed, "gson.fromJson(it, Array<String>::class.java)");
                // The result is treated as an object array and its elements are appended in order.
                // Because the list was just cleared, it ends up holding only these elements.
                CollectionsKt.addAll(target, (Object[]) parsed);
            }
        }

        return Unit.INSTANCE;
    }

    public ThirdListLoader(LorleLorStatsFragment settings, Gson gson) {
        super(1);
        this.settings = settings;
        this.gson = gson;
    }

    public final Gson gson;

    public final LorleLorStatsFragment settings;
}
