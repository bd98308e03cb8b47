/*
 * Displays the information screen: a version label and buttons for fairplay rules, terms of
 * service, privacy policies and acknowledgements. Each click is forwarded to InformationViewModel,
 * which publishes a view state that is rendered here and one-off events that are passed to the
 * inherited handleEvent. onCreate must set the layout before it binds listeners and observers,
 * because the bound views are looked up in that layout.
 */
package ch.beekeeper.sdk.ui.domains.information

import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.lifecycle.ViewModelProvider

import ch.beekeeper.sdk.ui.R
import ch.beekeeper.sdk.ui.activities.Activity
import ch.beekeeper.sdk.ui.activities.ActivityIntentBuilder
import ch.beekeeper.sdk.ui.activities.ActivityTransitionType
import ch.beekeeper.sdk.ui.activities.BaseActivity
import ch.beekeeper.sdk.ui.domains.information.viewmodels.InformationViewModel
import ch.beekeeper.sdk.ui.utils.LazyWithTarget
import ch.beekeeper.sdk.ui.utils.extensions.observe
import ch.beekeeper.sdk.ui.utils.extensions.provideUIActivitySubcomponent
import ch.beekeeper.sdk.ui.utils.extensions.setText
import ch.beekeeper.sdk.ui.utils.extensions.setVisible

import kotlin.reflect.KProperty

import kotterknife.bindView

class InformationActivity : BaseActivity() {

    // Resolved lazily through the injected view model factory
    private val viewModel: InformationViewModel by LazyWithTarget { _: Activity, _: KProperty<*> ->
        ViewModelProvider(this, viewModelFactory).get(InformationViewModel::class.java)
    }

    /**
     * Views are looked up lazily by id in the content view, so none of them may be read before
     * setContentView runs in onCreate.
     */
    private val versionNumber: TextView by bindView(R.id.version_number)
    private val fairplayButton: View by bindView(R.id.fairplay_rules_button)
    private val termsOfServiceButton: View by bindView(R.id.tos_button)
    private val beekeeperPrivacyPolicyButton: TextView by bindView(R.id.privacy_policy_button)
    /**
     * Visibility is switched on this container rather than on its button, so the whole company
     * policy row hides together.
     */
    private val companyPrivacyPolicyContainer: View by bindView(R.id.company_privacy_policy_container)
    private val companyPrivacyPolicyButton: TextView by bindView(R.id.company_privacy_policy_button)
    private val acknowledgementsButton: TextView by bindView(R.id.acknowledgements_button)

    override val transitionType: ActivityTransitionType
        get() = ActivityTransitionType.SlideInBottom

    override val hasLargeTitleToolbar: Boolean
        get() = true

    override fun inject() {
        provideUIActivitySubcomponent().inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.information_activity)
        bindUserInputListeners()
        subscribeObservers()
    }

    private fun bindUserInputListeners() {
        fairplayButton.setOnClickListener { viewModel.onFairplayRulesClicked() }
        termsOfServiceButton.setOnClickListener { viewModel.onTermsOfServiceClicked() }
        beekeeperPrivacyPolicyButton.setOnClickListener { viewModel.onBeekeeperPrivacyPolicyClicked() }
        companyPrivacyPolicyButton.setOnClickListener { viewModel.onCompanyPrivacyPolicyClicked() }
        acknowledgementsButton.setOnClickListener { viewModel.onAcknowledgementsClicked() }
    }

    private fun subscribeObservers() {
        // Each state emission rewrites both policy titles, the visibility of the company row and
        // the version label, so the screen mirrors the latest state.
        viewModel.viewState.observe(this) {
            beekeeperPrivacyPolicyButton.setText(it.beekeeperPolicyName.data)
            companyPrivacyPolicyButton.setText(it.companyPolicyName.data)
            companyPrivacyPolicyContainer.setVisible(it.companyPolicyVisible)
            versionNumber.setText(it.versionName.data)
        }

        viewModel.events.observe(this, ::handleEvent)
    }

    /**
     * Callers build the launch intent through this builder, which targets this activity class.
     */
    class IntentBuilder : ActivityIntentBuilder(InformationActivity::class.java)
}
