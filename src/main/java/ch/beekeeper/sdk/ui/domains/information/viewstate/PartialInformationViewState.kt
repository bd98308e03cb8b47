package ch.beekeeper.sdk.ui.domains.information.viewstate

import ch.beekeeper.sdk.ui.utils.localization.Localizable

/**
 * Each subclass replaces one part of [InformationViewState] through the reducer.
 */
sealed class PartialInformationViewState {
    data class VersionName(val data: String) : PartialInformationViewState()
    data class BeekeeperPolicyName(val data: Localizable) : PartialInformationViewState()

    /**
     * Null when the tenant lists no privacy policy of its own.
     */
    data class CompanyPolicyName(val data: Localizable?) : PartialInformationViewState()
}
