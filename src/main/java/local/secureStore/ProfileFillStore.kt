package local.secureStore

import eu.anifantakis.lib.ksafe.KSafe
import eu.anifantakis.lib.ksafe.invoke

/**
 * Remembers across starts that the signed-in user's profile is filled.
 */
class ProfileFillStore(kSafe: KSafe) {
    /**
     * This reads false until setProfileFilled has stored a value.
     */
    private var filled: Boolean by kSafe(false)

    fun isProfileFilled(): Boolean = filled

    fun setProfileFilled(filled: Boolean) {
        this.filled = filled
    }
}
