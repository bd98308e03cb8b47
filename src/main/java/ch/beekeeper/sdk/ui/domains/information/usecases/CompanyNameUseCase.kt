package ch.beekeeper.sdk.ui.domains.information.usecases

import ch.beekeeper.sdk.core.preferences.UserPreferences
import ch.beekeeper.sdk.core.usecases.UseCase

import javax.inject.Inject

/**
 * The signed-in tenant's name; empty while none is known.
 */
class CompanyNameUseCase @Inject constructor(
    private val preferences: UserPreferences,
) : UseCase<String>() {

    override fun buildUseCase(): String = preferences.tenantConfig.general.name
}
