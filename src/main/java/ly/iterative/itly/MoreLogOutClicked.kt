/*
 * A "More Log Out Clicked" event with an empty property map and a fixed id.
 */
package ly.iterative.itly

class MoreLogOutClicked : Event(
  "More Log Out Clicked",
  mapOf(),
  "ffd08122-cd0b-46a7-ad7f-e1dccf1a9453",
  "1.0.0"
)
