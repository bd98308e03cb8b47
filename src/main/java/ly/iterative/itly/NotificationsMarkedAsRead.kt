/*
 * Defines the notifications-marked-read event with a fixed name, ID, version and no properties.
 */
package ly.iterative.itly

class NotificationsMarkedAsRead : Event(
    name = "Notifications Marked as Read",
    properties = mapOf(

    ),
    id = "ac3e7a6d-f836-4cc3-b1a8-f4b37b8ee5c7",
    version = "2.0.0"
)
