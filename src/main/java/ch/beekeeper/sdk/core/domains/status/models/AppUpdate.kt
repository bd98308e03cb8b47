package ch.beekeeper.sdk.core.domains.status.models

import android.net.Uri

/**
 * Provides details about available version of Beekeeper to be installed
 */
public data class AppUpdate(
    val version: String,
    val url: String
) {

    /**
     * Indicates if update is placed in Google Play Store
     */
    public fun isPlayStoreUpdate(): Boolean =
        url.contains("://play.google.com/")

    /**
     * Returns application id, appropriate for passing to market installation intent
     *
     * @return Application id taken from the "id" query parameter of the url
     * or an empty String if the url has no such parameter
     */
    public fun getBundleId(): String =
        Uri.parse(url).getQueryParameter("id") ?: ""
}
