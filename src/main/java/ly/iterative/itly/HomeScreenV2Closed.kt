/*
 * A "Home Screen V2 Closed" event with an empty property map and a fixed id.
 */
package ly.iterative.itly

class HomeScreenV2Closed : Event(
  "Home Screen V2 Closed",
  mapOf(),
  "5fa45a33-2b5f-4777-8f03-d3d577a68e0c",
  "1.0.0"
)
