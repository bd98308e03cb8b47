/*
 * Registers the Realm-backed DAOs for the stream domain with Dagger: comments, posts, post drafts,
 * draft media wrappers and the streams themselves. Each provider takes its inputs from the graph
 * and returns the interface type, so changing an implementation only touches this module. All five
 * share RealmFactory, AccountRealmTransactionHandler and SchedulerProvider, and the post DAO alone
 * also receives AppPreferences.
 */
package ch.beekeeper.sdk.core.dagger.modules.domains

import ch.beekeeper.sdk.core.database.AccountRealmTransactionHandler
import ch.beekeeper.sdk.core.database.factory.RealmFactory
import ch.beekeeper.sdk.core.domains.streams.StreamDAO
import ch.beekeeper.sdk.core.domains.streams.StreamDAOImpl
import ch.beekeeper.sdk.core.domains.streams.comments.CommentDAO
import ch.beekeeper.sdk.core.domains.streams.comments.CommentDAOImpl
import ch.beekeeper.sdk.core.domains.streams.posts.PostDAO
import ch.beekeeper.sdk.core.domains.streams.posts.PostDAOImpl
import ch.beekeeper.sdk.core.domains.streams.posts.draft.MediumWrapperDAO
import ch.beekeeper.sdk.core.domains.streams.posts.draft.MediumWrapperDAOImpl
import ch.beekeeper.sdk.core.domains.streams.posts.draft.PostDraftDAO
import ch.beekeeper.sdk.core.domains.streams.posts.draft.PostDraftDAOImpl
import ch.beekeeper.sdk.core.preferences.AppPreferences
import ch.beekeeper.sdk.core.utils.rx.SchedulerProvider
import dagger.Module
import dagger.Provides
import kotlin.jvm.JvmStatic

@Module
internal object StreamsModule {
    /**
     * Unscoped like every provider here, so each injection of CommentDAO builds a new
     * CommentDAOImpl.
     */
    @JvmStatic
    @Provides
    fun provideCommentDAO(
        realmFactory: RealmFactory,
        accountRealmTransactionHandler: AccountRealmTransactionHandler,
        schedulerProvider: SchedulerProvider,
    ): CommentDAO = CommentDAOImpl(realmFactory, accountRealmTransactionHandler, schedulerProvider)

    /**
     * AppPreferences goes third, between the transaction handler and the scheduler provider, to
     * match PostDAOImpl's positional constructor; the order of this method's own parameters does
     * not matter to Dagger.
     */
    @JvmStatic
    @Provides
    fun providePostDAO(
        realmFactory: RealmFactory,
        accountRealmTransactionHandler: AccountRealmTransactionHandler,
        appPreferences: AppPreferences,
        schedulerProvider: SchedulerProvider,
    ): PostDAO {
        return PostDAOImpl(
            realmFactory,
            accountRealmTransactionHandler,
            appPreferences,
            schedulerProvider
        )
    }

    /**
     * The method name says draft post, but the binding key other classes inject is the
     * PostDraftDAO return type.
     */
    @JvmStatic
    @Provides
    fun provideDraftPostDAO(
        realmFactory: RealmFactory,
        accountRealmTransactionHandler: AccountRealmTransactionHandler,
        schedulerProvider: SchedulerProvider,
    ): PostDraftDAO {
        return PostDraftDAOImpl(realmFactory, accountRealmTransactionHandler, schedulerProvider)
    }

    /**
     * Yields the DAO for MediumWrapper objects from the post draft package, built from the same
     * three shared inputs.
     */
    @JvmStatic
    @Provides
    fun provideMediumWrapperDAO(
        realmFactory: RealmFactory,
        accountRealmTransactionHandler: AccountRealmTransactionHandler,
        schedulerProvider: SchedulerProvider,
    ): MediumWrapperDAO {
        return MediumWrapperDAOImpl(realmFactory, accountRealmTransactionHandler, schedulerProvider)
    }

    /**
     * Provides the stream-level DAO; any new dependency for StreamDAOImpl must be added both as a
     * parameter here and in the constructor call.
     */
    @JvmStatic
    @Provides
    fun provideStreamDAO(
        realmFactory: RealmFactory,
        accountRealmTransactionHandler: AccountRealmTransactionHandler,
        schedulerProvider: SchedulerProvider,
    ): StreamDAO = StreamDAOImpl(realmFactory, accountRealmTransactionHandler, schedulerProvider)
}
