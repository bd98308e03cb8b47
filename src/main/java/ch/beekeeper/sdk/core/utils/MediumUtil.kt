/*
 * Picks which image version of a medium to show for a target width, falling back to the medium's
 * original version when it has no image versions, and offers shallow checks over media lists.
 */
package ch.beekeeper.sdk.core.utils

import ch.beekeeper.sdk.core.domains.files.dbmodels.MediumRealmModel
import ch.beekeeper.sdk.core.domains.files.dbmodels.MediumVersionRealmModel

object MediumUtil {

    const val MAX_PREVIEW_IMAGE_WIDTH = 1080
    private const val MAX_FULLSCREEN_IMAGE_WIDTH = 1920

    private const val LOWER_RESOLUTION_VERSION_DISCRIMINATIVE_WEIGHT = 2

    fun getFullScreenVersion(medium: MediumRealmModel): MediumVersionRealmModel {
        return getBestVersionForWidth(medium, MAX_FULLSCREEN_IMAGE_WIDTH)
    }

    fun getBestVersionForWidth(medium: MediumRealmModel, width: Int): MediumVersionRealmModel {
        val sortedVersions = medium.imageVersions.sortedBy { it.width }

        // Reached only when every version is named "original", since those are filtered out below.
        val smallestAvailableVersion = sortedVersions.firstOrNull() ?: return medium.originalVersion

        return sortedVersions
            .filterNot { it.name == "original" }
            .minByOrNull {
                val diff = it.width - width
                // Wider versions cost their excess, narrower ones twice their shortfall, so
                // upscaling is avoided: for 1080, a 1200 version scores 120 and beats a 1000
                // version scoring 160; ties keep the narrower one, as the list is sorted by width.
                if (diff > 0) diff else -diff * LOWER_RESOLUTION_VERSION_DISCRIMINATIVE_WEIGHT
            } ?: smallestAvailableVersion
    }

    /**
     * Returns the version with the largest width, ignoring the original version.
     */
    fun getLargestVersion(medium: MediumRealmModel): MediumVersionRealmModel {
        return medium.imageVersions
            .filterNot { it.name == "original" }
            .maxByOrNull { it.width }
            ?: medium.originalVersion // Nothing remains after filtering, return the original version
    }

    fun containsFailedMedia(media: List<MediumRealmModel>): Boolean =
        media.any { it.isError }

    /**
     * Shallow check if two lists of media are the same (compares only IDs).
     */
    fun equals(originalMedia: List<MediumRealmModel>, newMedia: List<MediumRealmModel>): Boolean {
        if (newMedia.size != originalMedia.size) return false
        return originalMedia.zip(newMedia).all { (original, new) -> original.id == new.id }
    }
}
