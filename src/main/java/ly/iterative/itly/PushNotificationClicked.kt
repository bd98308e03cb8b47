package ly.iterative.itly

/**
 * When the user clicks on a push notification
 */
class PushNotificationClicked(
    beekeeperDeviceId: String,
    pushNotificationType: String,
) : Event(
    name = "Push Notification Clicked",
    properties = mapOf(
        "Beekeeper Device ID" to beekeeperDeviceId,
        "Push Notification Type" to pushNotificationType
    ),
    schemaId = "ae6a3010-cdb0-4a95-b627-2f979cb3782b",
    schemaVersion = "2.0.0"
)
