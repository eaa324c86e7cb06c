/*
 * Lists every navigation destination as a serializable Navigation 3 key, and each key has a fixed
 * serial name so that encoded keys carry that name rather than the Kotlin class name. Grouping
 * objects such as Auth are routes too, and they also hold their sub-routes. Only Create, Details
 * and Participant carry data.
 */
package unnamed

import androidx.navigation3.runtime.NavKey
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import models.Project

/**
 * Being sealed lets a when over routes be exhaustive. Polymorphic decoding picks the subclass by
 * its serial name, so these strings must stay unique.
 */
@Serializable
@SerialName("Route")
sealed interface Route : NavKey {
    @Serializable
    @SerialName("Route.OnBoarding")
    data object OnBoarding : Route {
        @Serializable
        @SerialName("Route.OnBoarding.Greeting")
        data object Greeting : Route

        @Serializable
        @SerialName("Route.OnBoarding.Description")
        data object Description : Route
    }

    @Serializable
    @SerialName("Route.Auth")
    data object Auth : Route {
        @Serializable
        @SerialName("Route.Auth.Registration")
        data object Registration : Route

        @Serializable
        @SerialName("Route.Auth.Login")
        data object Login : Route

        @Serializable
        @SerialName("Route.Auth.PasswordReset")
        data object PasswordReset : Route
    }

    @Serializable
    @SerialName("Route.Notifications")
    data object Notifications : Route

    @Serializable
    @SerialName("Route.Search")
    data object Search : Route

    @Serializable
    @SerialName("Route.Profile")
    data object Profile : Route {
        @Serializable
        @SerialName("Route.Profile.Detailed")
        data object Detailed : Route
    }

    @Serializable
    @SerialName("Route.Error")
    data object Error : Route {
        @Serializable
        @SerialName("Route.Error.UnknownError")
        data object UnknownError : Route
    }

    @Serializable
    @SerialName("Route.Projects")
    data object Projects : Route {
        @Serializable
        @SerialName("Route.Projects.AllProjects")
        data object AllProjects : Route

        /**
         * The project defaults to null, so Create() and Create(someProject) are distinct keys.
         * Project must itself be serializable for this key to encode.
         */
        @Serializable
        @SerialName("Route.Projects.Create")
        data class Create(val project: Project? = null) : Route

        /**
         * Unlike Create, this key requires a project.
         */
        @Serializable
        @SerialName("Route.Projects.Details")
        data class Details(val project: Project) : Route
    }

    /**
     * As a data class, two Participant keys with the same userId compare equal.
     */
    @Serializable
    @SerialName("Route.Participant")
    data class Participant(val userId: String) : Route
}
