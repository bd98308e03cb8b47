/*
 * Bundles eleven service objects into one immutable value, so they can be handed over together
 * instead of as separate constructor arguments. As a data class it gets equality, hashing and copy
 * over all eleven properties. The annotation switches off Kotlin's exposed-visibility checks,
 * which lets these public properties use types whose declared visibility may be narrower than this
 * class's.
 */
@file:Suppress("EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE")

package ch.beekeeper.clients.shared.sdk.di.nativeproviders

import ch.beekeeper.clients.shared.sdk.components.config.usecase.GetClientConfigurationUseCaseType
import ch.beekeeper.clients.shared.sdk.components.database.usecase.GetEncryptionKeyUseCaseType
import ch.beekeeper.clients.shared.sdk.components.encryption.EncryptionServiceType
import ch.beekeeper.clients.shared.sdk.components.filesystem.FileSystemInfoType
import ch.beekeeper.clients.shared.sdk.components.home.GetCurrentUserUseCaseType
import ch.beekeeper.clients.shared.sdk.components.logging.Logger
import ch.beekeeper.clients.shared.sdk.components.updates.usecase.GetClientVersionUpgradeActionsUseCaseType
import ch.beekeeper.clients.shared.sdk.components.updates.usecase.GetCurrentAppVersionUseCaseType
import ch.beekeeper.clients.shared.sdk.utils.lifecycle.AppLifecycleListenerType
import ch.beekeeper.clients.shared.sdk.utils.performance.NativePerformanceTrackerType

/**
 * Two properties share the FileSystemInfoType type, so positional construction could silently swap
 * the multiplatform and database file-system infos; named arguments avoid this.
 */
data class NativeAppUtilsProvider(
    val appLifecycleListener: AppLifecycleListenerType,
    val logger: Logger,
    val getClientVersionUpgradeActionsUseCase: GetClientVersionUpgradeActionsUseCaseType,
    val getCurrentAppVersionUseCase: GetCurrentAppVersionUseCaseType,
    val getCurrentUserUseCaseType: GetCurrentUserUseCaseType,
    val getEncryptionKeyUseCase: GetEncryptionKeyUseCaseType,
    val multiplatformFileSystemInfo: FileSystemInfoType,
    val databasesFileSystemInfo: FileSystemInfoType,
    val encryptionService: EncryptionServiceType,
    val nativePerformanceTrackerType: NativePerformanceTrackerType,
    val getClientConfigurationUseCase: GetClientConfigurationUseCaseType,
)
