package unnamed

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Whether the signed-in user's profile is filled; null while there is no answer yet.
 */
class ProfileFillManager {
    private val _isProfileFilled = MutableStateFlow<Boolean?>(null)
    val isProfileFilled: StateFlow<Boolean?> = _isProfileFilled.asStateFlow()

    /**
     * Takes the stored flag; only a filled profile is remembered, so false is no answer.
     */
    fun restore(filled: Boolean) {
        _isProfileFilled.value = if (filled) true else null
    }

    fun markFilled() {
        _isProfileFilled.value = true
    }

    fun forget() {
        _isProfileFilled.value = null
    }
}
