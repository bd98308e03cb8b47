package ch.beekeeper.sdk.ui.viewmodels

import ch.beekeeper.sdk.core.logging.Logging
import android.app.Application
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.lifecycle.AndroidViewModel
import ch.beekeeper.sdk.core.utils.destroyer.Destroyer
import ch.beekeeper.sdk.ui.R
import ch.beekeeper.sdk.ui.activities.BaseActivityEvent
import ch.beekeeper.sdk.ui.utils.localization.Localizable
import ch.beekeeper.sdk.ui.utils.localization.StringResLocalizable
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update

/**
 * Base of the screens' view models (MVI): the screen renders [viewState] and performs [events].
 *
 * The state starts as [initNewViewState] and changes only through partial states, which
 * [viewStateReducer] folds into it one after the other; the screen sees only the final state of
 * each update. Events (open a link, show a snackbar, close ...) are kept until the screen collects
 * them, so an event sent while the screen is stopped is performed when it starts again, once.
 * Everything owned by [destroyer] is released when the view model is cleared.
 */
abstract class BaseActivityViewModel<ViewState, PartialViewState>(application: Application) :
    AndroidViewModel(application) {

    protected val destroyer = Destroyer()

    protected val context: Context
        get() = getApplication()

    protected abstract val viewStateReducer: ViewStateReducer<ViewState, PartialViewState>

    protected abstract fun initNewViewState(): ViewState

    private val mutableViewState: MutableStateFlow<ViewState> by lazy { MutableStateFlow(initNewViewState()) }

    val viewState: StateFlow<ViewState>
        get() = mutableViewState.asStateFlow()

    val currentViewState: ViewState
        get() = mutableViewState.value

    private val eventChannel = Channel<BaseActivityEvent>(Channel.UNLIMITED)

    val events: Flow<BaseActivityEvent> = eventChannel.receiveAsFlow()

    /**
     * Applies the partial states in order and publishes the result once, atomically: the screens'
     * use cases update the state from several threads at once.
     */
    protected fun updatePartialViewState(vararg partialStates: PartialViewState) {
        mutableViewState.update { state -> partialStates.fold(state, viewStateReducer::reduce) }
    }

    /**
     * Replaces the whole state, e.g. with a fresh [initNewViewState].
     */
    protected fun setViewState(viewState: ViewState) {
        mutableViewState.value = viewState
    }

    fun emitEvent(event: BaseActivityEvent) {
        eventChannel.trySend(event)
    }

    protected fun openLink(uri: Uri) = emitEvent(BaseActivityEvent.HandleLink(uri))

    protected fun openLink(url: String) = openLink(Uri.parse(url))

    /**
     * Starts [intent] from the screen, for a result when [requestCode] is given.
     */
    protected fun sendIntent(intent: Intent, requestCode: Int? = null) =
        emitEvent(BaseActivityEvent.ActionIntent(intent, requestCode))

    protected fun hideWindow() = emitEvent(BaseActivityEvent.HideWindow)

    protected fun showSnackbar(message: Localizable, @DrawableRes icon: Int? = null) =
        emitEvent(BaseActivityEvent.ShowSnackbar(message, icon))

    protected fun showSnackbar(@StringRes message: Int, @DrawableRes icon: Int? = null) =
        showSnackbar(StringResLocalizable(message), icon)

    /**
     * Reports the error and tells the user with the given message, or a generic one.
     */
    protected fun handleError(error: Throwable, @StringRes message: Int = R.string.error_message_generic_error) {
        Logging.exception(error)
        showSnackbar(message)
    }

    override fun onCleared() {
        destroyer.destroy()
        eventChannel.close()
        super.onCleared()
    }
}
