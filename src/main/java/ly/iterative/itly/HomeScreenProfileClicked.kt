/*
 * A "Home Screen Profile Clicked" event that carries no properties at all.
 */
package ly.iterative.itly

class HomeScreenProfileClicked : Event(
  "Home Screen Profile Clicked",
  mapOf(),
  "1165ace6-161d-4a13-9710-0a9c2e4a34ad",
  "2.0.0"
)
