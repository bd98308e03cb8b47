/*
 * Scans a QR code through an external scanner app and either returns the text or opens it as a
 * link. onCreate starts the scan once, the scanner's answer comes back through onActivityResult,
 * and onScanned picks what to do with it from whether a calling activity exists. Every path ends
 * in finish(), so the activity never stays on screen. A missing scanner app, a cancelled scan or
 * empty text all end as RESULT_CANCELED.
 */
package ch.beekeeper.sdk.ui.activities

import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Bundle
import ch.beekeeper.sdk.core.analytics.domains.QrScannerAnalytics
import ch.beekeeper.sdk.core.utils.extensions.logException
import ch.beekeeper.sdk.core.utils.extensions.toUri
import ch.beekeeper.sdk.ui.R
import ch.beekeeper.sdk.ui.utils.ErrorHandler
import ch.beekeeper.sdk.ui.utils.LinkHandler
import android.widget.Toast
import ch.beekeeper.sdk.ui.utils.extensions.provideUIActivitySubcomponent
import javax.inject.Inject

/**
 * Scans a QR code (e.g. to log in with a code from the web app) with the device's barcode
 * scanner, through its standard scan intent.
 *
 * Started for a result (by the login), the scanned text comes back under [EXTRA_SCANNED_TEXT];
 * started as a link (QrScannerUrl), the scanned link is opened.
 */
class QrReaderActivity : Activity(), ActivityNotProtectedByPinCode {

    @Inject
    lateinit var errorHandler: ErrorHandler

    @Inject
    lateinit var qrScannerAnalytics: QrScannerAnalytics

    override val transitionType: ActivityTransitionType
        get() = ActivityTransitionType.Fade

    override fun inject() {
        provideUIActivitySubcomponent().inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only on first creation; a recreated activity neither tracks the opening again nor starts
        // a second scan, and the pending result still reaches onActivityResult.
        if (savedInstanceState == null) {
            qrScannerAnalytics.trackQrScannerOpened()
            startScanner()
        }
    }

    private fun startScanner() {
        val scanIntent = Intent(ACTION_SCAN).putExtra(EXTRA_SCAN_FORMATS, FORMAT_QR_CODE)
        try {
            @Suppress("DEPRECATION")
            startActivityForResult(scanIntent, REQUEST_SCAN)
        } catch (exception: ActivityNotFoundException) {
            logException(exception)
            Toast.makeText(this, R.string.error_no_application_for_qr_scanner, Toast.LENGTH_LONG).show()
            setResult(RESULT_CANCELED)
            finish()
        }
    }

    @Deprecated("Deprecated in Java")
    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results for other request codes are left to the superclass.
        if (requestCode != REQUEST_SCAN) return
        val scannedText = data?.getStringExtra(EXTRA_SCAN_RESULT)
        // A scan that was cancelled, or came back OK but without text (e.g. RESULT_OK with ""), is
        // reported as a cancel.
        if (resultCode != RESULT_OK || scannedText.isNullOrEmpty()) {
            setResult(RESULT_CANCELED)
            finish()
            return
        }
        onScanned(scannedText)
    }

    private fun onScanned(scannedText: String) {
        qrScannerAnalytics.trackQrCodeScanned()
        // callingActivity is set only when this activity was started for a result; a plain start
        // has no one to return to, so the text is opened as a link instead.
        if (callingActivity != null) {
            setResult(RESULT_OK, Intent().putExtra(EXTRA_SCANNED_TEXT, scannedText))
        } else {
            LinkHandler.handle(this, scannedText.toUri())
        }
        finish()
    }

    class IntentBuilder : ActivityIntentBuilder(QrReaderActivity::class.java)

    companion object {
        const val EXTRA_SCANNED_TEXT = "ch.beekeeper.sdk.ui.activities.QrReaderActivity.scanned_text"

        /**
         * The scan intent of barcode scanner apps (ZXing protocol) and its extras.
         */
        private const val ACTION_SCAN = "com.google.zxing.client.android.SCAN"
        private const val EXTRA_SCAN_FORMATS = "SCAN_FORMATS"
        private const val EXTRA_SCAN_RESULT = "SCAN_RESULT"
        private const val FORMAT_QR_CODE = "QR_CODE"
        /**
         * Matched in onActivityResult to recognise the scanner's answer.
         */
        private const val REQUEST_SCAN = 1
    }
}
