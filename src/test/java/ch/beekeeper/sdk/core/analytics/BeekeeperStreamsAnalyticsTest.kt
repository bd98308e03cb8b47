/*
 * Connects a real PostDAOImpl over a test Realm and a fake API to a PostRepository, and passes
 * that repository to BeekeeperStreamsAnalytics. Itly is loaded with a plugin that appends each
 * tracked event to a list. The test stores one post, reports three views through postViewed, and
 * expects exactly one event, whose lengths come from the stored post and whose pinned flag comes
 * from the call.
 */
package ch.beekeeper.sdk.core.analytics

import android.app.Application
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import ch.beekeeper.clients.shared.sdk.components.analytics.domains.streams.PostViewedLocation
import ch.beekeeper.clients.shared.sdk.components.network.models.ReadPostDTO
import ch.beekeeper.sdk.core.analytics.domains.streams.BeekeeperStreamsAnalytics
import ch.beekeeper.sdk.core.domains.FakeApi
import ch.beekeeper.sdk.core.domains.TestRealmFactory
import ch.beekeeper.sdk.core.domains.TrampolineSchedulerProvider
import ch.beekeeper.sdk.core.domains.streams.dbmodels.PostRealmModel
import ch.beekeeper.sdk.core.domains.streams.posts.PostDAOImpl
import ch.beekeeper.sdk.core.domains.streams.posts.PostRepository
import ch.beekeeper.sdk.core.domains.streams.posts.PostServiceProvider
import ch.beekeeper.sdk.core.domains.transactionHandler
import ch.beekeeper.sdk.core.preferences.AppPreferences
import ch.beekeeper.sdk.core.preferences.UserPreferences
import ly.iterative.itly.Environment
import ly.iterative.itly.Event
import ly.iterative.itly.Itly
import ly.iterative.itly.Logger
import ly.iterative.itly.Options
import ly.iterative.itly.Plugin
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Posts that the shared SDK reports as viewed are described from the stored post.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BeekeeperStreamsAnalyticsTest {

    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val api = FakeApi(context)
    private val realmFactory = TestRealmFactory()
    /**
     * The DAO and the repository share realmFactory, so the post the test writes is the one the
     * analytics read back.
     */
    private val dao = PostDAOImpl(
        realmFactory,
        realmFactory.transactionHandler(),
        AppPreferences(context, UserPreferences(context)),
        TrampolineSchedulerProvider,
    )
    private val analytics = BeekeeperStreamsAnalytics(PostRepository(dao, PostServiceProvider(api.apiManager, api.client)))
    /**
     * Filled by the recorder plugin; the test expects exactly one entry here.
     */
    private val tracked = mutableListOf<Event>()

    init {
        val recorder = object : Plugin("recorder") {
            override fun track(userId: String?, event: Event) {
                tracked += event
            }
        }
        // Runs on each construction, so each test instance loads Itly again with its own recorder
        // and with logging off.
        Itly.load(options = Options(Environment.DEVELOPMENT, listOf(recorder), logger = Logger.NONE))
    }

    @Test
    fun `a viewed post is tracked with the stored post's data and the server's pinned state, and unknown posts are skipped`() {
        // The write is awaited before any view is reported. Title "Hi" and text "body" give the
        // Title Length 2 and Body Length 4 checked below.
        dao.createOrUpdatePost(PostRealmModel(id = 5, streamId = 1, title = "Hi", text = "body", isSticky = false)).blockingAwait()

        // Pinned is true from the argument, even though the stored post has isSticky false.
        analytics.postViewed(PostViewedLocation.POST_DETAILS, pinned = true, post = ReadPostDTO("5"), viewedAt = "2026-01-01T00:00:00Z")
        // "99" is a number with no stored post, and "draft" is not a number. Neither call may add
        // an event, which single() below enforces.
        analytics.postViewed(PostViewedLocation.POST_LIST, pinned = false, post = ReadPostDTO("99"), viewedAt = "2026-01-01T00:00:00Z")
        analytics.postViewed(PostViewedLocation.POST_LIST, pinned = false, post = ReadPostDTO("draft"), viewedAt = "2026-01-01T00:00:00Z")

        val viewed = tracked.single()
        assertEquals("Post Viewed", viewed.name)
        // POST_DETAILS is reported as "Detail View".
        assertEquals("Detail View", viewed.properties["Post Viewed In"])
        assertEquals(true, viewed.properties["Pinned"])
        // The string id "5" arrives as the Int 5.
        assertEquals(5, viewed.properties["Post ID"])
        assertEquals(4, viewed.properties["Body Length"])
        assertEquals(2, viewed.properties["Title Length"])
    }
}
