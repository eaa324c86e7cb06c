package zalreLin.models

import models.UserProfile

data class ZalreLinState(
    val isLoading: Boolean,
    val profile: UserProfile?,
    val error: String?
) {
    /**
     * Copies every field one to one, so a field added to the internal state is not exposed until
     * added here.
     */
    constructor(internal: InternalZalreLinState): this(
        isLoading = internal.isLoading,
        profile = internal.profile,
        error = internal.error,
    )
}
