package ch.beekeeper.sdk.ui.activities

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

/**
 * The splash screen's content, continuing the system splash screen: the app's icon in the middle
 * of its background colour and, while the session is being prepared, a progress bar in the
 * surface colour.
 *
 * [splashScreenIconId] is the app's splash icon (0 or null: the app has none, only the
 * background is shown).
 */
@Composable
internal fun SplashActivity.SplashActivitySetupUi(
    splashScreenIconId: Int?,
    surfaceColor: Int,
) {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color(splashScreenBackgroundColor)),
    ) {
        if (splashScreenIconId != null && splashScreenIconId != 0) {
            Image(
                painter = painterResource(splashScreenIconId),
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.Center)
                    .size(SplashActivity.ICON_SIZE)
                    .testTag(SPLASH_ICON_TEST_TAG),
            )
        }
        if (isProgressBarVisible) {
            LinearProgressIndicator(
                color = Color(surfaceColor),
                backgroundColor = Color.Transparent,
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .fillMaxWidth()
                    .padding(horizontal = 64.dp, vertical = 96.dp)
                    .testTag(SPLASH_PROGRESS_TEST_TAG),
            )
        }
    }
}

internal const val SPLASH_ICON_TEST_TAG = "splash_icon"
internal const val SPLASH_PROGRESS_TEST_TAG = "splash_progress"
