package ch.beekeeper.sdk.core.dagger

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import ch.beekeeper.sdk.core.client.v2.services.StatusService
import ch.beekeeper.sdk.core.dagger.components.CoreComponent
import ch.beekeeper.sdk.core.dagger.components.DaggerCoreComponent
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The core graph as the app builds it around its Application: CoreScope objects are made once per
 * component and shared, the others are made per request, and the API client that the graph wires
 * answers locally with 403 while no account is signed in, so nothing leaves the device before the
 * login.
 */
@RunWith(RobolectricTestRunner::class)
// The database package is instrumented so that its System.loadLibrary of SQLCipher, whose native
// library is built for Android devices only, is a no-op in the JVM sandbox.
@Config(application = Application::class, instrumentedPackages = ["ch.beekeeper.clients.shared.sdk.components.database"])
class CoreGraphTest {

    private lateinit var core: CoreComponent

    @Before
    fun buildGraph() {
        core = DaggerCoreComponent.builder()
            .application(ApplicationProvider.getApplicationContext())
            .build()
    }

    @After
    fun stopSharedSdk() {
        stopKoin()
    }

    @Test
    fun `core-scoped objects are shared, the others are made per request`() {
        assertSame(core.briteRel(), core.briteRel())
        assertSame(core.sessionManager(), core.sessionManager())
        assertSame(core.connectivityService(), core.connectivityService())
        assertSame(core.appIoScope(), core.appIoScope())
        assertSame(core.singleThreadDispatcher(), core.singleThreadDispatcher())
        assertSame(core.context(), ApplicationProvider.getApplicationContext<Application>())

        assertNotSame(core.configRepository(), core.configRepository())
        assertNotSame(core.getCurrentUserUseCase(), core.getCurrentUserUseCase())
    }

    @Test
    fun `before any sign-in an API call is answered on the device with 403`() {
        assertFalse(core.sessionManager().isAuthenticatedForApi())

        val response = core.beekeeperClient().getService(StatusService::class.java)
            .getStatus(installedFromStore = false)
            .execute()

        assertEquals(403, response.code())
        assertEquals("https://workplace.example/api/2/status?installed_from_store=false", response.raw().request.url.toString())
    }
}
