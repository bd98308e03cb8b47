/*
 * Exposes artifact lookup to callers by passing the id straight to ArtifactServiceProvider and
 * returning its Single unchanged.
 */
package ch.beekeeper.sdk.core.domains.artifacts

import ch.beekeeper.sdk.core.domains.artifacts.dto.Artifact

import io.reactivex.Single

import javax.inject.Inject

class ArtifactRepository @Inject constructor(
    private val artifactService: ArtifactServiceProvider
) {

    fun fetchArtifact(artifactId: String): Single<Artifact> = artifactService.fetchArtifact(artifactId)
}
