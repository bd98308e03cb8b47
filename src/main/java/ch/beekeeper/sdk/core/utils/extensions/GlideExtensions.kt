package ch.beekeeper.sdk.core.utils.extensions

import android.content.ContentResolver
import android.graphics.drawable.Drawable
import android.net.Uri
import ch.beekeeper.sdk.core.authentication.model.UserCredentials
import ch.beekeeper.sdk.core.network.HttpHeaderBuilder
import ch.beekeeper.sdk.core.utils.BeekeeperUrls
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.LazyHeaders
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

/**
 * The Glide model for an image [url]: relative URLs are resolved against the signed-in tenant, and
 * images of the tenant are requested with the user's token. Null when there is nothing to load
 * (no URL, or a relative one without a tenant).
 */
fun buildGlideUrl(url: String?, credentials: UserCredentials?): GlideUrl? {
    if (url.isNullOrBlank()) return null
    var uri = url.toUri()
    if (uri.host.isNullOrEmpty()) {
        val domainName = credentials?.domainName?.takeIf { it.isNotEmpty() } ?: return null
        uri = uri.toAbsolute(domainName, credentials.https)
    }
    val headers = LazyHeaders.Builder()
    if (credentials != null && credentials.apiCredentials.hasToken && BeekeeperUrls.isCurrentTenantUri(uri, credentials)) {
        HttpHeaderBuilder()
            .userAgent()
            .authorization(credentials.apiCredentials.token)
            .build()
            .forEach { (name, value) -> headers.addHeader(name, value) }
    }
    return GlideUrl(uri.toString(), headers.build())
}

/**
 * Starts a request for an image of the tenant; null when [url] gives nothing to load.
 */
fun RequestManager.load(url: String, credentials: UserCredentials?): RequestBuilder<Drawable>? =
    buildGlideUrl(url, credentials)?.let { load(it) }

/**
 * A picture on this device (a content or file URI) is handed to Glide as it is; any other [uri] is
 * an image of the tenant, as for [load] with a URL.
 */
fun RequestManager.load(uri: Uri, credentials: UserCredentials?): RequestBuilder<Drawable>? =
    if (uri.isOnDevice) load(uri) else load(uri.toString(), credentials)

/**
 * Loads [uri] into this request; a picture on this device, or an URI that gives nothing to load, is
 * handed to Glide as it is (the latter then fails the request).
 */
fun <T> RequestBuilder<T>.load(uri: Uri, credentials: UserCredentials?): RequestBuilder<T> =
    buildGlideUrl(uri.toString(), credentials)?.takeUnless { uri.isOnDevice }?.let { load(it) } ?: load(uri)

private val Uri.isOnDevice: Boolean
    get() = scheme == ContentResolver.SCHEME_CONTENT || scheme == ContentResolver.SCHEME_FILE

/**
 * Listens to the outcome of the request. [onError] returns true when it has handled the failure
 * itself (then Glide shows no error drawable).
 */
fun <T> RequestBuilder<T>.listeners(
    onSuccess: () -> Unit,
    onError: (GlideException) -> Boolean,
): RequestBuilder<T> = listener(object : RequestListener<T> {
    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<T>, isFirstResource: Boolean): Boolean =
        onError(e ?: GlideException("Image load failed"))

    override fun onResourceReady(resource: T & Any, model: Any, target: Target<T>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
        onSuccess()
        return false
    }
})
