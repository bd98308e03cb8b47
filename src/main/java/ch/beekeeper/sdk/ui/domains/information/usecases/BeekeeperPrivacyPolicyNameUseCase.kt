/*
 * Chooses the title resource for the privacy policy button. When
 * featureFlags.shouldShowCompanyPrivacyPolicy() is true, title_beekeeper_privacy_policy sets it
 * apart from the separate company policy; otherwise the generic title_privacy_policy is used.
 */
package ch.beekeeper.sdk.ui.domains.information.usecases

import ch.beekeeper.sdk.core.usecases.UseCase
import ch.beekeeper.sdk.core.utils.FeatureFlags
import ch.beekeeper.sdk.ui.R
import ch.beekeeper.sdk.ui.utils.localization.Localizable
import ch.beekeeper.sdk.ui.utils.localization.StringResLocalizable

import javax.inject.Inject

class BeekeeperPrivacyPolicyNameUseCase @Inject constructor(
    private val featureFlags: FeatureFlags
) : UseCase<Localizable>() {

    override fun buildUseCase(): Localizable {
        return when {
            featureFlags.shouldShowCompanyPrivacyPolicy() -> StringResLocalizable(R.string.title_beekeeper_privacy_policy)
            else -> StringResLocalizable(R.string.title_privacy_policy)
        }
    }
}
