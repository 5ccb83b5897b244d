/*
 * Shows the list of languages with the active one moved to the top, and records the one the user
 * taps. onCreate reads the intent extras to decide whether to hide the description text or to show
 * a native ad. It then loads LocaleList into the adapter. Adapter taps come back through
 * onLocaleSelected, which updates selectedLanguage.
 */
package bls.merge.numbers.puzzle.games.local

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ads.NativeAdUtils
import app.ads.RemoteConfigKt.isRemoteFlagEnabled
import app.clicks2.ClickDispatcher
import app.core.AppPreferences
import layout.LocaleBinding
import app.promo.getCurrentLanguage
import bls.merge.numbers.puzzle.games.R
import bls.merge.numbers.puzzle.games.application.GameApp
import com.bradetro.line.adsmanager.ADUnitPlacements
import androidx.appcompat.app.AppCompatActivity
import adlistener.NativeAdListener
import locales.LocaleAdapter
import locales.LocaleList
import locales.LocaleSelectionListener
import logging.AdLog

class LocaleActivity: AppCompatActivity(), LocaleSelectionListener, NativeAdListener {
    private lateinit var binding: LocaleBinding
    private lateinit var localeAdapter: LocaleAdapter
    private lateinit var recyclerView: RecyclerView
    /**
     * Lazy, so AppPreferences is built on first read, which is the current-language lookup in
     * onCreate.
     */
    val contextProviderLazy = lazy { AppPreferences(this) }
    private val gameAppLazy= lazy { application as GameApp }
    /**
     * Stays empty when no current language is found and nothing has been tapped.
     */
    var selectedLanguage:String=""
    companion object{
        const val  INITIAL_POSITION = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        binding = LocaleBinding.inflate(layoutInflater)

        with(intent.extras) {
            // The default is true, so extras without the SettingScreen key count as the settings
            // route. Only a missing bundle or an explicit false reaches the ad branch.
            if (this != null && this.getBoolean("SettingScreen", true)) {
                binding.languageDescription.visibility = View.GONE
            } else {
                val isNativeAd = isRemoteFlagEnabled("SHOW_LANGUAGE_NATIVE_AD")
                if (isNativeAd) {
                    val adContainer = binding.adPlacment
                    val adUnitPlacement = ADUnitPlacements.MM_LANGUAGE_NATIVE_AD
                    // A native ad already cached on the application is reused. Without one, a new
                    // ad is requested for this placement.
                    val nativeAd = gameAppLazy.value.nativeAd
                    if (nativeAd!=null) {
                        AdLog.log("adNative populate")
                        nativeAd.populate(
                            this@LocaleActivity,
                            R.layout.language_native_ad_design,
                            adContainer,
                        )
                    } else {
                        NativeAdUtils.showNativeAd(this@LocaleActivity, adContainer, R.layout.language_native_ad_design, adUnitPlacement, null, null, null, 176)
                    }
                }
            }
        }

        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        val languages= LocaleList.LOCALES
        languages.subList(INITIAL_POSITION, languages.size)
        recyclerView = binding.localeRecyclerView
        val layoutManager = LinearLayoutManager(this)
        recyclerView.layoutManager = layoutManager
        recyclerView.setHasFixedSize(true)
        val currentLanguage = getCurrentLanguage(contextProviderLazy.value)

        selectedLanguage = if (currentLanguage != null) {
                                currentLanguage
                            } else {
                                selectedLanguage  //it holds a default value if language not found
                            }

        // The adapter receives the raw current language, which may be null.
        localeAdapter = LocaleAdapter(this, currentLanguage)
        localeAdapter.listener = this
        recyclerView.adapter = localeAdapter
        localeAdapter.items = ArrayList(languages)
        // Example: a match at index 4 is removed and reinserted at 0, so the active language is
        // listed first. With no match, the order from LocaleList is kept.
        val selectedIndex = localeAdapter.items.indexOfFirst { it.localeCode == localeAdapter.selectedCode }
        if (selectedIndex != -1) {
            val selectedItem = localeAdapter.items.removeAt(selectedIndex)
            localeAdapter.items.add(0, selectedItem)
        }

        // A full refresh is needed because items was replaced and reordered directly.
        localeAdapter.notifyDataSetChanged()
        // Stores the chosen language and restarts the main screen.
        binding.idImgSelectLanguage.setOnClickListener(ClickDispatcher(3, this))

    }

    /**
     * A null code keeps the previous selection, but the list is still redrawn.
     */
    override fun onLocaleSelected(code: String?) {
        if (code != null) {
            selectedLanguage = code
        }
        localeAdapter.notifyDataSetChanged() // Notify the adapter to refresh the list

    }
}
