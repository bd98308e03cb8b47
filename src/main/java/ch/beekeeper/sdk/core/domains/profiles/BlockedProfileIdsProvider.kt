/*
 * Supplies the set of blocked profile ids kept in app preferences, either once or as a stream that
 * emits again when the "blocked_users" preference changes. Both paths yield an empty set while the
 * blocking feature flag is off. The stream registers a preference listener on subscribe and
 * unregisters it on disposal.
 */
package ch.beekeeper.sdk.core.domains.profiles

import android.content.SharedPreferences
import ch.beekeeper.sdk.core.preferences.AppPreferences
import ch.beekeeper.sdk.core.utils.FeatureFlags
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.Single
import javax.inject.Inject

@Deprecated("Experimental feature, use with care.")
class BlockedProfileIdsProvider @Inject constructor(
    private val appPreferences: AppPreferences,
    private val featureFlags: FeatureFlags,
) {

    fun getBlockedProfileIds(): Single<Set<String>> =
        if (featureFlags.isUsersAndGeneratedContentBlockingEnabled()) {
            Single.just(appPreferences.blockedUsers)
        } else {
            Single.just(emptySet())
        }

    /**
     * The flag is read when this method is called, not on subscription, so a stream built while
     * the flag is off stays empty.
     */
    fun observeBlockedProfileIds(): Observable<Set<String>> =
        if (featureFlags.isUsersAndGeneratedContentBlockingEnabled()) {
            getObservableBlockedIds()
        } else {
            Observable.just(emptySet())
        }

    private fun getObservableBlockedIds(): Observable<Set<String>> {
        return Observable.create<Set<String>> { emitter ->
            val listener = SharedPreferences.OnSharedPreferenceChangeListener { prefs, key ->
                emitOnBlockedUsersChanged(emitter, prefs, key)
            }

            // Emits the current set before listening, so every subscriber gets a value at once;
            // distinctUntilChanged drops sets equal to the last one.
            emitter.onNext(appPreferences.blockedUsers)
            appPreferences.registerChangeListener(listener)
            emitter.setCancellable {
                appPreferences.unregisterChangeListener(listener)
            }
        }.distinctUntilChanged()
    }

    private fun emitOnBlockedUsersChanged(
        emitter: ObservableEmitter<Set<String>>,
        prefs: SharedPreferences?,
        key: String?
    ) {
        // Changes to other keys are ignored, and the set is reread through appPreferences rather
        // than from prefs.
        if (key != "blocked_users") return

        emitter.onNext(appPreferences.blockedUsers)
    }

}
