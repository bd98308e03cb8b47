/*
 * Keeps a growing set of watched user ids and streams their stored simple profiles to subscribers
 * through one shared subject. A request fetches only ids not yet watched, through the retrier, and
 * then re-subscribes to the repository for the whole set. Each emitted list replaces the
 * id-to-profile cache that getProfile reads. Request handling and repository emissions both run on
 * the worker scheduler, and the destroyer owns the worker, the retrier and the repository
 * subscription.
 */
package ch.beekeeper.sdk.ui.domains.profiles.usecases

import ch.beekeeper.sdk.core.domains.profiles.ProfileRepository
import ch.beekeeper.sdk.core.domains.profiles.dbmodels.SimpleProfileRealmModel
import ch.beekeeper.sdk.core.network.DataFetchRetrier
import ch.beekeeper.sdk.core.usecases.DestroyableUseCase
import ch.beekeeper.sdk.core.utils.destroyer.DestroyableProvider
import ch.beekeeper.sdk.core.utils.destroyer.destroyableLazy
import ch.beekeeper.sdk.core.utils.extensions.ownedBy
import ch.beekeeper.sdk.core.utils.rx.SchedulerProvider
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject
import javax.inject.Inject

class SimpleProfileLookupUseCase @Inject constructor(
    private val profileRepository: ProfileRepository,
    private val schedulerProvider: SchedulerProvider,
    private val dataFetchRetrier: DataFetchRetrier<Set<String>>,
) : DestroyableUseCase<Observable<List<SimpleProfileRealmModel>>>() {

    private val scheduler: Scheduler by destroyableLazy(destroyer) {
        schedulerProvider.createSingleThreadWorker(destroyer)
    }

    private var observeProfileDisposable: Disposable? = null
    /**
     * A PublishSubject only delivers lists emitted after subscription, so a late subscriber waits
     * for the next repository emission.
     */
    private val subject = PublishSubject.create<List<SimpleProfileRealmModel>>()
    private var loadedProfiles: Map<String, SimpleProfileRealmModel> = emptyMap()
    private val loadedProfilesIds: Set<String>
        get() = loadedProfiles.keys

    /**
     * This set grows through requests and shrinks when profiles vanish from the store or when the
     * use case is destroyed.
     */
    private var observedUserIds: Set<String> = emptySet()

    init {
        // The retrier is released together with this use case. Each attempt fetches the given ids.
        dataFetchRetrier.ownedBy(destroyer)
        dataFetchRetrier.initialize { userIds, _ ->
            profileRepository.fetchAndStoreSimpleProfilesIfNeeded(userIds = userIds)
        }
    }

    override fun buildUseCase(): Observable<List<SimpleProfileRealmModel>> {
        return subject
    }

    fun requestProfiles(userIds: Collection<String>): Completable =
        Completable.fromAction {
            val previousUserIds = observedUserIds

            // Example: with {a,b} watched, a request for [b,c] gives missing {c}, so only c is
            // fetched.
            val missingUserIds = (userIds - previousUserIds).toSet()

            if (missingUserIds.isNotEmpty()) {
                fetchAndStoreMissingProfiles(missingUserIds)
            }

            val updatedUserIds = previousUserIds + userIds
            observedUserIds = updatedUserIds
            // The observer is rebuilt only when ids were added. If nothing changed and no ids are
            // watched, an empty list is emitted, so a request with no ids still produces an
            // emission.
            if (updatedUserIds != previousUserIds) {
                refreshProfilesObserver()
            } else if (observedUserIds.isEmpty()) {
                subject.onNext(emptyList())
            }
        }.subscribeOn(scheduler)

    private fun fetchAndStoreMissingProfiles(userIds: Set<String>) {
        dataFetchRetrier(userIds)
    }

    private fun refreshProfilesObserver() {
        // Disposing first keeps two repository streams for different id sets from emitting into
        // the subject.
        observeProfileDisposable?.dispose()

        observeProfileDisposable = profileRepository
            .getObservableSimpleProfiles(observedUserIds)
            .observeOn(scheduler)
            .subscribe { profiles ->
                val profileById = profiles.associateBy { it.userId }

                // This must run before loadedProfiles is replaced, because it compares the old
                // cache with the new emission.
                checkForRemovedProfiles(profileById.keys)

                loadedProfiles = profileById
                subject.onNext(profiles)
            }.also {
                it.ownedBy(destroyer)
            }
    }

    private fun checkForRemovedProfiles(currentlyCachedProfileIds: Set<String>) {
        if (loadedProfilesIds.any { it !in currentlyCachedProfileIds }) {
            // Example: with {a,b} cached and {a} emitted, b is dropped from the watched ids, so a
            // later request for b counts as missing and is fetched again.
            observedUserIds -= loadedProfilesIds - currentlyCachedProfileIds
        }
    }

    fun getProfile(userId: String): SimpleProfileRealmModel? {
        return loadedProfiles[userId]
    }

    /**
     * The watched ids are cleared, so no id counts as already requested after destruction.
     */
    override fun destroy() {
        super.destroy()
        observedUserIds = emptySet()
    }

    /**
     * The subject is subscribed first in the merge and the request runs second. A request error
     * reaches the subscriber, and the merged stream completes only when the subject does.
     */
    operator fun invoke(userIds: Collection<String>): Observable<List<SimpleProfileRealmModel>> =
        invoke().mergeWith(requestProfiles(userIds))

    override val providerClass: Class<Provider>
        get() = Provider::class.java

    class Provider @Inject constructor(
        provider: javax.inject.Provider<SimpleProfileLookupUseCase>
    ) : DestroyableProvider<SimpleProfileLookupUseCase>(provider)
}
