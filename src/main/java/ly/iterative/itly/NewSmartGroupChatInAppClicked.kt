/*
 * Defines this click event by name, ID and version only, passing no properties argument.
 */
package ly.iterative.itly

class NewSmartGroupChatInAppClicked : Event(
    name = "New Smart Group Chat in App Clicked",
    id = "429706f7-e935-4973-bcd3-545cb74c32c1",
    version = "1.0.0"
)
