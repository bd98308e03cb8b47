/*
 * Checks how AppPreferences makes its installation id. The id is built once and stored, and a new
 * instance reads the same id back. When no id is stored, a legacy id under PREF_UNIQUE_ID in
 * beekeeper_preferences is taken over instead.
 */
package ch.beekeeper.sdk.core.preferences

import android.app.Application
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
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
        // A freshly made id has 32 characters and no dashes.
        assertEquals(32, id.length)
        assertTrue(id.none { it == '-' })
        assertEquals(id, AppPreferences(context, UserPreferences(context)).installationId)

        // Clearing app_preferences removes the stored id, so the next instance has to look for the
        // legacy one.
        context.getSharedPreferences("app_preferences", Context.MODE_PRIVATE).edit().clear().commit()
        context.getSharedPreferences("beekeeper_preferences", Context.MODE_PRIVATE).edit()
            .putString("PREF_UNIQUE_ID", "legacy-id").commit()
        assertEquals("legacy-id", AppPreferences(context, UserPreferences(context)).installationId)
    }
}
