package local.secureStore

import eu.anifantakis.lib.ksafe.KSafe
import eu.anifantakis.lib.ksafe.KSafeWriteMode
import eu.anifantakis.lib.ksafe.invoke
import models.UserProfile

/**
 * Keeps the onboarding form's draft, so a restart keeps what was typed.
 */
class FormDataStore(kSafe: KSafe) {
    /**
     * The draft is written encrypted. With nothing stored yet, it reads as the empty profile that
     * clear also writes.
     */
    var draft: UserProfile by kSafe(UserProfile("", ""), null, KSafeWriteMode.Encrypted())

    fun clear() {
        draft = UserProfile("", "")
    }
}
