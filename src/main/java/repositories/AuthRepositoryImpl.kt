/*
 * Keeps the session in AuthStore and the signed-in user in UserDataBase, calling AuthApi for each
 * server step. Sign-in paths store the tokens, cache the user, then announce the success on
 * authEvents, which isAuthed() relays after its own refresh outcome. Sign-out and account deletion
 * both end in forget().
 */
package repositories

import io.ktor.client.call.body
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import local.database.UserDataBase
import local.secureStore.AuthStore
import local.secureStore.FormDataStore
import local.secureStore.ProfileFillStore
import mappers.toEntity
import remote.apis.AuthApi
import remote.apis.dtos.responses.ResponseRefreshTokenDto
import remote.apis.dtos.responses.ResponseRegisterDto
import utils.Logger

class AuthRepositoryImpl(
    private val authApi: AuthApi,
    private val authStore: AuthStore,
    private val logger: Logger,
    private val userDataBase: UserDataBase,
    private val formDataStore: FormDataStore,
    private val profileFillStore: ProfileFillStore,
) : AuthRepository {
    /**
     * No replay: a success emitted while no isAuthed() collector has reached emitAll is not
     * delivered later.
     */
    private val authEvents = MutableSharedFlow<Result<Unit>>(extraBufferCapacity = 1)

    override fun isAuthed(): Flow<Result<Unit>> = flow {
        emit(runCatching {
            val tokens = authApi.refreshAuthToken(authStore.getRefreshToken()).ensureOk().body<ResponseRefreshTokenDto>()
            // A refresh answer without a user keeps the stored id; a missing token throws, so the
            // flow reports failure.
            authStore.setAuthData(
                userId = tokens.userDto?.id?.toString() ?: authStore.getUserId(),
                accessToken = checkNotNull(tokens.accessToken),
                refreshToken = checkNotNull(tokens.refreshToken)
            )
            // The insert follows the token write, so a failing insert reports failure although the
            // new tokens are already kept.
            if (tokens.userDto != null) userDataBase.userDao().insert(tokens.userDto.toEntity())
        }.onFailure { logger.log("Session not renewed: $it") })
        emitAll(authEvents)
    }

    override fun register(login: String, email: String, password: String) = flow {
        emit(runCatching { signIn(authApi.register(login, email, password).ensureOk().body()) })
    }

    override fun login(email: String, password: String) = flow {
        emit(runCatching { signIn(authApi.login(email, password).ensureOk().body()) })
    }

    private suspend fun signIn(answer: ResponseRegisterDto) {
        // Tokens go in before the event, so a listener reacting to it already finds the new
        // session stored.
        authStore.setAuthData(answer.userDto.id.toString(), answer.accessToken, answer.refreshToken)
        userDataBase.userDao().insert(answer.userDto.toEntity())
        authEvents.emit(Result.success(Unit))
    }

    override suspend fun logout(): Result<Unit> = runCatching { forget() }

    override suspend fun deleteAccount(): Result<Unit> = runCatching {
        // A refused deletion throws here, before anything local is cleared.
        authApi.deleteAccount().ensureOk()
        forget()
    }

    /**
     * Drops the session, the cached user, the onboarding draft and the profile-filled flag.
     */
    private suspend fun forget() {
        authStore.setAuthData("", "", "")
        userDataBase.userDao().clear()
        formDataStore.clear()
        profileFillStore.setProfileFilled(false)
    }
}
