package ch.beekeeper.sdk.ui.utils.clipboard

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context

/**
 * Puts the text on the clipboard as plain text.
 */
fun copyToClipboard(context: Context, text: CharSequence, label: CharSequence = "") {
    val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager ?: return
    clipboard.setPrimaryClip(ClipData.newPlainText(label, text))
}
