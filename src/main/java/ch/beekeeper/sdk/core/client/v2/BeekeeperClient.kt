/*
 * Creates Retrofit service proxies lazily, keyed by interface class, and caches them in a map. The
 * typed properties and getService therefore share one proxy per interface.
 */
package ch.beekeeper.sdk.core.client.v2

import ch.beekeeper.sdk.core.client.v2.services.LoginMigrationService
import ch.beekeeper.sdk.core.client.v2.services.SyncService
import ch.beekeeper.sdk.core.client.v2.services.TranslationService
import ch.beekeeper.sdk.core.client.v2.services.UserService
import ch.beekeeper.sdk.core.dagger.scopes.CoreScope
import ch.beekeeper.sdk.core.domains.auth.AuthService
import ch.beekeeper.sdk.core.domains.streams.posts.PostService
import retrofit2.Retrofit
import java.util.concurrent.ConcurrentHashMap
import javax.inject.Inject

/**
 * Hands out the Retrofit services of the Beekeeper API, all built on the one API Retrofit (with
 * the authentication interceptor). Each service is created once and then shared.
 */
@CoreScope
class BeekeeperClient @Inject constructor(
    private val retrofit: Retrofit,
) {

    /**
     * Maps each service interface to its Retrofit proxy; it is a ConcurrentHashMap, so lookups
     * from several threads need no lock.
     */
    private val services = ConcurrentHashMap<Class<*>, Any>()

    val auth: AuthService
        get() = getService(AuthService::class.java)

    val users: UserService
        get() = getService(UserService::class.java)

    val loginMigration: LoginMigrationService
        get() = getService(LoginMigrationService::class.java)

    internal val posts: PostService
        get() = getService(PostService::class.java)

    val translations: TranslationService
        get() = getService(TranslationService::class.java)

    val sync: SyncService
        get() = getService(SyncService::class.java)

    fun <T> getService(serviceClass: Class<T>): T {
        // If two threads race, both may call retrofit.create, but getOrPut on a concurrent map
        // stores only the first proxy and returns that one to both.
        @Suppress("UNCHECKED_CAST")
        return services.getOrPut(serviceClass) { retrofit.create(serviceClass) as Any } as T
    }
}
