/*
 * Builds the home screen. It inflates the layout, checks that the three game cards and three play
 * frames exist, wraps part of them in a CardFrameBinding, and seeds the GameViewModel with the
 * stored jewel count. Once the view exists, it embeds one small game fragment in each play frame
 * and wires the click listeners. It also shows the daily reward dialogue when at least a day has
 * passed since the stored reward date. Each resume can ask for the notification permission through
 * MainActivity's launcher, but only when it is not yet granted and the app's adsInitialized flag
 * is set; the flag is cleared before launching.
 */
package app.games.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBindings
import app.ads2.WaterPuzzleHomeFragment
import app.core.AppPreferences
import app.game.ui.ActionClickListener
import app.layout.CardFrameBinding
import app.promo.getCurrentDate
import app.promo.getRewardDate
import app.promo.showDailyRewardDialogue
import viewmodel.GameViewModel
import bls.merge.numbers.puzzle.games.R
import bls.merge.numbers.puzzle.games.activity.MainActivity
import bls.merge.numbers.puzzle.games.application.GameApp
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Class HomeFragment. used to show the Home Screen.
 */
class HomeFragment : Fragment() {
    companion object {
        const val defaultId = 0
    }

    private lateinit var bindingRoot: CardFrameBinding
    private lateinit var gameViewModel: GameViewModel

    /**
     * The preferences are created on first use, which must come after the fragment has a context,
     * since the cast fails on a null context.
     */
    private val tinyDbLazy: Lazy<AppPreferences> = lazy {
        AppPreferences(context as Context)
    }
    /**
     * Each game fragment is created once per HomeFragment, and that same instance is reused by
     * every replace transaction below.
     */
    private val firstFactoryLazy =
        lazy { PuzzleGameFragment() }
    private val secondFactoryLazy = lazy { LorleLorGameFragment() }
    private val thirdFactoryLazy = lazy { WaterPuzzleHomeFragment() }



    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)


    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?,
    ): View {
        // The layout is inflated with no parent, so no container layout params are applied. The
        // root must be a ConstraintLayout for the cast further down.
        val view = inflater.inflate(R.layout.fragment_home, null, false)
        val id = R.id.home_2248_card
        // Each lookup throws NullPointerException with the missing resource name. A layout lacking
        // any of these six ids therefore fails here, when the view is created.
        var view2 =
            ViewBindings.findChildViewById<CardView>(view, id)
                ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(
                        view.resources.getResourceName(id)
                    )
                )
        var i = R.id.home_lorlelor_card
        val view3 = ViewBindings.findChildViewById<CardView>(view, i)
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    view.resources.getResourceName(i)
                )
            )
        i = R.id.home_waterPuzzle_card
        val view4 = ViewBindings.findChildViewById<CardView>(view, i)
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    view.resources.getResourceName(i)
                )
            )
        i = R.id.playLorleLor
        val view5 = ViewBindings.findChildViewById<FrameLayout>(view, i)
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    view.resources.getResourceName(i)
                )
            )
        i = R.id.playPuzzleGame
        val view6 = ViewBindings.findChildViewById<FrameLayout>(view, i)
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    view.resources.getResourceName(
                        i
                    )
                )
            )
        i = R.id.playwaterPuzzle
        val view7 = ViewBindings.findChildViewById<FrameLayout>(view, i)
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    view.resources.getResourceName(
                        i
                    )
                )
            )
        (view as ConstraintLayout).also {
            // The binding receives the root, the water-puzzle card, and the LorleLor and
            // puzzle-game play frames, in that order.
            this.bindingRoot = CardFrameBinding(
                view,
                view4,
                view5,
                view6
            )
        }
        // The view model is scoped to this fragment. Its jewel count starts from the stored
        // preference, or 0 when none is stored.
        val viewModel =
            ViewModelProvider(this).get(GameViewModel::class.java)
        this.gameViewModel = viewModel
        this.gameViewModel.setJewelsCount(
            this.tinyDbLazy.value.getLong(
                getString(R.string.JEWELS_COUNT), 0
            )
        )

        return this.bindingRoot.root

    }


    override fun onResume() {

        super.onResume()
        val context = this.context
        // checkSelfPermission returns 0 for a granted permission, so this value is true when
        // notifications are already allowed. It is also false when there is no context.
        val requestNotificationPermission =
            context != null && ContextCompat.checkSelfPermission(
                context,
                "android.permission.POST_NOTIFICATIONS"
            ) == 0
        if (!requestNotificationPermission) {
            // adsInitialized is set to false before the launch, so later resumes skip the request
            // until the flag is set to true again.
            val app = activity?.application as GameApp?
            if (app != null && app.adsInitialized) {
                val app1 = activity?.application as GameApp?
                app1?.adsInitialized = false
                activity?.runOnUiThread {
                    (activity as? MainActivity)?.requestLauncher?.launch("android.permission.POST_NOTIFICATIONS")
                }
            }
        }
    }



    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // Event parameters naming this screen
        val params = Bundle()
        params.putString(
            getString(R.string.EVENT_fragment_name),
            getString(R.string.EVENT_click_home)
        )

        // The reward check runs in a new coroutine on the main dispatcher.
        CoroutineScope(Dispatchers.Main).launch {
            // Fails early when analytics has not been set up
            (activity?.application as GameApp).firebaseAnalytics
            // Both dates are parsed in dd/MM/yyyy form, so they carry day precision only, and the
            // difference below counts calendar days.
            val sdf = SimpleDateFormat("dd/MM/yyyy", Locale.getDefault())
            val context = this@HomeFragment.context as Context

            val currentDate = getCurrentDate(sdf)
            val strDate: String =
                context.getRewardDate(tinyDbLazy.value, sdf, context.getString(R.string.RewardDate))


            val d3 = sdf.parse(currentDate)
            val d2 = sdf.parse(strDate)
            sdf.format(d2)
            // Get msec from each, and subtract.
            val diff = d3.time - d2.time
            // toDays truncates toward zero. For example, current 05/03/2024 and stored 04/03/2024
            // give 86,400,000 ms, which is 1 day, so the dialogue can show. A stored date in the
            // future gives a negative count, and no dialogue appears.
            val diffDays = TimeUnit.MILLISECONDS.toDays(diff)
            if (diffDays >= 1L) {
                // The dialogue also requires the REWARD_DialogueFirst preference to equal the DONE
                // string. A missing value reads as empty and blocks the dialogue.
                if ((tinyDbLazy.value.getString(getString(R.string.REWARD_DialogueFirst), "") as String) == getString(
                        R.string.DONE
                    )
                ){
                    (this@HomeFragment.context as Context).showDailyRewardDialogue()
                }

            }

        }
        // The three game cards show their small fragments in the play frames.
        activity?.runOnUiThread {
            // replace leaves exactly one fragment in each play frame, so running this again swaps
            // in the same cached instances rather than stacking them.
            childFragmentManager.beginTransaction()
                .replace(R.id.playPuzzleGame, firstFactoryLazy.value)
                .replace(R.id.playLorleLor, secondFactoryLazy.value)
                .replace(R.id.playwaterPuzzle, thirdFactoryLazy.value)
                .commit()
        }

        // Action 0 selects the home-screen branch of HomeButtonListener and GameStartListener,
        // which casts the fragment back to HomeFragment.
        bindingRoot.textFrame.setOnClickListener(HomeButtonListener(this, params, 0))

        bindingRoot.backgroundFrame.setOnClickListener(GameStartListener(this, params, 0))
        bindingRoot.foregroundFrame.setOnClickListener(ActionClickListener(this, params, 2))

    }

}
