package ch.beekeeper.sdk.ui.domains.information.usecases

import ch.beekeeper.sdk.core.usecases.UseCase
import ch.beekeeper.sdk.core.utils.FeatureFlags
import ch.beekeeper.sdk.ui.R
import ch.beekeeper.sdk.ui.utils.localization.Localizable
import ch.beekeeper.sdk.ui.utils.localization.StringResLocalizable

import javax.inject.Inject

/**
 * The title of the company's own privacy policy, "<company> privacy policy"; null when the tenant
 * does not list one or its name is unknown.
 */
class CompanyPrivacyPolicyNameUseCase @Inject constructor(
    private val featureFlags: FeatureFlags,
    private val companyNameUseCase: CompanyNameUseCase,
) : UseCase<Localizable?>() {

    override fun buildUseCase(): Localizable? {
        if (!featureFlags.shouldShowCompanyPrivacyPolicy()) return null
        val companyName = companyNameUseCase.invoke().takeIf { it.isNotBlank() } ?: return null
        return StringResLocalizable(R.string.title_company_privacy_policy, companyName)
    }
}
