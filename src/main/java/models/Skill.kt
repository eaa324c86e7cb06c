/*
 * A serializable wrapper around a single skill name.
 */
package models

import kotlinx.serialization.Serializable

@Serializable
data class Skill(val name: String)
