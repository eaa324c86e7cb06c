package models

/**
 * The cache stores statuses by name, so renaming an entry turns old cached values into IDEA.
 */
enum class ProjectStatus {
    IDEA, ACTIVE, COMPLETED, CLOSED;

    companion object {
        /**
         * Matches the name case-insensitively; an unknown or missing value is an idea.
         */
        fun fromString(value: String?): ProjectStatus =
            entries.firstOrNull { it.name.equals(value, ignoreCase = true) } ?: IDEA
    }
}
