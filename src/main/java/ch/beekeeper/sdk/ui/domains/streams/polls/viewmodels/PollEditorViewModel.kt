/*
 * Holds the poll options being edited next to the list they started from, and turns back, done,
 * focus and dialog events into view-state updates, snackbars or a close event. initialize must run
 * first; it fills both lists once, and later calls are ignored. Back compares the two lists to
 * choose between a discard-warning dialog and closing the window. In that dialog, the positive
 * button reruns the done checks and the negative button closes. Done blocks a single option or
 * options sharing text, and otherwise emits the current options.
 */
package ch.beekeeper.sdk.ui.domains.streams.polls.viewmodels

import android.app.Application
import ch.beekeeper.sdk.core.domains.streams.dbmodels.PollOptionRealmModel
import ch.beekeeper.sdk.ui.R
import ch.beekeeper.sdk.ui.dialogs.events.AlertDialogButtonClicked
import ch.beekeeper.sdk.ui.domains.streams.polls.events.PollEvent
import ch.beekeeper.sdk.ui.domains.streams.polls.viestate.PartialPollEditorViewState
import ch.beekeeper.sdk.ui.domains.streams.polls.viestate.PollEditorViewState
import ch.beekeeper.sdk.ui.domains.streams.polls.viestate.PollEditorViewStateReducer
import ch.beekeeper.sdk.ui.domains.streams.utils.PollUtils
import ch.beekeeper.sdk.ui.usecases.dialog.GetDiscardWarningDialogUseCase
import ch.beekeeper.sdk.ui.viewmodels.BaseActivityViewModel
import ch.beekeeper.sdk.ui.viewmodels.WithDialog
import javax.inject.Inject

class PollEditorViewModel @Inject constructor(
    application: Application,
    private val getDiscardWarningDialogUseCase: GetDiscardWarningDialogUseCase
) : BaseActivityViewModel<PollEditorViewState, PartialPollEditorViewState>(application), WithDialog {

    private var initialized = false
    /**
     * Keeps the duplicate snackbar from repeating on each focus change until the duplicates are
     * cleared.
     */
    private var duplicateWarningShown = false

    override val viewStateReducer = PollEditorViewStateReducer

    override fun initNewViewState() = PollEditorViewState(
        originalOptions = PartialPollEditorViewState.OriginalOptions(emptyList()),
        options = PartialPollEditorViewState.Options(emptyList()),
        dialog = PartialPollEditorViewState.Dialog(null)
    )

    /**
     * options defaults to originalOptions, so hasChanges stays false until onPollOptionsChanged
     * supplies a list that differs.
     */
    fun initialize(originalOptions: List<PollOptionRealmModel>, options: List<PollOptionRealmModel> = originalOptions) {
        if (initialized) return
        initialized = true
        updatePartialViewState(PartialPollEditorViewState.OriginalOptions(originalOptions))
        updatePartialViewState(PartialPollEditorViewState.Options(options))
    }

    private fun showDiscardWarningDialog() {
        updatePartialViewState(PartialPollEditorViewState.Dialog(getDiscardWarningDialogUseCase()))
    }

    fun onBackPressed() {
        if (hasChanges()) showDiscardWarningDialog() else hideWindow()
    }

    override fun onDialogCancelled(dialogId: String) {
        dismissDialog()
    }

    fun onDoneClicked() {
        when {
            // The size check runs before the duplicate check, so a list of one option gets only
            // the not-enough warning.
            currentViewState.options.data.size == 1 -> showSnackbar(R.string.warning_not_enough_poll_options)
            hasDuplicates -> showSnackbar(R.string.warning_duplicate_poll_options)
            else -> emitEvent(PollEvent.ClosePollEditor(currentViewState.options.data))
        }
    }

    fun onFocusChanged() {
        if (hasDuplicates) {
            // For example, with two options both "Yes", the first focus change shows the snackbar
            // and later ones stay silent until the texts differ, which resets the flag below.
            if (!duplicateWarningShown) {
                showSnackbar(R.string.warning_duplicate_poll_options)
                duplicateWarningShown = true
            }
        } else {
            duplicateWarningShown = false
        }
    }

    private fun dismissDialog() {
        updatePartialViewState(PartialPollEditorViewState.Dialog(null))
    }

    private fun hasChanges() = !PollUtils.equals(currentViewState.options.data, currentViewState.originalOptions.data)

    // True when two options share the same text
    private val hasDuplicates: Boolean
        get() {
            // distinctBy compares exact text, so "Yes" and "yes" count as different. Texts [A, B,
            // A] give 2 uniques against 3 options, which returns true.
            val uniques = currentViewState.options.data.distinctBy { it.text }
            return uniques.size != currentViewState.options.data.size
        }

    override fun onDialogEvent(dialogId: String, event: WithDialog.DialogEvent) {
        // The dialog is cleared from state before the button is handled, so any snackbar or close
        // event from the positive path follows with no dialog shown.
        dismissDialog()
        when (event) {
            is AlertDialogButtonClicked ->
                when (event.button) {
                    AlertDialogButtonClicked.Button.POSITIVE -> onDoneClicked()
                    // Neutral only dismisses the dialog and leaves the editor open.
                    AlertDialogButtonClicked.Button.NEUTRAL -> {
                    }
                    AlertDialogButtonClicked.Button.NEGATIVE -> hideWindow()
                }
        }
    }

    fun onPollOptionsChanged(options: List<PollOptionRealmModel>) {
        updatePartialViewState(PartialPollEditorViewState.Options(options))
    }
}
