package bls.merge.numbers.puzzle.games.local;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import bls.merge.numbers.puzzle.games.R;
import bls.merge.numbers.puzzle.games.activity.MainActivity;

/** Language screen from Settings: choosing Arabic stores it and restarts Main in Arabic, RTL. */
@RunWith(RobolectricTestRunner.class)
public class LanguageTest {
    @Test
    public void chosenLanguageIsStoredAndApplied() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Lets work posted to the main looper during setup finish before any view is looked up.
        ShadowLooper.idleMainLooper();
        main.bottomNavigationView.findViewById(R.id.menu_item_settings).performClick();
        ShadowLooper.idleMainLooper();
        main.findViewById(R.id.setting_language).performClick();
        // Robolectric records the start instead of launching it, so the test builds the next
        // screen from this intent itself.
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(LocaleActivity.class.getName(), open.getComponent().getClassName());

        LocaleActivity locale = Robolectric.buildActivity(LocaleActivity.class, open).setup().get();
        ShadowLooper.idleMainLooper();
        androidx.recyclerview.widget.RecyclerView list = locale.findViewById(R.id.localeRecyclerView);
        // 27 languages are listed and the sixth row, position 5, must be Arabic; reordering the
        // list breaks both numbers.
        assertEquals(27, list.getAdapter().getItemCount());
        View arabic = list.findViewHolderForAdapterPosition(5).itemView;
        arabic.findViewById(R.id.locales_adapter_item_container).performClick();
        locale.findViewById(R.id.idImgSelectLanguage).performClick();

        assertEquals("ar", PreferenceManager.getDefaultSharedPreferences(locale)
                .getString("current_language_locale", null));
        Intent restart = shadowOf(locale).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());
        // Clear-task makes the restarted Main replace the whole old task instead of stacking on
        // top of it.
        assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertTrue(locale.isFinishing());

        MainActivity again = Robolectric.buildActivity(MainActivity.class, restart).setup().get();
        assertEquals("ar", again.getResources().getConfiguration().getLocales().get(0).getLanguage());
        assertEquals(View.LAYOUT_DIRECTION_RTL, again.getResources().getConfiguration().getLayoutDirection());
    }
}
