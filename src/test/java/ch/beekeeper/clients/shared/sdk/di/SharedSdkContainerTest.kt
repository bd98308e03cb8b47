/*
 * Starts the shared SDK's container by constructing BriteRel with real Android providers under
 * Robolectric. It then reads the tenant config provider back from Koin's global context to see
 * what the network component does to it. Every test gets a fresh container in startContainer, and
 * stopKoin clears the global context after each test so the next construction starts from nothing.
 * Providers the test does not exercise are reflection proxies that throw on any call, so an
 * unexpected use shows up as an UnsupportedOperationException naming the interface and method.
 */
package ch.beekeeper.clients.shared.sdk.di

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import ch.beekeeper.clients.shared.sdk.BriteRel
import ch.beekeeper.clients.shared.sdk.components.analytics.domains.AnalyticsProvider
import ch.beekeeper.clients.shared.sdk.components.analytics.domains.streams.StreamsAnalytics
import ch.beekeeper.clients.shared.sdk.components.database.DatabaseDriverFactory
import ch.beekeeper.clients.shared.sdk.components.network.NativeNetworkProvider
import ch.beekeeper.clients.shared.sdk.components.network.client.NetworkTenantConfigProviderType
import ch.beekeeper.clients.shared.sdk.components.network.client.config.NetworkTenantConfig
import ch.beekeeper.clients.shared.sdk.di.nativeproviders.NativeAppUtilsProvider
import ch.beekeeper.clients.shared.sdk.di.nativeproviders.NativeStreamsSyncUseCaseProvider
import ch.beekeeper.sdk.core.database.usecases.GetDatabaseEncryptionKeyUseCase
import ch.beekeeper.sdk.core.logging.BeekeeperLogger
import ch.beekeeper.sdk.core.network.NetworkConnectionMonitorImpl
import ch.beekeeper.sdk.core.utils.NetworkHelper
import ch.beekeeper.sdk.core.utils.encryption.EncryptionService
import ch.beekeeper.sdk.core.utils.filesystem.DatabaseFileSystemInfo
import ch.beekeeper.sdk.core.utils.filesystem.MultiplatformFileSystemInfo
import ch.beekeeper.sdk.core.utils.lifecycle.AppLifecycleObserver
import ch.beekeeper.sdk.core.utils.performance.SentryPerformanceTracker
import ch.beekeeper.sdk.core.utils.versions.GetClientVersionUpgradeActionsUseCase
import ch.beekeeper.sdk.core.utils.versions.GetCurrentAppVersionUseCase
import ch.beekeeper.sdk.core.utils.versions.actions.DropSharedDbAction
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.lang.reflect.Proxy

/**
 * The shared SDK's container as BriteRel starts it with the platform's providers: the network
 * component sets and clears the tenant of the shared network clients.
 */
@RunWith(RobolectricTestRunner::class)
// The database package is instrumented so that its System.loadLibrary of SQLCipher, whose native
// library is built for Android devices only, is a no-op in the JVM sandbox.
@Config(application = Application::class, instrumentedPackages = ["ch.beekeeper.clients.shared.sdk.components.database"])
class SharedSdkContainerTest {

    /**
     * Assigned anew in startContainer before every test.
     */
    private lateinit var briteRel: BriteRel

    @Before
    fun startContainer() {
        val context = ApplicationProvider.getApplicationContext<Application>()
        // One key use case instance feeds both the app utils provider and the database driver
        // factory, so both draw on the same key source.
        val encryptionKey = GetDatabaseEncryptionKeyUseCase(context)
        // All arguments are built right here. Those given notCalled() must stay unused during
        // construction and during the test, or the test fails with UnsupportedOperationException.
        briteRel = BriteRel(
            nativeAppUtilsProvider = NativeAppUtilsProvider(
                appLifecycleListener = AppLifecycleObserver(),
                logger = BeekeeperLogger(),
                getClientVersionUpgradeActionsUseCase = GetClientVersionUpgradeActionsUseCase(DropSharedDbAction(context)),
                getCurrentAppVersionUseCase = GetCurrentAppVersionUseCase(),
                getCurrentUserUseCaseType = notCalled(),
                getEncryptionKeyUseCase = encryptionKey,
                multiplatformFileSystemInfo = MultiplatformFileSystemInfo(context),
                databasesFileSystemInfo = DatabaseFileSystemInfo(context),
                encryptionService = EncryptionService(context),
                nativePerformanceTrackerType = SentryPerformanceTracker(),
                getClientConfigurationUseCase = notCalled(),
            ),
            nativeNetworkProvider = NativeNetworkProvider(
                deviceConfig = NetworkHelper.buildDeviceConfig(context),
                networkConnectionMonitor = NetworkConnectionMonitorImpl(context),
            ),
            databaseDriverFactory = DatabaseDriverFactory(context, encryptionKey),
            analyticsProvider = object : AnalyticsProvider {
                // The explicit return type lets notCalled infer StreamsAnalytics. The proxy it
                // returns throws on any method call.
                override fun getStreamsAnalytics(): StreamsAnalytics = notCalled()
            },
            nativeStreamsSyncUseCaseProvider = NativeStreamsSyncUseCaseProvider(
                fetchAndStoreStreamsUseCase = notCalled(),
                fetchAndStorePostsForStreamUseCase = notCalled(),
                fetchAndStoreCommentsForPostUseCase = notCalled(),
                cacheImageAttachmentsForPostUseCase = notCalled(),
                cacheStreamsAdditionalImagesUseCase = notCalled(),
            ),
        )
    }

    @After
    fun stopContainer() {
        // Stops the global Koin application that constructing BriteRel started, so the next test's
        // container can start.
        stopKoin()
    }

    @Test
    fun `the network component sets the signed-in tenant on the shared client and clears it on logout`() {
        // Fetched from Koin and not from briteRel, so the test observes the instance that is
        // registered in the container.
        val tenants = GlobalContext.get().get<NetworkTenantConfigProviderType>()
        // A freshly started container holds no tenant.
        assertNull(tenants.tenantConfig)

        val tenant = NetworkTenantConfig(
            tenantUrl = "https://acme.workplace.example/",
            baseApiUrl = "https://acme.workplace.example/api/2/",
            authToken = "token-1",
        )
        // The test only reads the stored config, so an empty lambda is enough as the second
        // argument.
        briteRel.networkComponent.updateNetworkTenantConfig(tenant) {}
        assertEquals(tenant, tenants.tenantConfig)

        // Passing null clears the config instead of keeping the previous tenant.
        briteRel.networkComponent.updateNetworkTenantConfig(null, null)
        assertNull(tenants.tenantConfig)
    }

    /**
     * Platform objects that the container holds but that nothing here calls.
     */
    private inline fun <reified T> notCalled(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ ->
            throw UnsupportedOperationException("${T::class.java.simpleName}.${method.name} is not part of this test")
        } as T
}
