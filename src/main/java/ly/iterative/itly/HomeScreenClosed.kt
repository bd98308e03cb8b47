/*
 * A "Home Screen Closed" event with an empty property map and a fixed id.
 */
package ly.iterative.itly

class HomeScreenClosed : Event(
  "Home Screen Closed",
  mapOf(),
  "f24502ea-2f01-461e-a4ce-8751faf3c903",
  "2.0.0"
)
