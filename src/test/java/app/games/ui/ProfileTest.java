package app.games.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.io.FileOutputStream;
import java.math.BigInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import app.clicks.ProfileDialogueFragment;
import app.country.CountrySelectSheet;
import app.game.NumberUtils;
import app.rating.RenameDialogFragment;
import bls.merge.numbers.puzzle.games.R;
import bls.merge.numbers.puzzle.games.activity.MainActivity;

/** Profile tab: avatar, photo, rename, country sheet and the stats computed from stored counts. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
    private MainActivity openProfile() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        // Opens the profile tab through its bottom navigation item, as a tap would.
        activity.bottomNavigationView.findViewById(R.id.menu_item_profile).performClick();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    private static String text(MainActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void rename(MainActivity activity, String name) {
        activity.findViewById(R.id.p_v_textView).performClick();
        ShadowLooper.idleMainLooper();
        RenameDialogFragment dialog = (RenameDialogFragment) activity.getSupportFragmentManager()
                .getFragments().stream().filter(f -> f instanceof RenameDialogFragment).findFirst().get();
        ((EditText) dialog.requireView().findViewById(R.id.profile_name_editText)).setText(name);
        dialog.requireView().findViewById(R.id.profile_done).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void avatarPhotoAndRename() throws Exception {
        MainActivity activity = openProfile();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
        activity.findViewById(R.id.p_v_image_view).performClick();
        ShadowLooper.idleMainLooper();
        ProfileDialogueFragment picker = (ProfileDialogueFragment) activity.getSupportFragmentManager()
                .getFragments().stream().filter(f -> f instanceof ProfileDialogueFragment).findFirst().get();
        // Position 3 is the fourth avatar, so the stored id is 3 and the image is profile4.
        picker.getViewList().get(3).card.performClick();
        picker.requireView().findViewById(R.id.profileDialogueDone).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(3, prefs.getInt(activity.getString(R.string.profilelselectid), 0));
        ImageView avatar = activity.findViewById(R.id.p_v_image);
        assertEquals(R.drawable.profile4, shadowOf(avatar.getDrawable()).getCreatedFromResId());

        // A photo handed back by the picker is written to the cache and shown.
        activity.findViewById(R.id.p_v_image_view).performClick();
        ShadowLooper.idleMainLooper();
        activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ProfileDialogueFragment).findFirst().get()
                .requireView().findViewById(R.id.profileDialoguePhoto).performClick();
        // The picker's intent, needed to hand the result back to the same request.
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        File photo = new File(activity.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // A small 8 × 8 PNG handed back as if the picker returned it.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        File cached = new File(new File(activity.getCacheDir(), "Profile"), "profileImage.png");
        // The result is handled off the main looper, so this waits up to 100 × 50 ms = 5 s for the
        // stored id to turn to -1. The checks below fail if it never does.
        for (int i = 0; i < 100 && prefs.getInt(activity.getString(R.string.profilelselectid), 0) != -1; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        ShadowLooper.idleMainLooper();
        assertTrue(cached.exists());
        // -1 marks a photo in use in place of an avatar index.
        assertEquals(-1, prefs.getInt(activity.getString(R.string.profilelselectid), 0));
        assertTrue(avatar.getDrawable() instanceof BitmapDrawable);

        rename(activity, "Alice");
        assertEquals("Alice", prefs.getString("ProfileName", null));
        assertEquals("Alice", text(activity, R.id.p_v_text));
        // An empty name is not stored; the previous name and its label stay.
        rename(activity, "");
        assertEquals("Alice", prefs.getString("ProfileName", null));
        assertEquals("Alice", text(activity, R.id.p_v_text));
    }

    @Test
    public void countrySheetSearchesAndStoresTheFlag() {
        MainActivity activity = openProfile();
        // With nothing stored, the profile shows the default country.
        assertEquals("United States", text(activity, R.id.country_text));
        activity.findViewById(R.id.country_textView).performClick();
        ShadowLooper.idleMainLooper();
        CountrySelectSheet sheet = (CountrySelectSheet) activity.getSupportFragmentManager()
                .findFragmentByTag("SelectCountyrBottomSheet");
        int all = sheet.getAdapter().getItemCount();
        ((SearchView) sheet.requireView().findViewById(R.id.slectCountryBottomSheetSearchView)).setQuery("germ", false);
        ShadowLooper.idleMainLooper();
        assertTrue(sheet.getAdapter().getItemCount() < all);
        RecyclerView list = sheet.requireView().findViewById(R.id.slectCountryBottomSheetRecyclerView);
        TextView first = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.txtViewCountryName);
        assertEquals("Germany", first.getText().toString());
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        ShadowLooper.idleMainLooper();
        // The two-letter code is stored, and the flag is shown from it.
        assertEquals("de", PreferenceManager.getDefaultSharedPreferences(activity)
                .getString(activity.getString(R.string.flagemoji), null));
        assertEquals("Germany", text(activity, R.id.country_text));
        assertEquals("\uD83C\uDDE9\uD83C\uDDEA", text(activity, R.id.country_img));
    }

    @Test
    public void statsFromStoredCounts() {
        // commit() writes synchronously, so the counts are in place before the profile reads them.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putLong("NumberOfGamePlayedEasy", 4).putLong("NumberOfGamePlayedMedium", 6)
                .putLong("NumberOfGameCOMPLETEEasy", 2).putLong("NumberOfGameCOMPLETEMedium", 3)
                .putString("BestScore", "2048").putLong("EarningJewels", 300)
                .putLong("GAME_PLAY_STREAK", 3).commit();
        MainActivity activity = openProfile();
        // Played is 4 + 6 = 10, won is 2 + 3 = 5, and 5 of 10 gives the 50% win ratio.
        assertEquals("10", text(activity, R.id.game_play));
        assertEquals("5", text(activity, R.id.Game_won));
        assertEquals("50%", text(activity, R.id.win_ratio));
        assertEquals("11", text(activity, R.id.level));
        assertEquals("100", text(activity, R.id.rank));
        // Compared through the app's own number format, so the expected text follows that format.
        assertEquals(NumberUtils.INSTANCE.format(new BigInteger("2048")), text(activity, R.id.highest_score));
        assertEquals("300", text(activity, R.id.earning));
        assertEquals("3", text(activity, R.id.win_streak));
    }
}
