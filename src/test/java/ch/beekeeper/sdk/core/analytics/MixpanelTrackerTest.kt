package ch.beekeeper.sdk.core.analytics

import android.app.Application
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteException
import androidx.test.core.app.ApplicationProvider
import ch.beekeeper.sdk.core.authentication.UserSession
import ch.beekeeper.sdk.core.config.BeekeeperConfig
import com.mixpanel.android.mpmetrics.MPConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Events reaching Mixpanel, which records them in its own database until they are uploaded:
 * they wait for the session, and without a user only the events allowed then go out.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MixpanelTrackerTest {

    private val context = ApplicationProvider.getApplicationContext<Application>()
    private val session = UserSession(BeekeeperConfig(context))

    // Unconfined: the tracker follows the session state on the thread that changes it.
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Unconfined)

    init {
        // Mixpanel uploads to its servers (and reports its own integration at once); here any
        // upload goes to a closed port of this machine, the events stay in its database.
        MPConfig.getInstance(context).setServerURL("http://127.0.0.1:9")
    }

    @After
    fun tearDown() = scope.cancel()

    /**
     * The app's events that Mixpanel has recorded for [token], oldest first, once [count] of them
     * are there; Mixpanel's own events ("\$identify", its integration event) are left out.
     */
    private fun recordedEvents(token: String, count: Int): List<JSONObject> {
        val deadline = System.currentTimeMillis() + 30_000
        var events = emptyList<JSONObject>()
        while (System.currentTimeMillis() < deadline) {
            val file = context.getDatabasePath("mixpanel")
            // Mixpanel creates the file before its tables: until they stand, nothing is recorded.
            if (file.exists()) runCatching {
                SQLiteDatabase.openDatabase(file.path, null, SQLiteDatabase.OPEN_READONLY).use { db ->
                    db.rawQuery("SELECT data FROM events WHERE token = ? ORDER BY created_at, _id", arrayOf(token)).use { cursor ->
                        events = buildList { while (cursor.moveToNext()) add(JSONObject(cursor.getString(0))) }
                            .filterNot { it.getString("event").startsWith("$") }
                    }
                }
            }.onFailure { if (it !is SQLiteException) throw it }
            if (events.size >= count) return events
            Thread.sleep(50)
        }
        return events
    }

    @Test
    fun `events wait for the session, and without a user only the events allowed then are recorded`() {
        val tracker = MixpanelTracker(scope, context, session, "token-session")

        tracker.trackRawEvent("Pin Code Created", mapOf("Source" to "test"))
        tracker.trackRawEvent("Sharing Extension Not Authenticated", emptyMap<String, Any>())
        session.onUserNotAuthenticated()
        tracker.trackRawEvent("Pin Code Changed", emptyMap<String, Any>())
        tracker.trackRawEvent("Sharing Extension Not Authenticated", JSONObject().put("Attempt", 2))

        val events = recordedEvents("token-session", 2)
        assertEquals(
            listOf("Sharing Extension Not Authenticated", "Sharing Extension Not Authenticated"),
            events.map { it.getString("event") },
        )
        assertEquals(2, events[1].getJSONObject("properties").getInt("Attempt"))
    }
}
