/*
 * Adds a loading indicator to a SimpleDataIterator by wrapping the Completable that the base
 * handleCompletable returns with the indicator's transformer.
 */
package ch.beekeeper.sdk.ui.controllers

import ch.beekeeper.sdk.core.data.ListData
import ch.beekeeper.sdk.ui.utils.LoadingIndicator
import io.reactivex.Completable

/**
 * A [SimpleDataIterator] whose loads also show in the screen's [loadingIndicator].
 */
class DataIteratorWithLoadingIndicator<T>(
    controller: BaseController,
    data: ListData<T>,
    private val loadingIndicator: LoadingIndicator,
) : SimpleDataIterator<T>(controller, data) {

    /**
     * The base handling runs first and the transformer is composed onto its result. The indicator
     * therefore sees the already handled Completable, whatever the request type.
     */
    override fun handleCompletable(completable: Completable, requestType: RequestType): Completable =
        super.handleCompletable(completable, requestType).compose(loadingIndicator.transformer())
}
