/*
 * Describes the offline streams sync transaction as one singleton with four sub-spans for streams,
 * posts, comments and images, plus four matching count metrics grouped under Metrics. Because it
 * overrides metrics, those counts are reachable through the PerformanceTransaction interface as
 * well as through the nested Metrics objects.
 */
package ch.beekeeper.clients.shared.sdk.utils.performance.transactions

import ch.beekeeper.clients.shared.sdk.utils.performance.MeasurementUnit
import ch.beekeeper.clients.shared.sdk.utils.performance.PerformanceMetrics
import ch.beekeeper.clients.shared.sdk.utils.performance.PerformanceSubSpan
import ch.beekeeper.clients.shared.sdk.utils.performance.PerformanceTransaction

internal object OfflineStreamsSync : PerformanceTransaction {
    override val name: String = "offline_streams_sync"
    /**
     * Sub-spans are listed in the same order as their nested objects are declared below.
     */
    override val subSpans: List<PerformanceSubSpan> =
        listOf(SyncStreams, SyncPosts, SyncComments, SyncImages)
    /**
     * Metric order follows the sub-span order: streams, posts, comments, images.
     */
    override val metrics: List<PerformanceMetrics> =
        listOf(Metrics.StreamsCount, Metrics.PostsCount, Metrics.CommentsCount, Metrics.ImagesCount)

    object SyncStreams : PerformanceSubSpan("sync_streams")
    object SyncPosts : PerformanceSubSpan("sync_posts")
    object SyncComments : PerformanceSubSpan("sync_comments")
    object SyncImages : PerformanceSubSpan("sync_images")

    /**
     * Each metric pairs a snake_case name with the plain numeric unit
     * MeasurementUnit.Numeric.Number.
     */
    object Metrics {
        object StreamsCount : PerformanceMetrics {
            override val name: String = "streams_count"
            override val measurementUnit: MeasurementUnit = MeasurementUnit.Numeric.Number
        }

        object PostsCount : PerformanceMetrics {
            override val name: String = "posts_count"
            override val measurementUnit: MeasurementUnit = MeasurementUnit.Numeric.Number
        }

        object CommentsCount : PerformanceMetrics {
            override val name: String = "comments_count"
            override val measurementUnit: MeasurementUnit = MeasurementUnit.Numeric.Number
        }

        object ImagesCount : PerformanceMetrics {
            override val name: String = "images_count"
            override val measurementUnit: MeasurementUnit = MeasurementUnit.Numeric.Number
        }
    }
}
