/*
 * A "Home Screen Account Button Clicked" event that carries no properties at all.
 */
package ly.iterative.itly

class HomeScreenAccountButtonClicked : Event(
  "Home Screen Account Button Clicked",
  mapOf(),
  "1ef2b20c-df9e-4570-a7ba-9c35cc0c25b4",
  "1.0.0"
)
