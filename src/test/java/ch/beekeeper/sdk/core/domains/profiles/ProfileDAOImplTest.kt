/*
 * Exercises ProfileDAOImpl on a test Realm. The tests cover the sorted directory with one user
 * excluded, blocked marks, merges when a first page replaces stored profiles, and search results
 * kept apart from the stored directory. Simple profiles are checked both by name filter and by id
 * lookup. Content blocking is on in the tenant config, and BlockedProfileIdsProvider is built over
 * the same preferences the DAO receives, so a profile blocked through the DAO shows up as
 * isBlockedByCurrentUser when read. Each Rx result is waited for with blockingAwait, blockingGet
 * or blockingFirst before the next step.
 */
package ch.beekeeper.sdk.core.domains.profiles

import android.app.Application
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import ch.beekeeper.sdk.core.domains.TestRealmFactory
import ch.beekeeper.sdk.core.domains.TrampolineSchedulerProvider
import ch.beekeeper.sdk.core.domains.profiles.dbmodels.ProfileRealmModel
import ch.beekeeper.sdk.core.domains.profiles.dbmodels.SimpleProfileRealmModel
import ch.beekeeper.sdk.core.domains.transactionHandler
import ch.beekeeper.sdk.core.preferences.AppPreferences
import ch.beekeeper.sdk.core.preferences.UserPreferences
import ch.beekeeper.sdk.core.utils.FeatureFlags
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ProfileDAOImplTest {

    private val context = ApplicationProvider.getApplicationContext<Context>()
    /**
     * With content_blocking on, blockProfile marks should appear on the profiles read afterwards.
     */
    private val userPreferences = UserPreferences(context).apply {
        tenantConfigJson = """{"feature_flags": {"content_blocking": true}}"""
    }
    private val appPreferences = AppPreferences(context, userPreferences)
    private val realmFactory = TestRealmFactory()

    @Suppress("DEPRECATION")
    private val dao = ProfileDAOImpl(
        realmFactory,
        realmFactory.transactionHandler(),
        appPreferences,
        BlockedProfileIdsProvider(appPreferences, FeatureFlags(userPreferences)),
        TrampolineSchedulerProvider,
    )

    /**
     * The same optional flag fills both managedByMe and canBeOnboardedByMe, and both stay null
     * when it is left out.
     */
    private fun profile(id: String, name: String, managedByMe: Boolean? = null) =
        ProfileRealmModel(id = id, displayName = name, managedByMe = managedByMe, canBeOnboardedByMe = managedByMe)

    @Test
    fun `profiles are sorted by name, without the excluded user in any letter case, and marked when blocked`() {
        dao.replaceProfiles(listOf(profile("c", "Carla"), profile("me", "Me"), profile("a", "Anna")), null, false)
            .blockingAwait()
        @Suppress("DEPRECATION")
        dao.blockProfile("c", block = true).blockingAwait()

        // The excluded id "ME" differs in case from the stored "me", and the test expects that
        // user gone. The rest come back sorted by display name: Anna, then Carla.
        val profiles = dao.getProfiles(excludedUserId = "ME", inMemory = false).blockingGet()

        assertEquals(listOf("a" to false, "c" to true), profiles.map { it.userId to it.isBlockedByCurrentUser })
    }

    @Test
    fun `a first page replaces the stored profiles and keeps what only the stored copy knew`() {
        dao.replaceProfiles(listOf(profile("a", "Anna", managedByMe = true), profile("b", "Ben")), null, false)
            .blockingAwait()
        // The replace tells the rows it did not write by their write time, in milliseconds.
        Thread.sleep(2)

        // Only "a" is written this time. The test expects "b" to be dropped, the new name to be
        // stored, and managedByMe = true to survive although the new model leaves it null.
        dao.replaceProfiles(listOf(profile("a", "Anna B.")), null, false).blockingAwait()

        val stored = dao.getProfiles(null, false).blockingGet().single()
        assertEquals("Anna B.", stored.displayName)
        assertEquals(true, stored.managedByMe)
    }

    @Test
    fun `search results stay apart from the stored directory until cleared`() {
        dao.replaceProfiles(listOf(profile("a", "Anna")), null, false).blockingAwait()
        // Writing with inMemory = true puts the profile in the separate search set, so the stored
        // directory still holds only "a".
        dao.appendProfiles(listOf(profile("z", "Zoe")), inMemory = true).blockingAwait()

        assertEquals(listOf("a"), dao.getProfiles(null, false).blockingGet().map { it.userId })
        assertEquals(listOf("z"), dao.getProfiles(null, true).blockingGet().map { it.userId })

        // Clearing filtered profiles empties the in-memory set.
        dao.deleteFilteredProfiles().blockingAwait()
        assertEquals(emptyList<String>(), dao.getProfiles(null, true).blockingGet().map { it.userId })
    }

    @Test
    fun `simple profiles match a name filter by every word, ignoring case and accents`() {
        dao.storeSimpleProfiles(
            listOf(
                SimpleProfileRealmModel(userId = "1", displayName = "José Álvarez"),
                SimpleProfileRealmModel(userId = "2", displayName = "Jose Miller"),
                SimpleProfileRealmModel(userId = "3", displayName = "Anna Alvarez"),
            )
        ).blockingAwait()

        // Every word must occur in the name, ignoring case and accents. "José Álvarez" holds both
        // words, "Jose Miller" lacks alvarez and "Anna Alvarez" lacks jose, so only id "1"
        // matches.
        val matches = dao.getObservableSimpleProfiles("alvarez jose").blockingFirst()

        assertEquals(listOf("1"), matches.map { it.userId })
    }

    @Test
    fun `simple profiles are read by id, a deleted user standing in for one the API no longer knows`() {
        dao.storeSimpleProfiles(
            listOf(SimpleProfileRealmModel(userId = "1", displayName = "Anna"), SimpleProfileRealmModel.deletedUser("2"))
        ).blockingAwait()

        // Id "3" was never stored and is left out. Id "2" comes back as the deleted placeholder,
        // and "1" has no avatar because none was given.
        val profiles = dao.getSimpleProfiles(setOf("1", "2", "3")).blockingGet().associateBy { it.userId }

        assertEquals(setOf("1", "2"), profiles.keys)
        assertEquals(true, profiles.getValue("2").isDeleted)
        assertNull(profiles.getValue("1").avatarUrl)
    }
}
