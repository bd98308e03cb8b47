/*
 * Records stream picker opening, closing and stream selection as Itly events, and a cancel is
 * reported as the closed event.
 */
package ch.beekeeper.sdk.core.analytics.domains

import javax.inject.Inject
import ly.iterative.itly.Itly

class StreamPickerAnalytics @Inject constructor() {

    fun trackStreamPickerOpened() {
        Itly.streamPickerOpened()
    }

    fun trackStreamPickerCanceled() {
        Itly.streamPickerClosed()
    }

    fun trackStreamPickerStreamSelected() {
        Itly.streamSelectedInStreamPicker()
    }

}
