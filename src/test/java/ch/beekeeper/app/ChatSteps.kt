package ch.beekeeper.app

import android.app.Activity
import android.app.Service
import android.content.ServiceConnection
import ch.beekeeper.sdk.ui.activities.HomeActivity
import ch.beekeeper.sdk.ui.customviews.BottomNavigationBar
import org.jivesoftware.smack.ConnectionConfiguration
import org.jivesoftware.smack.packet.Message
import org.jivesoftware.smack.packet.StandardExtensionElement
import org.jivesoftware.smack.packet.StanzaBuilder
import org.jivesoftware.smack.tcp.XMPPTCPConnection
import org.jivesoftware.smack.tcp.XMPPTCPConnectionConfiguration
import org.jxmpp.jid.impl.JidCreate
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import stubs.server.TenantServer
import stubs.server.chat.ChatServer
import java.util.Collections
import java.util.IdentityHashMap
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The chat jobs' steps from the signed-in start: the tenant and chat servers' replacements, the
 * other user's side (a Smack session of its own, as another device would hold), the sign-in and
 * the Chats tab.
 */
internal object ChatSteps {

    lateinit var tenant: TenantServer
    lateinit var chat: ChatServer
    private val peers = CopyOnWriteArrayList<XMPPTCPConnection>()

    fun startServers() {
        tenant = TenantServer().start()
        chat = ChatServer(TenantServer.DOMAIN, tenant::authenticateChat)
        tenant.chat = TenantServer.ChatEndpoint("127.0.0.1", chat.start(), chat.domain)
    }

    fun stopServers() {
        peers.forEach { it.disconnect() }
        peers.clear()
        chat.stop()
        tenant.stop()
    }

    fun user(id: Int) = tenant.state.locked { user(id) }

    fun jid(userId: Int) = "$userId@${chat.domain}"

    /** The user's own chat session, beside the app's; what reaches it is kept in [Peer.received]. */
    class Peer(val connection: XMPPTCPConnection) {
        val received = CopyOnWriteArrayList<String>()

        fun send(to: String, text: String, type: Message.Type = Message.Type.chat) = connection.sendStanza(
            StanzaBuilder.buildMessage(UUID.randomUUID().toString()).to(JidCreate.from(to)).ofType(type)
                .addExtension(StandardExtensionElement.builder("rtf-body", "urn:beekeeper:xmpp:rtf:0").setText(text).build())
                .addExtension(StandardExtensionElement.builder("store", "urn:xmpp:hints").build())
                .build()
        )
    }

    fun peer(userId: Int): Peer {
        val config = XMPPTCPConnectionConfiguration.builder()
            .setHost("127.0.0.1").setPort(tenant.chat!!.port).setXmppDomain(chat.domain)
            .setUsernameAndPassword(userId.toString(), tenant.state.locked { chatSecret(userId) })
            .setSecurityMode(ConnectionConfiguration.SecurityMode.disabled)
            .setResource("peer")
            .build()
        val connection = XMPPTCPConnection(config)
        peers += connection
        return Peer(connection).also { peer ->
            connection.addAsyncStanzaListener({ peer.received += it.toXML().toString() }, { true })
            connection.connect().login()
        }
    }

    private val connected = Collections.newSetFromMap(IdentityHashMap<ServiceConnection, Boolean>())

    /**
     * Android's part for the services the app binds once signed in (the chat session): each new
     * connection gets its service's binder.
     */
    private fun connectServices() {
        val shadow = shadowOf(AppStartDriver.application)
        shadow.boundServiceConnections.filter { it !in connected }.forEach { connection ->
            val intent = shadow.nextStartedService ?: return
            connected += connection
            @Suppress("UNCHECKED_CAST")
            val type = Class.forName(requireNotNull(intent.component).className) as Class<out Service>
            connection.onServiceConnected(intent.component, Robolectric.buildService(type, intent).create().get().onBind(intent))
        }
    }

    /** [AppStartDriver.await] with the app's bound services connected. */
    fun <T : Any> await(timeoutMs: Long = 30_000, value: () -> T?): T? =
        AppStartDriver.await(timeoutMs) { connectServices(); value() }

    /** Waits until [activity] shows a text containing [text]; the texts shown. */
    fun awaitText(activity: Activity, text: String, timeoutMs: Long = 30_000): List<String> =
        requireNotNull(await(timeoutMs) { AppStartDriver.describe(activity).texts.takeIf { t -> t.any { text in it } } }) {
            "\"$text\" not shown on ${activity.javaClass.simpleName}: ${AppStartDriver.describe(activity).texts}"
        }

    /** Launcher → login form → home screen, signed in as the user [userId]. */
    fun signIn(userId: Int): HomeActivity {
        val launcher = AppStartDriver.launcherIntent()
        connected += shadowOf(AppStartDriver.application).boundServiceConnections
        val (_, login) = AppStartDriver.open(launcher)
        val (form, _) = AppStartDriver.open(requireNotNull(login), timeoutMs = 0)
        val user = user(userId)
        AppStartDriver.signIn(form.get(), user.email, user.password)
        val (_, home) = AppStartDriver.open(requireNotNull(AppStartDriver.nextScreen(form.get())))
        return AppStartDriver.open(requireNotNull(home), timeoutMs = 0).first.get() as HomeActivity
    }

    fun chatsTab(home: HomeActivity): HomeActivity {
        requireNotNull(home.window.decorView.find<BottomNavigationBar>()?.getNavigationTab("Chats")) { "no Chats tab" }.performClick()
        return home
    }

    /** Taps the item showing [text] and opens the screen it starts. */
    fun open(activity: Activity, text: String): Activity {
        val shown = awaitText(activity, text).first { text in it }
        check(AppStartDriver.click(activity, shown)) { "\"$shown\" is not clickable" }
        val next = requireNotNull(AppStartDriver.nextScreen(activity, 10_000)) { "\"$shown\" opened nothing" }
        return AppStartDriver.open(next, timeoutMs = 0).first.get()
    }
}
