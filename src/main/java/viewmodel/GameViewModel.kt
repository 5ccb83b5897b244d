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
}
