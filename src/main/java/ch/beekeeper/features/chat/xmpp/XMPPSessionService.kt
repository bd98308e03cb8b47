/*
 * Keeps one XMPP chat session alive for the lifetime of an Android service. It loads the XMPP
 * config, builds a session and connects it, and then rebuilds and reconnects with backoff after a
 * failed connect, a request or ping timeout, an authentication error or a failed reconnect while
 * offline. createXMPPSession routes the chat manager's incoming streams to repositories and use
 * cases, all observed on one scheduler. Two destroyers split ownership: destroyer lives as long as
 * the service, while sessionDestroyer holds one session's resources and is emptied before each
 * rebuild. Every state change goes through lastXMPPSessionDetails to the connection monitor.
 */
package ch.beekeeper.features.chat.xmpp

import android.content.Intent
import android.os.IBinder
import android.os.SystemClock
import androidx.annotation.VisibleForTesting
import ch.beekeeper.clients.shared.sdk.components.chats.XMPPConnectionMonitorType
import ch.beekeeper.clients.shared.sdk.components.chats.XMPPConnectionMonitorType.XMPPState.CONNECTION_ERROR
import ch.beekeeper.clients.shared.sdk.utils.performance.PerformanceTrackingServiceType
import ch.beekeeper.features.chat.dagger.provideChatServiceSubcomponent
import ch.beekeeper.features.chat.dagger.scopes.ChatScope
import ch.beekeeper.features.chat.data.repositories.InboxRepository
import ch.beekeeper.features.chat.data.repositories.MessageRepository
import ch.beekeeper.features.chat.extensions.XMPPTag
import ch.beekeeper.features.chat.extensions.toChatId
import ch.beekeeper.features.chat.usecases.messages.ProcessIncomingMessageUseCase
import ch.beekeeper.features.chat.usecases.messages.StoreIncomingMessageUseCase
import ch.beekeeper.features.chat.utils.bottomnavigation.usecases.FetchRedDotUseCase
import ch.beekeeper.features.chat.workers.sending.MessageSendingWorker
import ch.beekeeper.features.chat.xmpp.dto.ChatEvent
import ch.beekeeper.features.chat.xmpp.dto.JID
import ch.beekeeper.features.chat.xmpp.usecases.GetXMPPConfigUseCase
import ch.beekeeper.features.chat.xmpp.usecases.HandleChatEventUseCase
import ch.beekeeper.features.chat.xmpp.usecases.UpdateMessageMarkAsReadUseCase
import ch.beekeeper.features.chat.xmpp.usecases.WaitForNetworkWithBackoffUseCase
import ch.beekeeper.sdk.core.domains.config.models.XMPPConfig
import ch.beekeeper.sdk.core.domains.config.models.requiresSSL
import ch.beekeeper.sdk.core.logging.Logging
import ch.beekeeper.sdk.core.network.ConnectivityService
import ch.beekeeper.sdk.core.preferences.AppPreferences
import ch.beekeeper.sdk.core.preferences.UserPreferences
import ch.beekeeper.sdk.core.services.BaseService
import ch.beekeeper.sdk.core.utils.Clock
import ch.beekeeper.sdk.core.utils.FeatureFlags
import ch.beekeeper.sdk.core.utils.destroyer.Destroyer
import ch.beekeeper.sdk.core.utils.extensions.getElapsedRealtimeSince
import ch.beekeeper.sdk.core.utils.extensions.logDebug
import ch.beekeeper.sdk.core.utils.extensions.logError
import ch.beekeeper.sdk.core.utils.extensions.logException
import ch.beekeeper.sdk.core.utils.extensions.logInfo
import ch.beekeeper.sdk.core.utils.extensions.logWarn
import ch.beekeeper.sdk.core.utils.extensions.ownedBy
import ch.beekeeper.sdk.core.utils.extensions.subscribeWithExceptionLogging
import ch.beekeeper.sdk.core.utils.extensions.timeout
import ch.beekeeper.sdk.core.utils.rx.SchedulerProvider
import ch.beekeeper.sdk.core.utils.services.Bindable
import ch.beekeeper.sdk.core.utils.services.ServiceBinder
import io.reactivex.Completable
import java.net.InetAddress
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher

@ChatScope
class XMPPSessionService : BaseService(), Bindable<XMPPSessionService>, XMPPTimeoutListener {

	/**
	 * The lateinit fields below are filled by inject(). Reading any of them earlier throws
	 * UninitializedPropertyAccessException.
	 */
	@Inject
	lateinit var preferences: UserPreferences

	@Inject
	lateinit var appPreferences: AppPreferences

	@Inject
	lateinit var featureFlags: FeatureFlags

	@Inject
	lateinit var clock: Clock

	@Inject
	lateinit var ioDispatcher: CoroutineDispatcher

	@Inject
	lateinit var getXMPPConfigUseCase: GetXMPPConfigUseCase

	@Inject
	lateinit var messageRepository: MessageRepository

	@Inject
	lateinit var storeIncomingMessageUseCase: StoreIncomingMessageUseCase

	@Inject
	lateinit var processIncomingMessageUseCase: ProcessIncomingMessageUseCase

	@Inject
	lateinit var inboxRepository: InboxRepository

	@Inject
	lateinit var updateMessageMarkAsReadUseCase: UpdateMessageMarkAsReadUseCase

	@Inject
	lateinit var schedulerProvider: SchedulerProvider

	@Inject
	lateinit var chatActions: ChatActions

	@Inject
	lateinit var chatEventUseCase: HandleChatEventUseCase

	@Inject
	lateinit var xmppConnectionMonitor: XMPPConnectionMonitorType

	@Inject
	lateinit var performanceTracking: PerformanceTrackingServiceType

	@Inject
	lateinit var waitForNetworkWithBackoffUseCase: WaitForNetworkWithBackoffUseCase

	@Inject
	lateinit var fetchRedDotUseCase: FetchRedDotUseCase

	@Inject
	lateinit var connectionService: ConnectivityService

	@Inject
	lateinit var messageSendingWorkerStarter: MessageSendingWorker.Starter

	/**
	 * onBind hands this binder to clients, wrapping this service instance.
	 */
	private val binder = ServiceBinder(this)
	/**
	 * Owns subscriptions that must outlive a single session, including sessionDestroyer itself, so
	 * destroying it in onDestroy also tears down the current session.
	 */
	private val destroyer = Destroyer()
	/**
	 * Holds everything tied to the current session: the chat manager, its stream subscriptions,
	 * the chatActions disconnect and the session's own destroy. It is destroyed at the start of
	 * createXMPPSession, after a failed connect and after a failed reconnect while offline.
	 */
	private val sessionDestroyer = destroyer.own(Destroyer())
	/**
	 * Created on first use, which happens in createXMPPSession after injection. Every incoming
	 * stream observes on it, so their handlers run on the worker this provider creates.
	 */
	private val singleScheduler by lazy { schedulerProvider.createSingleThreadWorker(destroyer) }
	/**
	 * Read and written only while holding this service's monitor, so the check-and-set in
	 * setupAndConnectXMPPSession and the reset in doFinally cannot interleave.
	 */
	private var isConnecting: Boolean

	/**
	 * Under the service's lock, only a value that differs from the stored one is kept. Only a
	 * non-null value is forwarded to the monitor. For example, two identical state reports from
	 * the connection listener produce a single monitor update.
	 */
	private var lastXMPPSessionDetails: XMPPConnectionMonitorType.XMPPSessionDetails? = null
		set(value) {
			synchronized(this@XMPPSessionService) {
				if (field != value) {
					field = value

					if (value != null) {
						xmppConnectionMonitor.updateSessionState(value)
					}
				}
			}
		}

	init {
		isConnecting = false
	}

	private val isConnectingState: Boolean
		get() {
			synchronized(this) {
				return isConnecting
			}
		}

	/**
	 * Called from doFinally, so it runs after success, after an error, or when the subscription is
	 * disposed.
	 */
	private fun setConnecting(value: Boolean) {
		synchronized(this) {
			isConnecting = value
		}
	}

	override fun inject() {
		applicationContext.provideChatServiceSubcomponent().inject(this)
	}

	/**
	 * The first connection attempt starts as soon as the service is created.
	 */
	override fun onCreate() {
		super.onCreate()
		logInfo(XMPPTag, "Starting XMPPSessionService")

		setupAndConnectXMPPSession()
	}

	/**
	 * refreshConfig is passed to the config use case. It is true only on the retry that follows an
	 * authentication error.
	 */
	private fun setupAndConnectXMPPSession(refreshConfig: Boolean = false) {
		// The flag is read and set in one locked step. While an attempt is in flight,
		// further calls from timeouts or backoff return here without starting a second connection.
		synchronized(this) {
			if (isConnecting) return
			isConnecting = true
		}

		// Data flows as config, then session, then a blocking connect. The timeout covers the
		// config fetch and the connect together.
		getXMPPConfigUseCase(GetXMPPConfigUseCase.Params(refreshConfig))
			.observeOn(schedulerProvider.io())
			.map { xmppConfig -> createXMPPSession(xmppConfig) }
			.flatMapCompletable { xmppSession ->
				connect(xmppSession)
			}
			.timeout(XMPPConfig.CONNECTION_TIMEOUT)
			.doFinally {
				setConnecting(false)
			}
			.subscribe(
				{
					// After a successful connect, the backoff attempt count is reset so the next
					// failure starts again from the first wait.
					waitForNetworkWithBackoffUseCase.resetAttempts()
					fetchRedDot()
				}, { throwable ->
					val exception = XMPPException("$XMPPTag Failed to connect to XMPP, will retry with backoff", throwable)
					// The failed session is destroyed before the error is published, so its
					// listeners and streams cannot report on the abandoned connection. Only then
					// is the retry scheduled.
					logException(exception, true)

					// clean up all listeners and state from failed connection:
					sessionDestroyer.destroy()

					onConnectionError()
					recreateAndReconnectWithBackoff()
				})
			.ownedBy(destroyer)
	}

	/**
	 * Wraps the blocking connect in a Completable on the io scheduler. An exception thrown by
	 * connect becomes an onError that reaches the retry path.
	 */
	private fun connect(xmppSession: XMPPSession) = Completable.fromRunnable {
		@Suppress("BlockingMethodInNonBlockingContext")
		xmppSession.connect()
	}.subscribeOn(schedulerProvider.io())

	/**
	 * Runs inside map on the io scheduler. It first empties sessionDestroyer so only one session's
	 * listeners and subscriptions exist, then records fresh session details keyed by creation
	 * time.
	 */
	private fun createXMPPSession(xmppConfig: XMPPConfig): XMPPSession {
		// clean up any previous session:
		sessionDestroyer.destroy()

		// for monitoring sessions
		lastXMPPSessionDetails = newSessionDetails()
		logDebug(XMPPTag, "Creating new XMPP session...")

		// host may be an IP address that getXmppHost already resolved, not the configured name.
		val xmppSession = XMPPSession(
			host = getXmppHost(xmppConfig),
			port = xmppConfig.port,
			domain = xmppConfig.xmppDomain,
			username = xmppConfig.username,
			password = xmppConfig.secret,
			resource = XMPPConfig.getJidResource(appPreferences.installationId),
			enableSSLByDefault = preferences.tenantConfig.requiresSSL,
			timeoutListener = this,
			ioDispatcher = ioDispatcher,
			performanceTracking = performanceTracking
		).apply {
			// Each reported state replaces lastXMPPSessionDetails. Any connected state also starts
			// the message sending worker.
			setConnectionListener { sessionDetails ->
				logDebug(XMPPTag, "XMPP session (id: ${sessionDetails.creationTime}) state updated: ${sessionDetails.state}")
				lastXMPPSessionDetails = sessionDetails

				if (sessionDetails.state.isConnected) {
					messageSendingWorkerStarter.start()
				}
			}

			// Retries with refreshConfig = true so the next attempt requests a refreshed config.
			setAuthenticationErrorListener {
				val exception = XMPPException("$XMPPTag Failed to connect to XMPP server due to invalid credentials")
				logException(exception, forceReporting = true)
				recreateAndReconnectWithBackoff(true)
			}

			// While the device is online, a failed reconnect is only logged and the session is
			// kept. Offline, the session is torn down and fully rebuilt once the backoff has
			// waited for the network.
			setReconnectionFailedListener { exception ->
				if (connectionService.isConnected) {
					val exception = XMPPException("$XMPPTag Failed to reconnect to XMPP server: ${exception.message}")
					logException(exception, forceReporting = true)
				} else {
					logWarn(XMPPTag, "No internet connection. Will not attempt to reconnect until network is available.")

					// clean up as reconnection failed
					sessionDestroyer.destroy()
					recreateAndReconnectWithBackoff()
				}
			}
		}

		// One translator serves both chatActions and the chat IDs of inbox updates for this
		// session.
		val jidTranslator = JIDTranslator(xmppConfig.jidPattern, xmppConfig.mucLightJidPattern)

		// The chat manager and its link to chatActions last as long as the session. Registering
		// disconnect with sessionDestroyer unhooks chatActions whenever the session is torn down.
		val chatManager = ChatManagerImpl(schedulerProvider, xmppSession, this)
			.ownedBy(sessionDestroyer)
			.apply {
				val jid = JID(xmppConfig.username, xmppConfig.xmppDomain)
				chatActions.connect(this, jid, jidTranslator)

				// disconnect chatActions when the session is torn down
				sessionDestroyer.own { chatActions.disconnect() }
			}

		// Each message is stored before it is processed, one message at a time and in arrival
		// order, on the single worker thread. An error from either use case is logged and skips
		// only that message.
		chatManager.incomingMessages
			.observeOn(singleScheduler)
			.concatMapSingle { message ->
				storeIncomingMessageUseCase(StoreIncomingMessageUseCase.Params(message))
					.andThen(processIncomingMessageUseCase(ProcessIncomingMessageUseCase.Params(message)))
					.doOnError { throwable -> logException(throwable, true) }
					.onErrorComplete()
					.toSingleDefault(message)
			}
			.subscribe({
				logDebug(XMPPTag, "Incoming message processed")
			}, { throwable -> logException(throwable, true) })
			.ownedBy(sessionDestroyer)

		// Inbox updates are applied one at a time in arrival order. The JID is turned into a chat
		// ID with this session's translator.
		chatManager.inboxItemUpdates
			.observeOn(singleScheduler)
			.concatMapSingle { inboxItemUpdate ->
				inboxRepository
					.updateInboxItem(
						chatId = inboxItemUpdate.jid.toChatId(jidTranslator),
						archive = inboxItemUpdate.isArchived,
						mutedUntil = inboxItemUpdate.mutedUntil,
						read = inboxItemUpdate.isMarkedAsRead
					).toSingleDefault(inboxItemUpdate)
			}
			.subscribe({
				logDebug(XMPPTag, "Incoming inbox update processed")
			}, { throwable -> logException(throwable, true) })
			.ownedBy(sessionDestroyer)

		// Receipt states are matched to stored messages by stanza ID and applied in arrival order.
		chatManager.messageReceiptStateUpdates
			.observeOn(singleScheduler)
			.concatMapSingle { messageReceiptStateUpdate ->
				messageRepository
					.updateMessageReceiptState(
						stanzaId = messageReceiptStateUpdate.stanzaId,
						messageReceiptState = messageReceiptStateUpdate.state
					)
					.toSingleDefault(messageReceiptStateUpdate)
			}
			.subscribe({
				logDebug(XMPPTag, "Message receipt state update processed")
			}, { throwable -> logException(throwable, true) })
			.ownedBy(sessionDestroyer)

		processMarkAsReadUpdates(chatManager)

		// Chat events are handed to handleChatEvent on the single worker. The work for each event
		// is owned by destroyer, not sessionDestroyer, so it is not cancelled when the session is
		// torn down.
		chatActions.events.observeOn(singleScheduler).subscribe { event -> handleChatEvent(event) }.ownedBy(sessionDestroyer)

		// Any exception from the session's destroy is logged and swallowed, so it does not escape
		// the teardown.
		sessionDestroyer.own {
			runCatching(xmppSession::destroy).onFailure { exception ->
				Logging.exception(javaClass.name, exception)
			}
		}

		return xmppSession
	}

	/**
	 * When the flag is on, the host name is resolved with a blocking DNS lookup. Any failure,
	 * including a null host address caught by !!, is logged and falls back to the configured host
	 * name.
	 */
	private fun getXmppHost(xmppConfig: XMPPConfig) = if (featureFlags.useAlternativeXmppDnsResolution()) {
		val start = clock.elapsedRealtime()
		runCatching {
			InetAddress.getByName(xmppConfig.host).hostAddress!!
		}.onSuccess { address ->
			logDebug(XMPPTag, "Resolved XMPP host address: $address, took ${getElapsedRealtimeSince(start)}")
		}.onFailure { exception ->
			logError(XMPPTag, "Failed to resolve XMPP host address after ${getElapsedRealtimeSince(start)}: ${exception.message}")
		}.getOrElse { xmppConfig.host }
	} else {
		xmppConfig.host
	}

	/**
	 * Refreshes the red dot once each successful connect completes.
	 */
	private fun fetchRedDot() {
		fetchRedDotUseCase().subscribeWithExceptionLogging().ownedBy(destroyer)
	}

	@VisibleForTesting
	internal fun handleChatEvent(event: ChatEvent) {
		// Each event's Completable lives until the service is destroyed.
		chatEventUseCase(event).subscribe().ownedBy(destroyer)
	}

	private fun processMarkAsReadUpdates(chatManager: ChatManager) {
		// Mark-as-read updates are applied one at a time by stanza ID. Errors are logged by
		// subscribeWithExceptionLogging.
		chatManager.messageMarkedAsReadUpdates
			.observeOn(singleScheduler)
			.concatMapCompletable { messageMarkedAsReadUpdate ->
				updateMessageMarkAsReadUseCase(UpdateMessageMarkAsReadUseCase.Params(messageMarkedAsReadUpdate.stanzaId))
			}
			.subscribeWithExceptionLogging()
			.ownedBy(sessionDestroyer)
	}

	/**
	 * The use case emits the seconds left before the next attempt and completes when it is time to
	 * retry. If an attempt is already in flight when it completes, the isConnecting guard drops
	 * the new call.
	 */
	private fun recreateAndReconnectWithBackoff(refreshConfig: Boolean = false) {
		waitForNetworkWithBackoffUseCase()
			.doOnComplete {
				setupAndConnectXMPPSession(refreshConfig)
			}.subscribe { timeToWait ->
				logDebug(XMPPTag, "Time to reconnect: $timeToWait s")
				// Each emitted wait is published as CONNECTION_ERROR with secondsToRetry. toInt
				// drops any fraction.
				onWaitForConnectionAfterError(timeToWait.toInt())
			}.ownedBy(destroyer)
	}

	override fun onDestroy() {
		super.onDestroy()
		logInfo(XMPPTag, "Stopping XMPPSessionService")
		destroyer.destroy()
	}

	override fun onBind(intent: Intent): IBinder = binder

	/**
	 * A request timeout is treated like a failed connect: the error is published and a rebuild is
	 * scheduled after backoff.
	 */
	override fun onRequestTimeout() {
		logWarn(XMPPTag, "XMPP request timeout detected, will try to reconnect with backoff")
		onConnectionError()
		recreateAndReconnectWithBackoff()
	}

	override fun onPingTimeout() {
		logWarn(XMPPTag, "XMPP ping timeout detected, will try to reconnect with backoff")
		onConnectionError()
		recreateAndReconnectWithBackoff()
	}

	/**
	 * creationTime uses SystemClock.elapsedRealtime rather than the injected clock. It also serves
	 * as the session id in log lines.
	 */
	private fun newSessionDetails() =
		XMPPConnectionMonitorType.XMPPSessionDetails(
			creationTime = SystemClock.elapsedRealtime()
		)

	/**
	 * Marks the last known session, or a new one if there is none, as CONNECTION_ERROR.
	 * secondsToRetry is null when no wait is known yet. A countdown of 5, 4, 3 gives three
	 * distinct values, so the monitor gets three updates.
	 */
	private fun onConnectionError(secondsToRetry: Int? = null) {
		lastXMPPSessionDetails = ((lastXMPPSessionDetails ?: newSessionDetails())
			.copy(state = CONNECTION_ERROR, secondsToRetry = secondsToRetry))
	}

	private fun onWaitForConnectionAfterError(secondsLeft: Int) {
		onConnectionError(secondsToRetry = secondsLeft)
	}

}
