package ly.iterative.itly

/**
 * Fired when the user has opened the stream picker
 */
class StreamPickerOpened() : Event(
    name = "Stream Picker Opened",
    properties = mapOf(),
    id = "b97d24cd-687a-4b67-8528-0cadfd2e2411",
    version = "2.0.0"
)
