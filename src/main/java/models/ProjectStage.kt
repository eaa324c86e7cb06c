package models

/**
 * The cache stores stages by name, so renaming an entry turns old cached values into IDEA.
 */
enum class ProjectStage {
    IDEA, PROTOTYPE, MVP, RELEASE;

    companion object {
        /**
         * Matches the name case-insensitively; an unknown or missing value is an idea.
         */
        fun fromString(value: String?): ProjectStage =
            entries.firstOrNull { it.name.equals(value, ignoreCase = true) } ?: IDEA
    }
}
