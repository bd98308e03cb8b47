/*
 * Sends the logout request for this installation through the API manager and reports only whether
 * it succeeded.
 */
package ch.beekeeper.sdk.core.domains.auth

import android.content.Context

import ch.beekeeper.sdk.core.client.v2.APIManager
import ch.beekeeper.sdk.core.client.v2.BeekeeperClient
import ch.beekeeper.sdk.core.client.v2.services.BaseServiceProvider
import ch.beekeeper.sdk.core.dagger.scopes.CoreScope
import ch.beekeeper.sdk.core.preferences.AppPreferences

import io.reactivex.Completable

import javax.inject.Inject

@CoreScope
class AuthServiceProvider @Inject constructor(
    val apiManager: APIManager,
    val client: BeekeeperClient,
    val appPreferences: AppPreferences,
    val context: Context
) : BaseServiceProvider<AuthService>(apiManager, client, AuthService::class.java) {

    /**
     * The request carries the stored installation id and this app's package name; ignoreElement
     * drops the Single's response value, so callers get a Completable that only completes or
     * errors.
     */
    fun logout(): Completable {
        return apiManager.call(
            client.auth.logout(
                installationId = appPreferences.installationId,
                packageName = context.packageName
            ),
            false
        )
            .ignoreElement()
    }
}
