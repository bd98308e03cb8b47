/*
 * Backs an information screen: it builds the first view state by calling the version-name and
 * privacy-policy-name use cases, and turns each link click into an openLink call with a URL from
 * UrlRepository. The company privacy policy link reads the company policy name back out of
 * currentViewState, so that click depends on the state built here. Acknowledgements opens a
 * bundled HTML asset in InternalBrowserActivity, with the localized screen title passed in as a
 * query parameter.
 */
package ch.beekeeper.sdk.ui.domains.information.viewmodels

import android.app.Application
import android.net.Uri
import ch.beekeeper.sdk.core.utils.UrlRepository
import ch.beekeeper.sdk.core.utils.extensions.toUri
import ch.beekeeper.sdk.ui.R
import ch.beekeeper.sdk.ui.activities.InternalBrowserActivity
import ch.beekeeper.sdk.ui.domains.information.usecases.BeekeeperPrivacyPolicyNameUseCase
import ch.beekeeper.sdk.ui.domains.information.usecases.CompanyNameUseCase
import ch.beekeeper.sdk.ui.domains.information.usecases.CompanyPrivacyPolicyNameUseCase
import ch.beekeeper.sdk.ui.domains.information.usecases.VersionNameUseCase
import ch.beekeeper.sdk.ui.domains.information.viewstate.InformationViewState
import ch.beekeeper.sdk.ui.domains.information.viewstate.InformationViewStateReducer
import ch.beekeeper.sdk.ui.domains.information.viewstate.PartialInformationViewState
import ch.beekeeper.sdk.ui.viewmodels.BaseActivityViewModel
import javax.inject.Inject

class InformationViewModel @Inject constructor(
    application: Application,
    private val beekeeperPrivacyPolicyNameUseCase: BeekeeperPrivacyPolicyNameUseCase,
    private val companyPrivacyPolicyNameUseCase: CompanyPrivacyPolicyNameUseCase,
    private val companyNameUseCase: CompanyNameUseCase,
    private val versionNameUseCase: VersionNameUseCase
) : BaseActivityViewModel<InformationViewState, PartialInformationViewState>(application) {

    /**
     * Reducer object that the base view model is typed to use for merging
     * PartialInformationViewState updates into InformationViewState.
     */
    override val viewStateReducer = InformationViewStateReducer

    override fun initNewViewState(): InformationViewState {
        // Each use case is called synchronously, once, when a new state is made, and its result is
        // wrapped in the matching partial-state type.
        return InformationViewState(
            versionName = PartialInformationViewState.VersionName(versionNameUseCase()),
            beekeeperPolicyName = PartialInformationViewState.BeekeeperPolicyName(beekeeperPrivacyPolicyNameUseCase()),
            companyPolicyName = PartialInformationViewState.CompanyPolicyName(companyPrivacyPolicyNameUseCase())
        )
    }

    fun onFairplayRulesClicked() {
        openLink(UrlRepository.fairplayRulesUrl())
    }

    fun onTermsOfServiceClicked() {
        openLink(UrlRepository.termsOfServiceUrl())
    }

    fun onBeekeeperPrivacyPolicyClicked() {
        openLink(UrlRepository.privacyPolicyUrl())
    }

    fun onCompanyPrivacyPolicyClicked() {
        // If the stored name or any step of localizing it yields null, the chain stops and no link
        // opens; otherwise the localized text itself becomes the input to the company policy URL.
        currentViewState.companyPolicyName.data?.localize(context)?.toString()?.let {
            openLink(UrlRepository.companyPrivacyPolicyUrl(it))
        }
    }

    fun onAcknowledgementsClicked() {
        // The title is resolved from resources each time, so it follows the current locale of the
        // context.
        val title = context.getString(R.string.title_acknowledgements)
        val internalKbrowserUrl = buildAcknowledgementsUrl(title)
        sendIntent(
            InternalBrowserActivity.IntentBuilder(internalKbrowserUrl)
                .forceWebNavigation(true)
                .build(context)
        )
    }

    private fun buildAcknowledgementsUrl(title: String): Uri {
        return ACKNOWLEDGEMENTS_FILE_PATH
            .toUri()
            .buildUpon()
            .appendQueryParameter("bkpr_title", title)
            .build()
    }

    companion object {
        private const val ACKNOWLEDGEMENTS_FILE_PATH = "file:///android_asset/licences/index.html"
    }
}
