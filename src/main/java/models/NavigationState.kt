package models

/**
 * What the root shows: nothing while isAuthed is unknown, the auth screens, the onboarding while the
 * profile is not filled, else the main area.
 */
data class NavigationState(
    val isAuthed: Boolean? = null,
    val isProfileFilled: Boolean? = null
)
