/*
 * Background job that runs the staleness check and fetches only after the check emits; Starter
 * hands the worker to WorkUtil under one fixed tag.
 */
package ch.beekeeper.sdk.ui.domains.more.workers

import android.content.Context

import androidx.work.RxWorker
import androidx.work.WorkerParameters

import ch.beekeeper.sdk.core.utils.workers.WorkUtil
import ch.beekeeper.sdk.ui.domains.more.usecases.FetchNavigationExtensionsUseCase
import ch.beekeeper.sdk.ui.domains.more.usecases.UpdateNavigationExtensionsIfNeededUseCase
import ch.beekeeper.sdk.ui.utils.extensions.provideUIComponent

import io.reactivex.Single

import javax.inject.Inject

/**
 * Brings the tenant's navigation extensions up to date in the background when the stored ones
 * are outdated. A failed fetch is tried again later.
 */
class NavigationExtensionSyncWorker(
    context: Context,
    workerParameters: WorkerParameters,
) : RxWorker(context, workerParameters) {

    @Inject
    lateinit var updateNavigationExtensionsIfNeededUseCase: UpdateNavigationExtensionsIfNeededUseCase

    @Inject
    lateinit var fetchNavigationExtensionsUseCase: FetchNavigationExtensionsUseCase

    override fun createWork(): Single<Result> {
        // Injection happens here because the worker is built from only a Context and
        // WorkerParameters; the lateinit fields are unset before this call.
        applicationContext.provideUIComponent().getUiServiceSubcomponent().inject(this)
        // Any error from the check or from the fetch becomes Result.retry, so the work runs again
        // later; a chain that completes gives success.
        return updateNavigationExtensionsIfNeededUseCase()
            .flatMapCompletable { fetchNavigationExtensionsUseCase.invoke() }
            .toSingleDefault(Result.success())
            .onErrorReturnItem(Result.retry())
    }

    class Starter @Inject constructor(
        private val workUtil: WorkUtil,
    ) {

        fun start() {
            // All start calls share TAG as the unique name, so they refer to one piece of
            // scheduled work.
            workUtil.scheduleUnique(
                NavigationExtensionSyncWorker::class.java,
                TAG,
                replaceOnSameTag = false,
                requiresNetwork = true,
            )
        }
    }

    companion object {
        private const val TAG = "navigation_extension_sync"
    }
}
