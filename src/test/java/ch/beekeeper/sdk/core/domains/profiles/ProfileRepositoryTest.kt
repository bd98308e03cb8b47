/*
 * Checks ProfileRepository.fetchAndStoreSimpleProfilesIfNeeded against FakeApi and a test Realm.
 * The repository asks the profiles endpoint only for ids without a fresh stored profile, and
 * stores the answered profiles along with deleted placeholders for ids the answer leaves out. The
 * repository joins a ProfileDAOImpl and a ProfileServiceProvider over the same fake client, so the
 * tests can inspect both the query sent and the rows stored.
 */
package ch.beekeeper.sdk.core.domains.profiles

import android.app.Application
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import ch.beekeeper.sdk.core.domains.FakeApi
import ch.beekeeper.sdk.core.domains.TestRealmFactory
import ch.beekeeper.sdk.core.domains.TrampolineSchedulerProvider
import ch.beekeeper.sdk.core.domains.profiles.dbmodels.ProfileRealmModel
import ch.beekeeper.sdk.core.domains.transactionHandler
import ch.beekeeper.sdk.core.preferences.AppPreferences
import ch.beekeeper.sdk.core.preferences.UserPreferences
import ch.beekeeper.sdk.core.utils.FeatureFlags
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ProfileRepositoryTest {

    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val api = FakeApi(context)
    private val realmFactory = TestRealmFactory()
    private val userPreferences = UserPreferences(context)
    private val appPreferences = AppPreferences(context, userPreferences)

    @Suppress("DEPRECATION")
    private val repository = ProfileRepository(
        ProfileDAOImpl(
            realmFactory,
            realmFactory.transactionHandler(),
            appPreferences,
            BlockedProfileIdsProvider(appPreferences, FeatureFlags(userPreferences)),
            TrampolineSchedulerProvider,
        ),
        ProfileServiceProvider(api.apiManager, api.client),
    )

    @Test
    fun `only users without a fresh stored profile are fetched, and users the API no longer knows are kept as deleted`() {
        // "a" is stored beforehand through the directory replace, and the test expects that to
        // count as fresh so "a" is not requested.
        repository.replaceProfiles(listOf(ProfileRealmModel(id = "a", displayName = "Anna")), null, false).blockingAwait()
        api.on("GET", "profiles") { """[{"id": "b", "display_name": "Ben"}]""" }

        repository.fetchAndStoreSimpleProfilesIfNeeded(setOf("a", "b", "c")).blockingAwait()

        // The ids arrive comma-separated in user_ids and are compared as a set, since their order
        // is not part of the contract checked here.
        val requested = api.requestsTo("GET", "profiles").single().url.queryParameter("user_ids")!!.split(",").toSet()
        assertEquals(setOf("b", "c"), requested)
        val stored = repository.getSimpleProfiles(setOf("a", "b", "c")).blockingGet().associateBy { it.userId }
        assertEquals(listOf("Anna", "Ben"), listOf(stored.getValue("a").displayName, stored.getValue("b").displayName))
        // "c" is missing from the answer, so it is stored as deleted. "a" and "b" have real
        // profiles.
        assertEquals(listOf(false, false, true), listOf("a", "b", "c").map { stored.getValue(it).isDeleted })
    }

    @Test
    fun `nothing is fetched when every user has a fresh stored profile`() {
        api.on("GET", "profiles") { """[{"id": "a", "display_name": "Anna"}, {"id": "b", "display_name": "Ben"}]""" }
        // The first call stores both users, and clearing the request log leaves only what the
        // second call sends.
        repository.fetchAndStoreSimpleProfilesIfNeeded(setOf("a", "b")).blockingAwait()
        api.requests.clear()

        // The same ids are given in another order, and the test expects no request at all.
        repository.fetchAndStoreSimpleProfilesIfNeeded(setOf("b", "a")).blockingAwait()

        assertTrue(api.requests.isEmpty())
    }
}
