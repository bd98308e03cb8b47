package ch.beekeeper.sdk.core.analytics

import ch.beekeeper.sdk.core.domains.config.models.User
import org.json.JSONObject

/**
 * An analytics destination: it identifies the user, keeps super properties (sent with every
 * event) and people properties (stored on the user's profile), and records events.
 */
interface Tracker {

    /**
     * Identifies [user] for all following events.
     */
    fun setUserIdentity(user: User)

    /**
     * Refreshes the profile of the already identified [user].
     */
    fun updateUserIdentity(user: User)

    /**
     * Sends events to [serverUrl]; null selects the tracker's default endpoint.
     */
    fun setServerUrl(serverUrl: String?)

    fun trackRawEvent(eventName: String, properties: Map<String, Any>)

    fun trackRawEvent(eventName: String, properties: JSONObject)

    /**
     * Starts a timer that ends with the next event named [eventName], which then records the
     * time elapsed.
     */
    fun trackTimeEvent(eventName: String)

    fun setPeopleProperty(property: String, value: Any?)

    fun setPeopleProperty(property: PeopleProperty, value: String?)

    fun setPeopleProperty(property: PeopleProperty, value: Boolean)

    fun setPeopleProperty(property: PeopleProperty, value: Int)

    fun setSuperProperty(property: SuperProperty, value: String?)

    fun setSuperProperty(property: SuperProperty, value: Boolean)

    fun setSuperProperty(property: SuperProperty, value: Int)

    /**
     * Sends the events recorded so far without waiting for the next scheduled upload.
     */
    fun flush()

    /**
     * Forgets the identified user and the account's properties.
     */
    fun reset()
}
