/*
 * Builds the shared SDK entry point by registering the native platform providers passed to the
 * constructor as Koin modules alongside the app modules, then setting the global logger from the
 * Koin graph. Order matters: the component properties are created first, Koin is started next, and
 * logging is initialised last. The native UI module can only be added once Koin is running. The
 * component properties are the handles the native side uses to reach each feature area.
 */
package ch.beekeeper.clients.shared.sdk

import ch.beekeeper.clients.shared.sdk.components.analytics.domains.AnalyticsProvider
import ch.beekeeper.clients.shared.sdk.components.database.DatabaseDriverFactory
import ch.beekeeper.clients.shared.sdk.components.logging.Logger
import ch.beekeeper.clients.shared.sdk.components.logging.Logging
import ch.beekeeper.clients.shared.sdk.components.network.NativeNetworkProvider
import ch.beekeeper.clients.shared.sdk.di.appModules
import ch.beekeeper.clients.shared.sdk.di.nativeAnalyticsModule
import ch.beekeeper.clients.shared.sdk.di.nativeAppUtilsModule
import ch.beekeeper.clients.shared.sdk.di.nativeDatabaseDriverModule
import ch.beekeeper.clients.shared.sdk.di.nativeNetworkModule
import ch.beekeeper.clients.shared.sdk.di.nativeStreamsSyncModule
import ch.beekeeper.clients.shared.sdk.di.nativeUIUtilsModule
import ch.beekeeper.clients.shared.sdk.di.components.BridgeComponent
import ch.beekeeper.clients.shared.sdk.di.components.CallComponent
import ch.beekeeper.clients.shared.sdk.di.components.ChatsComponent
import ch.beekeeper.clients.shared.sdk.di.components.CommonDatabaseComponent
import ch.beekeeper.clients.shared.sdk.di.components.FilesComponent
import ch.beekeeper.clients.shared.sdk.di.components.NetworkComponent
import ch.beekeeper.clients.shared.sdk.di.components.NotificationsComponent
import ch.beekeeper.clients.shared.sdk.di.components.OfflineComponent
import ch.beekeeper.clients.shared.sdk.di.components.StreamsComponent
import ch.beekeeper.clients.shared.sdk.di.components.UserComponent
import ch.beekeeper.clients.shared.sdk.di.components.UtilsComponent
import ch.beekeeper.clients.shared.sdk.di.components.VersionUpgradeActionsComponent
import ch.beekeeper.clients.shared.sdk.di.nativeproviders.NativeAppUtilsProvider
import ch.beekeeper.clients.shared.sdk.di.nativeproviders.NativeStreamsSyncUseCaseProvider
import ch.beekeeper.clients.shared.sdk.di.nativeproviders.NativeUIUtilsProvider
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.context.loadKoinModules
import org.koin.core.context.startKoin

class BriteRel(
    private val nativeAppUtilsProvider: NativeAppUtilsProvider,
    private val nativeNetworkProvider: NativeNetworkProvider,
    private val databaseDriverFactory: DatabaseDriverFactory,
    private val analyticsProvider: AnalyticsProvider,
    private val nativeStreamsSyncUseCaseProvider: NativeStreamsSyncUseCaseProvider,
) : KoinComponent {
    /**
     * Property initializers run before the init block, so all of these components are created
     * before Koin is started.
     */
    val chatsComponent = ChatsComponent()
    val streamsComponent = StreamsComponent()
    val utilsComponent = UtilsComponent()
    val notificationsComponent = NotificationsComponent()
    val networkComponent = NetworkComponent()
    val offlineComponent = OfflineComponent()
    val versionUpgradeActionsComponent = VersionUpgradeActionsComponent()
    val commonDatabaseComponent = CommonDatabaseComponent()
    val filesComponent = FilesComponent()
    val bridgeComponent = BridgeComponent()
    val callComponent = CallComponent()
    val userComponent = UserComponent()

    init {
        // Must come before initLogger, because resolving the Logger needs a started Koin context.
        setupDependencyInjection()
        initLogger()
    }

    /**
     * Loaded later than the other native modules, into the Koin context that the constructor has
     * already started.
     */
    fun loadNativeUIUtilsModule(nativeUIUtilsProvider: NativeUIUtilsProvider) {
        loadKoinModules(nativeUIUtilsModule(nativeUIUtilsProvider))
    }

    private fun setupDependencyInjection() {
        // startKoin sets a process-wide context, so creating a second instance in the same process
        // makes Koin throw because a context already exists.
        startKoin {
            // The + operator joins the module lists into one list; nativeDatabaseDriverModule also
            // receives the encryption key use case from the app utils provider.
            modules(
                nativeNetworkModule(nativeNetworkProvider) +
                        nativeAppUtilsModule(nativeAppUtilsProvider) +
                        nativeDatabaseDriverModule(
                            databaseDriverFactory,
                            nativeAppUtilsProvider.getEncryptionKeyUseCase
                        ) +
                        nativeAnalyticsModule(analyticsProvider) +
                        nativeStreamsSyncModule(nativeStreamsSyncUseCaseProvider) +
                        appModules(),
            )
        }
    }

    private fun initLogger() {
        // Resolves the Logger from the Koin graph and installs it as the global logging backend.
        Logging.init(this.get<Logger>())
    }
}
