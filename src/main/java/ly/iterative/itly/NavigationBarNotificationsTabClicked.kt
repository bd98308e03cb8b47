/*
 * Defines the Notifications-tab click event with a fixed name, ID, version and empty properties.
 */
package ly.iterative.itly

class NavigationBarNotificationsTabClicked : Event(
    name = "Navigation Bar Notifications Tab Clicked",
    properties = mapOf(

    ),
    id = "9760fd61-6847-4ee5-b888-5f60d4c72108",
    version = "1.0.0"
)
