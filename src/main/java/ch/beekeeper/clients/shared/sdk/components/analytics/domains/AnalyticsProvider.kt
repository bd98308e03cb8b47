/*
 * Hands shared code the platform's streams analytics, through which post views and duplications
 * are recorded.
 */
package ch.beekeeper.clients.shared.sdk.components.analytics.domains

import ch.beekeeper.clients.shared.sdk.components.analytics.domains.streams.StreamsAnalytics

/**
 * The platform's analytics, by domain.
 */
interface AnalyticsProvider {
    fun getStreamsAnalytics(): StreamsAnalytics
}
