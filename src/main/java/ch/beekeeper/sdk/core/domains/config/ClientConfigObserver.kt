/*
 * Keeps an in-memory copy of the client config in step with the account database and rebroadcasts
 * each change. One subscription to the repository's config stream stores each new value in
 * clientConfig, runs every registered preliminary operation on the io scheduler, and only after
 * all of them finish publishes the value on the main thread through configUpdates. When the
 * database file changes, subscribers first receive an empty Optional, and then the subscription is
 * rebuilt; registering an operation also rebuilds it.
 */
package ch.beekeeper.sdk.core.domains.config

import ch.beekeeper.sdk.core.dagger.scopes.CoreScope
import ch.beekeeper.sdk.core.database.filemanager.AccountRealmFileManager
import ch.beekeeper.sdk.core.domains.config.models.ClientConfig
import ch.beekeeper.sdk.core.utils.Optional
import ch.beekeeper.sdk.core.utils.extensions.logDebug
import ch.beekeeper.sdk.core.utils.extensions.logError
import ch.beekeeper.sdk.core.utils.extensions.subscribeForever
import ch.beekeeper.sdk.core.utils.rx.SchedulerProvider

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject

import javax.inject.Inject

@CoreScope
class ClientConfigObserver @Inject constructor(
    realmFileManager: AccountRealmFileManager,
    private val configRepository: ConfigRepository,
    private val schedulerProvider: SchedulerProvider
) {
    /**
     * Set before the preliminary operations run, on the thread the repository emits on, so it can
     * be newer than the last value seen on configUpdates.
     */
    var clientConfig: ClientConfig? = null
        private set

    private var configObserverDisposable: Disposable? = null

    private val preliminaryConfigUpdateOperations: MutableList<(ClientConfig?) -> Unit> = mutableListOf()

    private val configUpdatesSubject = BehaviorSubject.create<Optional<ClientConfig>>()
    val configUpdates: Observable<Optional<ClientConfig>>
        get() = configUpdatesSubject.distinctUntilChanged()

    init {
        reInitConfigObserver()

        realmFileManager.databaseFileChangeEvents
            .subscribeForever(
                onNext = {
                    // Notify that config expired
                    configUpdatesSubject.onNext(Optional(null))

                    // Observe new config
                    logDebug("Database file changed, reinitializing config observer")
                    reInitConfigObserver()
                },
                onError = this::logError
            )
    }

    /**
     * Operations are never removed, so each later config update runs all of them again; rebuilding
     * the subscription makes the new operation run against whatever the fresh subscription emits.
     */
    fun addPreliminaryConfigUpdateOperation(operation: (ClientConfig?) -> Unit) {
        preliminaryConfigUpdateOperations.add(operation)

        // In order to execute op, config observer should be initialized.
        reInitConfigObserver()
    }

    /**
     * Disposing first keeps only one subscription alive. If any operation throws, the merged
     * Completable fails, the chain ends in logError, and no further configs are published until
     * the next rebuild.
     */
    private fun reInitConfigObserver() {
        // Dispose previous observer
        configObserverDisposable?.dispose()

        // Re-init observer
        configObserverDisposable = configRepository.observeClientConfig()
            .distinctUntilChanged()
            .doOnNext { configOptional ->
                this.clientConfig = configOptional.value
            }
            .observeOn(schedulerProvider.io()) // Prepare for new config processing
            .flatMap { configOptional ->
                executeOnConfigUpdateOperations(configOptional)
                    .andThen(Observable.just(configOptional))
            }
            .observeOn(schedulerProvider.mainThread()) // Return results to main thread
            .subscribe(
                { configOptional ->
                    logDebug("Client config changed, exists? ${configOptional.value != null}")
                    configUpdatesSubject.onNext(configOptional)
                },

                this::logError
            )
    }

    /**
     * Each operation is called with the config value, or null when the Optional is empty, and the
     * merge completes only once every operation has completed.
     */
    private fun executeOnConfigUpdateOperations(configOptional: Optional<ClientConfig>): Completable {
        val executeOpsCompletables = preliminaryConfigUpdateOperations
            .map { op ->
                Completable.fromCallable { op(configOptional.value) }
            }

        // Merge all operations
        return Completable.merge(executeOpsCompletables)
    }
}
