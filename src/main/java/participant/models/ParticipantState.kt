/*
 * Same three fields as InternalParticipantState, without defaults, so callers must supply each
 * value.
 */
package participant.models

import models.UserProfile

data class ParticipantState(
    val isLoading: Boolean,
    val profile: UserProfile?,
    val error: String?
) {
    /**
     * Copies every field unchanged.
     */
    constructor(internal: InternalParticipantState): this(
        isLoading = internal.isLoading,
        profile = internal.profile,
        error = internal.error,
    )
}
