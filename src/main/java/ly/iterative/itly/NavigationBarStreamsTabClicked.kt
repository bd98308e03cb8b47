/*
 * Defines the Streams-tab click event with a fixed name, ID, version and no properties.
 */
package ly.iterative.itly

class NavigationBarStreamsTabClicked : Event(
    name = "Navigation Bar Streams Tab Clicked",
    properties = mapOf(

    ),
    id = "28efde26-1929-4e7c-beeb-45f4e98fc858",
    version = "1.0.0"
)
