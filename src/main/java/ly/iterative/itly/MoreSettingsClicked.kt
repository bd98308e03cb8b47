/*
 * A "More Settings Clicked" event with an empty property map and a fixed id.
 */
package ly.iterative.itly

class MoreSettingsClicked : Event(
  "More Settings Clicked",
  mapOf(),
  "d4887c0b-0bea-49aa-8787-542259b6ff97",
  "1.0.0"
)
