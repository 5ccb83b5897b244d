package app.prefs;

import ae.Intrinsics;
import ae.Lambda;
import pd.Unit;
import qd.g_2;
import zc.Gson;
import zd.Function1;

import java.util.ArrayList;

/**
 * Loads the A time records from JSON.
 */
public final class FourthListLoader extends Lambda implements Function1 {
    @Override
    public final Object invoke(Object value) {

        String json = (String) value;

        // Replace the stored records with the parsed JSON array
        if (!(json == null || json.length() == 0)) {
            ArrayList records = this.settings.timeRecordsA;
            if (records != null) {
                // The old records are cleared before the parsed ones are added, so the list is
                // replaced, not appended to.
                records.clear();
            }

            ArrayList target = this.settings.timeRecordsA;
            if (target != null) {
                Object parsed = this.gson.b(json);
                Intrinsics.d(parsed, "gson.fromJson(it, Array<String>::class.java)");
                g_2.M(target, (Object[]) parsed);
            }
        }

        return Unit.a;
    }

    public FourthListLoader(LorleLorStatsFragment settings, Gson gson) {
        super(1);
        this.settings = settings;
        this.gson = gson;
    }

    public final Gson gson;

    public final LorleLorStatsFragment settings;
}
