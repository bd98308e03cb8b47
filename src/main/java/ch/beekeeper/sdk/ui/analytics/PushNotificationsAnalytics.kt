package ch.beekeeper.sdk.ui.analytics

import javax.inject.Inject
import ly.iterative.itly.Itly

/**
 * Push notifications reaching the device and being opened. The device id ties both events to
 * the installation; the type is the notification's own type string.
 */
class PushNotificationsAnalytics @Inject constructor() {

    fun trackPushNotificationClicked(beekeeperDeviceId: String, pushNotificationType: String) {
        Itly.pushNotificationClicked(
            beekeeperDeviceId = beekeeperDeviceId,
            pushNotificationType = pushNotificationType,
        )
    }

    /**
     * The delays are in seconds and, like the origin and id fields, only sent when the
     * notification carries them.
     */
    fun trackPushNotificationReceived(
        beekeeperDeviceId: String,
        numberOfAccounts: Int,
        originalUserId: String,
        pushNotificationType: String,
        pushNotificationId: String? = null,
        originEventId: String? = null,
        originEventType: String? = null,
        originEventTime: Double? = null,
        backendFlowDelay: Double? = null,
        pushNotificationFlowDelay: Double? = null,
        triggerDelay: Double? = null,
        deliveryDelay: Double? = null,
        fullDelay: Double? = null,
    ) {
        Itly.pushNotificationReceived(
            beekeeperDeviceId = beekeeperDeviceId,
            numberOfAccounts = numberOfAccounts,
            originalUserId = originalUserId,
            pushNotificationType = pushNotificationType,
            backendFlowDelay = backendFlowDelay,
            deliveryDelay = deliveryDelay,
            fullDelay = fullDelay,
            originEventId = originEventId,
            originEventTime = originEventTime,
            originEventType = originEventType,
            pushNotificationFlowDelay = pushNotificationFlowDelay,
            pushNotificationId = pushNotificationId,
            triggerDelay = triggerDelay,
        )
    }
}
