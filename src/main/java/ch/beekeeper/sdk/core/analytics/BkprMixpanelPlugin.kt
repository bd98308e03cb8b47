package ch.beekeeper.sdk.core.analytics

import ly.iterative.itly.Event
import ly.iterative.itly.Plugin
import ly.iterative.itly.Properties

/**
 * Itly plugin that forwards tracked events to the [Tracker]; all other calls are no-ops.
 */
class BkprMixpanelPlugin(private val tracker: Tracker) : Plugin("bkpr-mixpanel") {

    override fun track(userId: String?, event: Event) {
        // Name and properties are forwarded (null values, which the plan's events never hold,
        // left out), and userId is not used.
        tracker.trackRawEvent(event.name, event.properties.mapNotNull { (key, value) -> value?.let { key to it } }.toMap())
    }

    /**
     * Identify, alias, group and reset are ignored by this plugin.
     */
    override fun identify(userId: String?, properties: Properties?) {}

    override fun alias(userId: String, previousId: String?) {}

    override fun group(userId: String?, groupId: String, properties: Properties?) {}

    override fun reset() {}
}
