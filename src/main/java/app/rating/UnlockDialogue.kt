/*
 * Shows a non-cancelable dialog whose pager lists the doubling values around an unlocked number,
 * optionally with a jewel reward and a claim button, and reports the dialog variant to a view
 * model when it closes. The unlockedNumber, tutorial and from properties must be set before the
 * view is created, because onCreateView and onViewCreated read them once to build the content. The
 * views start hidden and are then revealed one after another on staggered delays. AutoScrollTask
 * steps the pager forward through a shared pageIndex by reposting itself on the handler. On
 * dismissal, variants 1, 2 and 3 become event values 0, 1 and 2.
 */
package app.rating

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.core.content.ContextCompat
import base.BaseDialogFragment
import app.game.NumberUtils
import app.layout.UnlockDialogueBinding
import app.unlock.UnlockBoxAdapter
import viewmodel.GameViewModel
import bls.merge.numbers.puzzle.games.R
import bls.merge.numbers.puzzle.games.puzzle.model.UnlockDataForDialogue
import java.math.BigInteger

class UnlockDialogue() : BaseDialogFragment() {

    var dialogueType = 1 // dialog variant: 1, 2 or 3; variant 1 shows the jewel reward
    /**
     * For variant 1 this holds the jewel reward, which onCreateView copies into rewardAmount.
     */
    var startTime = 0L
    var baseValue = BigInteger("2")
    var message = ""
    lateinit var bindingRoot: UnlockDialogueBinding

    /**
     * The page that AutoScrollTask last moved the pager to; only that task advances it.
     */
    private var pageIndex = 0
    var isClaimed = false
    private lateinit var recyclerAdapter: UnlockBoxAdapter
    var viewModel: GameViewModel? = null
    private lateinit var aniRotate: Animation
    /**
     * The no-argument Handler binds to the looper of the thread that constructs the fragment.
     */
    private val handler = Handler()
    private var rewardAmount = 0L
    val autoScrollTask = AutoScrollTask()

    // The names AppUtilsKt.showUnlockMessageDialogue sets these by.
    var unlockedNumber: BigInteger
        get() = baseValue
        set(value) { baseValue = value }
    var tutorial: Int
        get() = dialogueType
        set(value) { dialogueType = value }
    var from: Long
        get() = startTime
        set(value) { startTime = value }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        bindingRoot =
            UnlockDialogueBinding.inflate(inflater)
        widthRatio = 1f
        heightRatio = 1f
        // This must run before onViewCreated, which reads rewardAmount for the "+N" label.
        if (dialogueType == 1) {
            rewardAmount = startTime
        }
        return bindingRoot.root
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        setContentVisibility(View.INVISIBLE)
        isCancelable = false;
        // If the resource text is not found in message, substringAfter returns the whole message.
        bindingRoot.titleText.setText(message.substringAfter(getString(R.string.messagedeligent)))
        if (dialogueType == 3) {
            bindingRoot.unlockclaim.text = getString(R.string.dialogue_text_ok)
        } else if (dialogueType == 2) {
            bindingRoot.unlockclaim.text = getString(R.string.dialogue_text_ok)
        } else if (dialogueType == 1) {
            bindingRoot.addJewel.visibility = View.VISIBLE
            bindingRoot.addJewel.text = "+${rewardAmount}"
            bindingRoot.unlockclaim.text = getString(R.string.dialogue_text_claim)
        }
        recyclerAdapter = UnlockBoxAdapter(dialogueType != 3)
        val listItem = mutableListOf<UnlockDataForDialogue>()
        // The pager starts one doubling below baseValue, except when baseValue is 2, where it
        // starts at 2 itself.
        var tempStartTime = baseValue / BigInteger.valueOf(2)
        if(baseValue == BigInteger.valueOf(2)) tempStartTime = baseValue
        if (dialogueType != 3) {
            // two transparent placeholder pages lead the pager
            listItem.add(
                UnlockDataForDialogue("", ContextCompat.getColor(context as Context, android.R.color.transparent))
            )
            // The same placeholder object is added twice, so two blank pages come before the first
            // number.
            listItem.add(listItem[0])
        } else {
            tempStartTime = baseValue
        }
        // This adds each power-of-two step up to twice baseValue. For baseValue 8 with variant 1,
        // the pages are two blanks, then 4, 8 and 16, for five in all. With variant 3, the pages
        // are 8 and 16 only.
        while (tempStartTime <= baseValue * BigInteger.valueOf(2)) {
            listItem.add(
                UnlockDataForDialogue(
                    NumberUtils.format(tempStartTime),
                    NumberUtils.colorFor(context as Context, tempStartTime)
                )
            )
            tempStartTime = tempStartTime * BigInteger.valueOf(2)
        }
        recyclerAdapter.ctx = context as Context
        recyclerAdapter.items.addAll(listItem)
        recyclerAdapter.notifyDataSetChanged()
        bindingRoot.unlockViewPager.adapter = recyclerAdapter
        bindingRoot.unlockViewPager.offscreenPageLimit = 1
        // Swiping is off, so the page changes only through setCurrentItem in AutoScrollTask.
        bindingRoot.unlockViewPager.isUserInputEnabled = false
        aniRotate = AnimationUtils.loadAnimation((context as Context), R.anim.clock_wise)
        val pageTransformer = CurrentItemMarginDecoration(context as Context)
        bindingRoot.unlockViewPager.addItemDecoration(pageTransformer)
        bindingRoot.unlockViewPager.registerOnPageChangeCallback(AdHostFragment())
        bindingRoot.unlockclaim.setOnClickListener {
            if (dialogueType == 1) {
                // Every path dismisses the dialog. For variant 1, each click also flips isClaimed.
                isClaimed = if (!isClaimed) {
                    dismiss()
                    true
                } else {
                    dismiss()
                    false
                }
            } else {
                dismiss()
            }
        }
        bindingRoot.unlockCloseButton.setOnClickListener {
            dismiss()
        }
        setContentVisibility(View.VISIBLE)
    }

    inner class AutoScrollTask : Runnable {
        override fun run() {
            // The rotating animation view is shown once, when the task runs with pageIndex already
            // at 3.
            if (pageIndex == 3) {
                if (bindingRoot.animationView.visibility != View.VISIBLE) {
                    bindingRoot.animationView.visibility = View.VISIBLE
                    bindingRoot.animationView.startAnimation(aniRotate)
                }
            }
            // Stops two pages short of the end. With five items, it moves 0→1→2→3 at 100 ms
            // intervals, then stops at the run that shows the animation.
            if (pageIndex < recyclerAdapter.itemCount - 2) {
                pageIndex++
                bindingRoot.unlockViewPager.setCurrentItem(pageIndex, true)
                bindingRoot.unlockViewPager.alpha = 1.0f
                handler.postDelayed(this, 100)
            }
        }
    }

    private fun setContentVisibility(visibility: Int) {
        if (visibility == View.VISIBLE) {
            val component1 = listOf(
                bindingRoot.unlockViewPager,
                bindingRoot.materialCardView2,
                bindingRoot.unlockCloseButton,
            )
            // The three views are scheduled at 0, 100 and 200 ms for variant 3, and at 0, 200 and
            // 400 ms otherwise.
            val delay: Long = if (dialogueType == 3) 100 else 200
            var delayTime = 0L
            component1.forEach { component ->
                component.postDelayed(DelayedViewReveal(this, component1, component, 0), delayTime)
                delayTime += delay
            }
        } else {
            // Hiding also clears the window background, so nothing shows until the staggered
            // reveal.
            dialog?.window?.decorView?.background = (context as Context).getDrawable(android.R.color.transparent)
            bindingRoot.unlockCloseButton.visibility = visibility
            bindingRoot.materialCardView2.visibility = visibility
            bindingRoot.unlockViewPager.visibility = visibility
            bindingRoot.animationView.visibility = visibility
        }
    }


    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        viewModel?.apply {
            gameEventLive.value = (when (dialogueType) {
                1 -> 0
                2 -> 1
                3 -> 2
                else -> return@apply
            })
        }
    }

    companion object {
        const val INITIAL_STATE = 0
    }
}
