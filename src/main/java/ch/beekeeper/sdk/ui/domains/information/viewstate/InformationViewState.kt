/*
 * Holds the three parts of the information screen. The company policy row is shown only when its
 * name is not null.
 */
package ch.beekeeper.sdk.ui.domains.information.viewstate

data class InformationViewState(
    val versionName: PartialInformationViewState.VersionName,
    val beekeeperPolicyName: PartialInformationViewState.BeekeeperPolicyName,
    val companyPolicyName: PartialInformationViewState.CompanyPolicyName,
) {
    val companyPolicyVisible: Boolean
        get() = companyPolicyName.data != null
}
