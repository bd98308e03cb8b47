package ch.beekeeper.sdk.core.domains.streams.posts

import android.content.SharedPreferences
import ch.beekeeper.sdk.core.preferences.AppPreferences
import ch.beekeeper.sdk.core.utils.FeatureFlags

import io.reactivex.Observable

import javax.inject.Inject

/**
 * The posts the user blocked, so lists can hide them. Blocking is an experimental feature: with
 * its flag off, no post counts as blocked.
 */
@Deprecated("Experimental feature, use with care.")
class BlockedPostIdsProvider @Inject constructor(
    private val appPreferences: AppPreferences,
    private val featureFlags: FeatureFlags,
) {

    /**
     * Emits the current set at once and again whenever the stored set changes. The flag is read
     * on each call.
     */
    @Suppress("DEPRECATION")
    fun observeBlockedPostIds(): Observable<Set<Int>> =
        if (featureFlags.isUsersAndGeneratedContentBlockingEnabled()) {
            Observable.create<Set<Int>> { emitter ->
                val listener = SharedPreferences.OnSharedPreferenceChangeListener { _, key ->
                    if (key == PREF_KEY_BLOCKED_POSTS) emitter.onNext(appPreferences.blockedPosts)
                }
                emitter.onNext(appPreferences.blockedPosts)
                appPreferences.registerChangeListener(listener)
                emitter.setCancellable { appPreferences.unregisterChangeListener(listener) }
            }.distinctUntilChanged()
        } else {
            Observable.just(emptySet())
        }

    private companion object {
        /**
         * The preference key AppPreferences stores the blocked posts under.
         */
        const val PREF_KEY_BLOCKED_POSTS = "blocked_posts"
    }
}
