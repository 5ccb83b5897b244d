@file:JvmName("AppUtilsKt")

package app.promo

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.VibrationEffect
import android.os.Vibrator
import android.preference.PreferenceManager
import android.util.Log
import android.view.View
import android.view.WindowInsets
import android.view.WindowManager

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.Fragment
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.appcompat.app.AppCompatActivity
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import kotlin.jvm.internal.Ref

import bls.merge.numbers.puzzle.games.R
import bls.merge.numbers.puzzle.games.activity.LorleLorGamePlayActivity
import bls.merge.numbers.puzzle.games.activity.GamePlayActivity
import bls.merge.numbers.puzzle.games.activity.Leaderboard
import bls.merge.numbers.puzzle.games.activity.TutorialActivity
import bls.merge.numbers.puzzle.games.activity.WaterPuzzleGameActivity
import bls.merge.numbers.puzzle.games.application.GameApp

import com.bradetro.line.adsmanager.ADUnitPlacements
import com.bradetro.line.adsmanager.ADUnitType
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.firebase.remoteconfig.FirebaseRemoteConfig


import app.ads.RewardedVideoLoadCallback
import app.core.AppPreferences
import app.dailyreward.DailyRewardDialogue
import app.dailyreward.DoubleNumberDialog
import app.game.ZoomAnimation
import app.rating.RateUsDialogFragment
import app.rating.RenameDialogFragment
import app.rating.GameOverFragment
import app.rating.UnlockDialogue
import app.rating.PauseDialogFragment
import app.rating.NoMorePossibilitiesFragment
import app.rewarded.RewardedAdErrorAction
import app.rewarded.RewardedAdReadyAction
import viewmodel.GameViewModel
import logging.AdLog
import java.math.BigInteger
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * Extension functions and utility helpers used across the game's UI layers.
 *
 * This file centralizes common operations related to:
 * - Ads (interstitials, rewarded)
 * - Dialogs / bottom sheets
 * - Navigation (Activities/Fragments)
 * - Analytics logging
 * - System UI (fullscreen / insets)
 * - Network / Remote Config helpers
 * - Theming and UI resource mapping
 */

/* =========================
   Reviews, Dialogs, Navigation
   ========================= */

/**
 * Requests the in-app review flow and hands the result to [onComplete].
 *
 * @param onComplete callback passed on to the review flow listener
 */
fun FragmentActivity.requestInAppReview(onComplete: () -> Unit) {
    // Falls back to the activity when applicationContext is null.
    val context: Context = applicationContext ?: this
    val manager: ReviewManager = ReviewManagerFactory.create(context)
    val req = manager.requestReviewFlow()
    req.addOnCompleteListener(ReviewFlowListener(Ref.ObjectRef<ReviewManager>().apply { element = manager }, this, onComplete))
}

fun FragmentActivity.showDoubleNumberDialogue(current: BigInteger, smallId: Int, numerical: Int, viewModel: GameViewModel, jewelCount: Long) {
    val dialogue = DoubleNumberDialog()
    dialogue.number = current
    dialogue.smallId = smallId
    dialogue.numerical = numerical
    dialogue.viewModel = viewModel
    dialogue.jewelCount = jewelCount
    if (!dialogue.isAdded) {
        dialogue.show(supportFragmentManager, "Double number dialogue")
    }
}

fun FragmentActivity.showUnlockMessageDialogue(message: String, current: BigInteger, context: Context, viewModel: GameViewModel, tutorial: Int, from: Long) {
    val dialogue = UnlockDialogue()
    dialogue.message = message
    dialogue.unlockedNumber = current
    dialogue.viewModel = viewModel
    dialogue.tutorial = tutorial
    dialogue.from = from

    if (!dialogue.isAdded) {
        dialogue.show(supportFragmentManager, "UnlockMessage")
    }
}

fun Context.showPauseDialogue(jewelViewModel: GameViewModel?, calledFromIntention: Boolean) {
    val dialogue = PauseDialogFragment()
    dialogue.jewelViewModel = jewelViewModel
    dialogue.calledFromIntention = calledFromIntention
    if (!dialogue.isAdded) {
        // The receiver must be a FragmentActivity; any other Context fails this cast.
        dialogue.show((this as FragmentActivity).supportFragmentManager, "PauseDialogue")
    }
}

fun Context.showRenameDialogue() {
    val bundle = Bundle()
    bundle.putString(getString(R.string.EVENT_fragment_name), getString(R.string.EVENT_click_profile))
    // The receiver must be an Activity whose application is GameApp.
    logAnalyticsEvent(this as Activity, bundle, getString(R.string.EVENT_button_name), "RenameDialogue", getString(R.string.EVENT_click_profile))

    val dialogue = RenameDialogFragment()
    if (!dialogue.isAdded) {
        dialogue.show((this as FragmentActivity).supportFragmentManager, "DailyrewardDialogue")
    }
}

fun Context.showRateUsDialogue2() {
    val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this)
    val dateFormat = SimpleDateFormat("dd/MM/yyyy", Locale.getDefault())
    AdLog.logger.debug("showRateUsDialogue() before check")

    val ratingDate = sharedPreferences.getString("ratingDate", "")
    val sdf = dateFormat
    var showDialog = true
    // An empty or missing date means the dialog has not been shown yet.
    if (!ratingDate.isNullOrEmpty()) {
        // Round-tripping today through the dd/MM/yyyy format drops the time of day, so both dates
        // are compared as midnights.
        val currentDate = sdf.parse(getCurrentDate(sdf))
        val firstDate = sharedPreferences.getString("ratingDate", getCurrentDate(sdf)) as String
        val firstDate1 = sdf.parse(firstDate)
        sdf.format(firstDate1)
        // Show the dialogue at most once per day
        if (TimeUnit.MILLISECONDS.toDays(currentDate.time - firstDate1.time) < 1) {
            showDialog = false
        }
    }

    if (showDialog) {
        AdLog.logger.debug("showRateUsDialogue()")

        // The date is stored only when the dialog is shown, so the gap runs from the last showing.
        // A stored date after today gives a negative gap and keeps the dialog hidden until a day
        // after that date.
        val date1 = getCurrentDate(sdf)
        sharedPreferences
            .edit()
            .putString("ratingDate", date1)
            .apply()

        val bs = RateUsDialogFragment()

        if (!bs.isAdded) {
            bs.show((this as FragmentActivity).supportFragmentManager, "RateUsBottomSheet")
        }
    }
}

fun showPauseDialogueWithParams(context: Context, title: String, firstText: String, secondText: String, jewelViewModel: GameViewModel?, animationBinding: Fragment?) {
    val dialogue = GameOverFragment()
    dialogue.firstText = firstText
    dialogue.secondText = secondText
    dialogue.jewelViewModel = jewelViewModel
    dialogue.animationBinding = animationBinding

    if (!dialogue.isAdded) {
        dialogue.show((context as FragmentActivity).supportFragmentManager, "PauseDialogue")
    }
}

fun Context.showDailyRewardDialogue() {
    val dialog = DailyRewardDialogue()
    if (!dialog.isAdded) {
        dialog.show((this as FragmentActivity).supportFragmentManager, "DailyrewardDialogue")
    }
}

/** Opens the host screen on [navigationID]; isReward is its ad flag. */
fun showGameDialogue(context: Context, navigationID: Int, heading: String, rewardValue: Long = 0, isReward: Boolean = true) {
    // isReward is passed on as openLeaderboard's adFlag.
    context.openLeaderboard(navigationID, heading, rewardValue, isReward)
}

/** Opens the host screen on [navigationID] with [infoText] as its message. */
fun showInfoDialog(context: Context, navigationID: Int, infoText: String) {
    val i = Intent(context, Leaderboard::class.java)
    i.putExtra(context.getString(R.string.headingname), "")
    i.putExtra(context.getString(R.string.fragmentid), navigationID)
    i.putExtra(context.getString(R.string.statusmessage), infoText)
    context.startActivity(i)
}

fun Context.openGamePlay(index: Int, gameType: Boolean = false, level: Double = 0.0) {
    val i: Intent
    val bundle = Bundle()
    bundle.clear()
    // Indexes 1 and 3 open their own screens with empty extras. Every other index, 0 and 2
    // included, opens LorleLorGamePlayActivity with mode extras and a streak reset to 0.
    when (index) {
        1 -> {
            i = Intent(this, GamePlayActivity::class.java)
        }

        3 -> {
            i = Intent(this, WaterPuzzleGameActivity::class.java)
        }

        else -> {
            i = Intent(this, LorleLorGamePlayActivity::class.java)
            bundle.putBoolean(getString(R.string.newGamePlay), gameType)
            bundle.putDouble(getString(R.string.lorleLorMode), level)
            bundle.putLong(getString(R.string.crossPlayStreak), 0)
        }
    }

    // If the target activity is already in the task, the activities above it are finished. It then
    // gets the new extras through onNewIntent instead of being recreated.
    i.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
    i.putExtras(bundle)
    startActivity(i)
    // overrideActivityTransition exists from API 34. Older versions use overridePendingTransition,
    // which has to be called right after startActivity or finish to take effect.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
        (this as Activity).overrideActivityTransition(
            Activity.OVERRIDE_TRANSITION_OPEN, // enter
            android.R.anim.fade_in,
            android.R.anim.fade_out
        )
    } else {
        @Suppress("DEPRECATION")
        (this as Activity).overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out) // exit
    }
}

fun Context.openLeaderboard(navigationID: Int, heading: String, rewardValue: Long = 0, adFlag: Boolean = true, lorleLorGameScore: Int = -1, lorleLorHintCount: Int = 0, rewardDouble: Boolean = false, addMore: Boolean = false) {
    val i = Intent(this, Leaderboard::class.java)
    val bundle = Bundle()
    bundle.putString(getString(R.string.headingname), heading)
    bundle.putInt(getString(R.string.fragmentid), navigationID)
    // Left out for 0 or negative values, so the receiver sees no key rather than 0.
    if (rewardValue > 0) {
        bundle.putLong(getString(R.string.rewardvalueKey), rewardValue)
    }
    i.putExtras(bundle)
    val bundle1 = Bundle()
    bundle1.putBoolean((getString(R.string.adflag)), adFlag)
    bundle1.putInt((getString(R.string.SWAP_BREAK_REWARD_FLAG)), lorleLorGameScore)
    bundle1.putInt(getString(R.string.LORLELOR_HINT), lorleLorHintCount)
    bundle1.putBoolean("rewardDoubleFlag", rewardDouble)
    bundle1.putBoolean(getString(R.string.addmore_flag), addMore)
    // A second putExtras merges into the extras already set above.
    i.putExtras(bundle1)
    startActivity(i)

    // > TIRAMISU is the same cutoff as >= UPSIDE_DOWN_CAKE (API 34), where
    // overrideActivityTransition exists.
    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU) {
        (this as Activity).overrideActivityTransition(
            Activity.OVERRIDE_TRANSITION_OPEN, // enter
            android.R.anim.fade_in, // new one come fade_in
            0, // old one fade_out
            ContextCompat.getColor(
                this, // context
                android.R.color.white
            )
        )
    } else {
        @Suppress("DEPRECATION")
        (this as Activity).overridePendingTransition(android.R.anim.fade_in, 0) // exit
    }
}

fun logAnalyticsEvent(activity: Activity, params: Bundle, eventName: String?, childValue: String,
                                    parentKey: String) {
    // The child value is added to the caller's own bundle before logging, so that bundle is
    // changed.
    params.putString(eventName, childValue)
    val app = activity.application as GameApp

    app.firebaseAnalytics.logEvent(parentKey, params)
    Log.d("addEventHelper-->", "$parentKey --- $eventName $childValue")
}

fun Activity.finishWithTransition() {
    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU) {
        // finishAfterTransition runs any exit transition before finishing. Older versions finish
        // directly.
        finishAfterTransition()
        overrideActivityTransition(
            Activity.OVERRIDE_TRANSITION_CLOSE, // exit
            0, // old one fade_in
            android.R.anim.fade_out, // new one go fade_out
            ContextCompat.getColor(
                this, R.color.white
            )
        )
    } else {
        finish()
        @Suppress("DEPRECATION")
        overridePendingTransition(0, android.R.anim.fade_out) // exit
    }
}

/* =========================
   System UI / Fullscreen
   ========================= */

/**
 * Applies a "full screen" UI configuration for the provided [layout].
 *
 * - On API >= R (30): hides the status bar and the navigation bar.
 * - On older APIs: uses legacy systemUiVisibility and window flags.
 *
 * @param layout root layout to apply insets/system UI flags to
 * @param activity activity whose window is configured
 */
fun fullScreen(layout: ConstraintLayout, activity: AppCompatActivity) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        // Drawing behind the system bars, together with consuming every inset below, keeps the
        // layout from padding itself for bars that are hidden.
        WindowCompat.setDecorFitsSystemWindows(activity.window, false)

        val window = activity.window
        val decorController = activity.window.decorView

        WindowInsetsControllerCompat(window, decorController).let { controller: WindowInsetsControllerCompat ->
            // Hide the navigation bar and the status bar (type 1).
            controller.hide(WindowInsets.Type.navigationBars() or 1)
            // A swipe shows the bars for a moment, and they hide again on their own, so API R and
            // later need no listener.
            controller.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        }
        ViewCompat.setOnApplyWindowInsetsListener(layout) { _, _ -> WindowInsetsCompat.CONSUMED }
    } else {
        layout.systemUiVisibility = (
                View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        or View.SYSTEM_UI_FLAG_FULLSCREEN
                        or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        or View.SYSTEM_UI_FLAG_LOW_PROFILE
                )
        activity.window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
    }

    // Hide the system bars again whenever they become visible
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
        layout.setOnSystemUiVisibilityChangeListener { visibility ->
            if ((visibility and View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {
                activity.window.decorView.systemUiVisibility = (
                        View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                                or View.SYSTEM_UI_FLAG_FULLSCREEN
                                or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                                or View.SYSTEM_UI_FLAG_LOW_PROFILE
                        )
            }
        }
    }
}

/* =========================
   Simple Boolean / String Helpers
   ========================= */

/**
 * Lightweight rating gate that delegates to [AppPreferences.isSubscribed].
 *
 * @param tinyDB game preferences holder
 * @return true if the user is allowed to see the rating/subscription related UI
 */
fun isRated(tinyDB: AppPreferences): Boolean {
    return AppPreferences.isSubscribed(tinyDB)
}

/**
 * Converts a country code (like "US") into an emoji flag string (like "🇺🇸").
 *
 * @return flag emoji
 */
fun String.countryCodeToFlagEmoji(): String {
    // split("") yields empty strings at both ends, and the blank filter drops them. Each letter is
    // shifted by 127397 into the regional indicator block. "US" gives 85 + 127397 = 127482 and 83
    // + 127397 = 127480, which render together as one flag. Uppercasing first lets "us" work too.
    // Only A–Z land in that block.
    return this.uppercase()
        .split("")
        .filter { !it.isBlank() }
        .map { it.codePointAt(0) + 127397 }
        .joinToString("") { String(Character.toChars(it)) }
}

/**
 * Sends a feedback email using Gmail (com.google.android.gm).
 *
 * @param gmailID recipient address
 * @param subject email subject
 */
fun Context.sendFeedbackEmail(gmailID: String, subject: String) {
    val text = ""
    val intent = Intent(Intent.ACTION_SENDTO).apply {
        // ACTION_SENDTO with mailto: leaves only mail apps, and setPackage narrows that to Gmail.
        data = Uri.parse("mailto:") // This ensures that only email apps handle this intent
        setPackage("com.google.android.gm")
        putExtra(Intent.EXTRA_EMAIL, arrayOf(gmailID))
        if (subject.isNotEmpty()) {
            putExtra(Intent.EXTRA_SUBJECT, subject)
        }
        if (text.isNotEmpty()) {
            putExtra(Intent.EXTRA_TEXT, text)
        }
    }
    // Without Gmail nothing resolves, and the call does nothing.
    if (intent.resolveActivity(packageManager) != null) {
        startActivity(intent)
    }
}

/**
 * Returns the currently selected language code.
 *
 * Falls back to the device locale language if it has not been set.
 */
fun getCurrentLanguage(tinyDB: AppPreferences): String? {
    // Resources.getSystem() gives the device locale, not any locale the app applied to its own
    // resources. It is used only when no language is stored.
    val laguageCode = Resources.getSystem().configuration.locales[0].language
    return tinyDB.getString("current_language_locale", laguageCode)
}

/**
 * Returns the display name of the country for the given country code, trimmed.
 */
fun getCountryName(ssid: String): String {
    // With an empty language, the country name comes out in the default locale's language.
    val loc = Locale("", ssid)
    // Trimming with it <= ' ' strips spaces and control characters at both ends.
    return loc.displayCountry.trim { it <= ' ' }
}

/* =========================
   Puzzle Board / Theme Drawables
   ========================= */

/**
 * Maps a bottle token index to the appropriate drawable resource id.
 *
 * @param token bottle token id
 */
fun getBottleDrawable(token: Int): Int {
    // Tokens outside 0–5 fall back to the home background.
    return when (token) {
        0 -> R.drawable.bottle0_shape_ic_pic
        1 -> R.drawable.bottle1_shape_ic
        2 -> R.drawable.bottle2_shape_ic_pic
        3 -> R.drawable.bottle3_shape_ic_pic
        4 -> R.drawable.bottle4_shape_ic_pic
        5 -> R.drawable.bottle5_shape_ic_pic
        else -> R.drawable.home_bg_ic
    }
}

/**
 * Maps a theme index to its background drawable resource id.
 *
 * @param themeId theme index
 */
fun getThemeDrawable(themeId: Int): Int {
    // Ids 2, 3 and 4 map to theme_02, theme_04 and theme_05. Anything else gets the home
    // background.
    return when (themeId) {
        2 -> R.drawable.theme_02
        3 -> R.drawable.theme_04
        4 -> R.drawable.theme_05
        else -> R.drawable.home_bg_ic
    }
}

/* =========================
   Reward / Timing Helpers
   ========================= */

/**
 * Sums the four values (each truncated to Int) and adds one.
 */
fun sumPlusOne(hour1: Long, minute1: Long, hour2: Long, minute2: Long): Long {
    // The first three are added as Int and the result is widened to Long: 1, 2, 3, 4 gives 11.
    return (hour1.toInt() + minute1.toInt() + hour2.toInt()).toLong() + minute2.toInt() + 1L
}

/**
 * Sums the four values (each truncated to Int) multiplied by ten.
 * Minimum result is 1.
 */
fun scoreFromDigits(hour1: Long, minute1: Long, hour2: Long, minute2: Long): Long {
    // 1, 2, 3, 4 gives 100, and a total of zero or less gives 1. The arithmetic is Int, so a large
    // total wraps before the clamp.
    var sumOfHoursAndMinutes = (hour1.toInt()) * 10 + minute1.toInt() * 10 + hour2.toInt() * 10 + minute2.toInt() * 10
    if (sumOfHoursAndMinutes < 1) sumOfHoursAndMinutes = 1
    return sumOfHoursAndMinutes.toLong()
}

/**
 * Computes the reward state from the day difference between current date and stored reward date.
 *
 * Also performs housekeeping: resets the reward flag after one day, and resets both
 * the flag and the reward count after more days.
 *
 * @return 0 if reward is not available, otherwise the stored reward count
 */
fun Context.getRewardTimeDiff(tinyDB: AppPreferences, sdf1: SimpleDateFormat): Long {
    // Parsing the formatted current date drops whatever the format leaves out. With a day-only
    // pattern both dates are midnights, so the difference is whole days. When no reward date is
    // stored, today is used, which gives 0 days.
    val currentDate = sdf1.parse(getCurrentDate(sdf1))
    val secondDate = sdf1.parse(getRewardDate(tinyDB, sdf1, getString(R.string.RewardDate)))
    val rewardFilg = tinyDB.sharedPreferences.getBoolean(getString(R.string.RewardFlag), false)
    val rewardCount = getRewardCount(tinyDB)
    // With no flag and no count there is nothing to keep or reset.
    if (!rewardFilg && getRewardCount(tinyDB) == 0L) return 0
    sdf1.format(secondDate)

    val diff = currentDate.time - (secondDate.time)

    // toDays truncates toward zero. So 47 hours counts as 1 day, and a stored date less than a day
    // ahead counts as 0.
    val days = TimeUnit.MILLISECONDS.toDays(diff)

    // At 0 days the reward is still today's and the count is returned. At 1 day the flag is
    // cleared, but the count is kept and returned. Any other value clears both and returns 0,
    // including a stored date a day or more in the future.
    if (days == 0.toLong()) {
        return rewardCount
    } else if (days == 1.toLong()) {
        tinyDB.putBoolean2(getString(R.string.RewardFlag), false)
    } else {
        // More then two days did not claim
        tinyDB.putBoolean2(getString(R.string.RewardFlag), false)
        tinyDB.putLong2(getString(R.string.RewardCount), 0)
        return 0
    }
    return rewardCount
}

fun FragmentActivity.isWaterSortInterstitialDue(): Boolean {
    // Counted by the game activity; another host of the game (TestViewActivity) counts none.
    val countryADCountValue = (this as? WaterPuzzleGameActivity)?.let { it.waterSortAdCount++ } ?: 0
    val remoteValue = getRemoteLong(
        this,
        "show_gameintersatial_waterSort_Mode",
        1L
    )
    // Due whenever the count before this call is a multiple of the remote value. With 3, the calls
    // that see 0, 3 and 6 return true. Any host other than WaterPuzzleGameActivity reads 0, so it
    // is always due. The divisor is never 0, because getRemoteLong turns 0 into the default of 1.
    return (countryADCountValue % remoteValue == 0L)
}

/* =========================
   Remote Config Helpers
   ========================= */

/**
 * Default remote config string method:
 * - If no network => return provided default
 * - If remote returns empty/"null" => return default
 * - Else return remote value
 */
fun getRemoteConfigString(activity: FragmentActivity, key: String, defaultValue: String): String {
    // Offline, the default wins even over values Remote Config already holds.
    if (!activity.isNetworkAvailable()) return defaultValue
    val value: String = FirebaseRemoteConfig.getInstance().getString(key)
    // An empty string is what Remote Config gives for an unknown key, and a literal "null" is
    // treated the same.
    if (value.isNotEmpty() && value != "null") return value
    return defaultValue
}

/**
 * Reads a long value from Firebase Remote Config with a safe fallback.
 *
 * If there is no network or the remote value is 0, returns [defaultValue].
 */
fun getRemoteLong(activity: Activity, key: String, defaultValue: Long): Long {
    if (!activity.isNetworkAvailable()) return defaultValue

    val remoteValue = FirebaseRemoteConfig.getInstance().getLong(key)
    // Remote Config returns 0 for a key it has no value for. So 0 is read as unset, and it can
    // never be configured as a real value.
    return if (remoteValue == 0L) defaultValue else remoteValue
}

/**
 * Returns the current device date as string in a given format.
 *
 * @param formateDate date formatter
 */
fun getCurrentDate(formateDate: SimpleDateFormat): String {
    val current = Calendar.getInstance()
    return formateDate.format(current.time)
}

/**
 * Returns reward count stored in preferences.
 */
fun Context.getRewardCount(tinyDB: AppPreferences): Long {
    return tinyDB.getLong(getString(R.string.RewardCount), 0)
}

/**
 * Returns stored reward date (by key) or current date if none exists.
 */
fun Context.getRewardDate(tinyDB: AppPreferences, sdf1: SimpleDateFormat, str: String): String {
    return tinyDB.getString(str, getCurrentDate(sdf1)) as String
}

/* =========================
   Network Helpers
   ========================= */

/**
 * Best-effort network check using ConnectivityManager.
 *
 * @return true if the currently active network is validated
 */
fun Activity.isNetworkAvailable(): Boolean {
    // Stays false on any exception or when there is no active network. A network counts only once
    // the system has validated its internet access.
    var result = false
    try {
        val cm =
            getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        cm.run {
            cm.getNetworkCapabilities(cm.activeNetwork)?.run {
                if (hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)) {
                    result = true
                }
            }
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return result
}

/** The same check, called with the activity as its argument. */
@JvmName("isNetworkAvailableFor")
fun isNetworkAvailable(activity: Activity): Boolean = activity.isNetworkAvailable()

/* =========================
   Ads Helpers
   ========================= */

/**
 * Loads LorleLor interstitial ad.
 */
fun FragmentActivity.loadLorleLorInterstitial(change: () -> Unit) {
    try {
        AdLog.logger.debug("Ad---> loadLorleLorGameIntersatial Ad  load  callSHOW_SPLASH_INTER_AD Ad")
        (application as GameApp)
            .loadGameInterstitial(
                this,
                ADUnitPlacements.SPLASH_SCREEN_INTERSTITIAL,
                "show_intersatial",
                { },
                { change() },
                { }
            )
    } catch (e1: Exception) {
        AdLog.logger.error(e1.message)
    }
}

/**
 * Loads rewarded video ad using the predefined [ADUnitPlacements.REWARDED_VIDEO_SIGNATURE_AD] configuration.
 */
fun Activity.loadRewardedVideoAd() {
    val app = application as GameApp
    val type: ADUnitType = ADUnitPlacements.REWARDED_VIDEO_SIGNATURE_AD
    val onReady = RewardedAdReadyAction(app)
    val onError = RewardedAdErrorAction(app)
    val adUnitId = app.getString(type.adUnitIDAM)
    val adRequest = AdRequest.Builder().build()
    val loadCallback = RewardedVideoLoadCallback(onError, onReady)
    // The load runs against the application, and its outcome goes to the ready and error actions.
    RewardedAd.load(app, adUnitId, adRequest, loadCallback)
}

/**
 * Loads Water Puzzle interstitial ad.
 */
fun FragmentActivity.loadWaterPuzzleInterstitial() {
    try {
        AdLog.logger.debug("Ad---> loadWaterPuzzleGameIntersatial Ad  load  call  Ad")
        val change: (() -> Unit)? = null
        (application as GameApp)
            .loadGameInterstitial(
                this,
                ADUnitPlacements.SPLASH_SCREEN_INTERSTITIAL,
                "show_gameintersatial_waterSort",
                { },
                { change?.invoke() },
                { }
            )
    } catch (e1: Exception) {
        AdLog.logger.error(e1.message)
    }
}

/* =========================
   UI Navigation / Misc
   ========================= */

/**
 * Shows the "No more possibilities" dialogue.
 */
fun Context.showNoMorePossibilitiesDialogue(jewelViewModel: GameViewModel, jewelsAnimation: ZoomAnimation) {
    val dialogue = NoMorePossibilitiesFragment()
    dialogue.jewelViewModel = jewelViewModel
    dialogue.jewelsAnimation = jewelsAnimation
    // The count it starts from; its jewel actions act only once it is set.
    dialogue.jewelCount = jewelViewModel.jewels.value
    if (!dialogue.isAdded) {
        dialogue.show((this as FragmentActivity).supportFragmentManager, "NoMorePossibilities")
    }
}

/**
 * Opens Store (Leaderboard screen with fragmentId=2).
 */
fun Context.openStore() {
    val openLeaderboardStorePageHeading = getString(R.string.store)
    openLeaderboard(2, openLeaderboardStorePageHeading)
}

/** The same, called with the context as its argument. */
@JvmName("openStoreFor")
fun openStore(context: Context) = context.openStore()

/**
 * Opens Tutorial activity for a specific tutorial id.
 */
fun FragmentActivity.openTutorial(tuttorialId: Int) {
    val i = Intent(this, TutorialActivity::class.java)
    val bundle = Bundle()
    bundle.putInt(getString(R.string.tutorial_id), tuttorialId)
    i.putExtras(bundle)
    startActivity(i)
}

/**
 * Triggers vibration with a consistent pattern/duration when [isVibrate] is enabled.
 *
 * @param isVibrate whether vibration is enabled
 */
fun Vibrator.vibrate(isVibrate: Boolean) {
    if (isVibrate) {
        // No delay, then 100 ms on. The pre-O branch vibrates for 50 ms instead.
        val pattern = longArrayOf(0, 100)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            this.vibrate(
                VibrationEffect.createWaveform(
                    pattern, VibrationEffect.DEFAULT_AMPLITUDE
                )
            )

        } else {
            @Suppress("DEPRECATION")
            this.vibrate(50)
        }
    }
}

/**
 * Opens a URL using an ACTION_VIEW intent.
 */
fun FragmentActivity.openUrl(webUrl: String) {
    // Only ActivityNotFoundException is caught, for URLs that no installed app can open.
    try {
        val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse(webUrl))
        // NEW_TASK opens the URL in the handling app's own task.
        browserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(browserIntent)
    } catch (ex: ActivityNotFoundException) {
        ex.printStackTrace()
    }
}

/**
 * Opens the Leaderboard screen with a status message.
 *
 * NOTE: [activity] is cast to Activity for the transition, so it must be an Activity.
 */
fun openLeaderboardWithStatus(activity: Context?, heading: String, statusMessage: String, isAnim: Boolean) {
    val i = Intent(activity, Leaderboard::class.java)
    val bundle = Bundle()
    bundle.putString(activity?.getString(R.string.headingname), heading)
    bundle.putInt(activity?.getString(R.string.fragmentid), 6)
    bundle.putString(activity?.getString(R.string.statusmessage), statusMessage)
    bundle.putBoolean("animFlag", isAnim)
    i.putExtras(bundle)

    activity?.startActivity(i)
    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU) {
        (activity as Activity).overrideActivityTransition(
            Activity.OVERRIDE_TRANSITION_OPEN, // enter
            android.R.anim.fade_in, // new one come fade_in
            0, // old one fade_out
            ContextCompat.getColor(
                activity, // context
                android.R.color.white
            )
        )
    } else {
        @Suppress("DEPRECATION")
        (activity as Activity).overridePendingTransition(android.R.anim.fade_in, 0) // exit
    }
}
