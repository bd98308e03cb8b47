/*
 * Exposes the injected BeekeeperStreamsAnalytics through the AnalyticsProvider interface and
 * returns that same object on every call.
 */
package ch.beekeeper.sdk.core.analytics

import ch.beekeeper.clients.shared.sdk.components.analytics.domains.AnalyticsProvider
import ch.beekeeper.sdk.core.analytics.domains.streams.BeekeeperStreamsAnalytics
import javax.inject.Inject

class BeekeeperAnalyticsProvider @Inject constructor(
    private val streamsAnalytics: BeekeeperStreamsAnalytics
) : AnalyticsProvider {

    override fun getStreamsAnalytics() = streamsAnalytics
}
