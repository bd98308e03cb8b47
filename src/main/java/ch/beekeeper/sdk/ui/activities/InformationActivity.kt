/*
 * Shows an information screen with the app version, links to the fairplay rules, terms of service
 * and privacy policies, and a company privacy policy entry that is visible only when the feature
 * flag allows it. onCreate inflates the layout, fills the version text, wires each button to
 * LinkHandler with a URL from UrlRepository, and titles the privacy buttons according to the
 * feature flag. The company policy button is labelled with a title formatted from the tenant name
 * in preferences, and the same formatted text is passed to UrlRepository to build its URL.
 */
package ch.beekeeper.sdk.ui.activities

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView
import ch.beekeeper.sdk.core.utils.StringFormatter
import ch.beekeeper.sdk.core.utils.UrlRepository
import ch.beekeeper.sdk.core.utils.extensions.takeUnlessEmpty
import ch.beekeeper.sdk.ui.R
import ch.beekeeper.sdk.ui.utils.LinkHandler
import ch.beekeeper.sdk.ui.utils.extensions.provideUIActivitySubcomponent
import ch.beekeeper.sdk.ui.utils.extensions.setVisible
import kotterknife.bindView

class InformationActivity : BaseActivity() {

    private val versionNumber: TextView by bindView(R.id.version_number)
    private val fairplayButton: View by bindView(R.id.fairplay_rules_button)
    private val termsOfServiceButton: View by bindView(R.id.tos_button)
    private val beekeeperPrivacyPolicyButton: TextView by bindView(R.id.privacy_policy_button)
    private val companyPrivacyPolicyContainer: View by bindView(R.id.company_privacy_policy_container)
    private val companyPrivacyPolicyButton: TextView by bindView(R.id.company_privacy_policy_button)

    companion object {
        val transitionIn = R.anim.slide_in_bottom
    }

    override val transitionOut: Int
        get() = R.anim.slide_out_bottom

    override fun inject() {
        provideUIActivitySubcomponent(this).inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The layout must be set before any bound view is read, because bindView looks the views
        // up lazily on first access.
        setContentView(R.layout.information_activity)
        versionNumber.text = getVersionString()
        setupClickListeners()

        beekeeperPrivacyPolicyButton.text = getBeekeeperPrivacyPolicyName()
        companyPrivacyPolicyButton.text = getCompanyPrivacyPolicyName()
        companyPrivacyPolicyContainer.setVisible(featureFlags.shouldShowCompanyPrivacyPolicy())
    }

    private fun getVersionString(): String {
        val appVersion = "7.21.0b286"
        val versionExtra = versionExtra
        // A null or empty extra leaves the plain version, and a non-empty one is appended after a
        // hyphen.
        return if (versionExtra.isNullOrEmpty()) appVersion else "$appVersion-$versionExtra"
    }

    private val versionExtra: String?
        get() = if (beekeeperConfig.isDebug) "".takeUnlessEmpty() else null

    private fun setupClickListeners() {
        fairplayButton.setOnClickListener { openFairplayRules() }
        termsOfServiceButton.setOnClickListener { openTermsOfService() }
        beekeeperPrivacyPolicyButton.setOnClickListener { openPrivacyPolicy() }
        companyPrivacyPolicyButton.setOnClickListener { openCompanyPrivacyPolicy() }
    }

    private fun openFairplayRules() {
        LinkHandler.handle(context, UrlRepository.fairplayRulesUrl())
    }

    private fun openTermsOfService() {
        LinkHandler.handle(context, UrlRepository.termsOfServiceUrl())
    }

    private fun openPrivacyPolicy() {
        LinkHandler.handle(context, UrlRepository.privacyPolicyUrl())
    }

    private fun openCompanyPrivacyPolicy() {
        LinkHandler.handle(context, UrlRepository.companyPrivacyPolicyUrl(getCompanyPrivacyPolicyName()))
    }

    private fun getBeekeeperPrivacyPolicyName(): String {
        // When the company policy is also shown, the Beekeeper link gets its own distinguishing
        // title; otherwise it uses the generic privacy policy title.
        return if (featureFlags.shouldShowCompanyPrivacyPolicy()) {
            getString(R.string.title_beekeeper_privacy_policy)
        } else {
            getString(R.string.title_privacy_policy)
        }
    }

    private fun getCompanyPrivacyPolicyName(): String {
        // Inserts the tenant's general name into the localized title template.
        return StringFormatter.format(getString(R.string.title_company_privacy_policy), preferences.getTenantConfig().general.name).toString()
    }

    /**
     * Builds the Intent that launches this activity.
     */
    class IntentBuilder(context: Context) : ActivityIntentBuilder(context, InformationActivity::class.java)

}
