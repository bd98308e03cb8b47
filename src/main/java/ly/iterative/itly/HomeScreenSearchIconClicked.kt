/*
 * A "Home Screen Search Icon Clicked" event that carries no properties at all.
 */
package ly.iterative.itly

class HomeScreenSearchIconClicked : Event(
  "Home Screen Search Icon Clicked",
  mapOf(),
  "4b411963-4dab-4382-a421-8326a3335fe2",
  "2.0.0"
)
