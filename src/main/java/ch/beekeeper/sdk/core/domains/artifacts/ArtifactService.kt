/*
 * A Retrofit call that fetches one artifact by its id.
 */
package ch.beekeeper.sdk.core.domains.artifacts

import ch.beekeeper.sdk.core.domains.artifacts.dto.Artifact
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path

interface ArtifactService {

    /**
     * Retrofit URL-encodes the id into the path segment.
     */
    @GET("artifacts/{artifact_id}")
    fun getArtifact(@Path("artifact_id") artifactId: String): Call<Artifact>
}
