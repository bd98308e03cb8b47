package ch.beekeeper.features.chat.xmpp

import android.content.Context
import ch.beekeeper.features.chat.dagger.provideChatComponent
import ch.beekeeper.sdk.core.utils.BaseInitializer
import javax.inject.Inject

/**
 * At app start: keeps the chat connected while the app is in use, and syncs the chats on every
 * connection.
 */
class XMPPInitializer : BaseInitializer {

    @Inject
    lateinit var xmppServiceManager: XMPPServiceManager

    @Inject
    lateinit var chatsSyncTrigger: ChatsSyncTrigger

    override fun create(context: Context) {
        provideChatComponent(context).inject(this)
        xmppServiceManager.start()
        chatsSyncTrigger.start()
    }
}
