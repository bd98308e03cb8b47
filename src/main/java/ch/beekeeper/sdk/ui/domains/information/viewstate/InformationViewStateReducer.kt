/*
 * Merges one partial update into the information state by storing that partial object in its
 * matching slot and keeping the other two. The when over the sealed class must cover every
 * subclass.
 */
package ch.beekeeper.sdk.ui.domains.information.viewstate

import ch.beekeeper.sdk.ui.viewmodels.ViewStateReducer

object InformationViewStateReducer : ViewStateReducer<InformationViewState, PartialInformationViewState> {

    override fun reduce(state: InformationViewState, partialState: PartialInformationViewState): InformationViewState =
        when (partialState) {
            is PartialInformationViewState.VersionName -> state.copy(versionName = partialState)
            is PartialInformationViewState.BeekeeperPolicyName -> state.copy(beekeeperPolicyName = partialState)
            is PartialInformationViewState.CompanyPolicyName -> state.copy(companyPolicyName = partialState)
        }
}
