package ch.beekeeper.sdk.core.preferences

import android.app.Application
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PreferencesTest {

    private val context: Context = ApplicationProvider.getApplicationContext()

    @Test
    fun `the installation id is made once, or taken over from the legacy device id`() {
        val preferences = AppPreferences(context, UserPreferences(context))
        val id = preferences.installationId
        assertEquals(32, id.length)
        assertTrue(id.none { it == '-' })
        assertEquals(id, AppPreferences(context, UserPreferences(context)).installationId)

        context.getSharedPreferences("app_preferences", Context.MODE_PRIVATE).edit().clear().commit()
        context.getSharedPreferences("beekeeper_preferences", Context.MODE_PRIVATE).edit()
            .putString("PREF_UNIQUE_ID", "legacy-id").commit()
        assertEquals("legacy-id", AppPreferences(context, UserPreferences(context)).installationId)
    }

    @Test
    fun `the tenant config follows its stored JSON, and clearing the data forgets it`() {
        val preferences = UserPreferences(context)
        preferences.userId = "user-1"
        preferences.tenantConfigJson = """{"general": {"name": "Acme", "url": "https://acme.example.com"}}"""

        assertEquals("Acme", preferences.tenantConfig.general.name)
        assertEquals("Acme", UserPreferences(context).tenantConfig.general.name)

        preferences.clearData()
        assertNull(preferences.tenantConfigJson)
        assertEquals("", preferences.userId)
        assertNotEquals("Acme", preferences.tenantConfig.general.name)
    }

    @Test
    fun `blocked posts and seen announcements survive a new instance`() {
        val appPreferences = AppPreferences(context, UserPreferences(context))
        @Suppress("DEPRECATION")
        appPreferences.blockedPosts = setOf(4, 42)
        @Suppress("DEPRECATION")
        assertEquals(setOf(4, 42), AppPreferences(context, UserPreferences(context)).blockedPosts)

        val userPreferences = UserPreferences(context)
        userPreferences.addAnnouncementSeen("release-notes")
        assertTrue(UserPreferences(context).wasAnnouncementSeen("release-notes"))
    }
}
