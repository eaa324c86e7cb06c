/*
 * Reads the signed-in user from the local cache and everything else from BackendApi, each call
 * wrapped in runCatching.
 */
package repositories

import io.ktor.client.call.body
import local.database.UserDataBase
import local.secureStore.AuthStore
import mappers.toDomain
import models.UserProfile
import remote.apis.BackendApi
import remote.apis.dtos.responses.ResponseUserDto
import remote.apis.dtos.responses.ResponseUsersPageDto

class UsersRepositoryImpl(
    private val backendApi: BackendApi,
    private val userDataBase: UserDataBase,
    private val authStore: AuthStore,
) : UsersRepository {

    override suspend fun getUserInfo() = runCatching {
        // An empty cache, as after sign-out clears it, becomes a failure with this message.
        checkNotNull(userDataBase.userDao().getUser()) { "No signed-in user" }.toDomain()
    }

    override suspend fun getUserProfile(userId: String?) = runCatching {
        // A null userId asks for the stored user's id.
        backendApi.getUserProfile(userId ?: authStore.getUserId()).ensureOk().body<ResponseUserDto>().toDomain()
    }

    override suspend fun searchUsers(query: String) = runCatching {
        val page = backendApi.searchUsers(query).ensureOk().body<ResponseUsersPageDto>()
        // Without pagination the total is the page's own count: three users and no pagination give
        // three.
        page.data.map { it.toDomain() } to (page.pagination?.totalItems ?: page.data.size)
    }

    override suspend fun updateProfile(profile: UserProfile) = runCatching {
        backendApi.updateProfile(profile).ensureOk()
        Unit
    }

    override suspend fun bookmarkUser(userId: String) = runCatching {
        backendApi.bookmarkUser(userId).ensureOk()
        Unit
    }
}
