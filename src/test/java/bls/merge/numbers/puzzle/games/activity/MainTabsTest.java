package bls.merge.numbers.puzzle.games.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import app.rating.RatingDialogFragment;
import bls.merge.numbers.puzzle.games.R;

/** Main screen: opens on Home, bottom bar and pager stay in step, header opens Store, Back, banner. */
@RunWith(RobolectricTestRunner.class)
public class MainTabsTest {
    @Test
    public void tabsHeaderAndBack() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        ViewPager2 pager = activity.viewPager;
        BottomNavigationView bar = activity.bottomNavigationView;
        // The screen opens on page 2, the Home item.
        assertEquals(2, pager.getCurrentItem());
        assertEquals(R.id.menu_item_home, bar.getSelectedItemId());

        // Bar items are in pager order, so clicking item i must select page i.
        int[] items = {R.id.menu_item_profile, R.id.menu_item_store, R.id.menu_item_home,
                R.id.menu_item_board, R.id.menu_item_settings};
        for (int page = 0; page < items.length; page++) {
            bar.findViewById(items[page]).performClick();
            ShadowLooper.idleMainLooper();
            assertEquals(page, pager.getCurrentItem());
        }
        // Moving the pager without animation must update the bar selection the other way.
        pager.setCurrentItem(3, false);
        ShadowLooper.idleMainLooper();
        assertEquals(R.id.menu_item_board, bar.getSelectedItemId());

        // The header include opens the Store, page 1.
        activity.findViewById(R.id.include).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(1, pager.getCurrentItem());

        // Back from any other page returns to Home first.
        activity.getOnBackPressedDispatcher().onBackPressed();
        ShadowLooper.idleMainLooper();
        assertEquals(2, pager.getCurrentItem());
        assertEquals(R.id.menu_item_home, bar.getSelectedItemId());

        activity.getOnBackPressedDispatcher().onBackPressed();
        ShadowLooper.idleMainLooper();
        activity.getOnBackPressedDispatcher().onBackPressed();
        ShadowLooper.idleMainLooper();
        // From Home, the two Backs bring up the rate sheet, and exactly one rating dialog may be
        // attached.
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("RateUsBottomSheet"));
        long dialogs = activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof RatingDialogFragment).count();
        assertEquals(1, dialogs);

        // One second after start the bottom banner is set up and shown once its ad loads.
        ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
        // One second after start the banner is set up; the two seconds idled cover its load.
        assertEquals(android.view.View.VISIBLE, activity.findViewById(R.id.adViewContainer).getVisibility());
    }
}
