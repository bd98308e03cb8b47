/*
 * Reads the client config and emits the tenant's fqdn, wrapped in Optional, as a Single;
 * buildUseCase does nothing beyond this mapping.
 */
package ch.beekeeper.sdk.ui.domains.user.usecases

import ch.beekeeper.sdk.core.domains.config.ConfigRepository
import ch.beekeeper.sdk.core.usecases.UseCase
import ch.beekeeper.sdk.core.utils.Optional

import io.reactivex.Single

import javax.inject.Inject

class GetTenantFQDNUseCase @Inject constructor(
    private val configRepository: ConfigRepository,
) : UseCase<Single<Optional<String>>>() {

    override fun buildUseCase(): Single<Optional<String>> {
        // If tenantConfig, general or fqdn is missing, the result is an empty Optional, not an
        // error; the wrapper is needed because a Single cannot emit null.
        return configRepository.getClientConfig().map {
            Optional(it.tenantConfig?.general?.fqdn)
        }
    }
}
