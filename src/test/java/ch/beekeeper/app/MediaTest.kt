package ch.beekeeper.app

import android.app.DownloadManager
import android.database.Cursor
import android.database.CursorWrapper
import android.media.AudioManager
import androidx.viewpager.widget.ViewPager
import ch.beekeeper.sdk.ui.R
import ch.beekeeper.sdk.ui.customviews.MediumView
import com.google.android.exoplayer2.ui.StyledPlayerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowDownloadManager
import stubs.server.fileJson

/**
 * The media of posts, from the signed-in start: a member opens a post's images in the gallery,
 * plays a post's video (the replacement's small video file) and opens a post's file.
 */
@RunWith(AppStartDriver.Runner::class)
@Config(instrumentedPackages = [AppStartDriver.SQLCIPHER_LOADER_PACKAGE], qualifiers = TALL_SCREEN, shadows = [Downloads::class])
class MediaTest : TenantJobs() {

    private val home by lazy { StreamSteps.signIn(server, TOMAS) }

    /** Taps the [index]th medium of the post [postId] and returns the screen that opens. */
    private fun openMedium(postId: Int, index: Int): ActivityController<out android.app.Activity> {
        val post = StreamSteps.openLink(home, "http://localhost/posts/$postId")
        val media = requireNotNull(AppStartDriver.await { post.window.decorView.findAll<MediumView>().takeIf { it.size > index } }) { "no media shown" }
        media[index].performClick()
        return AppStartDriver.open(requireNotNull(AppStartDriver.nextScreen(post, 10_000)) { "the medium opened nothing" }, timeoutMs = 0).first
    }

    @Test
    fun `a member pages through a post's images`() {
        val gallery = openMedium(103, 0).get()
        assertNotNull(AppStartDriver.await { gallery.title?.toString()?.takeIf { it == "1 of 2" } })
        gallery.findViewById<ViewPager>(R.id.beekeeper_image_pager).currentItem = 1
        assertNotNull(AppStartDriver.await { gallery.title?.toString()?.takeIf { it == "2 of 2" } })
    }

    @Test
    fun `a member plays a post's video, and leaving it lets the device's other players play again`() {
        val screen = openMedium(102, 0)
        val video = screen.get()
        val player = requireNotNull(AppStartDriver.await { video.window.decorView.find<StyledPlayerView>()?.player }) { "no player" }
        // The player read the file's header from the tenant: it knows the video's length.
        assertNotNull(AppStartDriver.await { player.duration.takeIf { it > 0 } })
        val sound = shadowOf(video.getSystemService(AudioManager::class.java))
        val focus = requireNotNull(sound.lastAudioFocusRequest?.audioFocusRequest) { "the video did not ask for the sound" }
        (video as androidx.activity.ComponentActivity).onBackPressedDispatcher.onBackPressed()
        // Android's part: the screen the member left ends
        check(video.isFinishing) { "the video stays open" }
        screen.pause().stop().destroy()
        assertSame("the video kept the sound after it was left", focus, sound.lastAbandonedAudioFocusRequest)
    }

    @Test
    fun `a member opens a post's file, which Android's download manager fetches and an app for its type opens`() {
        val post = StreamSteps.openLink(home, "http://localhost/posts/101")
        val file = server.state.locked { files.first { it.id in post(101).files } }
        checkNotNull(AppStartDriver.await { AppStartDriver.click(post, file.name).takeIf { it } }) { "no ${file.name} shown" }
        // Android's part: the download manager fetches the file into the place the app named and tells the app it is done.
        val opened = StreamSteps.download(post, fileJson(file)["url"].toString()) {
            // as a download takes its time: the file shows it downloading before it is done
            checkNotNull(AppStartDriver.await { post.window.decorView.find<android.view.View> { it.id == R.id.beekeeper_fileview_progress && it.isShown } }) { "${file.name} does not show its download" }
        }
        assertEquals(file.mediaType, opened.type)
    }

    companion object {
        private const val TOMAS = "tomas.lind@lakeside.example"
    }
}

/** The shown views under this one of type [T], in layout order. */
private inline fun <reified T : android.view.View> android.view.View.findAll(): List<T> = findAll(T::class.java)

private fun <T : android.view.View> android.view.View.findAll(type: Class<T>): List<T> =
    (if (type.isInstance(this) && isShown) listOf(type.cast(this)) else emptyList()) +
        ((this as? android.view.ViewGroup)?.let { group -> (0 until group.childCount).flatMap { group.getChildAt(it).findAll(type) } } ?: emptyList())

/**
 * Android's download manager as the app reads it: a download waits (pending) until it is done, and
 * the cursor of downloads knows when it has passed the last one (Robolectric's lacks isAfterLast).
 */
@Implements(DownloadManager::class)
class Downloads : ShadowDownloadManager() {
    @Implementation
    override fun enqueue(request: DownloadManager.Request): Long =
        super.enqueue(request).also { shadowOf(request).status = DownloadManager.STATUS_PENDING }

    @Implementation
    override fun query(query: DownloadManager.Query): Cursor {
        val downloads = super.query(query)
        return object : CursorWrapper(downloads) {
            override fun isAfterLast() = count == 0 || position >= count
        }
    }
}
