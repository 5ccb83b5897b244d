/*
 * Shows a non-cancelable dialog with seven day cards, each with its reward amount or item.
 * onCreateView builds and labels the cards. onViewCreated reads the claimed-day count and wires
 * the click handlers. Each onResume redraws the claimed and current days, then shows either the
 * claim controls or, once the reward flag is stored, a countdown to the end of the day. The cards
 * live in viewList, and claimedDays indexes into it.
 */
package app.dailyreward

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import androidx.core.content.ContextCompat
import app.ads.RemoteConfigKt.isRemoteFlagEnabled
import base.BaseDialogFragment
import bls.merge.numbers.puzzle.games.R
import app.clicks.ToggleClickListener
import app.core.AppPreferences
import app.di.AnalyticsClickListener
import app.layout.DailyRewardBinding
import app.layout.MainLayoutBinding
import app.promo.getRewardTimeDiff
import app.promo.isNetworkAvailable
import app.game.ui.RewardClickListener
import java.text.DecimalFormat
import java.text.NumberFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class DailyRewardDialogue : BaseDialogFragment() {

    companion object {
        private const val INITIAL_DAY = 0
    }

    /**
     * Number of leading cards that refreshDayViews draws as claimed; it also indexes the next card
     * to highlight. It is set in onViewCreated, before the first onResume reads it.
     */
    var claimedDays = 0L
    lateinit var aniRotate: Animation
    lateinit var tinyDB: AppPreferences
    lateinit var bindingRoot: MainLayoutBinding
    /**
     * Holds the seven day cards in display order, so index i is day i + 1. colorList is matched to
     * it by index.
     */
    lateinit var viewList: List<DailyRewardBinding>
    lateinit var colorList: List<Int>
    lateinit var formateDate: SimpleDateFormat

    @SuppressLint("SetTextI18n")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        tinyDB = AppPreferences(context as Context)
        widthRatio = 1f
        heightRatio = 1f
        bindingRoot = MainLayoutBinding.inflate(inflater, null, false)
        formateDate = SimpleDateFormat("dd/MM/yyyy", Locale.getDefault())

        // The order here sets the day order, so each entry must line up with the colorList entry
        // at the same index.
        viewList = listOf(bindingRoot.firstEntry, bindingRoot.frame, bindingRoot.thirdEntry, bindingRoot.fourthEntry, bindingRoot.fifthEntry,
            bindingRoot.sixthEntry, bindingRoot.seventhEntry).map { it as DailyRewardBinding }

        aniRotate = AnimationUtils.loadAnimation(context as Context, R.anim.anticlockwise)
        colorList = listOf(R.drawable.day1_bg, R.drawable.day6_bg, R.drawable.day3_bg, R.drawable.day4_bg,
            R.drawable.day5_bg, R.drawable.day2_bg, R.drawable.day7_bg)
        // Running reward amount. The days that give items subtract their step again, so the
        // amounts shown are day 1 = 25, day 3 = 50, day 5 = 75 and day 7 = 125.
        var count = 25
        for (i in viewList.indices) {

            viewList[i].dayText.text = "${getString(R.string.day)} ${i + 1}"
            // Only the last card (i = 6) gets an extra 25 on top of the running amount, which
            // gives 100 + 25 = 125.
            viewList[i].textView3.text = if (i > viewList.size - 2) "${count + 25}" else "$count"
            viewList[i].rewardLayout.background = ContextCompat.getDrawable(context as Context, colorList[i])
            count += 25
            // Days 2, 4 and 6 give an item instead of the running amount, which then does not grow
            when (i) {
                1 -> {
                    setDayIcon(i, R.drawable.hint_ic)
                    viewList[i].textView3.text = "2"
                    viewList[i].textView3.background = ContextCompat.getDrawable(context as Context, R.drawable.purple_gradient)
                    count -= 25
                }
                3 -> {
                    setDayIcon(i, R.drawable.hammer_ic)
                    viewList[i].textView3.text = getString(R.string.free)
                    count -= 25
                }
                5 -> {
                    setDayIcon(i, R.drawable.swap_icon)
                    viewList[i].textView3.text = getString(R.string.free)
                    count -= 25
                }
            }
        }
        return bindingRoot.root
    }

    fun setDayIcon(position: Int, icon: Int) {
        viewList[position].rewardImage.setImageDrawable(ContextCompat.getDrawable(context as Context, icon))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Must run before onResume, because refreshDayViews uses this value to decide which cards
        // are ticked.
        claimedDays = (context as Context).getRewardTimeDiff(tinyDB, formateDate)
        isCancelable = false
        val fragmentBundle = Bundle()
        // The same bundle, carrying the screen name, goes to two of the three click handlers
        // below.
        fragmentBundle.putString(getString(R.string.EVENT_fragment_name), "Daily Reward Dialogue")

        bindingRoot.image.setOnClickListener(ToggleClickListener(5, this))

        bindingRoot.button.setOnClickListener(RewardClickListener(this, fragmentBundle, 1))

        bindingRoot.bottomView.setOnClickListener(AnalyticsClickListener(this, 3, fragmentBundle))
    }

    override fun onResume() {
        super.onResume()
        refreshDayViews()
        val rFlag = getString(R.string.RewardFlag)
        // When the flag is not yet stored, the claim button is shown and the countdown texts are
        // hidden. Otherwise the timer starts.
        if (!tinyDB.getBoolean(rFlag, false)) {
            bindingRoot.button.visibility = View.VISIBLE
            // The extra bottom button and its image appear only when the activity is attached, the
            // network check passes and the remote "show_reward" flag is on.
            val isDialogShowing = activity?.let { isNetworkAvailable(it) } == true

            if (isDialogShowing && isRemoteFlagEnabled("show_reward")) {
                bindingRoot.bottomView.visibility = View.VISIBLE
                bindingRoot.secondImage.visibility = View.VISIBLE
            } else {
                bindingRoot.bottomView.visibility = View.GONE
                bindingRoot.secondImage.visibility = View.GONE
            }
            bindingRoot.firstText.visibility = View.INVISIBLE
            bindingRoot.secondText.visibility = View.INVISIBLE

        } else {
            startCountdown()
        }
    }

    // Counts down until 23:59:59 of the current day
    fun startCountdown() {
        // Both the current time and the end time are turned into time-of-day values on the same
        // base date, so their difference is the time left today.
        val sdf = SimpleDateFormat("HH:mm:ss a", Locale.getDefault())

        bindingRoot.firstText.visibility = View.VISIBLE
        bindingRoot.secondText.visibility = View.VISIBLE
        bindingRoot.button.visibility = View.INVISIBLE
        bindingRoot.bottomView.visibility = View.INVISIBLE
        bindingRoot.secondImage.visibility = View.INVISIBLE
        val currentTime = sdf.format(Calendar.getInstance().time)
        val endTime = SimpleDateFormat("HH:mm:ss").parse("23:59:59")
        // For example, at 22:00:00 the difference is 7,199,000 ms. If the end time cannot be
        // parsed, diff is null and the cast in RewardCountdown fails.
        val diff = endTime?.let { it.time - (sdf.parse(currentTime)?.time ?: 0L) }
        val countDownTimer = RewardCountdown(diff, this)
        countDownTimer.start()
    }
    class RewardCountdown(millisInFuture: Long?, private val dialogue: DailyRewardDialogue) :
        CountDownTimer(millisInFuture as Long, 1000) {
        /**
         * Splits the remaining milliseconds into two-digit fields. 7,199,000 ms gives hour 1,
         * minute 119 % 60 = 59 and second 7199 % 60 = 59, shown as "01:59:59".
         */
        override fun onTick(millisUntilFinished: Long) {
            val f: NumberFormat = DecimalFormat("00")
            val hour = millisUntilFinished / 3600000 % 24
            val min = millisUntilFinished / 60000 % 60
            val sec = millisUntilFinished / 1000 % 60
            dialogue.bindingRoot.secondText.text = f.format(hour) + ":" + f.format(min) + ":" + f.format(sec)
        }

        /**
         * Fixes the text at zero, because the last tick may fire before the count reaches exactly
         * zero.
         */
        override fun onFinish() {
            dialogue.bindingRoot.secondText.text = "00:00:00"
        }
    }

    fun refreshDayViews() {
        // Ticks the cards for days 1 to claimedDays. With claimedDays = 3, cards 0, 1 and 2 get
        // the tick icon and overlay.
        for (i in INITIAL_DAY until claimedDays) {
            // When more days are claimed than there are cards, the method returns here and skips
            // highlighting a next card.
            if (i >= viewList.size) return
            viewList[i.toInt()].rewardImage.setImageResource(R.drawable.tick_ic)
            viewList[i.toInt()].rewardImage.scaleType = ImageView.ScaleType.FIT_CENTER
            viewList[i.toInt()].rewardIcon.visibility = View.INVISIBLE
            viewList[i.toInt()].overlay.visibility = View.VISIBLE
            viewList[i.toInt()].rewardImage.bringToFront()
            viewList[i.toInt()].textView3.visibility = View.INVISIBLE
            viewList[i.toInt()].strokeAnimation.visibility = View.INVISIBLE
        }
        // Highlights the next unclaimed card. With claimedDays = 3, card 3 (day 4) gets the
        // rotating icon and stroke, and card 2's icon is removed. With seven or more claimed days,
        // nothing is highlighted.
        if (claimedDays <= viewList.size - 1) {
            viewList[claimedDays.toInt()].rewardIcon.visibility = View.VISIBLE
            if (claimedDays > 0) {
                viewList[claimedDays.toInt() - 1].rewardIcon.visibility = View.GONE
            }
            viewList[claimedDays.toInt()].rewardIcon.startAnimation(aniRotate)
            viewList[claimedDays.toInt()].strokeAnimation.visibility = View.VISIBLE
            viewList[claimedDays.toInt()].strokeAnimation.invalidate()
        }
    }
}
