/*
 * Drives the stream details screen once initialize has supplied a stream id. It mirrors the stored
 * stream into view state and refreshes the stream from the network when the update check asks for
 * it. It also toggles notifications and opens the cover image. Stream changes and the shared
 * loading indicator both arrive as partial view states through updatePartialViewState. Every
 * subscription is owned by destroyer, and initialize must run before the lazy stream is first
 * read.
 */
package ch.beekeeper.sdk.ui.domains.streams.streamdetails.viewmodels

import android.app.Application

import ch.beekeeper.sdk.core.data.ObservableWithValue
import ch.beekeeper.sdk.core.domains.streams.StreamRepository
import ch.beekeeper.sdk.core.domains.streams.dbmodels.StreamRealmModel
import ch.beekeeper.sdk.core.utils.extensions.ownedBy
import ch.beekeeper.sdk.core.utils.extensions.toObservableWithValue
import ch.beekeeper.sdk.ui.R
import ch.beekeeper.sdk.ui.activities.ImagesActivity
import ch.beekeeper.sdk.ui.domains.streams.streamdetails.usecases.ChangeStreamSubscriptionUseCase
import ch.beekeeper.sdk.ui.domains.streams.streamdetails.usecases.UpdateStreamIfNeededUseCase
import ch.beekeeper.sdk.ui.domains.streams.streamdetails.viewstate.PartialStreamDetailsViewState
import ch.beekeeper.sdk.ui.domains.streams.streamdetails.viewstate.StreamDetailsViewState
import ch.beekeeper.sdk.ui.domains.streams.streamdetails.viewstate.StreamDetailsViewStateReducer
import ch.beekeeper.sdk.ui.utils.LoadingIndicator
import ch.beekeeper.sdk.ui.utils.extensions.bindLoadingIndicator
import ch.beekeeper.sdk.ui.utils.extensions.integer
import ch.beekeeper.sdk.ui.viewmodels.BaseActivityViewModel

import javax.inject.Inject

internal class StreamDetailsViewModel @Inject constructor(
    application: Application,
    private val streamRepository: StreamRepository,
    private val changeStreamSubscriptionUseCase: ChangeStreamSubscriptionUseCase,
    private val updateStreamIfNeededUseCase: UpdateStreamIfNeededUseCase
) : BaseActivityViewModel<StreamDetailsViewState, PartialStreamDetailsViewState>(application) {

    /**
     * Zero means not initialized; once set to another id, it never changes.
     */
    private var streamId: Int = 0

    private val loadingIndicator = LoadingIndicator()

    override val viewStateReducer: StreamDetailsViewStateReducer
        get() = StreamDetailsViewStateReducer

    /**
     * Lazy, so the repository query uses the id set by initialize; value may be null, and the
     * handlers below check for that.
     */
    private val stream: ObservableWithValue<StreamRealmModel> by lazy {
        streamRepository.getObservableStream(streamId).toObservableWithValue()
    }

    override fun initNewViewState(): StreamDetailsViewState =
        StreamDetailsViewState(
            stream = PartialStreamDetailsViewState.Stream(null),
            loading = PartialStreamDetailsViewState.Loading(false)
        )

    fun initialize(streamId: Int) {
        // A repeated call with the same id does nothing, so initialize(5) twice subscribes once,
        // but initialize(5) then initialize(7) throws; initialize(0) on a fresh instance is
        // ignored.
        if (streamId != this.streamId) {
            if (this.streamId != 0) throw IllegalStateException("Already initialized")
            this.streamId = streamId
            initDataObserver()
            updateStreamIfNeeded()
        }
    }

    private fun initDataObserver() {
        stream.subscribe(::onStreamChanged).ownedBy(destroyer)
        loadingIndicator.onChanged
                .subscribe { isLoading -> updatePartialViewState(PartialStreamDetailsViewState.Loading(isLoading)) }
                .ownedBy(destroyer)
    }

    private fun updateStreamIfNeeded() {
        // updateStream runs for each item the check emits, whatever its value.
        updateStreamIfNeededUseCase(UpdateStreamIfNeededUseCase.Params(streamId)).subscribe { updateStream() }.ownedBy(destroyer)
    }

    private fun updateStream() {
        // Success needs no handler, since view state changes arrive only through the observed
        // stream; failures show a load-error message.
        streamRepository.fetchStream(streamId)
                .bindLoadingIndicator(loadingIndicator)
                .subscribe({}, { handleError(it, R.string.error_failed_to_load_stream) })
                .ownedBy(destroyer)
    }

    private fun onStreamChanged(stream: StreamRealmModel) {
        updatePartialViewState(
            PartialStreamDetailsViewState.Stream(
                stream = stream.toStream()
            )
        )
    }

    fun onNotificationsButtonClicked() {
        // Without a loaded stream there is no current state to invert, so the tap is ignored.
        val isSubscribed = stream.value?.isSubscribed ?: return
        changeStreamSubscriptionUseCase(
            ChangeStreamSubscriptionUseCase.Params(
                streamId = streamId,
                subscribe = !isSubscribed
            )
        )
            ?.bindLoadingIndicator(loadingIndicator)
            ?.subscribe({}, { handleError(it, R.string.error_failed_to_change_stream_notification_settings) })
            ?.ownedBy(destroyer)
    }

    fun onStreamImageClicked() {
        // Nothing opens until a stream with a cover image is loaded; a missing description becomes
        // an empty bottom title.
        val stream = this.stream.value ?: return
        val imageUrl = stream.coverImage ?: return
        // An integer resource caps the size of the image passed to the viewer.
        val maxImageSize = context.integer(R.integer.stream_compress_size_in_pixels)
        sendIntent(ImagesActivity.IntentBuilder().image(imageUrl, maxImageSize).bottomTitles(stream.name, stream.description.orEmpty()).build(context))
    }

}
