/*
 * Builds the settings screen from the fragment_settings layout and checks that each required child
 * view exists. A PreferencesViewModel built on default SharedPreferences drives the sound and
 * vibration switches. State comes in through LiveData observers and goes out through onClick,
 * which writes the flipped value to prefs and updates the switch directly. The other buttons play
 * a click sound, then open a dialog, an activity, a share chooser, an email or a browser.
 * onCreateView must run before onClick or the update methods, since it sets every lateinit field
 * they read.
 */
package app.games.ui

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Vibrator
import android.preference.PreferenceManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ScrollView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import app.clicks.PowerUpDialog
import app.game.PreferencesViewModel
import app.game.PreferencesViewModelFactory
import app.game.SoundPlayer
import app.layout.SubButtonBinding
import app.layout.SwitchBinding
import app.promo.showInfoDialog
import app.promo.sendFeedbackEmail
import app.promo.vibrate
import app.promo.getCurrentDate
import app.rating.RateUsDialogFragment
import bls.merge.numbers.puzzle.games.R
import bls.merge.numbers.puzzle.games.R.id as ViewIds
import bls.merge.numbers.puzzle.games.local.LocaleActivity
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * The fragment is its own click listener, so every button goes through one onClick that dispatches
 * by view id.
 */
class SettingsFragment : Fragment(), View.OnClickListener {
    /**
     * Holds the inflated root and the SwitchBinding; the update methods cast its items field back
     * to SwitchBinding.
     */
    private lateinit var bindingRoot: SubButtonBinding
    /**
     * Lazy, so the context is read only on first use, which is in onCreateView; reading it while
     * the fragment is detached makes the non-null cast throw.
     */
    private val sharedPreferencesLazy = lazy { PreferenceManager.getDefaultSharedPreferences(context as Context) }
    /**
     * Serves click sounds; selectSound is a separate player that carries the sound on/off state.
     */
    private val soundPlayerLazy = lazy { SoundPlayer(context as Context) }
    private lateinit var myViewModel: PreferencesViewModel
    private lateinit var mVibrator: Vibrator
    private lateinit var selectSound: SoundPlayer
    private lateinit var vibrationBtn: SwitchCompat
    private lateinit var soundBtn: SwitchCompat
    private lateinit var helpBtn: AppCompatButton
    private lateinit var powersUpBtn: AppCompatButton
    private lateinit var shareBtn: AppCompatButton
    private lateinit var rateBtn: AppCompatButton
    private lateinit var feedbackBtn: AppCompatButton
    private lateinit var privacyBtn: AppCompatButton
    private lateinit var aboutBtn: AppCompatButton
    private lateinit var languageBtn: AppCompatButton

    /**
     * Appended to the About button label.
     */
    private val versionName = "8.1.11"

    /**
     * Returns the lazily built click player, creating it on the first call.
     */
    fun getSoundPlayer(): SoundPlayer = soundPlayerLazy.value

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated with no parent, so the XML root's layout params are not resolved against the
        // container.
        val view = inflater.inflate(R.layout.fragment_settings, null, false) as ScrollView

        // Throws with the resource name as soon as the settings container is missing.
        val settingLayout = view.findViewById<ConstraintLayout>(ViewIds.sub_settingLayout)
          ?: throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(ViewIds.sub_settingLayout)
          )
        // every view the settings layout has to contain
        for (requiredId in intArrayOf(
          ViewIds.divider03,
          ViewIds.divider04,
          ViewIds.divider05,
          ViewIds.divider06,
          ViewIds.divider07,
          ViewIds.divider08,
          ViewIds.divider09,
          ViewIds.feedbackBtn,
          ViewIds.setting_about,
          ViewIds.setting_help,
          ViewIds.setting_language,
          ViewIds.setting_powerups,
          ViewIds.setting_privacy,
          ViewIds.setting_rate,
          ViewIds.setting_share,
          ViewIds.setting_sound,
          ViewIds.setting_vibration,
          ViewIds.sound_switch_compact,
          ViewIds.vibration_switch_compact
        )) {
            // Each listed id is searched only inside settingLayout; the first missing one throws
            // and view creation stops.
            if (settingLayout.findViewById<View>(requiredId) == null) {
                throw NullPointerException(
                  "Missing required view with ID: " + settingLayout.resources.getResourceName(requiredId)
                )
            }
        }
        // Order matters: button is the rate view, switchA the sound switch and switchB the
        // vibration switch, as the observers and update methods read them back.
        val switches = SwitchBinding(
          settingLayout.findViewById(ViewIds.setting_rate),
          settingLayout.findViewById(ViewIds.sound_switch_compact),    // Sound
          settingLayout.findViewById(ViewIds.vibration_switch_compact) // Vibrate
        )

        // The same ScrollView is passed as both root and first; first is what onCreateView
        // returns.
        bindingRoot = SubButtonBinding(view, view, switches, 0)


        val prefs = sharedPreferencesLazy.value
        // Scoped to this fragment, so the view model outlives view recreation but is not shared
        // with the activity.
        myViewModel = ViewModelProvider(this, PreferencesViewModelFactory(prefs))
          .get(PreferencesViewModel::class.java)

        // The cast throws if context is null, so this needs the fragment to be attached.
        mVibrator = context?.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        selectSound = SoundPlayer(context as Context)

        // giữ trỏ đến các control còn lại trên Fragment
        vibrationBtn = view.findViewById(ViewIds.vibration_switch_compact)!!
        // These lookups search the whole ScrollView; the loop above already proved each id exists
        // under settingLayout.
        soundBtn     = view.findViewById(ViewIds.sound_switch_compact)!!

        helpBtn       = view.findViewById(ViewIds.setting_help)!!
        powersUpBtn   = view.findViewById(ViewIds.setting_powerups)!!
        shareBtn      = view.findViewById(ViewIds.setting_share)!!
        rateBtn       = view.findViewById(ViewIds.setting_rate)!!
        languageBtn   = view.findViewById(ViewIds.setting_language)!!
        feedbackBtn   = view.findViewById(ViewIds.feedbackBtn)!!
        privacyBtn    = view.findViewById(ViewIds.setting_privacy)!!
        aboutBtn      = view.findViewById(ViewIds.setting_about)!!
        // Example: with an about string of "About", the label becomes "About 8.1.11".
        aboutBtn.text = getString(R.string.about) + " " + versionName

        // LiveData
        myViewModel.soundLive.observe(viewLifecycleOwner) { soundOn ->

            updateSound(soundOn, true) }
        // Observers pass fromObserver true, so restoring state syncs the switch without making the
        // device vibrate.
        myViewModel.vibrationLive.observe(viewLifecycleOwner) { vibOn -> updateVibration(vibOn, true) }

        // A value of -1 hides the rate button; null or any other value leaves its visibility
        // unchanged.
        myViewModel.ratingShowCountLive.observe(viewLifecycleOwner) { show ->
            // support maybe null
            if (show != null && show == -1) {
                // ẩn nút
                (bindingRoot.items as SwitchBinding).button.visibility = View.GONE
            }
        }

        // Click listeners
        vibrationBtn.setOnClickListener(this)
        soundBtn.setOnClickListener(this)
        helpBtn.setOnClickListener(this)
        powersUpBtn.setOnClickListener(this)
        shareBtn.setOnClickListener(this)
        languageBtn.setOnClickListener(this)
        rateBtn.setOnClickListener(this)
        feedbackBtn.setOnClickListener(this)
        privacyBtn.setOnClickListener(this)
        aboutBtn.setOnClickListener(this)

        // Returns the ScrollView kept in the binding, which is the inflated view.
        return bindingRoot.first as ScrollView
    }

    /**
     * Vibrates only on a user toggle; in both paths the vibration switch is set to match enabled.
     */
    private fun updateVibration(enabled: Boolean, fromObserver: Boolean) {
        if (!fromObserver) {
            // vibrate here is the extension imported from app.promo that takes a Boolean.
            mVibrator.vibrate(enabled)
        }
        (bindingRoot.items as SwitchBinding).switchB.isChecked = enabled
    }

    /**
     * On a user toggle the player takes the new state; from an observer it is set to disabled.
     * Either way playWithFallback(0) runs and the sound switch is set to enabled.
     */
    fun updateSound(enabled: Boolean, fromObserver: Boolean) {
        if (!fromObserver) {
            selectSound.enabled = enabled
        } else {
            selectSound.enabled = false
        }
        selectSound.playWithFallback(0)
        (bindingRoot.items as SwitchBinding).switchA.isChecked = enabled
    }

    override fun onClick(v: View?) {
        // The cast to Int throws if v is null; ids not listed here fall through with no action.
        when (v?.id as Int) {
            // 1) Nhóm Switch
            ViewIds.sound_switch_compact -> {
                // A missing LiveData value counts as on, so the first tap turns sound off.
                // Example: value null, so true, so newSound is false.
                val newSound = !(myViewModel.soundLive.value ?: true)
                // ghi prefs
                myViewModel.prefs
                  .edit()
                  .putBoolean(myViewModel.soundKey, newSound)
                  .apply()
                // cập nhật UI + player
                updateSound(newSound, fromObserver = false)
            }

            ViewIds.vibration_switch_compact -> {
                // The click plays before the new state is saved.
                getSoundPlayer().playClick(0)
                // Same default as sound: null counts as on, so the first tap turns vibration off.
                val newVib = !(myViewModel.vibrationLive.value ?: true)
                myViewModel.prefs
                  .edit()
                  .putBoolean(myViewModel.vibrationKey, newVib)
                  .apply()
                // fromObserver is false, so the vibrator is called with the new state.
                updateVibration(newVib, fromObserver = false)
            }
            // 2) Các nút khác
            ViewIds.setting_help -> {
                // play click
                getSoundPlayer().playClick(0)
                // then do help info
                val ctx = context as Context
                val helpText = getString(R.string.help_info)
                showInfoDialog(ctx, 5, helpText)
            }
            ViewIds.setting_powerups -> {
                getSoundPlayer().playClick(0)
                val activity = context as Context
                val powerDlg = PowerUpDialog()
                if (!powerDlg.isAdded) {
                    // Shown through the host's fragment manager, so context must be a
                    // FragmentActivity or the cast throws.
                    powerDlg.show((activity as FragmentActivity).supportFragmentManager, "HelpInfo dialogue")
                }
            }

            ViewIds.setting_about -> {
                // Only plays the click; the version is already in the button label.
                getSoundPlayer().playClick(0)
            }
            ViewIds.setting_language -> {
                // Opens LocaleActivity with the SettingScreen extra set to true; this path plays
                // no click sound.
                startActivity(
                  Intent(context, LocaleActivity::class.java)
                    .apply { putExtra("SettingScreen", true) }
                )
            }
            ViewIds.setting_share -> {
                getSoundPlayer().playClick(0)
                // Does nothing when the fragment has no context.
                context?.let { ctx ->

                    // Lấy tên app
                    val appName = ctx.getString(R.string.app_name)

                    // Nội dung share
                    val shareText = if ("" == "")
                        // The shared text is the share_text string, a space, then the AppLink
                        // string.
                        ctx.getString(R.string.share_text) + " " + ctx.getString(R.string.AppLink)
                    else ""

                    val intent = Intent(Intent.ACTION_SEND).apply {
                        type = "text/plain"
                        putExtra(Intent.EXTRA_SUBJECT, appName)
                        putExtra(Intent.EXTRA_TITLE, appName)
                        putExtra(Intent.EXTRA_TEXT, shareText)
                    }
                    // Shows the chooser with an empty title.
                    ctx.startActivity(Intent.createChooser(intent, ""))
                }
            }

            ViewIds.setting_rate -> {
                getSoundPlayer().playClick(0)
                val activity = context as Context
                // The same default preferences file the view model was built on.
                val defaultPrefs = PreferenceManager.getDefaultSharedPreferences(activity)

                val dateFormatter = SimpleDateFormat(
                  "dd/MM/yyyy",
                  Locale.getDefault()
                )
                // Formats today's date as two-digit day, two-digit month and four-digit year,
                // separated by slashes.
                val dateString = getCurrentDate(dateFormatter)

                // apply writes asynchronously, so the dialog can open before the value reaches
                // disk.
                defaultPrefs.edit().putString("ratingDate", dateString).apply()

                val rateDialog = RateUsDialogFragment()
                if (!rateDialog.isAdded) {
                    val fa = context as FragmentActivity
                    // Tagged RateUsBottomSheet in the activity's fragment manager.
                    rateDialog.show(fa.supportFragmentManager, "RateUsBottomSheet")
                }
            }

            ViewIds.feedbackBtn -> {
                getSoundPlayer().playClick(0)
                // Skipped when the fragment is detached; the subject is "Feedback - " followed by
                // the app name.
                context?.let {
                    it.sendFeedbackEmail(
                      getString(R.string.contact_email),
                      "Feedback - ${getString(R.string.app_name)}"
                    )
                }
            }


            ViewIds.setting_privacy -> {
                getSoundPlayer().playClick(0)
                val uri = getString(R.string.privacyPolicy)
                // Only ActivityNotFoundException is caught, when no app can handle the link; it is
                // printed and the click has no other effect.
                try {
                    val intent = Intent(Intent.ACTION_VIEW)
                    intent.data = Uri.parse(uri)
                    startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    e.printStackTrace()
                }
            }
        }
    }
}
