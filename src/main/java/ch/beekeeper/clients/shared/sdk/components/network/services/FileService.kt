/*
 * Asks the server to discard an uploaded file by its upload id.
 */
package ch.beekeeper.clients.shared.sdk.components.network.services

import com.github.kittinunf.result.Result

interface FileService {
    suspend fun markUploadedFileForDeletion(fileUploadId: String): Result<Unit, Throwable>
}
