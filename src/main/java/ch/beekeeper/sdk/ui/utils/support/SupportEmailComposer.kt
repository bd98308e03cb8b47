/*
 * Fills an e-mail to the tenant's support address, with the tenant's name in the subject, and
 * opens it through a chooser from the given context. The body holds only a footer of diagnostic
 * lines, after two blank lines, so the user writes above it.
 */
package ch.beekeeper.sdk.ui.utils.support

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import ch.beekeeper.sdk.core.preferences.UserPreferences
import ch.beekeeper.sdk.core.utils.Clock
import ch.beekeeper.sdk.ui.R
import ch.beekeeper.sdk.ui.utils.extensions.startActivity
import java.text.DateFormat
import java.util.Date
import java.util.Locale
import javax.inject.Inject

/**
 * An e-mail to the tenant's support address, prefilled with what support needs to know: the app
 * version, the device, the user and the time.
 */
class SupportEmailComposer @Inject constructor(
    private val userPreferences: UserPreferences,
    private val clock: Clock,
) {

    fun sendEmailIntent(context: Context) {
        val tenant = userPreferences.tenantConfig.general
        // A tenant without a support address gives an empty recipient instead of failing.
        val address = tenant.supportEmail.orEmpty()
        // ACTION_SENDTO with a bare mailto uri lets only e-mail apps answer; recipient, subject
        // and body travel as extras.
        val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"))
            .putExtra(Intent.EXTRA_EMAIL, arrayOf(address))
            .putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.title_support_email, tenant.name))
            .putExtra(Intent.EXTRA_TEXT, createBody(context))
        Intent.createChooser(intent, context.getString(R.string.dialog_title_open_with)).startActivity(context)
    }

    private fun createBody(context: Context): String {
        // A failed lookup or a null versionName leaves the version empty instead of breaking the
        // e-mail.
        val version = runCatching {
            context.packageManager.getPackageInfo(context.packageName, 0).versionName
        }.getOrNull().orEmpty()
        // Locale.ROOT keeps the time's format the same whatever the user's language, and the
        // injected clock supplies the moment.
        val time = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.MEDIUM, Locale.ROOT)
            .format(Date(clock.time()))
        return buildString {
            append("\n\n----\n")
            append("App version: ").append(version).append('\n')
            append("Device: ").append(Build.MANUFACTURER).append(' ').append(Build.MODEL).append('\n')
            append("Android: ").append(Build.VERSION.RELEASE).append(" (API ").append(Build.VERSION.SDK_INT).append(")\n")
            append("User: ").append(userPreferences.userId).append('\n')
            append("Time: ").append(time).append('\n')
        }
    }
}
