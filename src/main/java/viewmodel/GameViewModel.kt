package viewmodel

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import java.math.BigInteger

/**
 * State shared between a game screen and its dialogs (imported under several names).
 */
class GameViewModel : ViewModel() {
    val jewelsLive = MutableLiveData<Long?>()

    fun setJewelsCount(count: Long) {
        // setValue must run on the main thread; updateJewelLayout posts for callers elsewhere.
        jewelsLive.value = count
    }

    // The 2248 board: GameFragment observes these; the board views and dialogs name some of them
    // differently (the aliases below).
    val jewelCountLive = MutableLiveData<Boolean>()
    val finishLive = MutableLiveData<Boolean>()
    val soundFlagLive = MutableLiveData<Boolean?>()
    val vibrationFlagLive = MutableLiveData<Boolean?>()
    val refreshLive = MutableLiveData<Boolean>()
    val numberLive = MutableLiveData<BigInteger>()
    val swapModeLive = MutableLiveData<Boolean>()
    val breakModeLive = MutableLiveData<Boolean>()
    val gameEventLive = MutableLiveData<Int?>()
    val unlockLive = MutableLiveData<ArrayList<BigInteger>>()
    val animationToggleLive = MutableLiveData<Boolean?>()
    val freeCountLive = MutableLiveData<Array<Long>?>()
    val loadingLive = MutableLiveData<Boolean>()
    val scoreTextLive = MutableLiveData<String>()
    val bestScore = MutableLiveData<BigInteger>()
    val swapFlag = MutableLiveData<Boolean>()

    val boardRefresh get() = refreshLive
    val rewardCounts get() = freeCountLive
    /**
     * selectionVisible and hintVisible both return loadingLive, so showing one shows the other.
     */
    val selectionVisible get() = loadingLive
    val hintVisible get() = loadingLive
    val scoreText get() = scoreTextLive
    /**
     * jewelCount is jewelsLive (Long), not jewelCountLive (Boolean).
     */
    val jewelCount get() = jewelsLive
    val jewels get() = jewelsLive

    /** Adds delta to the jewel count (a count not yet set counts as 0). */
    fun changeJewels(delta: Long) {
        // Reads then writes the value, so it must run on the main thread where setValue is
        // allowed.
        jewelsLive.value = (jewelsLive.value ?: 0L) + delta
    }

    fun addJewels(delta: Long) = changeJewels(delta)

    fun applyJewelDelta(delta: Long) = changeJewels(delta)

    /**
     * The argument is added to the count, not set as it; posted so changeJewels runs on the main
     * thread.
     */
    fun updateJewelLayout(jewels: Long) { Handler(Looper.getMainLooper()).post { changeJewels(jewels) } }

    /**
     * postValue may be called off the main thread; if several come before dispatch, observers see
     * only the last.
     */
    fun showSelection(visible: Boolean) = loadingLive.postValue(visible)

    fun setHintVisible(visible: Boolean) = loadingLive.postValue(visible)

    fun setScoreText(text: String) = scoreTextLive.postValue(text)

    fun updateBestScore(score: BigInteger) = bestScore.postValue(score)

    // Cross-math game screen (LorleLorGameFragment) and the dialogs it opens.
    val timerRunning = MutableLiveData<Boolean?>()
    val hintsEnabled = MutableLiveData<Boolean?>()
    val dialogueFlag = MutableLiveData<Boolean?>()
    val gameResumed = MutableLiveData<Boolean?>()
    val closeGameOver = MutableLiveData<Boolean?>()
    val exitGame = MutableLiveData<Boolean?>()
}
