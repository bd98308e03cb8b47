package ch.beekeeper.sdk.ui.urls

import android.content.Context
import android.net.Uri
import ch.beekeeper.sdk.ui.activities.QrReaderActivity

/**
 * The app link that opens the QR code scanner (e.g. for signing in with a code).
 */
class QrScannerUrl(url: Uri) : MatchedUrl(url) {

    override fun execute(context: Context) {
        QrReaderActivity.IntentBuilder().startActivity(context)
    }
}
