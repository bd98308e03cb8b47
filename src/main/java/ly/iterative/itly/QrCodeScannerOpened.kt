package ly.iterative.itly

/**
 * When a QR code scanner is opened
 */
class QrCodeScannerOpened() : Event(
    name = "QR Code Scanner Opened",
    properties = mapOf(),
    id = "d223b6ea-a989-47b4-9ca6-ac7ef0ed2808",
    version = "1.0.0"
)
