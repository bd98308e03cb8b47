/*
 * Each call asks one cached paginator for more data; the paginator is built from the first call's
 * params and kept, with later params ignored, until clear drops it.
 */
package ch.beekeeper.sdk.ui.viewmodels.usecases

import ch.beekeeper.sdk.core.usecases.ParamsUseCase
import ch.beekeeper.sdk.core.utils.Paginator

import io.reactivex.Completable

abstract class BaseParamsPaginatorUseCase<T : Paginator<*, *>, Params> : ParamsUseCase<Params, Completable>() {

    abstract fun createPaginator(params: Params): T

    protected var paginator: T? = null

    override fun buildUseCase(params: Params): Completable =
        getOrCreatePaginator(params).fetchMore() ?: Completable.complete()

    protected fun getOrCreatePaginator(params: Params): T =
        paginator ?: createPaginator(params).also { paginator = it }

    fun reset() {
        paginator?.reset()
    }

    fun clear() {
        paginator = null
    }
}
