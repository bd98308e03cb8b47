/*
 * Supplies Dagger with the file and video DAOs, each built from the same Realm factory, account
 * transaction handler and scheduler provider, plus the set of upload listeners that applies to
 * file uploads. Callers inject FileDAO, VideoDAO or the listener set and see only those interface
 * types, while the concrete classes stay inside this module.
 */
package ch.beekeeper.sdk.core.dagger.modules.domains

import ch.beekeeper.sdk.core.database.AccountRealmTransactionHandler
import ch.beekeeper.sdk.core.database.factory.RealmFactory
import ch.beekeeper.sdk.core.domains.files.FileDAO
import ch.beekeeper.sdk.core.domains.files.FileDAOImpl
import ch.beekeeper.sdk.core.domains.files.utils.UploadListener
import ch.beekeeper.sdk.core.domains.streams.posts.PostMediaUploadListener
import ch.beekeeper.sdk.core.domains.videos.VideoDAO
import ch.beekeeper.sdk.core.domains.videos.VideoDAOImpl
import ch.beekeeper.sdk.core.utils.rx.SchedulerProvider
import dagger.Module
import dagger.Provides
import kotlin.jvm.JvmStatic

@Module
internal object FilesModule {
    /**
     * This binds the whole Set directly instead of using set multibinding, so the set holds
     * exactly the one PostMediaUploadListener; adding another global listener means extending this
     * setOf call.
     */
    @Provides
    fun provideGlobalFileUploadListeners(
        postMediaUploadListener: PostMediaUploadListener
    ): Set<UploadListener> = setOf(postMediaUploadListener)

    /**
     * Unscoped, so each injection point gets its own FileDAOImpl instance.
     */
    @JvmStatic
    @Provides
    fun provideFileDAO(
        realmFactory: RealmFactory,
        accountRealmTransactionHandler: AccountRealmTransactionHandler,
        schedulerProvider: SchedulerProvider,
    ): FileDAO = FileDAOImpl(realmFactory, accountRealmTransactionHandler, schedulerProvider)

    @JvmStatic
    @Provides
    fun provideVideoDAO(
        realmFactory: RealmFactory,
        accountRealmTransactionHandler: AccountRealmTransactionHandler,
        schedulerProvider: SchedulerProvider,
    ): VideoDAO = VideoDAOImpl(realmFactory, accountRealmTransactionHandler, schedulerProvider)
}
