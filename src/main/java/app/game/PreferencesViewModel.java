/*
 * Exposes the game's stored settings and counters as PreferenceLiveData objects over one
 * SharedPreferences, and writes some of them back. Each LiveData is built from a key and a default
 * whose type fixes the value type: Long counters, Integer hint and ids, String times and names,
 * Boolean flags. The save methods only write SharedPreferences with apply(); none of them sets a
 * LiveData value directly. The getters return the same LiveData instance on every call, so all
 * observers share it.
 */
package app.game;

import android.content.SharedPreferences;

import androidx.lifecycle.ViewModel;

public final class PreferencesViewModel extends ViewModel {
    // 🔁 Backing prefs
    public final SharedPreferences prefs;

    public final PreferenceLiveData<Long> earningJewelsLive;
    /**
     * These strings are the stored names; renaming one leaves any value already saved under the
     * old name behind.
     */
    public final String jewelsCountKey = "JewelsCount";
    public final PreferenceLiveData<Long> jewelsCountLive;
    public final String profileSelectIdKey = "ProfileLSelectID";
    public final String profileNameKey = "ProfileName";
    public final String firstTimeKey = "LorleLorFirstTime";
    public final String timeEasyKey = "LORLELOR_TIME_EASY";
    public final String timeMediumKey = "LORLELOR_TIME_MEDIUM";
    public final String timeHardKey = "LORLELOR_TIME_HARD";
    public final String timeExpertKey = "LORLELOR_TIME_EXPERT";
    public final String vibrationKey = "vibrationFlag";
    public final String soundKey = "soundFlag";
    public final String hintKey = "LORLELOR_HINT";
    public final String playedEasyKey = "NumberOfGamePlayedEasy";
    public final String playedMediumKey = "NumberOfGamePlayedMedium";
    public final String playedHardKey = "NumberOfGamePlayedHard";
    public final String playedExpertKey = "NumberOfGamePlayedExpert";

    public final String completedEasyKey = "NumberOfGameCOMPLETEEasy";
    public final String completedMediumKey = "NumberOfGameCOMPLETEMedium";
    public final String completedHardKey = "NumberOfGameCOMPLETEHard";
    public final String completedExpertKey = "NumberOfGameCOMPLETEExpert";

    public final String streakKey = "GAME_PLAY_STREAK";
    public final String flagEmojiKey = "FlagEmoji";
    public final String symbolCheckKey = "SYMBOL_CHECK";
    public final String largeTextKey = "LARGE_TEXT";
    public final String onTopFlagKey = "ON_TOP_FLAG";
    public final String waterSortLevelKey = "WATER_SORT_LEVEL_KEY";
    // 🔁 LiveData backed by SharedPreferences

    public final PreferenceLiveData<Long> waterSortLevelLive;
    public final PreferenceLiveData<String> bestMergeLive;
    public final PreferenceLiveData<String> bestScoreLive;
    public final PreferenceLiveData<Long> streakLive;
    public final PreferenceLiveData<Long> completedEasyLive;
    public final PreferenceLiveData<Long> completedMediumLive;
    public final PreferenceLiveData<Long> completedHardLive;
    public final PreferenceLiveData<Long> completedExpertLive;
    public final PreferenceLiveData<Long> playedEasyLive;
    public final PreferenceLiveData<Long> playedMediumLive;
    public final PreferenceLiveData<Long> playedHardLive;
    public final PreferenceLiveData<Long> playedExpertLive;
    public final PreferenceLiveData<Integer> hintLive;
    public final PreferenceLiveData<Integer> profileSelectIdLive;
    public final PreferenceLiveData<Integer> ratingShowCountLive;
    public final PreferenceLiveData<String> profileNameLive;
    public final PreferenceLiveData<String> timeEasyLive;
    public final PreferenceLiveData<String> timeMediumLive;
    public final PreferenceLiveData<String> timeHardLive;
    public final PreferenceLiveData<String> timeExpertLive;
    public final PreferenceLiveData<String> flagEmojiLive;
    public final PreferenceLiveData<Boolean> firstTimeLive;
    public final PreferenceLiveData<Boolean> soundLive;
    public final PreferenceLiveData<Boolean> vibrationLive;
    public final PreferenceLiveData<Boolean> largeTextLive;
    public final PreferenceLiveData<Boolean> symbolCheckLive;
    public final PreferenceLiveData<Boolean> onTopFlagLive;
    public PreferencesViewModel(final SharedPreferences sharedPreferences) {
        super();
        this.prefs = sharedPreferences;

        // 🔁 LiveData backed by SharedPreferences
        this.hintLive = new PreferenceLiveData<>(prefs, hintKey, 0);
        // The 0L default matches the Long type argument; a key's default type must agree with the
        // put method used for it, here putLong in savejewels.
        this.jewelsCountLive = new PreferenceLiveData<>(prefs, jewelsCountKey, 0L);
        this.waterSortLevelLive = new PreferenceLiveData<>(prefs, waterSortLevelKey, 0L);
        this.earningJewelsLive = new PreferenceLiveData<>(prefs, "EarningJewels", 0L);
        this.bestMergeLive = new PreferenceLiveData<>(prefs, "BestMerge", "2");
        this.bestScoreLive = new PreferenceLiveData<>(prefs, "BestScore", "0");
        this.streakLive = new PreferenceLiveData<>(prefs, streakKey, 0L);
        this.completedEasyLive = new PreferenceLiveData<>(prefs, completedEasyKey, 0L);
        this.completedMediumLive = new PreferenceLiveData<>(prefs, completedMediumKey, 0L);
        this.completedHardLive = new PreferenceLiveData<>(prefs, completedHardKey, 0L);
        this.completedExpertLive = new PreferenceLiveData<>(prefs, completedExpertKey, 0L);
        this.playedEasyLive = new PreferenceLiveData<>(prefs, playedEasyKey, 0L);
        this.playedMediumLive = new PreferenceLiveData<>(prefs, playedMediumKey, 0L);
        this.playedHardLive = new PreferenceLiveData<>(prefs, playedHardKey, 0L);
        this.playedExpertLive = new PreferenceLiveData<>(prefs, playedExpertKey, 0L);
        this.profileSelectIdLive = new PreferenceLiveData<>(prefs, profileSelectIdKey, 0);
        // ratingShowCount has an Integer default, so any writer of this key must use putInt.
        this.ratingShowCountLive = new PreferenceLiveData<>(prefs, "rating_dialogue_show_count", 0);
        this.profileNameLive = new PreferenceLiveData<>(prefs, profileNameKey, "");
        this.timeEasyLive = new PreferenceLiveData<>(prefs, timeEasyKey, "");
        this.timeMediumLive = new PreferenceLiveData<>(prefs, timeMediumKey, "");
        this.timeHardLive = new PreferenceLiveData<>(prefs, timeHardKey, "");
        this.timeExpertLive = new PreferenceLiveData<>(prefs, timeExpertKey, "");
        var hintDateLive = new PreferenceLiveData<>(prefs, "LORLELOR_HINT_DATE", "");
        this.flagEmojiLive = new PreferenceLiveData<>(prefs, flagEmojiKey, "");
        // firstTime, sound, vibration and onTop are given true, while largeText and symbolCheck
        // below are given false.
        this.firstTimeLive = new PreferenceLiveData<>(prefs, firstTimeKey, true);
        this.soundLive = new PreferenceLiveData<>(prefs, soundKey, true);
        this.vibrationLive = new PreferenceLiveData<>(prefs, vibrationKey, true);
        this.largeTextLive = new PreferenceLiveData<>(prefs, largeTextKey, false);
        this.symbolCheckLive = new PreferenceLiveData<>(prefs, symbolCheckKey, false);
        this.onTopFlagLive = new PreferenceLiveData<>(prefs, onTopFlagKey, true);
    }

    // 🧠 Utility Save Methods
    public final void saveProfileName(String name) {
        // apply() is asynchronous: a read right after it sees the new value from memory, but the
        // disk write may not have finished yet.
        prefs.edit().putString(profileNameKey, name).apply();
    }

    public final void saveHint(int hint) {
        // Written with putInt to match hintLive's Integer default; storing the hint as a long
        // would not match that type.
        prefs.edit().putInt(hintKey, hint).apply();
    }

    // Cross-math game (LorleLorGameFragment, its listeners and its complete screen).
    public final void setSymbolCheckEnabled(boolean enabled) {
        // Written with putBoolean to match symbolCheckLive's Boolean default; setLargeTextEnabled
        // does the same for its key.
        prefs.edit().putBoolean(symbolCheckKey, enabled).apply();
    }

    public final void saveSymbolCheck(boolean enabled) {
        // Performs the same write as setSymbolCheckEnabled under a second name.
        setSymbolCheckEnabled(enabled);
    }

    public final void setLargeTextEnabled(boolean enabled) {
        prefs.edit().putBoolean(largeTextKey, enabled).apply();
    }

    public final void savejewels(long jewels) {
        // Stores the absolute jewel count, not a change: to add 10 jewels to a balance of 40, pass
        // 50.
        prefs.edit().putLong(jewelsCountKey, jewels).apply();
    }

    public final PreferenceLiveData<Long> getJewels() {
        // Returns the same instance on every call, so observers attached through any getter share
        // it.
        return jewelsCountLive;
    }

    public final PreferenceLiveData<Integer> getHint() {
        return hintLive;
    }

    public final PreferenceLiveData<Long> getCompletedEasy() {
        return completedEasyLive;
    }

    public final PreferenceLiveData<Long> getCompletedMedium() {
        return completedMediumLive;
    }

    public final PreferenceLiveData<Long> getCompletedHard() {
        return completedHardLive;
    }

    public final PreferenceLiveData<Long> getCompletedExpert() {
        return completedExpertLive;
    }

    public final void saveCompletedEasy(long count) {
        // Overwrites the stored count instead of adding to it: recording one more completion when
        // the count is 4 means passing 5. The medium, hard and expert methods work the same way
        // under their own keys.
        prefs.edit().putLong(completedEasyKey, count).apply();
    }

    public final void saveCompletedMedium(long count) {
        prefs.edit().putLong(completedMediumKey, count).apply();
    }

    public final void saveCompletedHard(long count) {
        prefs.edit().putLong(completedHardKey, count).apply();
    }

    public final void saveCompletedExpert(long count) {
        prefs.edit().putLong(completedExpertKey, count).apply();
    }
}
