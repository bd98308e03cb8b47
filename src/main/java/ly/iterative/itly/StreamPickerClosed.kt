package ly.iterative.itly

/**
 * Fired when the user has closed the stream picker
 */
class StreamPickerClosed() : Event(
    name = "Stream Picker Closed",
    properties = mapOf(),
    id = "8749e455-cdf7-416f-83ca-97d52768efe6",
    version = "2.0.0"
)
