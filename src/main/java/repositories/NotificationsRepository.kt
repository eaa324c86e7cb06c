package repositories

import models.Notification

/**
 * Failures come back as a failed Result, not as a thrown exception.
 */
interface NotificationsRepository {
    /**
     * The signed-in user's notifications, newest first.
     */
    suspend fun getNotifications(): Result<List<Notification>>
}
