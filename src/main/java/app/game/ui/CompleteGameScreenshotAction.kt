/*
 * Runs when the game reports its end, stopping or resuming the shared timer. When it stops, it
 * also locks the game controls, snapshots the board into a Base64 string, adds one to the
 * completed count for the current difficulty and swaps in CompleteGameFragment with the results.
 * The mode comes from a shared Ref.DoubleRef read at call time, so one value both picks the
 * counter and is passed on as "mode". The snapshot is taken before the back stack is popped and
 * the screen is replaced.
 */
package app.game.ui

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Build
import android.os.Bundle
import android.util.Base64
import androidx.core.content.ContextCompat
import app.game.StringParcelable
import bls.merge.numbers.puzzle.games.R
import java.io.ByteArrayOutputStream
import kotlin.jvm.internal.Ref

class CompleteGameScreenshotAction(
    private val gameFragment: LorleLorGameFragment,
    private val modeRef: Ref.DoubleRef
) : (Boolean) -> Unit {

    override fun invoke(isStopTimer: Boolean) {
        // The flag is the inverse of the argument: false resumes the timer and does nothing more,
        // while true stops it and runs the completion steps below.
        gameFragment.gameViewModel2.timerRunning.value = !isStopTimer
        if (isStopTimer) {
            gameFragment.bindingRoot.apply {
                menuButton.isClickable = false
                hintButton.isClickable = false
                undoButton.isClickable = false
                restartButton.isClickable = false
            }

            // The bitmap size comes from gameView2.top_rect, which must be set because the !!
            // throws otherwise. Drawing layoutGame onto it keeps only that area, so a 1080x1200
            // rect keeps the top-left 1080x1200 pixels of the layout.
            val encodedBitmap =
                gameFragment.bindingRoot.layoutGame.let { constraintLayout ->
                    val bitmap = Bitmap.createBitmap(
                        gameFragment.gameView2.top_rect!!.width()
                            .toInt(),
                        gameFragment.gameView2.top_rect!!.height()
                            .toInt(),
                        Bitmap.Config.ARGB_8888
                    )
                    constraintLayout.draw(Canvas(bitmap))
                    val outputStream = ByteArrayOutputStream()
                    // API 33 and above use lossless WebP and older levels use lossy WebP at
                    // quality 50. Either way the bytes are Base64-encoded so the image can travel
                    // as a String inside a Parcelable.
                    if (Build.VERSION.SDK_INT >= 33) {
                        bitmap.compress(Bitmap.CompressFormat.WEBP_LOSSLESS, 0, outputStream)
                    } else {
                        bitmap.compress(Bitmap.CompressFormat.WEBP, 50, outputStream)
                    }
                    Base64.encodeToString(outputStream.toByteArray(), Base64.DEFAULT)
                }
            gameFragment.parentFragmentManager.popBackStack()
            var modeName = ""
            modeRef.element.apply {
                when (this) {
                    gameFragment.getString(R.string.easyMode).toDouble() -> {
                        modeName = gameFragment.getString(R.string.easy_text)
                        // Each branch saves the current count plus one, treating a null LiveData
                        // value as 0, so a first easy win stores 1.
                        gameFragment.persistenceViewModel.saveCompletedEasy(
                            (gameFragment.persistenceViewModel.completedEasy.value ?: 0L) + 1L
                        )
                    }

                    gameFragment.getString(R.string.mediumMode).toDouble() -> {
                        modeName = gameFragment.getString(R.string.medium_text)
                        gameFragment.persistenceViewModel.saveCompletedMedium(
                            (gameFragment.persistenceViewModel.completedMedium.value ?: 0L) + 1L
                        )

                    }

                    gameFragment.getString(R.string.hardMode).toDouble() -> {
                        modeName = gameFragment.getString(R.string.hard_text)
                        gameFragment.persistenceViewModel.saveCompletedHard(
                            (gameFragment.persistenceViewModel.completedHard.value ?: 0L) + 1L
                        )
                    }

                    gameFragment.getString(R.string.expertMode).toDouble() -> {
                        modeName = gameFragment.getString(R.string.expert_text)
                        gameFragment.persistenceViewModel.saveCompletedExpert(
                            (gameFragment.persistenceViewModel.completedExpert.value ?: 0L) + 1L
                        )
                    }
                }

            }

            if (gameFragment.popupWindow.isShowing) gameFragment.popupWindow.dismiss()

            val transaction = gameFragment.parentFragmentManager.beginTransaction()
            transaction.replace(
                R.id.game_fragmentLayout,
                CompleteGameFragment().apply {
                    arguments =
                        Bundle().apply {
                            putParcelable(
                                "completeBitmap",
                                StringParcelable(encodedBitmap)
                            )
                            putString("playedTime",
                                gameFragment.bindingRoot.timerText.text.toString())
                            putBoolean("LIMITFLAG", gameFragment.gameView2.LIMITFLAG)
                            putString("modeName", modeName)
                            putDouble("mode", modeRef.element)
                            // The streak is read from savedInstanceState under the same resource
                            // key; a null state or a missing key yields 0.
                            putLong(
                                ContextCompat.getString(gameFragment.requireContext(), R.string.crossPlayStreak),
                                gameFragment.savedInstanceState?.getLong(
                                    gameFragment.getString(R.string.crossPlayStreak)
                                ) ?: 0L
                            )
                        }
                }
            )
            // commitAllowingStateLoss lets the replacement go through even after the fragment's
            // state has been saved, but the change can then be lost if the activity is restored.
            transaction.commitAllowingStateLoss()
        }
    }
}
