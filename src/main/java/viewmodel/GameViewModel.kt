package viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * State shared between a game screen and its dialogs (imported under several names).
 */
class GameViewModel : ViewModel() {
    val jewelsLive = MutableLiveData<Long?>()

    fun setJewelsCount(count: Long) {
        jewelsLive.value = count
    }

    // Cross-math game screen (LorleLorGameFragment) and the dialogs it opens.
    val timerRunning = MutableLiveData<Boolean?>()
    val hintsEnabled = MutableLiveData<Boolean?>()
    val dialogueFlag = MutableLiveData<Boolean?>()
    val gameResumed = MutableLiveData<Boolean?>()
    val closeGameOver = MutableLiveData<Boolean?>()
    val exitGame = MutableLiveData<Boolean?>()
}
