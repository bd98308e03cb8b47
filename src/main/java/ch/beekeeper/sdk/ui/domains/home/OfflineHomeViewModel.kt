/*
 * Keeps an OfflineHomeViewState in a state flow that the screen renders, and passes taps on as
 * one-off events through an unbounded channel. initialLoad reads the current user's display name
 * once. It then collects connectivity for as long as the view model lives and rebuilds the state
 * on every emission. The placeholder is filled in only while offline with the offline-mode flag
 * on. In every other case the default state is published.
 */
package ch.beekeeper.sdk.ui.domains.home

import android.content.Context

import androidx.annotation.StringRes
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import ch.beekeeper.clients.shared.sdk.ViewEvent
import ch.beekeeper.clients.shared.sdk.components.home.GetCurrentUserUseCaseType
import ch.beekeeper.clients.shared.sdk.components.home.OfflineHomeItem
import ch.beekeeper.clients.shared.sdk.components.home.OfflineHomeViewEvent
import ch.beekeeper.clients.shared.sdk.components.home.OfflineHomeViewState
import ch.beekeeper.clients.shared.sdk.utils.images.CommonImage
import ch.beekeeper.clients.shared.sdk.utils.images.ImageKey
import ch.beekeeper.clients.shared.sdk.utils.strings.LocalizedString
import ch.beekeeper.sdk.core.network.ConnectivityService
import ch.beekeeper.sdk.core.utils.FeatureFlags
import ch.beekeeper.sdk.ui.R

import com.github.kittinunf.result.getOrNull

import javax.inject.Inject

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Decides whether the home screen shows its offline placeholder instead of the home page: while
 * the device is offline and the tenant has the offline mode. The placeholder greets the user and
 * leads to the parts of the app that work offline.
 */
class OfflineHomeViewModel @Inject constructor(
    private val getCurrentUserUseCase: GetCurrentUserUseCaseType,
    private val featureFlags: FeatureFlags,
    private val connectivityService: ConnectivityService,
    private val mainDispatcher: CoroutineDispatcher,
) : ViewModel() {

    private val mutableState = MutableStateFlow(OfflineHomeViewState())
    val state: StateFlow<OfflineHomeViewState> = mutableState.asStateFlow()

    /**
     * With unlimited capacity, trySend never fails for lack of room, and events wait until the
     * screen collects them. receiveAsFlow hands each event to just one collector, so a second
     * collector would split the events between the two.
     */
    private val eventChannel = Channel<ViewEvent>(Channel.UNLIMITED)
    val events: Flow<ViewEvent> = eventChannel.receiveAsFlow()

    /**
     * This is set before the user lookup suspends, so a second call that arrives during the first
     * one returns at once.
     */
    private var loaded = false

    /**
     * Follows the connection from now on; later calls do nothing.
     */
    suspend fun initialLoad() {
        if (loaded) return
        loaded = true
        // The name is read once, and the greeting keeps it across later connectivity changes. A
        // failed lookup or a missing name gives an empty string.
        val userName = getCurrentUserUseCase().getOrNull()?.displayName.orEmpty()
        // Collecting in viewModelScope stops when the view model is cleared. initialLoad returns
        // without waiting for any connectivity value.
        viewModelScope.launch(mainDispatcher) {
            connectivityService.connectivityState.collect { isConnected ->
                updateState(isConnected, userName)
            }
        }
    }

    /**
     * Any ViewEvent is forwarded, not only offline-home ones. The result of trySend is ignored.
     */
    fun onClick(viewEvent: ViewEvent) {
        eventChannel.trySend(viewEvent)
    }

    /**
     * The feature flag is read on every emission, so a change to the flag shows up only at the
     * next connectivity change. For example, isConnected=false with the flag on gives the
     * placeholder titled with the name, while isConnected=true gives the default state.
     */
    private suspend fun updateState(isConnected: Boolean, userName: String) = withContext(mainDispatcher) {
        mutableState.value = if (!isConnected && featureFlags.isOfflineModeEnabled) {
            OfflineHomeViewState(
                isVisible = true,
                title = AndroidLocalizedString(R.string.title_offline_home_placeholder, userName),
                subtitle = AndroidLocalizedString(R.string.subtitle_offline_home_placeholder),
                items = OFFLINE_ITEMS,
            )
        } else {
            // The default state is published whenever the device is online or the flag is off.
            OfflineHomeViewState()
        }
    }

    override fun onCleared() {
        // Closing the channel ends the events flow for its collector. After this, trySend returns
        // a failed result rather than throwing, and onClick ignores that result.
        eventChannel.close()
        super.onCleared()
    }

    /**
     * A text of the app's resources, formatted with [args].
     */
    private data class AndroidLocalizedString(
        @StringRes private val id: Int,
        private val args: List<String> = emptyList(),
    ) : LocalizedString {
        /**
         * A shortcut for one format argument, such as the greeting that takes only the user name.
         */
        constructor(@StringRes id: Int, arg: String) : this(id, listOf(arg))

        /**
         * The args are spread as vararg format arguments. An empty list, as for the subtitle,
         * passes none.
         */
        override fun localize(context: Context): String = context.getString(id, *args.toTypedArray())
    }

    private companion object {
        /**
         * Built once in the companion and reused by every offline state. Each item pairs a title,
         * an image key and the event its tap sends.
         */
        val OFFLINE_ITEMS = listOf(
            OfflineHomeItem(
                title = AndroidLocalizedString(R.string.title_streams),
                image = CommonImage(ImageKey("ic_offline_home_streams")),
                viewEvent = OfflineHomeViewEvent.OpenStreams,
            ),
            OfflineHomeItem(
                title = AndroidLocalizedString(R.string.title_offile_forms),
                image = CommonImage(ImageKey("ic_offline_home_forms")),
                viewEvent = OfflineHomeViewEvent.OpenOfflineForms,
            ),
            OfflineHomeItem(
                title = AndroidLocalizedString(R.string.title_chats),
                image = CommonImage(ImageKey("ic_offline_home_chats")),
                viewEvent = OfflineHomeViewEvent.OpenChats,
            ),
        )
    }
}
