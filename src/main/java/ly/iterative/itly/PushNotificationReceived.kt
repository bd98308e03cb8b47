package ly.iterative.itly

/**
 * When the user receives a push notification.
 */
class PushNotificationReceived(
    beekeeperDeviceId: String,
    numberOfAccounts: Int,
    originalUserId: String,
    pushNotificationType: String,
    backendFlowDelay: Double? = null,
    deliveryDelay: Double? = null,
    fullDelay: Double? = null,
    originEventId: String? = null,
    originEventTime: Double? = null,
    originEventType: String? = null,
    pushNotificationFlowDelay: Double? = null,
    pushNotificationId: String? = null,
    triggerDelay: Double? = null,
) : Event(
    name = "Push Notification Received",
    properties = mapOf(
        *listOfNotNull((if (backendFlowDelay != null) "Backend Flow Delay" to backendFlowDelay else null)).toTypedArray(),
        "Beekeeper Device ID" to beekeeperDeviceId,
        *listOfNotNull((if (deliveryDelay != null) "Delivery Delay" to deliveryDelay else null)).toTypedArray(),
        *listOfNotNull((if (fullDelay != null) "Full Delay" to fullDelay else null)).toTypedArray(),
        "Number of Accounts" to numberOfAccounts,
        *listOfNotNull((if (originEventId != null) "Origin Event Id" to originEventId else null)).toTypedArray(),
        *listOfNotNull((if (originEventTime != null) "Origin Event Time" to originEventTime else null)).toTypedArray(),
        *listOfNotNull((if (originEventType != null) "Origin Event Type" to originEventType else null)).toTypedArray(),
        "Original User ID" to originalUserId,
        *listOfNotNull((if (pushNotificationFlowDelay != null) "Push Notification Flow Delay" to pushNotificationFlowDelay else null)).toTypedArray(),
        *listOfNotNull((if (pushNotificationId != null) "Push Notification Id" to pushNotificationId else null)).toTypedArray(),
        "Push Notification Type" to pushNotificationType,
        *listOfNotNull((if (triggerDelay != null) "Trigger Delay" to triggerDelay else null)).toTypedArray()
    ),
    id = "6ffb329c-cec2-4d45-8ee8-eb37e78c2e9c",
    version = "3.0.0"
)
