/*
 * A "Home Screen V2 Initialized" event with no properties, at version "1.0.1".
 */
package ly.iterative.itly

class HomeScreenV2Initialized : Event(
  "Home Screen V2 Initialized",
  mapOf(),
  "9d3f7fc6-292c-4cff-b4d9-aab434369f57",
  "1.0.1"
)
