/*
 * Defines the More-tab click event with a fixed name, ID, version and no properties.
 */
package ly.iterative.itly

class NavigationBarMoreTabClicked : Event(
    name = "Navigation Bar More Tab Clicked",
    properties = mapOf(

    ),
    id = "2079c6a4-899f-447f-8256-36dc4ed212e5",
    version = "1.0.0"
)
