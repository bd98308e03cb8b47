/*
 * Supplies chat bindings to Dagger as functions of a Kotlin object; @JvmStatic makes them static
 * methods, so the generated code calls them without an instance. Every DAO provider takes the same
 * realm factory, account realm transaction handler and scheduler provider and returns its
 * implementation under the interface type, so consumers inject the interface. The last provider
 * turns the view model map built from ChatViewModelModule into the ViewModelProvider.Factory that
 * the chat screens get their view models from.
 */
@file:Suppress("EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_PARAMETER_TYPE")

package ch.beekeeper.features.chat.dagger.modules

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import ch.beekeeper.features.chat.dagger.ChatViewModelProviderFactory
import ch.beekeeper.features.chat.data.daos.ChatStateAddonDAO
import ch.beekeeper.features.chat.data.daos.ChatStateAddonDAOImpl
import ch.beekeeper.features.chat.data.daos.GroupChatDAO
import ch.beekeeper.features.chat.data.daos.GroupChatDAOImpl
import ch.beekeeper.features.chat.data.daos.InboxDAO
import ch.beekeeper.features.chat.data.daos.InboxDAOImpl
import ch.beekeeper.features.chat.data.daos.InboxSyncInfoDAO
import ch.beekeeper.features.chat.data.daos.InboxSyncInfoDAOImpl
import ch.beekeeper.features.chat.data.daos.MessageDAO
import ch.beekeeper.features.chat.data.daos.MessageDAOImpl
import ch.beekeeper.features.chat.data.daos.MessageTranslationDAO
import ch.beekeeper.features.chat.data.daos.MessageTranslationDAOImpl
import ch.beekeeper.features.chat.data.daos.RedDotDAO
import ch.beekeeper.features.chat.data.daos.RedDotDAOImpl
import ch.beekeeper.features.chat.data.daos.UnreadMarkerDAO
import ch.beekeeper.features.chat.data.daos.UnreadMarkerDAOImpl
import ch.beekeeper.sdk.core.database.AccountRealmTransactionHandler
import ch.beekeeper.sdk.core.database.factory.RealmFactory
import ch.beekeeper.sdk.core.utils.html.tags.SupportedHtmlTags
import ch.beekeeper.sdk.core.utils.rx.SchedulerProvider

import dagger.Module
import dagger.Provides

import javax.inject.Provider

import kotlin.jvm.JvmStatic

/**
 * The chat's Realm DAOs, each new per request on the account realm of the signed-in user, the
 * rich-text tags of the composer and the chat graph's view model factory.
 */
@Module
object ChatModule {

    /**
     * This is where ChatStateAddonDAO is bound to its Realm implementation; changing the
     * implementation or its constructor arguments happens here.
     */
    @Provides
    @JvmStatic
    fun provideChatStateAddonDAO(
        realmFactory: RealmFactory,
        accountRealmTransactionHandler: AccountRealmTransactionHandler,
        schedulerProvider: SchedulerProvider,
    ): ChatStateAddonDAO = ChatStateAddonDAOImpl(realmFactory, accountRealmTransactionHandler, schedulerProvider)

    @Provides
    @JvmStatic
    fun provideGroupChatDAO(
        realmFactory: RealmFactory,
        accountRealmTransactionHandler: AccountRealmTransactionHandler,
        schedulerProvider: SchedulerProvider,
    ): GroupChatDAO = GroupChatDAOImpl(realmFactory, accountRealmTransactionHandler, schedulerProvider)

    /**
     * InboxDAOImpl queries only the MAIN chat realm, so every inbox read made through this binding
     * sees that realm's items.
     */
    @Provides
    @JvmStatic
    fun provideInboxDAO(
        realmFactory: RealmFactory,
        accountRealmTransactionHandler: AccountRealmTransactionHandler,
        schedulerProvider: SchedulerProvider,
    ): InboxDAO = InboxDAOImpl(realmFactory, accountRealmTransactionHandler, schedulerProvider)

    @Provides
    @JvmStatic
    fun provideInboxSyncInfoDao(
        realmFactory: RealmFactory,
        accountRealmTransactionHandler: AccountRealmTransactionHandler,
        schedulerProvider: SchedulerProvider,
    ): InboxSyncInfoDAO = InboxSyncInfoDAOImpl(realmFactory, accountRealmTransactionHandler, schedulerProvider)

    @Provides
    @JvmStatic
    fun provideMessageDAO(
        realmFactory: RealmFactory,
        accountRealmTransactionHandler: AccountRealmTransactionHandler,
        schedulerProvider: SchedulerProvider,
    ): MessageDAO = MessageDAOImpl(realmFactory, accountRealmTransactionHandler, schedulerProvider)

    @Provides
    @JvmStatic
    fun provideRedDotDAO(
        realmFactory: RealmFactory,
        accountRealmTransactionHandler: AccountRealmTransactionHandler,
        schedulerProvider: SchedulerProvider,
    ): RedDotDAO = RedDotDAOImpl(realmFactory, accountRealmTransactionHandler, schedulerProvider)

    /**
     * Dagger binds by return type, not by function name, so any injection point that asks for
     * MessageTranslationDAO receives this.
     */
    @Provides
    @JvmStatic
    fun provideTranslationDAO(
        realmFactory: RealmFactory,
        accountRealmTransactionHandler: AccountRealmTransactionHandler,
        schedulerProvider: SchedulerProvider,
    ): MessageTranslationDAO = MessageTranslationDAOImpl(realmFactory, accountRealmTransactionHandler, schedulerProvider)

    /**
     * Adding a DAO means adding a provider like these; a DAO interface without one makes Dagger
     * report a missing binding when the graph is compiled.
     */
    @Provides
    @JvmStatic
    fun provideUnreadMarkerDAO(
        realmFactory: RealmFactory,
        accountRealmTransactionHandler: AccountRealmTransactionHandler,
        schedulerProvider: SchedulerProvider,
    ): UnreadMarkerDAO = UnreadMarkerDAOImpl(realmFactory, accountRealmTransactionHandler, schedulerProvider)

    /**
     * The composer of chat messages offers every rich-text tag (bold, italic, underline,
     * strikethrough, links and mentions).
     */
    @Provides
    @JvmStatic
    fun provideSupportedHtmlTags(): SupportedHtmlTags = SupportedHtmlTags()

    @Provides
    @JvmStatic
    fun provideViewModelProviderFactory(
        creators: Map<Class<out ViewModel>, @JvmSuppressWildcards Provider<ViewModel>>,
    ): ViewModelProvider.Factory = ChatViewModelProviderFactory(creators)
}
