package ly.iterative.itly

/**
 * When the user scans a QR code
 */
class QrCodeScanned() : Event(
    name = "QR Code Scanned",
    properties = mapOf(),
    id = "04ac15be-6276-4b63-bd8f-0466db73b9cc",
    version = "1.0.0"
)
