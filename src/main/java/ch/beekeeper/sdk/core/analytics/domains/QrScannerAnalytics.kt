/*
 * Records opening the QR code scanner and a code being scanned as two separate Itly events.
 */
package ch.beekeeper.sdk.core.analytics.domains

import javax.inject.Inject
import ly.iterative.itly.Itly

class QrScannerAnalytics @Inject constructor() {

    fun trackQrScannerOpened() {
        Itly.qrCodeScannerOpened()
    }

    fun trackQrCodeScanned() {
        Itly.qrCodeScanned()
    }
}
