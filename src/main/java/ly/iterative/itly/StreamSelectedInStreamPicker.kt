package ly.iterative.itly

/**
 * Fired when the user has selected a stream from the stream picker
 */
class StreamSelectedInStreamPicker() : Event(
    name = "Stream Selected in Stream Picker",
    properties = mapOf(),
    id = "3f218b33-b0fb-4cad-bead-77d8e00d5151",
    version = "2.0.0"
)
