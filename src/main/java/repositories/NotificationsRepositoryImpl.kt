/*
 * Fetches notifications through BackendApi, logging any failure before returning it.
 */
package repositories

import io.ktor.client.call.body
import models.Notification
import remote.apis.BackendApi
import utils.Logger

class NotificationsRepositoryImpl(
    private val backendApi: BackendApi,
    private val logger: Logger,
) : NotificationsRepository {
    override suspend fun getNotifications() = runCatching {
        // Newest first is taken as highest id first.
        backendApi.getNotifications().ensureOk().body<List<Notification>>().sortedByDescending { it.id }
    }.onFailure { logger.log("Notifications not loaded: $it") }
}
