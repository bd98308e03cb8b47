/*
 * Wraps the current-user endpoints behind Completable and Single results. currentUser is a data
 * source whose item is read from Repository.getUser and whose updater fetches the user, reports it
 * to appState and saves it. updateUser chains three steps: it updates the server, fetches the
 * matching profile, and then stores the user and profile in one commit. Remote calls go through
 * call(), and local writes go through accountRealmTransactionHandler.
 */
package ch.beekeeper.sdk.ui.controllers

import android.content.Context

import ch.beekeeper.sdk.core.client.v2.dto.PasswordUpdate
import ch.beekeeper.sdk.core.data.SingleItemData
import ch.beekeeper.sdk.core.database.Repository
import ch.beekeeper.sdk.core.database.transactions.CompositeTransaction
import ch.beekeeper.sdk.core.database.transactions.CreateOrUpdateTransaction
import ch.beekeeper.sdk.core.domains.config.dbmodels.UserRealmModel
import ch.beekeeper.sdk.core.domains.config.mappers.toDbModel
import ch.beekeeper.sdk.core.domains.config.mappers.toDomainModel
import ch.beekeeper.sdk.core.domains.profiles.ProfileServiceProvider
import ch.beekeeper.sdk.core.preferences.UserPreferences
import ch.beekeeper.sdk.ui.utils.AppStateHelper
import ch.beekeeper.sdk.ui.utils.extensions.provideUIComponent

import io.reactivex.Completable
import io.reactivex.Single

import javax.inject.Inject

@Deprecated("Should be refactored into UserRepository")
class UserController @Inject constructor(context: Context) : BaseController(context) {

    /**
     * The fields below are filled by provideUIComponent during construction, before any getter or
     * method can use them.
     */
    init {
        context.provideUIComponent().inject(this)
    }

    @Inject
    lateinit var appState: AppStateHelper

    @Inject
    lateinit var preferences: UserPreferences

    @Inject
    lateinit var profileService: ProfileServiceProvider

    val currentUser: SingleItemData<UserRealmModel>
        get() {
            return object : SingleItemData<UserRealmModel>() {
                /**
                 * Unlike the query-backed sources, the item is looked up again through
                 * Repository.getUser on every read.
                 */
                override val item: UserRealmModel?
                    get() = Repository.getUser(persistedRealm)
            }.apply {
                // appState is notified in doOnSuccess, before the commit. App state therefore sees
                // the new user even if the local write later fails.
                updater = {
                    call(client.users.getCurrentUser())
                        .map { it.toDomainModel() }
                        .doOnSuccess { appState.onUserUpdated(it) }
                        .flatMapCompletable { accountRealmTransactionHandler.commit(CreateOrUpdateTransaction(it.toDbModel())) }
                }
            }
        }

    /**
     * ignoreElement drops the response body, so callers only learn about success or error.
     */
    fun updatePassword(oldPassword: String, newPassword: String): Completable = call(
        client.users.updatePassword(PasswordUpdate(oldPassword, newPassword))
    )
        .ignoreElement()

    /**
     * Each read of the getter builds a new request and stores nothing. The conversion goes through
     * the domain model so that callers get the same type that currentUser holds.
     */
    val user: Single<UserRealmModel>
        get() = call(client.users.getCurrentUser())
            .map { it.toDomainModel().toDbModel() }

    /**
     * The profile is fetched by the id the server returns, with true as the second argument. The
     * user and profile are committed in one CompositeTransaction, so nothing is stored locally
     * unless both requests succeed.
     */
    fun updateUser(user: UserRealmModel): Completable {
        return call(client.users.updateCurrentUser(user))
            .flatMap { newUser ->
                profileService.fetchProfileByUsernameOrId(newUser.id, true).map {
                    Pair(newUser, it.extractProfile())
                }
            }
            .flatMapCompletable { (updatedUser, updatedProfile) ->
                accountRealmTransactionHandler.commit(
                    CompositeTransaction(
                        CreateOrUpdateTransaction(updatedUser),
                        CreateOrUpdateTransaction(updatedProfile)
                    )
                )
            }
    }

    /**
     * The invite uses the id from the createUser response, not from the input. If the invite call
     * fails, the Completable errors even though the user has already been created.
     */
    fun inviteUser(user: UserRealmModel): Completable {
        return call(client.users.createUser(user))
            .flatMapCompletable { newUser ->
                call(client.users.inviteUser(newUser.id)).ignoreElement()
            }
    }
}
