/*
 * Reports the current app version as a fixed AppVersion built from three constant numbers.
 */
package ch.beekeeper.sdk.core.utils.versions

import ch.beekeeper.clients.shared.sdk.components.updates.models.AppVersion
import ch.beekeeper.clients.shared.sdk.components.updates.usecase.GetCurrentAppVersionUseCaseType
import javax.inject.Inject

class GetCurrentAppVersionUseCase @Inject constructor() :
    GetCurrentAppVersionUseCaseType {

    override fun invoke(): AppVersion {
        // Each call creates a new AppVersion with the values 11, 4 and 0.
        return AppVersion(11, 4, 0)
    }
}
