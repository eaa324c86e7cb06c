/*
 * Keeps the user id and both tokens in one AuthData record, which KSafe stores encrypted through a
 * delegated property. Each getter reads one field. Each setter rebuilds the whole record with one
 * field replaced and writes it back, so the other two values are kept.
 */
package local.secureStore

import eu.anifantakis.lib.ksafe.KSafe
import eu.anifantakis.lib.ksafe.KSafeWriteMode
import eu.anifantakis.lib.ksafe.invoke

class AuthStore(kSafe: KSafe) {

    /**
     * AuthData() is the starting value for this delegated property, and each assignment writes
     * with encryption.
     */
    private var authData by kSafe(
        AuthData(),
        null,
        KSafeWriteMode.Encrypted()
    )

    fun getAccessToken(): String = authData.accessToken

    fun setAccessToken(newAccessToken: String) {
        authData = AuthData(authData.userId, newAccessToken, authData.refreshToken)
    }

    fun getUserId(): String = authData.userId

    fun setUserId(newUserId: String) {
        authData = AuthData(newUserId, authData.accessToken, authData.refreshToken)
    }

    fun getRefreshToken(): String = authData.refreshToken

    fun setRefreshToken(newRefreshToken: String) {
        authData = AuthData(authData.userId, authData.accessToken, newRefreshToken)
    }

    /**
     * Replaces all three values in one write instead of three separate setter calls.
     */
    fun setAuthData(
        userId: String,
        accessToken: String,
        refreshToken: String
    ) {
        authData = AuthData(
            userId = userId,
            accessToken = accessToken,
            refreshToken = refreshToken
        )
    }
}
