/*
 * A "More My Company ID Clicked" event that carries no properties at all.
 */
package ly.iterative.itly

class MoreMyCompanyIdClicked : Event(
  "More My Company ID Clicked",
  mapOf(),
  "939a5d41-0096-4894-bc57-ff5c6601c3e6",
  "1.0.0"
)
