package ch.beekeeper.sdk.ui.domains.support

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import ch.beekeeper.clients.shared.sdk.ViewEvent
import ch.beekeeper.clients.shared.sdk.components.support.models.FormType
import ch.beekeeper.clients.shared.sdk.components.support.models.SupportAttachment
import ch.beekeeper.clients.shared.sdk.components.support.models.SupportFormOption
import ch.beekeeper.clients.shared.sdk.components.support.models.isValid
import ch.beekeeper.clients.shared.sdk.components.support.usecase.SubmitSupportRequestUseCase
import ch.beekeeper.clients.shared.sdk.components.support.view.PartialSupportViewState
import ch.beekeeper.clients.shared.sdk.components.support.view.RequestSubmissionState
import ch.beekeeper.clients.shared.sdk.components.support.view.SupportViewEvent
import ch.beekeeper.clients.shared.sdk.components.support.view.SupportViewState
import ch.beekeeper.clients.shared.sdk.components.support.view.SupportViewStateReducer
import ch.beekeeper.sdk.core.utils.extensions.logError

import javax.inject.Inject

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

/**
 * The help and support form: the texts of its fields, the attached files and the sending of the
 * request through the support provider. The form can be sent while every field is valid and no
 * attachment is too large.
 */
class HelpAndSupportViewModel @Inject constructor(
    private val mainDispatcher: CoroutineDispatcher,
    private val beekeeperSupportProvider: BeekeeperSupportProvider,
) : ViewModel() {

    private val submitSupportRequestUseCase = SubmitSupportRequestUseCase(beekeeperSupportProvider)

    private val mutableStateFlow = MutableStateFlow(SupportViewState())
    val stateFlow: StateFlow<SupportViewState> = mutableStateFlow.asStateFlow()

    /**
     * Events wait until the screen collects them, so none is lost while it is stopped.
     */
    private val events = Channel<ViewEvent>(Channel.UNLIMITED)
    val handledEvents: Flow<ViewEvent> = events.receiveAsFlow()

    private var submissionJob: Job? = null

    private val currentState: SupportViewState
        get() = mutableStateFlow.value

    /**
     * Fills the name and e-mail fields with the signed-in user's details; subject and description
     * start empty.
     */
    suspend fun initialLoad() {
        val userMetadata = beekeeperSupportProvider.getSupportUserMetadata()
        val options = mapOf(
            FormType.NAME to SupportFormOption(text = userMetadata.fullName, type = FormType.NAME),
            FormType.EMAIL to SupportFormOption(text = userMetadata.email, type = FormType.EMAIL),
            FormType.SUBJECT to SupportFormOption(text = "", type = FormType.SUBJECT),
            FormType.DESCRIPTION to SupportFormOption(text = "", type = FormType.DESCRIPTION),
        )
        updateForm(options = options, attachments = currentState.attachments.data)
    }

    fun onFormChanged(type: FormType, text: String) {
        val options = currentState.options.data + (type to SupportFormOption(text = text, type = type))
        updateForm(options = options, attachments = currentState.attachments.data)
    }

    fun addNewAttachment() {
        events.trySend(SupportViewEvent.PickAttachment)
    }

    /**
     * Files that are too large are still listed (marked as such), and the user is told.
     */
    fun addNewAttachments(attachments: List<SupportAttachment>) {
        if (attachments.isEmpty()) return
        updateForm(options = currentState.options.data, attachments = currentState.attachments.data + attachments)
        if (attachments.any { !it.isValid() }) {
            events.trySend(SupportViewEvent.InvalidAttachments)
        }
    }

    fun removeAttachment(attachment: SupportAttachment) {
        updateForm(
            options = currentState.options.data,
            attachments = currentState.attachments.data.filterNot { it.identifier == attachment.identifier },
        )
    }

    /**
     * Sends the form. While it is being sent, a second submit is ignored. On success the subject,
     * description and attachments are cleared; on failure the form stays as it is.
     */
    fun submitRequest() {
        if (currentState.requestSubmission.data == RequestSubmissionState.IN_PROGRESS) return
        update(PartialSupportViewState.RequestSubmission(RequestSubmissionState.IN_PROGRESS))
        submissionJob = viewModelScope.launch(mainDispatcher) {
            val options = currentState.options.data
            submitSupportRequestUseCase(
                name = options.textOf(FormType.NAME),
                email = options.textOf(FormType.EMAIL),
                subject = options.textOf(FormType.SUBJECT),
                body = options.textOf(FormType.DESCRIPTION),
                attachments = currentState.attachments.data,
            ).fold(
                {
                    updateForm(
                        options = options + mapOf(
                            FormType.SUBJECT to SupportFormOption(text = "", type = FormType.SUBJECT),
                            FormType.DESCRIPTION to SupportFormOption(text = "", type = FormType.DESCRIPTION),
                        ),
                        attachments = emptyList(),
                    )
                    update(PartialSupportViewState.RequestSubmission(RequestSubmissionState.NONE))
                    events.trySend(SupportViewEvent.RequestSubmitted)
                },
                { error ->
                    logError("Could not submit the support request: ${error.message}")
                    update(PartialSupportViewState.RequestSubmission(RequestSubmissionState.FAILED))
                },
            )
        }
    }

    /**
     * Stops a request that is being sent and leaves the form as it is.
     */
    fun cancelRequestSubmission() {
        submissionJob?.cancel()
        submissionJob = null
        update(PartialSupportViewState.RequestSubmission(RequestSubmissionState.NONE))
    }

    private fun updateForm(options: Map<FormType, SupportFormOption>, attachments: List<SupportAttachment>) {
        val isFormValid = FormType.entries.all { options[it]?.isValid() == true } &&
            attachments.all { it.isValid() }
        update(
            PartialSupportViewState.Options(options),
            PartialSupportViewState.Attachments(attachments),
            PartialSupportViewState.IsFormValid(isFormValid),
        )
    }

    private fun update(vararg partialStates: PartialSupportViewState) {
        var state = currentState
        partialStates.forEach { state = SupportViewStateReducer.reduce(state, it) }
        mutableStateFlow.value = state
    }

    private fun Map<FormType, SupportFormOption>.textOf(type: FormType): String = this[type]?.text.orEmpty()

    override fun onCleared() {
        events.close()
        super.onCleared()
    }
}
