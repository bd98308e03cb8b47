/*
 * Loads Itly with a recording plugin before each test, feeds hand-built Realm models to
 * StreamsAnalytics, and compares the resulting properties. For a post event the whole property map
 * is checked; for comment events the content type and image details are checked. The medium helper
 * builds media whose usage type string decides whether they count as image, video or file.
 */
package ch.beekeeper.sdk.core.analytics

import ch.beekeeper.sdk.core.analytics.domains.streams.StreamsAnalytics
import ch.beekeeper.sdk.core.domains.files.dbmodels.MediumRealmModel
import ch.beekeeper.sdk.core.domains.streams.dbmodels.CommentRealmModel
import ch.beekeeper.sdk.core.domains.streams.dbmodels.PostRealmModel
import ch.beekeeper.sdk.core.domains.streams.dbmodels.StreamMentionRealmModel
import io.realm.RealmList
import ly.iterative.itly.Environment
import ly.iterative.itly.Event
import ly.iterative.itly.Itly
import ly.iterative.itly.Logger
import ly.iterative.itly.Options
import ly.iterative.itly.Plugin
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test

/**
 * The post and comment properties that the streams events report.
 */
class StreamsAnalyticsTest {

    /**
     * Each test gets a new instance, so the list starts empty, and tests destructure it in the
     * order the events were fired.
     */
    private val tracked = mutableListOf<Event>()

    /**
     * Runs before every test, so each test's events go to its own list.
     */
    @Before
    fun loadItly() {
        val recorder = object : Plugin("recorder") {
            override fun track(userId: String?, event: Event) {
                tracked += event
            }
        }
        Itly.load(options = Options(Environment.DEVELOPMENT, listOf(recorder), logger = Logger.NONE))
    }

    /**
     * For post media only usageType matters; the comment test also sets the name, dimensions and
     * size that the image properties are read from.
     */
    private fun medium(usageType: String, name: String = "photo.JPG", width: Int = 0, height: Int = 0, size: Long? = null) =
        MediumRealmModel(name = name, usageTypeString = usageType, width = width, height = height, size = size)

    @Test
    fun `post events describe the post, rich body, media split by kind, sticky as pinned`() {
        // html is set and isHtml is true, so the body is reported as rich text.
        val post = PostRealmModel(
            id = 7, streamId = 3, title = "Hello", text = "plain", html = "<b>rich</b>", isHtml = true,
            media = RealmList(medium("attachment_image"), medium("attachment_video"), medium("attachment_image")),
            mentionDetails = RealmList(StreamMentionRealmModel("u1", "Jane")),
            likeCount = 4, isSticky = true, isLocked = false, reactionsDisabled = true,
        )

        StreamsAnalytics().trackPostLiked(post)
        StreamsAnalytics().trackPostCreated(post, amount = 2)

        val (liked, created) = tracked
        assertEquals("Post Liked", liked.name)
        // Body Length 11 is the length of "<b>rich</b>", not of "plain". Two attachment_image
        // media and one attachment_video give Image Count 2, Video Count 1 and File Count 0.
        // isSticky is reported as Pinned, likeCount 4 as Reaction Count, and reactionsDisabled as
        // Reactions Locked.
        assertEquals(
            mapOf(
                "Body Length" to 11, "File Count" to 0, "Has Poll" to false, "Image Count" to 2, "Locked" to false,
                "Mention Count" to 1, "Pinned" to true, "Post Formatting Type" to "Rich", "Post ID" to 7,
                "Reaction Count" to 4, "Reactions Locked" to true, "Stream ID" to 3, "Title Length" to 5,
                "Video Count" to 1,
            ),
            liked.properties,
        )
        assertEquals("Post Created", created.name)
        // The amount argument becomes Number of Streams.
        assertEquals(2, created.properties["Number of Streams"])
    }

    @Test
    fun `comment events tell text, image and both apart and describe the first image`() {
        // Text together with one image medium makes this comment "Text + Image".
        val both = CommentRealmModel(
            id = 11, postId = 7, text = "look",
            media = RealmList(medium("attachment_image", name = "Photo.JPG", width = 1920, height = 1080, size = 2048)),
        )
        val textOnly = CommentRealmModel(id = 12, postId = 7, text = "just words")

        StreamsAnalytics().trackCommentLiked(both, streamId = 3)
        StreamsAnalytics().trackCommentCreated(textOnly, streamId = 3)

        val (liked, created) = tracked
        assertEquals("Comment Liked", liked.name)
        assertEquals("Text + Image", liked.properties["Comment Content Type"])
        // The name's "JPG" extension is reported in lower case.
        assertEquals("jpg", liked.properties["Image Extension"])
        // The ratio is width divided by height, 1920 / 1080 ≈ 1.78, sent as a string.
        assertEquals((1920.0 / 1080).toString(), liked.properties["Image Ratio"])
        // The Long size 2048 is sent as a Double.
        assertEquals(2048.0, liked.properties["Image Size"])
        // The post id comes from the comment's postId.
        assertEquals(7, liked.properties["Post ID"])
        assertEquals("Text", created.properties["Comment Content Type"])
        // "just words" is 10 characters long.
        assertEquals(10, created.properties["Body Length"])
        // With no media, no image property is added at all.
        assertEquals(false, created.properties.containsKey("Image Extension"))
    }
}
