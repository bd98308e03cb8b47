package ch.beekeeper.app

import android.app.Activity
import android.app.Application
import android.app.Service
import android.content.ServiceConnection
import android.os.IBinder
import android.os.Looper
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ch.beekeeper.features.chat.R
import ch.beekeeper.sdk.ui.activities.HomeActivity
import ch.beekeeper.sdk.ui.adapters.DiffAdapter
import ch.beekeeper.sdk.ui.customviews.CircularButton
import ch.beekeeper.sdk.ui.customviews.BottomNavigationBar
import org.jivesoftware.smack.ConnectionConfiguration
import org.jivesoftware.smack.packet.ExtensionElement
import org.jivesoftware.smack.packet.IQ
import org.jivesoftware.smack.packet.Message
import org.jivesoftware.smack.packet.StandardExtensionElement
import org.jivesoftware.smack.packet.StanzaBuilder
import org.jivesoftware.smack.tcp.XMPPTCPConnection
import org.jivesoftware.smack.tcp.XMPPTCPConnectionConfiguration
import org.junit.AfterClass
import org.junit.BeforeClass
import org.jxmpp.jid.impl.JidCreate
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import stubs.server.TenantServer
import stubs.server.chat.ChatServer
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration
import java.util.Collections
import java.util.IdentityHashMap
import java.util.UUID
import java.util.WeakHashMap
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

    fun startServers() = startChat(TenantServer().start())

    fun stopServers() {
        stopChat()
        tenant.stop()
    }

    fun user(id: Int) = tenant.state.locked { user(id) }

    fun jid(userId: Int) = "$userId@${chat.domain}"

    /** The user's own chat session, beside the app's; what reaches it is kept in [Peer.received]. */
    class Peer(val connection: XMPPTCPConnection) {
        val received = CopyOnWriteArrayList<String>()

        fun send(to: String, text: String) = message(
            to,
            StandardExtensionElement.builder("rtf-body", "urn:beekeeper:xmpp:rtf:0").setText(text).build(),
            StandardExtensionElement.builder("store", "urn:xmpp:hints").build(),
        )

        /** Sends [text] with the upload that [file] describes (its JSON, as the app sends it). */
        fun send(to: String, text: String, file: String) = message(
            to,
            StandardExtensionElement.builder("rtf-body", "urn:beekeeper:xmpp:rtf:0").setText(text).build(),
            StandardExtensionElement.builder("file-attachment", "urn:beekeeper:xmpp:file-attachment:0").setText(file).build(),
            StandardExtensionElement.builder("store", "urn:xmpp:hints").build(),
        )

        /** Tells [to] that this user is typing. */
        fun typing(to: String) = message(to, StandardExtensionElement.builder("composing", "http://jabber.org/protocol/chatstates").build())

        /** Marks the message [stanzaId] of the chat with [to] read. */
        fun read(to: String, stanzaId: String) = message(
            to,
            StandardExtensionElement.builder("mark", "urn:beekeeper:xmpp:receipts:0").addAttribute("id", stanzaId).build(),
            StandardExtensionElement.builder("displayed", "urn:xmpp:chat-markers:0").addAttribute("id", stanzaId).build(),
        )

        /** Archives the chat with [jid] (as this user's other device). */
        fun archive(jid: String) {
            connection.sendIqRequestAndWaitForResponse<IQ>(object : IQ("query", "erlang-solutions.com:xmpp:inbox:0#conversation") {
                init { type = IQ.Type.set }
                override fun getIQChildElementBuilder(xml: IQ.IQChildElementXmlStringBuilder) = xml.apply {
                    attribute("jid", jid)
                    rightAngleBracket()
                    element("archive", "true")
                }
            })
        }

        private fun message(to: String, vararg payload: ExtensionElement) = connection.sendStanza(
            StanzaBuilder.buildMessage(UUID.randomUUID().toString()).to(JidCreate.from(to)).ofType(Message.Type.chat)
                .addExtensions(payload.toList()).build()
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

    /** A call of the tenant's API as the user [userId] (another device of that user); the answer's body. */
    fun rest(userId: Int, method: String, path: String, body: String? = null): String {
        val token = tenant.state.locked { user(userId).let { signIn(it.email, it.password)!!.token } }
        val connection = URL(TenantServer.URL + TenantServer.API.drop(1) + path).openConnection() as HttpURLConnection
        connection.requestMethod = method
        connection.setRequestProperty("Authorization", "Token $token")
        body?.let {
            connection.doOutput = true
            connection.setRequestProperty("Content-Type", "application/json")
            connection.outputStream.use { out -> out.write(it.toByteArray()) }
        }
        check(connection.responseCode in 200..299) { "$method $path answered ${connection.responseCode}" }
        return connection.inputStream.use { it.readBytes().decodeToString() }
    }

    /** Waits until [peer] got a stanza containing every one of [parts]. */
    fun awaitReceived(peer: Peer, vararg parts: String): String =
        requireNotNull(await { peer.received.firstOrNull { stanza -> parts.all { it in stanza } } }) {
            "${parts.toList()} never reached the other side: ${peer.received}"
        }

    /** Taps the view [id] of the screen (a button of a list's header too). */
    fun tap(activity: Activity, id: Int) {
        val view = requireNotNull(await { activity.findViewById<View>(id)?.takeIf { it.isShown } }) { "no view $id shown" }
        // a moment after the last tap: the app's buttons take a second tap within half a second for the same
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        check(view.performClick()) { "view $id is not clickable" }
    }

    /** Taps the view [id] in the row of [list] that shows [text], scrolling down to it. */
    fun tapInRow(list: RecyclerView, text: String, id: Int) {
        val row = requireNotNull(await {
            list.find<TextView> { it.isShown && it.text.toString() == text }?.parent as? View ?: null.also { list.scrollBy(0, list.height / 2) }
        }) { "no \"$text\" shown" }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        check(row.findViewById<View>(id).performClick()) { "view $id beside \"$text\" is not clickable" }
    }

    /** Taps the button [label] of the dialog on top. */
    fun tapInDialog(label: String) = tapText(requireNotNull(await { dialogText(label) }) { "no dialog with \"$label\"" }, label)

    private val connected = Collections.newSetFromMap(IdentityHashMap<ServiceConnection, Boolean>())

    /**
     * Android's part for the services the app binds once signed in (the chat session): each new
     * connection gets its service's binder.
     */
    private fun connectServices() {
        val shadow = shadowOf(AppStartDriver.application)
        // The app's workers bind from their own threads: a list that changes while it is read is read at the next poll.
        val bound = runCatching { shadow.boundServiceConnections.toList() }.getOrNull() ?: return
        bound.filter { it !in connected }.forEach { connection ->
            val intent = shadow.nextStartedService ?: return
            connected += connection
            @Suppress("UNCHECKED_CAST")
            val type = Class.forName(requireNotNull(intent.component).className) as Class<out Service>
            // as Android binds every connection to the service's one instance: a further instance would open a
            // further chat session on the same resource, and the sessions would take it from each other
            val binder = binders.getOrPut(AppStartDriver.application) { HashMap() }
                .getOrPut(type.name) { Robolectric.buildService(type, intent).create().get().onBind(intent) }
            connection.onServiceConnected(intent.component, binder)
        }
    }

    private val binders = WeakHashMap<Application, MutableMap<String, IBinder>>()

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
        // the inbox's connection bar is drawn by Compose (see chatsTab)
        AppStartDriver.forgetComposeFrames()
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
        // A chat without stored messages opens only while the chats are connected, else its screen closes at once. The
        // connection bar says so: "Chats are up to date", hidden two seconds later (it may have been before the tab opened).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val unsynced = listOf("Synchronizing chats…", "Waiting for network…", "Chats could not be synchronized", "No internet connection")
        requireNotNull(await { AppStartDriver.describe(home).texts.takeIf { texts -> texts.none { text -> unsynced.any { it in text } } } }) {
            "the chats are not up to date: ${AppStartDriver.describe(home).texts}"
        }
        return home
    }

    /**
     * Opens the screen that [activity] started for a result, lets [use] work on it and hands its result back once it finished.
     * Robolectric lists every screen started (of any activity) with the requests for a result, newest first: the screens started
     * without asking for one (request code -1, such as the chat that the share picker opened) are passed by, as the
     * request may come only after them.
     */
    fun forResult(activity: Activity, use: (Activity) -> Unit) {
        val request = requireNotNull(await { shadowOf(activity).nextStartedActivityForResult?.takeIf { it.requestCode >= 0 } }) { "nothing started for a result" }
        val screen = AppStartDriver.open(request.intent, timeoutMs = 0).first.get()
        // Android tells a screen started for a result which one asked for it (Robolectric's is left without).
        shadowOf(screen).setCallingActivity(activity.componentName)
        use(screen)
        await { screen.isFinishing.takeIf { it } }
        shadowOf(activity).receiveResult(request.intent, shadowOf(screen).resultCode, shadowOf(screen).resultIntent)
    }

    /**
     * Long-presses the message [text] and picks [action] from its menu (offered once the message is in the archive).
     * The next press waits for this one's menu: a menu still on its way would come after the tap, and the screen
     * keeps it in place of the dialog that the action opens.
     */
    fun messageAction(chat: Activity, text: String, action: String) {
        requireNotNull(await {
            val before = ShadowDialog.getLatestDialog()
            val pressed = chat.findViewById<View>(R.id.recycler_view).find<TextView> { it.isShown && it.text.toString() == text }?.performLongClick() == true
            // a press on a row not yet standing for a stored message (one just sent) opens no menu: pressed again
            val menu = if (pressed) await(2_000) { ShadowDialog.getLatestDialog()?.takeIf { it !== before && it.isShowing } } else null
            AppStartDriver.await(1_000) { dialogText(action) }.also { if (it == null) menu?.cancel() }
        }) { "no \"$action\" for \"$text\"" }
        tapInDialog(action)
    }

    private fun dialogText(label: String) =
        ShadowDialog.getLatestDialog()?.window?.decorView?.find<TextView> { it.isShown && it.text.toString() == label }

    /** Taps the shown text [text] under [root] (its nearest clickable parent). */
    fun tapText(root: View, text: String) {
        var view: View? = requireNotNull(await { root.find<TextView> { it.isShown && it.text.toString() == text } }) { "no \"$text\" shown" }
        while (view != null && !view.isClickable) view = view.parent as? View
        check(view?.performClick() == true) { "\"$text\" is not clickable" }
    }

    /** Taps the item showing [text] and opens the screen it starts. */
    fun open(activity: Activity, text: String): Activity {
        val shown = awaitText(activity, text).first { text in it }
        check(AppStartDriver.click(activity, shown)) { "\"$shown\" is not clickable" }
        return next(activity)
    }

    /** Opens the screen that [activity] started. */
    fun next(activity: Activity): Activity {
        val next = requireNotNull(AppStartDriver.nextScreen(activity, 10_000)) { "${activity.javaClass.simpleName} opened nothing" }
        // Frames come only as time passes: the screen's endless loading animation would otherwise
        // keep the looper busy for ever.
        ShadowChoreographer.setPaused(true)
        return AppStartDriver.open(next, timeoutMs = 0).first.get()
    }

    /** Whether the conversation's message bar offers to send what it holds. */
    fun sendOffered(chat: Activity) = chat.findViewById<CircularButton>(R.id.send_button).let { it.isEnabled && it.iconResource == R.drawable.send_button }

    /**
     * Types [text] into the conversation's message bar and sends it with the keyboard's send key,
     * once the bar offers to send it ([keep]: after what the bar holds); a sent text leaves the bar empty.
     */
    fun send(chat: Activity, text: String, keep: Boolean = false) {
        val input = requireNotNull(await { chat.findViewById<EditText>(R.id.message_input)?.takeIf { it.isShown } }) { "no message bar" }
        // A chat puts its stored draft into the bar once it has opened, over what was typed before:
        // the text is typed again while the bar has lost it.
        var typed = 0
        do {
            input.requestFocus()
            if (keep) input.append(text) else input.setText(text)
            await(10_000) { sendOffered(chat).takeIf { it } }
        } while (!input.text.endsWith(text) && ++typed < 3)
        input.onEditorAction(EditorInfo.IME_ACTION_SEND)
        requireNotNull(await { (input.text.isEmpty() && !sendOffered(chat)).takeIf { it } }) { "\"$text\" was not sent" }
    }

    /** The chat server's replacement beside a [TenantJobs] class's tenant [server], as [startServers] sets it up. */
    fun startChat(server: TenantServer) {
        tenant = server
        chat = ChatServer(TenantServer.DOMAIN, server::authenticateChat)
        server.chat = TenantServer.ChatEndpoint("127.0.0.1", chat.start(), chat.domain)
        server.state.locked { chatRooms = chat }
    }

    /** Ends the other users' sessions and the chat server; the tenant's stays with its class. */
    fun stopChat() {
        peers.forEach { it.disconnect() }
        peers.clear()
        chat.stop()
    }

    fun stanzaId(stanza: String) = Regex("<stanza-id[^>]* id='([^']+)'").find(stanza)!!.groupValues[1]

    /** Types "@" into the message bar and picks [name] from the mention list that opens. */
    fun mention(chat: Activity, name: String) {
        val input = requireNotNull(await { chat.findViewById<EditText>(R.id.message_input)?.takeIf { it.isShown } }) { "no message bar" }
        val suggestions = chat.findViewById<View>(R.id.mention_list_view)
        val list = requireNotNull(suggestions.find<RecyclerView>())
        // The list first slides out of sight and only then takes its (empty) items: suggestions that came
        // during the slide would be replaced by that empty list as it ends.
        await { (list.adapter as DiffAdapter<*>).items }
        input.requestFocus()
        input.setText("@")
        input.setSelection(1)
        // as a user sees it: the list has come in and settled
        await { suggestions.find<TextView> { it.isShown && it.text.toString() == name }?.takeIf { list.itemAnimator?.isRunning != true } }
        tapText(suggestions, name)
        await { (name in input.text.toString() && list.itemAnimator?.isRunning != true).takeIf { it } }
    }
}

/**
 * A chat job test class: the chat server's replacement runs beside its [TenantJobs] tenant from before
 * its first test to after its last, as [ChatSteps.startChat] sets it up.
 */
abstract class ChatJobs : TenantJobs() {
    companion object {
        @BeforeClass
        @JvmStatic
        fun setUpChat() = ChatSteps.startChat(server)

        @AfterClass
        @JvmStatic
        fun stopChat() = ChatSteps.stopChat()
    }
}
