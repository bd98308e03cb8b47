/*
 * A "More User Directory Clicked" event that carries no properties at all.
 */
package ly.iterative.itly

class MoreUserDirectoryClicked : Event(
  "More User Directory Clicked",
  mapOf(),
  "777bf0e5-f97f-4eac-90d6-93d4790d065f",
  "1.0.0"
)
