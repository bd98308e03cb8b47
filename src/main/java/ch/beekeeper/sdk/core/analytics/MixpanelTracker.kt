/*
 * Forwards analytics events and user and super properties to a Mixpanel instance, controlled by a
 * small state machine. Events that arrive before the session outcome is known are held in a queue.
 * They are replayed once setUserIdentity identifies a user, or once the session state flow reports
 * a state in which no user can be authenticated. After identification, events pass straight
 * through; without a user, only allow-listed event names are sent. People and super properties are
 * cached locally, so reset can build a fresh Mixpanel instance and re-register the super
 * properties that survive it. Most public methods are @Synchronized on the tracker, so the queue,
 * the caches and the state share one lock.
 */
package ch.beekeeper.sdk.core.analytics

import android.content.Context
import ch.beekeeper.clients.shared.sdk.components.logging.LogTag
import ch.beekeeper.sdk.core.authentication.UserSession
import ch.beekeeper.sdk.core.authentication.model.SessionState
import ch.beekeeper.sdk.core.domains.config.models.User
import ch.beekeeper.sdk.core.utils.DateUtil
import ch.beekeeper.sdk.core.utils.extensions.logDebug
import ch.beekeeper.sdk.core.utils.extensions.logInfo
import com.mixpanel.android.mpmetrics.MixpanelAPI
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.launch
import ly.iterative.itly.SharingExtensionNotAuthenticated
import org.json.JSONObject

internal class MixpanelTracker(
    appIoScope: CoroutineScope,
    private val context: Context,
    private val userSession: UserSession,
    private val token: String,
) : Tracker {

    /**
     * A var because reset replaces it with a new instance after resetting the old one.
     */
    private var mixpanel = getMixpanelInstance()
    /**
     * Starting in NotInitialized makes every tracked event queue until a user is identified or the
     * session is known to have no user.
     */
    private var mixpanelState: MixpanelState = MixpanelState.NotInitialized

    /**
     * enqueueEvents callers fill exactly one of the two property fields; an entry with both null
     * is skipped on replay.
     */
    private data class QueuedEvent(
        val eventName: String,
        val propertiesMap: Map<String, Any>?,
        val propertiesJson: JSONObject?,
    )

    sealed interface MixpanelState {
        data object NotInitialized : MixpanelState
        data object WaitingForUserSessionToLoad : MixpanelState
        data object InitializedWithoutUser : MixpanelState
        data object InitializedWithUser : MixpanelState
    }

    object MixpanelTag : LogTag {
        override val tag = "[Mixpanel]"
    }

    private val eventsQueue = mutableListOf<QueuedEvent>()
    /**
     * Keyed by the enum, so reset can drop entries whose isAccountSpecific is true and keep the
     * rest.
     */
    private val superProperties = mutableMapOf<SuperProperty, Any?>()
    private val peopleProperties = mutableMapOf<String, Any?>()

    init {
        // React to every change of the session state type
        appIoScope.launch {
            // distinctUntilChangedBy on the class means two consecutive Error states, even with
            // different contents, emit only once.
            userSession.state
                .distinctUntilChangedBy { it::class }
                .collect { state ->
                    if (state.userCannotBeAuthenticated) {
                        // Leaving the queueing states before the replay makes each replayed event
                        // either tracked or ignored, not queued again.
                        setMixpanelState(MixpanelState.InitializedWithoutUser)
                        sendQueuedEvents()
                    }
                }
        }
    }

    /**
     * Logs only on a real change, so repeated calls with the same state are silent.
     */
    internal fun setMixpanelState(value: MixpanelState) {
        if (mixpanelState != value) {
            mixpanelState = value
            logDebug(MixpanelTag, "Mixpanel state changed to: ${value.javaClass.simpleName}")
        }
    }

    private val isUserIdentified: Boolean
        get() = mixpanelState == MixpanelState.InitializedWithUser

    private val shouldQueueEvents: Boolean
        get() = mixpanelState == MixpanelState.NotInitialized ||
            mixpanelState == MixpanelState.WaitingForUserSessionToLoad

    internal val SessionState.userCannotBeAuthenticated: Boolean
        get() = this is SessionState.NotAuthenticated ||
            this is SessionState.SessionExpired ||
            this is SessionState.Error

    @Synchronized
    override fun setUserIdentity(user: User) {
        // Properties are applied before the state changes, so setUserProperties still sees the
        // user as unidentified and logs "identified"; replay then runs with the user set.
        setUserProperties(user = user)
        setMixpanelState(MixpanelState.InitializedWithUser)
        sendQueuedEvents()
    }

    @Synchronized
    override fun updateUserIdentity(user: User) {
        // Before setUserIdentity has run, updates are dropped rather than cached.
        if (!isUserIdentified) return
        setUserProperties(user)
    }

    @Synchronized
    private fun setUserProperties(user: User) {
        peopleProperties[PeopleProperty.USER_ID.toString()] = user.id
        peopleProperties[PeopleProperty.ROLE.toString()] = user.role
        peopleProperties[PeopleProperty.FIRST_LOGIN.toString()] = DateUtil.formatDate(date = user.firstLogin)
        peopleProperties[PeopleProperty.LAST_LOGIN.toString()] = DateUtil.formatDate(date = user.lastLogin)
        // Order: cached people properties, then super properties, then identify with the user id.
        applyPeopleProperties()
        applySuperProperties()
        mixpanel.identify(user.id)
        if (isUserIdentified) {
            logInfo(MixpanelTag, "Mixpanel user updated!")
        } else {
            logInfo(MixpanelTag, "Mixpanel user identified!")
        }
    }

    @Synchronized
    override fun setServerUrl(serverUrl: String?) {
        // A null URL falls back to the public Mixpanel API endpoint.
        mixpanel.setServerURL(serverUrl ?: "https://api.mixpanel.com")
    }

    @Synchronized
    override fun trackRawEvent(eventName: String, properties: Map<String, Any>) {
        // The queue check comes before the allow-list check, so early events are kept whatever
        // their name and filtered only when replayed.
        if (shouldQueueEvents) {
            enqueueEvents(
                eventName = eventName,
                propertiesMap = properties,
            )
        } else if (shouldIgnoreEvent(eventName)) {
            logDebug(MixpanelTag, "Ignoring event $eventName, user identity is not set.")
        } else {
            logDebug(
                MixpanelTag,
                "Tracking event: $eventName, (${convertArrayValuesToLists(properties)})"
            )
            mixpanel.trackMap(eventName, properties)
        }
    }

    /**
     * Used only to make array values readable in the log line; Mixpanel receives the original map.
     */
    private fun convertArrayValuesToLists(map: Map<String, Any>): Map<String, Any> =
        map.mapValues { (_, value) ->
            if (value is Array<*>) value.toList() else value
        }

    @Synchronized
    override fun trackRawEvent(eventName: String, properties: JSONObject) {
        if (shouldQueueEvents) {
            enqueueEvents(eventName = eventName, propertiesJson = properties)
        } else if (shouldIgnoreEvent(eventName)) {
            logDebug(MixpanelTag, "Ignoring event $eventName, user identity is not set.")
        } else {
            logDebug(MixpanelTag, "Tracking event: $eventName, ($properties)")
            mixpanel.track(eventName, properties)
        }
    }

    /**
     * Not synchronized and never queued: while the state is NotInitialized no user is identified,
     * so timing calls for non-allow-listed events are dropped.
     */
    override fun trackTimeEvent(eventName: String) {
        if (shouldIgnoreEvent(eventName)) {
            logDebug(MixpanelTag, "Ignoring event $eventName, user identity is not set.")
        } else {
            mixpanel.timeEvent(eventName)
        }
    }

    /**
     * Example: with state InitializedWithoutUser, an event named as
     * SharingExtensionNotAuthenticated is sent and any other name is ignored.
     */
    private fun shouldIgnoreEvent(eventName: String): Boolean =
        !isUserIdentified && !EVENTS_ALLOWED_WHEN_USER_NOT_IDENTIFIED.contains(eventName)

    @Synchronized
    private fun enqueueEvents(
        eventName: String,
        propertiesMap: Map<String, Any>? = null,
        propertiesJson: JSONObject? = null,
    ) {
        logDebug(MixpanelTag, "Session not loaded yet, queueing event: $eventName")
        eventsQueue.add(
            QueuedEvent(
                eventName = eventName,
                propertiesMap = propertiesMap,
                propertiesJson = propertiesJson,
            )
        )
    }

    @Synchronized
    internal fun sendQueuedEvents() {
        if (eventsQueue.isNotEmpty()) {
            logDebug(MixpanelTag, "Sending queued events...")
        }
        // trackRawEvent re-acquires the same monitor, which the JVM allows. Because the state has
        // already left the queueing states, it does not add to the list being iterated.
        for (event in eventsQueue) {
            val (eventName, propertiesMap, propertiesJson) = event
            when {
                propertiesMap != null -> trackRawEvent(eventName, propertiesMap)
                propertiesJson != null -> trackRawEvent(eventName, propertiesJson)
                else -> { /* Nothing to do */ }
            }
        }
        // Cleared after the loop, so events that were ignored during replay are discarded as well.
        eventsQueue.clear()
    }

    @Synchronized
    override fun setPeopleProperty(property: String, value: Any?) {
        peopleProperties[property] = value
        // The value is cached even when people is null, so the next applyPeopleProperties call
        // sends it.
        mixpanel.people?.set(property, value)
    }

    @Synchronized
    override fun setPeopleProperty(property: PeopleProperty, value: String?) {
        // The cache key is the enum's toString while the live call uses identifier;
        // applyPeopleProperties later sends under the cache key.
        peopleProperties[property.toString()] = value
        mixpanel.people?.set(property.identifier, value)
    }

    @Synchronized
    override fun setPeopleProperty(property: PeopleProperty, value: Boolean) {
        peopleProperties[property.toString()] = value
        mixpanel.people?.set(property.identifier, value)
    }

    @Synchronized
    override fun setPeopleProperty(property: PeopleProperty, value: Int) {
        peopleProperties[property.toString()] = value
        mixpanel.people?.set(property.identifier, value)
    }

    @Synchronized
    override fun setSuperProperty(property: SuperProperty, value: String?) {
        superProperties[property] = value
        applySuperProperties()
    }

    @Synchronized
    override fun setSuperProperty(property: SuperProperty, value: Boolean) {
        superProperties[property] = value
        applySuperProperties()
    }

    @Synchronized
    override fun setSuperProperty(property: SuperProperty, value: Int) {
        superProperties[property] = value
        applySuperProperties()
    }

    @Synchronized
    private fun applyPeopleProperties() {
        peopleProperties.forEach { (key, value) ->
            mixpanel.people?.set(key, value)
        }
    }

    @Synchronized
    private fun applySuperProperties() {
        // Re-registers the whole map on each change, with enum keys turned into their identifiers.
        val mapToSend = superProperties.map { (property, value) ->
            property.identifier to value
        }.toMap()
        mixpanel.registerSuperPropertiesMap(mapToSend)
    }

    @Synchronized
    override fun flush() {
        mixpanel.flush()
    }

    @Synchronized
    override fun reset() {
        // Order matters: the old instance is reset, account data is cleared, and the state goes
        // back to waiting so new events queue. Only then is a fresh instance created and given the
        // surviving super properties.
        mixpanel.reset()
        peopleProperties.clear()
        superProperties.entries.removeAll { it.key.isAccountSpecific }
        setMixpanelState(MixpanelState.WaitingForUserSessionToLoad)
        mixpanel = getMixpanelInstance()
        applySuperProperties()
        logInfo(MixpanelTag, "Mixpanel reset!")
    }

    private fun getMixpanelInstance(): MixpanelAPI {
        return MixpanelAPI.getInstance(context, token, false)
    }

    companion object {

        /**
         * The only event name tracked while the state is InitializedWithoutUser, built from a
         * generated event class.
         */
        private val EVENTS_ALLOWED_WHEN_USER_NOT_IDENTIFIED = setOf(SharingExtensionNotAuthenticated().name)
    }
}
