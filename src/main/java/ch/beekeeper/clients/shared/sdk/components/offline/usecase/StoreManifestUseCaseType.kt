/*
 * Declares how an offline manifest is stored: the result is a success with no value, or the
 * Throwable that stopped the store.
 */
package ch.beekeeper.clients.shared.sdk.components.offline.usecase

import ch.beekeeper.clients.shared.sdk.components.offline.models.OfflineManifest
import com.github.kittinunf.result.Result

interface StoreManifestUseCaseType {
    suspend operator fun invoke(manifest: OfflineManifest): Result<Unit, Throwable>
}
