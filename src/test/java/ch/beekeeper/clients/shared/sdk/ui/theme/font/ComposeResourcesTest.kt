package ch.beekeeper.clients.shared.sdk.ui.theme.font

import android.app.Application
import android.content.pm.ProviderInfo
import briterel.shared.generated.resources.Res
import briterel.shared.generated.resources.ic_robot
import briterel.shared.generated.resources.inter_bold
import briterel.shared.generated.resources.inter_medium
import briterel.shared.generated.resources.inter_regular
import briterel.shared.generated.resources.inter_semi_bold
import kotlinx.coroutines.runBlocking
import org.jetbrains.compose.resources.AndroidContextProvider
import org.jetbrains.compose.resources.ExperimentalResourceApi
import org.jetbrains.compose.resources.getDrawableResourceBytes
import org.jetbrains.compose.resources.getFontResourceBytes
import org.jetbrains.compose.resources.getSystemResourceEnvironment
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The fonts of the typography and the banner icon load through the Compose resources library
 * from the app's assets, where their generated accessors point.
 */
@OptIn(ExperimentalResourceApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ComposeResourcesTest {

    @Test
    fun `the typography fonts and the banner icon are shipped where their accessors point`() = runBlocking {
        // The library takes the app context from its content provider, as the app's merged
        // manifest declares it.
        Robolectric.buildContentProvider(AndroidContextProvider::class.java)
            .create(ProviderInfo().apply { authority = "ch.beekeeper.beekeeper.resources.AndroidContextProvider" })
        val environment = getSystemResourceEnvironment()

        for (font in listOf(Res.font.inter_regular, Res.font.inter_medium, Res.font.inter_semi_bold, Res.font.inter_bold)) {
            val bytes = getFontResourceBytes(environment, font)
            // A TrueType file starts with the sfnt version 1.0.
            assertArrayEquals(byteArrayOf(0, 1, 0, 0), bytes.copyOfRange(0, 4))
        }
        val icon = getDrawableResourceBytes(environment, Res.drawable.ic_robot).decodeToString()
        assertTrue(icon.contains("<vector"))
    }
}
