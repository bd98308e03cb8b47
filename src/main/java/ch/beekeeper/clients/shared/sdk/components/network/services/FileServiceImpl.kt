package ch.beekeeper.clients.shared.sdk.components.network.services

import ch.beekeeper.clients.shared.sdk.components.network.client.NetworkClient
import com.github.kittinunf.result.Result
import io.ktor.http.path

open class FileServiceImpl(private val networkClient: NetworkClient) : FileService {

    /**
     * The upload stays on the server until the server's cleanup removes it.
     */
    override suspend fun markUploadedFileForDeletion(fileUploadId: String): Result<Unit, Throwable> =
        networkClient.post {
            url { path("files", "uploads", fileUploadId, "mark_for_deletion") }
        }
}
