/*
 * Defaults describe the starting state: loading, with no profile and no error.
 */
package participant.models

import models.UserProfile

data class InternalParticipantState(
    val isLoading: Boolean = true,
    val profile: UserProfile? = null,
    val error: String? = null
)
