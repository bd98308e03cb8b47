/*
 * Registers two chat sharing targets with the shared sharing provider at app start: one opens a
 * chat picker carrying the shared text and files, the other opens one given chat with them. Both
 * are offered only when the client's features report chats as enabled, and both switch the host to
 * the "Chats" tab before starting their activity. The provider must be injected from the chat
 * component before either registration runs.
 */
package ch.beekeeper.features.chat.initialization

import android.content.Context

import ch.beekeeper.clients.shared.sdk.components.chats.ChatId
import ch.beekeeper.features.chat.dagger.provideChatComponent
import ch.beekeeper.features.chat.ui.chat.ChatActivity
import ch.beekeeper.features.chat.ui.sharing.SharingActivity
import ch.beekeeper.sdk.core.utils.BaseInitializer
import ch.beekeeper.sdk.ui.sharing.SharingTargetConfig
import ch.beekeeper.sdk.ui.sharing.SharingTargetConfig.ShareType
import ch.beekeeper.sdk.ui.sharing.SharingTargetProvider

import javax.inject.Inject

class ChatSharingTargetRegistrator : BaseInitializer {

    @Inject
    lateinit var sharingTargetProvider: SharingTargetProvider

    override fun create(context: Context) {
        // Injection has to come first, because sharingTargetProvider is lateinit and reading it
        // before this call throws UninitializedPropertyAccessException.
        provideChatComponent(context).inject(this)
        // Each optional part of the shared data is applied only when present. A null data, text or
        // uris falls back through the elvis to the unchanged builder, so the picker still starts
        // with whatever was set. The uris are copied into a List for files.
        sharingTargetProvider.registerTarget(
            config = SharingTargetConfig(
                shareType = ShareType.CHAT_SELECTOR,
                isAllowedForCurrentClient = { features ->
                    features.areChatsEnabled()
                },
                execute = { executionContext, performer, data ->
                    performer.switchTab("Chats")

                    SharingActivity.IntentBuilder()
                        .let { builder -> data?.text?.let(builder::text) ?: builder }
                        .let { builder -> data?.uris?.let { builder.files(it.toList()) } ?: builder }
                        .startActivity(context = executionContext)
                })
        )

        // A missing chatId is passed on as an empty string and a missing isGroupChat counts as
        // false, so ChatId.create always gets arguments. Unlike the picker target, files are set
        // before text here.
        sharingTargetProvider.registerTarget(
            config = SharingTargetConfig(
                shareType = ShareType.CHAT,
                isAllowedForCurrentClient = { features ->
                    features.areChatsEnabled()
                },
                execute = { executionContext, performer, data ->
                    performer.switchTab("Chats")

                    ChatActivity.IntentBuilder()
                        .chatId(
                            chatId = ChatId.create(
                                chatId = data?.chatId.orEmpty(),
                                isGroupChat = data?.isGroupChat == true,
                            )
                        )
                        .let { builder -> data?.uris?.let(builder::filesToShare) ?: builder }
                        .let { builder -> data?.text?.let(builder::textToShare) ?: builder }
                        .startActivity(context = executionContext)
                })
        )
    }
}
