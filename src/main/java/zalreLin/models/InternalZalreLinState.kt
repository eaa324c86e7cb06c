package zalreLin.models

import models.UserProfile

/**
 * Defaults describe the initial state: loading, with no profile and no error yet.
 */
data class InternalZalreLinState(
    val isLoading: Boolean = true,
    val profile: UserProfile? = null,
    val error: String? = null
)
