/*
 * A "Home Screen Opened" event with an empty property map and a fixed id.
 */
package ly.iterative.itly

class HomeScreenOpened : Event(
  "Home Screen Opened",
  mapOf(),
  "1dcb3ad5-bb45-4d75-8e07-ac03e2dc7514",
  "2.0.0"
)
