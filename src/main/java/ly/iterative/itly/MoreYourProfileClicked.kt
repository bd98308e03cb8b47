/*
 * A "More Your Profile Clicked" event with an empty property map and a fixed id.
 */
package ly.iterative.itly

class MoreYourProfileClicked : Event(
  "More Your Profile Clicked",
  mapOf(),
  "c7aab92b-2093-43a4-997c-94803d825b16",
  "1.0.0"
)
