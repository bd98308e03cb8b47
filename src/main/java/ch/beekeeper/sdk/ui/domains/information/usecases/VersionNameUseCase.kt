/*
 * Builds the version label from a fixed version string plus an optional suffix. A non-null extra
 * such as "HEAD" becomes " (HEAD)", while a null extra leaves the label unchanged through orEmpty.
 */
package ch.beekeeper.sdk.ui.domains.information.usecases

import ch.beekeeper.sdk.core.config.BeekeeperConfig
import ch.beekeeper.sdk.core.usecases.UseCase
import ch.beekeeper.sdk.core.utils.extensions.takeUnlessEmpty

import javax.inject.Inject

class VersionNameUseCase @Inject constructor(
    private val beekeeperConfig: BeekeeperConfig
) : UseCase<String>() {

    override fun buildUseCase(): String {
        val versionExtra = getVersionExtra()?.let { " ($it)" }.orEmpty()

        return "11.4.0b369$versionExtra"
    }

    private fun getVersionExtra() = (if (beekeeperConfig.isDebug) "HEAD" else "").takeUnlessEmpty()
}
