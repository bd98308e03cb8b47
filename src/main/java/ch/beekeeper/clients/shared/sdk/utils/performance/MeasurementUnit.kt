/*
 * Closed set of units that performance measurements can be recorded in.
 */
package ch.beekeeper.clients.shared.sdk.utils.performance

sealed interface MeasurementUnit {

    object Numeric {
        object Number : MeasurementUnit
    }

    object Duration {
        object Millisecond : MeasurementUnit
        object Second : MeasurementUnit
    }
}
