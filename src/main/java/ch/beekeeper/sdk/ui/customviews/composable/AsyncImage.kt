/*
 * Displays a remote image in Compose, loaded through Glide with the session's credentials built
 * into the request. AsyncImage turns the raw url and the credentials into a Glide URL and
 * remembers it. When that build returns null it shows the caller's placeholder. Otherwise it hands
 * the URL and the styling options to landscapist's GlideImage and forwards the loading and failure
 * slots.
 */
package ch.beekeeper.sdk.ui.customviews.composable

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.tooling.preview.Preview

import ch.beekeeper.clients.shared.sdk.ui.theme.BeekeeperComposePreview
import ch.beekeeper.sdk.core.authentication.model.UserCredentials
import ch.beekeeper.sdk.core.utils.extensions.buildGlideUrl
import ch.beekeeper.sdk.ui.theme.compose.localUserSessionCredentials
import ch.beekeeper.sdk.ui.utils.compose.ImmutableWrapper

import com.skydoves.landscapist.ImageOptions
import com.skydoves.landscapist.glide.GlideImage

/**
 * By default credentials come from the composition-local session, so callers inside a session need
 * not pass them.
 */
@Composable
fun AsyncImage(
    url: String?,
    contentDescription: String?,
    modifier: Modifier = Modifier,
    credentials: ImmutableWrapper<UserCredentials> = localUserSessionCredentials.current,
    alignment: Alignment = Alignment.Center,
    contentScale: ContentScale = ContentScale.Fit,
    alpha: Float = 1f,
    colorFilter: ColorFilter? = null,
    placeholder: @Composable () -> Unit = {},
    loading: @Composable () -> Unit = {},
    failure: @Composable () -> Unit = {},
) {
    // The URL is rebuilt when url or the credentials change, so each request carries the current
    // credentials.
    val glideUrl = remember(url, credentials.get()) {
        // The wrapped value is used as the key, not the wrapper itself.
        buildGlideUrl(url, credentials.get())
    }
    // The caller's modifier sizes the Box and the image fills it, so the placeholder and the image
    // share the same bounds.
    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center,
    ) {
        // No loadable URL could be built, so show the placeholder instead
        if (glideUrl == null) {
            placeholder()
        } else {
            // The caller's no-argument slots are wrapped in lambdas, and the library's load state
            // is not passed on to them.
            GlideImage(
                imageModel = { glideUrl },
                modifier = Modifier.fillMaxSize(),
                imageOptions = ImageOptions(
                    alignment = alignment,
                    contentDescription = contentDescription,
                    contentScale = contentScale,
                    colorFilter = colorFilter,
                    alpha = alpha,
                ),
                loading = { loading() },
                failure = { failure() }
            )
        }
    }
}

@Preview
@Composable
private fun AsyncImagePreview() {
    // The preview renders only the theme wrapper, with no image inside.
    BeekeeperComposePreview {
    }
}
