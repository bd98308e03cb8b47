package ch.beekeeper.sdk.ui.fragments

import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import ch.beekeeper.sdk.core.model.prompts.dto.PromptEvent
import ch.beekeeper.sdk.core.utils.extensions.logError
import ch.beekeeper.sdk.core.utils.extensions.toAbsolute
import ch.beekeeper.sdk.core.utils.extensions.toUri
import ch.beekeeper.sdk.ui.domains.prompts.usecases.AddPromptEventUseCase
import ch.beekeeper.sdk.ui.utils.extensions.bindArgument
import ch.beekeeper.sdk.ui.utils.extensions.provideUIFragmentSubcomponent
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * Shows a user prompt of the web type: the prompt's page inside the app. That the user saw it is
 * recorded once per prompt, so it is not shown again.
 */
class UrlPromptFragment : WebViewFragment() {

    @Inject
    lateinit var addPromptEventUseCase: AddPromptEventUseCase

    private val promptUri: Uri by bindArgument(ARG_URI)

    override val layoutResource: Int = ch.beekeeper.sdk.ui.R.layout.internal_browser_fragment

    /**
     * The entry point on the tenant (the home screen hands it over relative).
     */
    override val initialUri: Uri
        get() = promptUri.toAbsolute(apiCredentials.domainName, apiCredentials.https)

    /**
     * The id of the prompt, carried in the query of the page the entry point opens.
     */
    private val promptId: String?
        get() = promptUri.getQueryParameter(QUERY_PARAM_URL)?.toUri()?.getQueryParameter(QUERY_PARAM_PROMPT_ID)

    override fun inject() {
        requireContext().provideUIFragmentSubcomponent().inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val promptId = promptId
        if (savedInstanceState == null && !promptId.isNullOrEmpty()) {
            lifecycleScope.launch {
                addPromptEventUseCase(AddPromptEventUseCase.Params(PromptEvent(promptId, EVENT_DISPLAYED)))
                    .onFailure { logError("Failed to record prompt $promptId as displayed: ${it.message}") }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (savedInstanceState == null) loadUrl(initialUri)
    }

    class Builder(uri: Uri) : FragmentBuilder<UrlPromptFragment> {
        private val arguments = Bundle().apply { putParcelable(ARG_URI, uri) }

        override fun build() = UrlPromptFragment().apply { arguments = this@Builder.arguments }
    }

    companion object {
        private const val ARG_URI = "uri"
        private const val QUERY_PARAM_URL = "url"
        private const val QUERY_PARAM_PROMPT_ID = "prompt-id"
        private const val EVENT_DISPLAYED = "displayed"
    }
}
