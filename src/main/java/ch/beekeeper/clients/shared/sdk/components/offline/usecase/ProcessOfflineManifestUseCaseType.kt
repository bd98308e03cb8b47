/*
 * Declares the suspending operator that turns one offline manifest into a list of manifests or a
 * Throwable failure.
 */
package ch.beekeeper.clients.shared.sdk.components.offline.usecase

import ch.beekeeper.clients.shared.sdk.components.offline.models.OfflineManifest

import com.github.kittinunf.result.Result

interface ProcessOfflineManifestUseCaseType {
    suspend operator fun invoke(manifest: OfflineManifest): Result<List<OfflineManifest>, Throwable>
}
