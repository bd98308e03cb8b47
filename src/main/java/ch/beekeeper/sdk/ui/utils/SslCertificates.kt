package ch.beekeeper.sdk.ui.utils

import android.net.http.SslCertificate
import android.os.Build

/**
 * Certificates the web views trust although the system reports them invalid.
 */
object SslCertificates {

    private const val CLOUDFRONT_CERTIFICATE_RESOURCE = "/ssl/cloudfront.der"

    /**
     * The DER encoding of the CDN's certificate that serves the tenants' media, bundled with the
     * app as a Java resource; empty (matching no certificate) when the app bundles none.
     */
    @JvmField
    val CLOUDFRONT_SSL_CERTIFICATE: ByteArray =
        SslCertificates::class.java.getResourceAsStream(CLOUDFRONT_CERTIFICATE_RESOURCE)
            ?.use { it.readBytes() }
            ?: ByteArray(0)

    /**
     * The DER encoding of the certificate; empty when it has none.
     */
    @JvmStatic
    fun toByteArray(certificate: SslCertificate): ByteArray {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            certificate.x509Certificate?.let { return it.encoded }
        }
        return SslCertificate.saveState(certificate).getByteArray(X509_STATE_KEY) ?: ByteArray(0)
    }

    private const val X509_STATE_KEY = "x509-certificate"
}
