package ch.beekeeper.sdk.ui.utils.extensions

import android.content.res.Configuration
import androidx.activity.ComponentActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.platform.LocalConfiguration
import ch.beekeeper.clients.shared.sdk.ui.theme.BeekeeperComposeTheme
import ch.beekeeper.clients.shared.sdk.ui.theme.color.BeekeeperTenantColors
import androidx.activity.compose.setContent as setComposeContent

/**
 * Sets the activity's content to the composable in the app's theme with the tenant's colours;
 * with [forceDarkMode] the content is shown dark whatever the system setting (e.g. during calls).
 */
fun ComponentActivity.setContent(
    colors: BeekeeperTenantColors,
    forceDarkMode: Boolean = false,
    content: @Composable () -> Unit,
) {
    setComposeContent {
        if (forceDarkMode) {
            val configuration = Configuration(LocalConfiguration.current).apply {
                uiMode = (uiMode and Configuration.UI_MODE_NIGHT_MASK.inv()) or Configuration.UI_MODE_NIGHT_YES
            }
            CompositionLocalProvider(LocalConfiguration provides configuration) {
                BeekeeperComposeTheme(tenantColors = colors, content = content)
            }
        } else {
            BeekeeperComposeTheme(tenantColors = colors, content = content)
        }
    }
}
