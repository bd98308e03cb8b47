/*
 * Records navigation bar tab taps for streams, notifications and more as Itly events, with one
 * call per tab and no arguments.
 */
package ch.beekeeper.sdk.core.analytics.domains

import javax.inject.Inject
import ly.iterative.itly.Itly

class NavigationAnalytics @Inject constructor() {

    fun trackStreamsTabClicked() {
        Itly.navigationBarStreamsTabClicked()
    }

    fun trackNotificationsTabClicked() {
        Itly.navigationBarNotificationsTabClicked()
    }

    fun trackMoreTabClicked() {
        Itly.navigationBarMoreTabClicked()
    }

}
