package ch.beekeeper.app

import androidx.viewpager.widget.ViewPager
import ch.beekeeper.sdk.ui.R
import ch.beekeeper.sdk.ui.customviews.MediumView
import com.google.android.exoplayer2.ui.StyledPlayerView
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

/**
 * The media of posts, from the signed-in start: a member opens a post's images in the gallery and
 * plays a post's video (the replacement's small video file).
 */
@RunWith(AppStartDriver.Runner::class)
@Config(instrumentedPackages = [AppStartDriver.SQLCIPHER_LOADER_PACKAGE], qualifiers = TALL_SCREEN)
class MediaTest : TenantJobs() {

    private val home by lazy { StreamSteps.signIn(server, TOMAS) }

    /** Taps the [index]th medium of the post [postId] and returns the screen that opens. */
    private fun openMedium(postId: Int, index: Int): android.app.Activity {
        val post = StreamSteps.openLink(home, "http://localhost/posts/$postId")
        val media = requireNotNull(AppStartDriver.await { post.window.decorView.findAll<MediumView>().takeIf { it.size > index } }) { "no media shown" }
        media[index].performClick()
        return StreamSteps.openNext(post)
    }

    @Test
    fun `a member pages through a post's images`() {
        val gallery = openMedium(103, 0)
        assertNotNull(AppStartDriver.await { gallery.title?.toString()?.takeIf { it == "1 of 2" } })
        gallery.findViewById<ViewPager>(R.id.beekeeper_image_pager).currentItem = 1
        assertNotNull(AppStartDriver.await { gallery.title?.toString()?.takeIf { it == "2 of 2" } })
    }

    @Test
    fun `a member plays a post's video`() {
        val video = openMedium(102, 0)
        val player = requireNotNull(AppStartDriver.await { video.window.decorView.find<StyledPlayerView>()?.player }) { "no player" }
        // The player read the file's header from the tenant: it knows the video's length.
        assertNotNull(AppStartDriver.await { player.duration.takeIf { it > 0 } })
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
