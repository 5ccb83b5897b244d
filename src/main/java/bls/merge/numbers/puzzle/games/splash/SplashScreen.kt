/*
 * Shows a full-screen splash and then moves on to the language screen or the main screen. On its
 * first run it converts some stored Long scores to Strings. It also seeds starting jewel counts
 * and may preload a native ad into the application object. All navigation goes through
 * startAfterDelay, which sets navigated so that onResume does not schedule a second launch. The
 * 7000 ms finishTimer is started from onCreate and onResume and cancelled on pause and stop. When
 * it fires, it reads resumed to pick the next screen.
 */
package bls.merge.numbers.puzzle.games.splash

import android.annotation.SuppressLint
import android.content.ComponentCallbacks2
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.View.SYSTEM_UI_FLAG_FULLSCREEN
import android.view.View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
import android.view.View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
import android.view.View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
import android.view.View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
import android.view.View.SYSTEM_UI_FLAG_LAYOUT_STABLE
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import app.ads.RemoteConfigKt.isRemoteFlagEnabled
import app.ads.RemoteConfigKt.isSubscribed
import app.ads.NativeAdUtils
import com.google.android.gms.ads.nativead.NativeAd
import bls.merge.numbers.puzzle.games.R
import bls.merge.numbers.puzzle.games.activity.MainActivity
import bls.merge.numbers.puzzle.games.application.GameApp
import bls.merge.numbers.puzzle.games.local.LocaleActivity
import com.bradetro.line.adsmanager.ADUnitPlacements
import com.bradetro.line.adsmanager.NativeAdPair
import android.view.WindowManager
import app.flow.ConsentController
import app.layout.SplashScreenBinding
import helpers.WindowInsetsListener
import base.HostContext
import logging.AdLog
import app.core.AppPreferences
import app.promo.isNetworkAvailable
import app.promo.isRated
import viewmodel.GameViewModel

class SplashScreen : HostContext(), ComponentCallbacks2 {

    lateinit var binding: SplashScreenBinding
    /**
     * Created only when a network is available; the lambda given to it sets splashDelayMs to 2000.
     */
    var adLoader: ConsentController? = null
    /**
     * True from onResume until onPause or onStop; finishTimer's onFinish reads it to choose
     * between the language screen and the main screen.
     */
    var resumed = false
    var splashDelayMs = 0L // 0 DEFAULT

    /**
     * Once true, onResume returns before it starts the timer or schedules another launch.
     */
    var navigated = false
    val preferences: AppPreferences by lazy { AppPreferences(this) }

    /**
     * Ticks are ignored, so only the 7000 ms expiry matters; cancel followed by start restarts the
     * full countdown.
     */
    val finishTimer = object : CountDownTimer(7000, 1000) {
        override fun onTick(millisUntilFinished: Long) {}
        override fun onFinish() {
            // If the activity is resumed and the flag is on, LocaleActivity opens with delay 0, so
            // 2000 ms in total. Every other case goes to launchMainScreen.
            if (resumed && !isFinishing) {

                if (isRemoteFlagEnabled("SHOW_LANGUAGE_NATIVE_AD")) {
                    startAfterDelay(Intent(this@SplashScreen, LocaleActivity::class.java), 0L)
                } else {
                    launchMainScreen()
                }

            } else {
                launchMainScreen()
            }
        }
    }


    /**
     * This is the only place in this class that targets MainActivity.
     */
    fun launchMainScreen() {
        startAfterDelay(Intent(this, MainActivity::class.java), 4000L)
    }

    @SuppressLint("SourceLockedOrientationActivity")
    override fun onCreate(savedInstanceState: Bundle?): Unit = with(window) {

        navigationBarColor = ContextCompat.getColor(this@SplashScreen, android.R.color.black)

        super.onCreate(savedInstanceState)

        // The flag defaults to true and is cleared before the conversion, so this block runs only
        // until the first time it completes.
        if (preferences.sharedPreferences.getBoolean(getString(R.string.RESTORE_PREVIOUS_RECORD), true)) {
            preferences.putBoolean2(getString(R.string.RESTORE_PREVIOUS_RECORD), false)

            // -1230L is passed as the default only to detect whether a Long is stored under the
            // key. When one is, it is read again, removed and written back as a String, so a
            // stored 512L becomes "512".
            if (preferences.getLong(getString(R.string.BEST_SCORE), -1230L) != -1230L) {
                preferences.getLong(getString(R.string.BEST_SCORE), 0L).toString().also {
                    preferences.remove(getString(R.string.BEST_SCORE))
                    preferences.putString2(getString(R.string.BEST_SCORE), it)
                }
            }

            if (preferences.getLong(getString(R.string.BEST_MERGE), -1230L) != -1230L) {
                preferences.getLong(getString(R.string.BEST_MERGE), 2L).toString().also {
                    preferences.remove(getString(R.string.BEST_MERGE))
                    preferences.putString2(getString(R.string.BEST_MERGE), it)
                }
            }

            if (preferences.getLong(getString(R.string.Current_SCORE), -1230L) != -1230L) {
                preferences.getLong(getString(R.string.Current_SCORE), 0L).toString().also {
                    preferences.remove(getString(R.string.Current_SCORE))
                    preferences.putString2(getString(R.string.Current_SCORE), it)
                }
            }

            if (preferences.getLong(getString(R.string.MINIMUM_UNLOCK), -1230L) != -1230L) {
                preferences.getLong(getString(R.string.MINIMUM_UNLOCK), 2L).toString().also {
                    preferences.remove(getString(R.string.MINIMUM_UNLOCK))
                    preferences.putString2(getString(R.string.MINIMUM_UNLOCK), it)
                }
            }

            if (preferences.getLong(getString(R.string.MAXIMUM_UNLOCK), -1230L) != -1230L) {
                preferences.getLong(getString(R.string.MAXIMUM_UNLOCK), 128L).toString().also {
                    preferences.remove(getString(R.string.MAXIMUM_UNLOCK))
                    preferences.putString2(getString(R.string.MAXIMUM_UNLOCK), it)
                }
            }

        }

        binding = SplashScreenBinding.inflate(layoutInflater)
        this@SplashScreen.setContentView(binding.root)

        // Display cutout handling on API 28 and up
        if (Build.VERSION.SDK_INT >= 28) attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES

        // Hides the status and navigation bars and lays content out behind them; with the sticky
        // flag, a swipe shows the bars only for a moment.
        decorView.systemUiVisibility = (SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                or SYSTEM_UI_FLAG_LAYOUT_STABLE
                or SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                or SYSTEM_UI_FLAG_HIDE_NAVIGATION
                or SYSTEM_UI_FLAG_FULLSCREEN
                or SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)


        // The subscription state is written only when none is stored yet, so isSubscribed is
        // called once per install.
        if (!preferences.isSubscriptionStored()) {
            preferences.putBoolean2(getString(R.string.is_subscribe_ad), isSubscribed(this@SplashScreen))
        }
        val viewModelController = ViewModelProvider(this@SplashScreen).get(GameViewModel::class.java)
        if (isNetworkAvailable())
            adLoader = ConsentController(this@SplashScreen) {
                splashDelayMs = 2000L
            }

        // First launch: clears the flag, seeds 150 jewels and 150 earned jewels, and loads the ad
        // after 4000 ms. This branch starts no timer, so onResume decides the navigation.
        if (preferences.sharedPreferences.getBoolean(getString(R.string.splashdialogue), true)) {


            preferences.putBoolean2(getString(R.string.splashdialogue), false)
            preferences.putLong2(getString(R.string.JEWELS_COUNT), 150L)
            preferences.putLong2(getString(R.string.earningjewels), 150L)


            Handler().postDelayed({ loadLanguageNativeAd() }, 4000)
        } else {
            // On later launches the timer is started here only when nativeFirst is set and the
            // flag is on. Otherwise nothing happens here and onResume navigates.
            if (preferences.sharedPreferences.getBoolean("nativeFirst", true) && isRemoteFlagEnabled(
                    "SHOW_LANGUAGE_NATIVE_AD"
                )
            ) {
                if (isNetworkAvailable()) {
                    loadLanguageNativeAd()
                    AdLog.log("splashoncreate else if timer start")
                    // onResume runs after onCreate and cancels and restarts this timer, so the
                    // 7000 ms is counted again from resume.
                    finishTimer.start()
                } else {
                    launchMainScreen()
                }
            }
        }

    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Insets handling is installed once the window exists, on the decor view.
        window.decorView.setOnApplyWindowInsetsListener(WindowInsetsListener())
    }

    override fun onResume() {
        super.onResume()
        resumed = true
        binding.lottieAnim.visibility = View.VISIBLE
        // A launch is already pending, so starting the timer again here would trigger a second
        // navigation.
        if (navigated) return
        // Without nativeFirst or a network, the main screen is scheduled straight away instead of
        // waiting for the ad timer.
        if (preferences.sharedPreferences.getBoolean("nativeFirst", true) && isNetworkAvailable()) {
            if (isRemoteFlagEnabled("SHOW_LANGUAGE_NATIVE_AD")) {
                AdLog.log("splashoncreate reseume timer start")
                // Cancelling first resets any countdown still running from onCreate or an earlier
                // resume.
                finishTimer.cancel()
                finishTimer.start()
            } else {
                launchMainScreen()
            }
        } else {
            launchMainScreen()
        }
    }

    override fun onPause() {
        super.onPause()
        binding.lottieAnim.visibility = View.GONE
        resumed = false
        // Stops onFinish from firing while the screen is not in front; onResume starts it again.
        finishTimer.cancel()
    }

    override fun onStop() {
        super.onStop()
        // Repeats the onPause reset in case onStop is reached while these fields are still set.
        resumed = false
        finishTimer.cancel()
    }


    /**
     * Navigation waits 2000 ms, then delayMs more, so the total is 2000 + delayMs. For example,
     * launchMainScreen shows the screen for 6000 ms. The navigated flag is set when the launch is
     * scheduled, so onResume will not schedule a second launch while it is pending.
     */
    fun startAfterDelay(intent: Intent, delayMs: Long) {
        // Set before posting so a resume during the wait sees a launch as already scheduled.
        navigated = true
        Handler(Looper.myLooper()!!).postDelayed({
            // isFinishing is checked only after the first 2000 ms. The inner post runs without a
            // second check.
            if (!isFinishing) {
                Handler(Looper.myLooper()!!).postDelayed({
                    // finish runs only if startActivity did not throw. A failure is logged and the
                    // splash stays open.
                    try {
                        startActivity(intent)
                        finish()
                    } catch (e: Exception) {
                        AdLog.log(e.toString())
                    }
                }, delayMs)
            }
        }, 2000L)
    }

    fun loadLanguageNativeAd() {
        // Only for unrated installs with the flag on. It sets nativeFirst so that later launches
        // and onResume take the ad-timer path.
        if (!isRated(preferences) && isRemoteFlagEnabled("SHOW_LANGUAGE_NATIVE_AD")) {
            preferences.putBoolean2("nativeFirst", true)

            // The loaded ad is wrapped in a NativeAdPair and stored on GameApp.nativeAd, where
            // other screens can reach it. UnitResultFunctionA is passed as a no-op callback.
            NativeAdUtils.showNativeAd(
                application as GameApp,
                null,
                R.layout.language_native_ad_design,
                ADUnitPlacements.MM_LANGUAGE_NATIVE_AD,
                "SHOW_LANGUAGE_NATIVE_AD",
                { (application as GameApp).nativeAd = NativeAdPair(it as NativeAd?); Unit },
                UnitResultFunctionA, 0
            )
        }
    }
}
