/*
 * Turns a chat id into the metadata shown for a chat as a stream: title, optional subtitle, avatar
 * and, for one-to-one chats, whether the user is suspended or deleted. A user chat id goes through
 * the profile lookup and a group chat id through the group chat lookup. Each lookup is asked for a
 * set holding one id. Empty results are dropped, and the first item is mapped into ChatMeta on the
 * computation scheduler. Results are then delivered on the main thread.
 */
package ch.beekeeper.features.chat.ui.chat.usecases

import android.net.Uri
import ch.beekeeper.clients.shared.sdk.components.chats.ChatId
import ch.beekeeper.features.chat.R
import ch.beekeeper.features.chat.data.models.ChatType
import ch.beekeeper.features.chat.data.models.GroupChat
import ch.beekeeper.features.chat.ui.inbox.usecases.GroupChatLookupUseCase
import ch.beekeeper.sdk.core.domains.profiles.dbmodels.SimpleProfileRealmModel
import ch.beekeeper.sdk.core.usecases.DestroyableParamsUseCase
import ch.beekeeper.sdk.core.utils.destroyer.DestroyableProvider
import ch.beekeeper.sdk.core.utils.rx.SchedulerProvider
import ch.beekeeper.sdk.ui.domains.profiles.getLocalizableDisplayNameExtension
import ch.beekeeper.sdk.ui.domains.profiles.getLocalizableName
import ch.beekeeper.sdk.ui.domains.profiles.usecases.SimpleProfileLookupUseCase
import ch.beekeeper.sdk.ui.utils.extensions.toLocalizable
import ch.beekeeper.sdk.ui.utils.localization.Localizable
import ch.beekeeper.sdk.ui.utils.localization.StringResLocalizable
import io.reactivex.Observable
import javax.inject.Inject

class ChatMetaLookupUseCase @Inject internal constructor(
    simpleProfileLookupUseCaseProvider: SimpleProfileLookupUseCase.Provider,
    groupChatLookupUseCaseProvider: GroupChatLookupUseCase.Provider,
    private val schedulerProvider: SchedulerProvider,
) : DestroyableParamsUseCase<ChatMetaLookupUseCase.Params, Observable<ChatMetaLookupUseCase.ChatMeta>>() {

    /**
     * Both nested lookups are built once per instance from their providers and are handed this use
     * case's destroyer.
     */
    private val simpleProfileLookupUseCase =
        simpleProfileLookupUseCaseProvider.get(destroyer = destroyer)

    private val groupChatLookupUseCase = groupChatLookupUseCaseProvider.get(destroyer)

    /**
     * Points the base class at the injectable Provider declared below.
     */
    override val providerClass = Provider::class.java

    override fun buildUseCase(params: Params): Observable<ChatMeta> {
        // The group branch leaves isUserSuspended and isUserDeleted at their false defaults, so
        // only user chats can report those flags.
        return when (val chatId = params.chatId) {
            is ChatId.UserChatId -> fetchUserProfile(chatId.userId).map {
                ChatMeta(
                    title = it.getLocalizableName(),
                    subtitle = it.getLocalizableDisplayNameExtension(),
                    avatar = it.avatarUrl,
                    isUserSuspended = it.isSuspended,
                    isUserDeleted = it.isDeleted,
                )
            }

            is ChatId.GroupChatId -> fetchAndObserveGroupChat(chatId.groupChatId).map {
                // Only a SMART group chat gets a subtitle, a fixed string resource; every other
                // group type gets a null subtitle.
                ChatMeta(
                    title = it.title.toLocalizable(),
                    subtitle = if (it.type == ChatType.SMART) {
                        StringResLocalizable(R.string.subtitle_chat_smart_group_chat)
                    } else {
                        null
                    },
                    avatar = it.avatarUrl,
                )
            }
        }.observeOn(schedulerProvider.mainThread())
    }

    /**
     * Emits the profile each time the lookup emits a non-empty set. An empty emission is skipped
     * rather than turned into an error, so nothing is emitted until the profile is found. Since
     * only one id is requested, first() is that profile.
     */
    private fun fetchUserProfile(userId: String): Observable<SimpleProfileRealmModel> =
        simpleProfileLookupUseCase(setOf(userId))
            .observeOn(schedulerProvider.computation())
            .filter { it.isNotEmpty() }
            .map { it.first() }

    /**
     * Works the same way as fetchUserProfile for a single group chat, skipping empty lookup
     * results.
     */
    private fun fetchAndObserveGroupChat(groupChatId: String): Observable<GroupChat> =
        groupChatLookupUseCase(setOf(groupChatId))
            .observeOn(schedulerProvider.computation())
            .filter { it.isNotEmpty() }
            .map { it.first() }

    class Provider @Inject constructor(
        provider: javax.inject.Provider<ChatMetaLookupUseCase>,
    ) : DestroyableProvider<ChatMetaLookupUseCase>(provider = provider)

    /**
     * The defaults let the group chat branch set only title, subtitle and avatar.
     */
    data class ChatMeta(
        val title: Localizable,
        val subtitle: Localizable? = null,
        val avatar: Uri? = null,
        val isUserSuspended: Boolean = false,
        val isUserDeleted: Boolean = false,
    )

    data class Params(val chatId: ChatId)
}
