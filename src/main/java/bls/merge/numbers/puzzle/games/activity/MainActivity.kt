/*
 * Hosts a five-page ViewPager2 and a bottom navigation bar, and keeps the two in step, along with
 * the banner, rewarded-ad and rating-on-exit flows. Page selection runs both ways. A tapped menu
 * item logs a click event, swaps icons, updates background views and moves the pager. A pager page
 * change stores its position in GameApp.adPlacementMode and reselects the matching menu item. The
 * menu ids, background ids and selected icons share the order that getMenuIdForPosition maps
 * positions 0 to 4 to. The banner is built only when a one-second timer started in onCreate
 * finishes, and onResume may later hide and destroy it.
 */
package bls.merge.numbers.puzzle.games.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import android.content.res.ColorStateList
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import app.games.ui.ProfileFragment
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import app.ads.AdapterBannerAd
import app.ads.RemoteConfigKt.isRemoteFlagEnabled
import app.ads.RemoteConfigKt.isSubscribed
import com.google.android.gms.ads.AdView as BannerAdView
import base.HostContext
import bls.merge.numbers.puzzle.games.R
import bls.merge.numbers.puzzle.games.application.GameApp
import callbacks.AdEventListener
import app.clicks.ActionClickListener
import app.clicks.MenuClickListener
import com.google.android.material.bottomnavigation.BottomNavigationView
import androidx.activity.result.contract.ActivityResultContracts.RequestPermission as RequestContract
import app.core.AppPreferences
import app.core.LocaleContextWrapper
import app.game.PreferencesViewModel
import app.game.PreferencesViewModelFactory
import layout.ActivityMainBinding
import listeners.BannerLayoutListener
import app.clicks2.ClickDispatcher
import listeners.InsetsListener
import logging.AdLog
import viewmodel.GameViewModel
import androidx.preference.PreferenceManager
import app.promo.finishWithTransition
import app.promo.fullScreen
import app.promo.getCurrentDate
import app.promo.getCurrentLanguage
import app.promo.getRemoteLong
import app.promo.isNetworkAvailable
import app.promo.isRated
import app.promo.loadRewardedVideoAd
import app.rating.RatingDialogFragment
import touch.PagerTouchListener
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Locale

class MainActivity : HostContext(), AdEventListener {
    lateinit var viewPager: ViewPager2
    lateinit var bottomNavigationView: BottomNavigationView
    val prefsHelper by lazy { AppPreferences(this) }
    var activityResultLauncher: ActivityResultLauncher<IntentSenderRequest>? = null
    /**
     * Assigned only in adTimer's onFinish when the banner mode is 1, and adController reads both,
     * so adController must not be touched before then.
     */
    lateinit var adContainerView: FrameLayout
    lateinit var adView: BannerAdView
    var adInitialized = false

    private lateinit var myViewModel: PreferencesViewModel

    val bindingRoot by lazy {
        ActivityMainBinding.inflate(
            layoutInflater
        )
    }
    /**
     * Holds -1 until onCreate restores it from GameApp.adPlacementMode. It then indexes menuList,
     * so it must lie in 0..4 or that lookup throws.
     */
    var currentItemIndex = -1

    private val pagerAdapter by lazy {
        MainPagerAdapter(this)
    }

    private val gameApp by lazy { applicationContext as GameApp }

    @SuppressLint("NewApi")
    override fun attachBaseContext(newBase: Context) {
        // Wraps the incoming context with the stored language before the activity uses it, so
        // resources resolve in that locale; the !! throws if no language comes back.
        val  currentLanguage = getCurrentLanguage(AppPreferences(newBase))!!
        super.attachBaseContext(LocaleContextWrapper.Factory.createLocalized(newBase, currentLanguage))
    }

    @SuppressLint("NewApi")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTheme(R.style.simpletopJewelTheme)
        bindingRoot.viewPager.setOnTouchListener(PagerTouchListener())
        // On API 28 and up, the window may lay out into the short-edge display cutout area.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            window.attributes.layoutInDisplayCutoutMode =
                WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
        }
        window.navigationBarColor = ContextCompat.getColor(this, android.R.color.black)
        setContentView(bindingRoot.root)
        viewPager = bindingRoot.viewPager
        viewPager.adapter = pagerAdapter
        bottomNavigationView = bindingRoot.bottomNavigationView
        currentItemIndex = gameApp.adPlacementMode
        // With five pages, a limit of 4 keeps every page alive whatever the current position.
        viewPager.offscreenPageLimit = 4
        viewPager.setCurrentItem(currentItemIndex, false)
        // The item listener is registered further down, so this initial selection logs no click
        // and moves no page.
        bottomNavigationView.selectedItemId = getMenuIdForPosition(currentItemIndex)
        val viewModelFactory =
            PreferencesViewModelFactory(sharedPreferences)
        myViewModel = ViewModelProvider(this, viewModelFactory).get(
            PreferencesViewModel::class.java
        )
        val viewModel: GameViewModel =
            ViewModelProvider(this).get(GameViewModel::class.java)

        // Writes the subscription flag only when none is stored yet, so later launches keep the
        // value stored first.
        if (!prefsHelper.isSubscriptionStored()) {
            prefsHelper.putBoolean2(
                getString(R.string.is_subscribe_ad),
                isSubscribed(this)
            )
        }
        // The same "show_reward" flag decides in onResume whether the footer ad icon is shown.
        if (isRemoteFlagEnabled("show_reward")) {
            loadRewardedVideoAd()
        }
        if (!isRated(prefsHelper)) {
            // The banner is set up only when this timer finishes, and only for users whom isRated
            // reports as not rated.
            adTimer.start()

        } else {
            AdLog.log("Banner Ad RemoteconfigOff" + " || " + "isPremium")
        }
        // Both states map to white, so item text stays white whether checked or not. Clearing
        // itemIconTintList lets the icon drawables keep their own colours.
        val states = arrayOf<IntArray?>(
            intArrayOf(-android.R.attr.state_checked),
            intArrayOf(android.R.attr.state_checked)
        )
        val colors = intArrayOf(
            ContextCompat.getColor(this, android.R.color.white),
            ContextCompat.getColor(this, android.R.color.white)
        )
        val colorStateList = ColorStateList(states, colors)
        bindingRoot.bottomNavigationView.itemIconTintList = null
        bindingRoot.bottomNavigationView.setItemTextColor(colorStateList)

        // Kept in the same order as getMenuIdForPosition, so a list index equals a pager position:
        // 0 is profile and 4 is settings.
        val menuList = ArrayList<Int>().apply {
            add(R.id.menu_item_profile)
            add(R.id.menu_item_store)
            add(R.id.menu_item_home)
            add(R.id.menu_item_board)
            add(R.id.menu_item_settings)
        }

        // Indexed by the mirrored position in RTL layouts. menuList and selectedIcons always use
        // menu order.
        val backgrounds = ArrayList<Int>().apply {
            add(R.id.itemBg1)
            add(R.id.itemBg2)
            add(R.id.itemBg3)
            add(R.id.itemBg4)
            add(R.id.itemBg5)
        }
        val selectedIcons = ArrayList<Int>().apply {
            add(R.drawable.bottomnavbarprofileselect)
            add(R.drawable.bottomnavbarstoreselect)
            add(R.drawable.bottomnavbarhomeselect)
            add(R.drawable.bottomnavbarboardselect)
            add(R.drawable.bottomnavbarsettingselect)
        }
        // For example, a saved page of 2 picks menu_item_home, whose background view
        // updateMenuState enables.
        val defaultMenuItemId = menuList[currentItemIndex]
        updateMenuState(menuList, defaultMenuItemId, selectedIcons, backgrounds)
        // One bundle, tagged with this activity's name, is passed to every navigation click event.
        val init = Bundle()
        init.putString(
            getString(R.string.EVENT_fragment_name),
            "MainActivity"
        )
        val menu = bottomNavigationView.menu
        // Captured before any tap changes an icon, so every selection first restores all items to
        // these originals.
        val defaultIcons = (0 until menu.size()).map { menu.getItem(it).icon }
        for (i in 0 until menu.size()) {
            val menuItem = menu.getItem(i)
            val menuItemView = bottomNavigationView.findViewById<View>(menuItem.itemId)
            // Consumes each long press, so no other handler acts on it.
            menuItemView?.setOnLongClickListener { v ->
                // Return true to indicate that the long press has been handled
                true
            }
        }
        bottomNavigationView.setOnItemSelectedListener { item ->
            val menuItemId = item.itemId
            val position = menuList.indexOf(menuItemId)
            // An item that is already checked returns at once, with no event, icon change or page
            // move. A reselection from the pager callback therefore does nothing once the item is
            // checked.
            if (item.isChecked) {
                return@setOnItemSelectedListener true
            }
            // Returning false for non-checkable or unlisted items leaves the current selection as
            // it is.
            if (!item.isCheckable) return@setOnItemSelectedListener false
            if (position < 0) {
                return@setOnItemSelectedListener false
            } else {
                // Resets every icon so only the newly tapped item shows a selected drawable.
                for (i in 0 until menu.size()) {
                    menu.getItem(i).setIcon(defaultIcons[i])
                }
                val selectedIndex: Int
                // Each branch logs its own click event and sets the icon by menu-order position.
                // Only the background index is mirrored, so in RTL store (position 1) gets
                // selectedIcons[1] but background itemBg4.
                when (menuItemId) {
                    R.id.menu_item_profile -> {
                        ProfileClickEvent(init)
                        selectedIndex =
                            if (resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL) {
                                // The mirrored index is the one the background row uses; the
                                // icon list follows the menu order, as menuList does.
                                menuList.size - 1 - position
                            } else {
                                position
                            }
                        item.setIcon(selectedIcons[position])
                    }

                    R.id.menu_item_store -> {
                        StoreClickEvent(init)
                        selectedIndex =
                            if (resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL) {
                                menuList.size - 1 - position
                            } else {
                                position
                            }
                        item.setIcon(selectedIcons[position])
                    }

                    R.id.menu_item_home -> {
                        HomeClickEvent(init)
                        selectedIndex =
                            if (resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL) {
                                menuList.size - 1 - position
                            } else {
                                position
                            }
                        item.setIcon(selectedIcons[position])
                    }

                    R.id.menu_item_board -> {
                        BoardClickEvent(init)
                        selectedIndex =
                            if (resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL) {
                                menuList.size - 1 - position
                            } else {
                                position
                            }
                        item.setIcon(selectedIcons[position])
                    }

                    R.id.menu_item_settings -> {
                        SettingsClickEvent(init)
                        selectedIndex =
                            if (resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL) {
                                menuList.size - 1 - position
                            } else {
                                position
                            }
                        item.setIcon(selectedIcons[position])
                    }

                    else -> null
                }
                // Runs after the icon swap; it enables only the tapped item's background view.
                updateMenuState(menuList, menuItemId, selectedIcons, backgrounds)
                // Jumps straight to the page without a scroll animation.
                viewPager.setCurrentItem(position, false)
                return@setOnItemSelectedListener true
            }
        }
        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // Saving the position lets the next onCreate reopen on this page. Setting
                // selectedItemId then brings the bar in line with pages reached by swiping.
                gameApp.adPlacementMode = position
                bottomNavigationView.selectedItemId = getMenuIdForPosition(position)
            }
        })
        bindingRoot.footerDailyReward.setOnClickListener(ActionClickListener(1, this))

        bindingRoot.include.layout.setOnClickListener(MenuClickListener(2, this))

        bindingRoot.footerAdIc.setOnClickListener(ClickDispatcher(0, this))
        // Observed with this activity as lifecycle owner; each emitted count replaces the jewel
        // text.
        myViewModel.jewelsCountLive.observe(this) { count ->
            bindingRoot.include.jewelCount.text = count.toString()
        }
        // Enabled from the start, so it takes every back press while the activity is active.
        onBackPressedDispatcher.addCallback(this, object :
            OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // Page 2 is home, so back from any other page returns home first, without
                // animation.
                if (viewPager.currentItem != 2)
                {
                    viewPager.setCurrentItem(2,false)
                    bottomNavigationView.selectedItemId = getMenuIdForPosition( 2)
                }else{
                    // A stored count of -1 finishes the activity, and a missing value reads as 0.
                    // Any other value records today's date as "ratingDate" in dd/MM/yyyy form and
                    // shows the rating sheet instead of exiting.
                    if (!(prefsHelper.sharedPreferences).getInt(getString(R.string.rating_dialogue_show_count), 0)
                            .equals(-1)
                    ) {
                        prefsHelper.putString2(
                                "ratingDate",
                                getCurrentDate(
                                    SimpleDateFormat(
                                        "dd/MM/yyyy", Locale.getDefault()
                                    )
                                )
                            )
                        val ratingDialogue = RatingDialogFragment()
                        // Shown only while no exit dialog is in the fragment manager, so repeated
                        // back presses do not stack dialogs.
                        if (supportFragmentManager.findFragmentByTag("RateUsBottomSheet") == null) {
                            ratingDialogue.show(
                                supportFragmentManager, "RateUsBottomSheet"
                            )
                        }
                    } else {
                        // Reached only when the stored show count is -1.
                        this@MainActivity.finishWithTransition()
                    }

                }

            }
        })
    }

    override fun onResume() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // On API 30 and up, fullScreen is applied before super.onResume runs.
            fullScreen(bindingRoot.root, this)
        }
        super.onResume()
        // Brings the bar back in line with the pager, for example after another screen was on top.
        bottomNavigationView.selectedItemId =
            getMenuIdForPosition(viewPager.currentItem)
        // Tears down a visible banner if the user now counts as rated or the remote
        // "show_bottom_ad_main" value is no longer 1. For example, a value of 0 hides the
        // container and destroys adController.
        if (bindingRoot.adViewContainer.visibility == View.VISIBLE) {
            if (isRated(prefsHelper)) {
                bindingRoot.adViewContainer.visibility = View.GONE
                adController.destroy()
            } else if (getRemoteLong(this, "show_bottom_ad_main", 1) != 1L) {
                bindingRoot.adViewContainer.visibility = View.GONE
                adController.destroy()
            }
        }
        // Shows the footer ad icon only with a network connection and the "show_reward" flag on.
        // The early return when the icon is already shown skips nothing, since this is the last
        // step.
        if (isNetworkAvailable() && isRemoteFlagEnabled("show_reward")) {
            if (bindingRoot.footerAdIc.visibility != View.GONE)
                return
            bindingRoot.footerAdIc.visibility = View.VISIBLE
        } else {
            bindingRoot.footerAdIc.visibility = View.GONE
        }
    }

    /**
     * Enables the background view of the selected item and disables every other one. Unselected
     * item views are also painted fragment_bg. The selected item's own view background is left
     * untouched.
     */
    private fun updateMenuState(
        menuItemIds: List<Int?>,
        selectedItemId: Int,
        selectedIcons: ArrayList<Int>,
        menubgList: ArrayList<Int>
    ) {
        for (item in menuItemIds) {
            val menuItemView = bottomNavigationView.findViewById<View>(
                item!!
            )
            // In RTL the index mirrors: with five items, profile at 0 maps to itemBg5 and home at
            // 2 stays at itemBg3.
            var index = menuItemIds.indexOf(item)
            if (resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL) {
                index = menuItemIds.size - 1 - index
            }
            if (item == selectedItemId) {
                // Enable the background view of the selected menu item
                val position = menuItemIds.indexOf(item)
                val selectedIndex: Int =
                    if (resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL) {
                        menuItemIds.size - 1 - position
                    } else {
                        position
                    }
                findViewById<View>(menubgList[selectedIndex])?.isEnabled = true
            } else {
                menuItemView?.setBackgroundColor(
                    ResourcesCompat.getColor(
                        resources,
                        R.color.fragment_bg,
                        null
                    )
                )
                findViewById<View>(menubgList[index])?.isEnabled =
                    false
            }
        }
    }

    companion object {
        const val initialIndex = 0

        @JvmStatic
        fun getMenuIdForPosition(position: Int): Int {
            // Any position outside 0..4 returns 0, which matches no menu item.
            return when (position) {
                0 -> R.id.menu_item_profile
                1 -> R.id.menu_item_store
                2 -> R.id.menu_item_home
                3 -> R.id.menu_item_board
                4 -> R.id.menu_item_settings
                else -> 0
            }
        }
    }

    /**
     * Created on first access from adContainerView and adView, so it can be used only after
     * adTimer's onFinish has taken the banner path.
     */
    internal val adController by lazy {
        AdapterBannerAd(
            this,
            adContainerView,
            adView
        )
    }

    /**
     * The profile's photo picker (started from the avatar dialog); a picked image goes to the
     * profile page, which writes it to the cache and shows it.
     */
    val pickMedia = registerForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri ->
        val profile = supportFragmentManager.fragments.firstOrNull { it is ProfileFragment } as ProfileFragment?
        if (uri != null && profile != null) {
            profile.setProfileImageBg(uri, profile.binding.profileBinding.mainProfileview.editImg)
        }
    }

    /**
     * Registered while the activity is being constructed, as registerForActivityResult requires
     * before the activity starts. The permission result is ignored.
     */
    @SuppressLint("RestrictedApi")
    internal val requestLauncher = registerForActivityResult(
        RequestContract()) { _ ->  }

    /**
     * Runs once for one second. onTick does nothing, and all the work happens in onFinish.
     */
    private val adTimer = object : CountDownTimer(1000, 1000) {
        override fun onTick(millisUntilFinished: Long) {
        }

        override fun onFinish() {
            // Checks the rated state again at finish time, since it may have changed during the
            // second.
            if (!isRated(prefsHelper))
            {
                // A missing remote value defaults to 1, which takes the banner path.
                val bannerMode = getRemoteLong(this@MainActivity, "show_bottom_ad_main", 1)
                AdLog.log("------>$bannerMode")
                when (bannerMode) {
                    1L -> {
                        // The container stays hidden here. An AdView is created and added, the
                        // container is shared with GameApp, and BannerLayoutListener is attached
                        // to the container's layout passes.
                        bindingRoot.adViewContainer.visibility = View.GONE
                        adContainerView = bindingRoot.adViewContainer
                        (application as GameApp?)?.bottomAdContainer =
                            bindingRoot.adViewContainer
                        adView = BannerAdView(this@MainActivity)
                        adContainerView.addView(adView)
                        adContainerView.viewTreeObserver.addOnGlobalLayoutListener(
                            BannerLayoutListener(this@MainActivity)
                        )
                    }

                    else -> {
                        // Any mode other than 1 just keeps the container hidden.
                        bindingRoot.adViewContainer.visibility = View.GONE
                    }
                }
            }
        }
    }

    /**
     * Default SharedPreferences, created on first use by PreferencesViewModelFactory in onCreate.
     */
    val sharedPreferences:SharedPreferences by lazy { PreferenceManager.getDefaultSharedPreferences(this) }

    private val gameApplication by lazy { application as GameApp }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Installed once the window exists, so the decor view's insets go through InsetsListener.
        window.decorView.setOnApplyWindowInsetsListener(InsetsListener(this))
    }
}
