package ch.beekeeper.sdk.ui.customviews.composable

import androidx.annotation.DrawableRes

import ch.beekeeper.clients.shared.sdk.components.network.client.NoInternetException
import ch.beekeeper.clients.shared.sdk.extensions.isCausedBy
import ch.beekeeper.sdk.ui.R
import ch.beekeeper.sdk.ui.utils.localization.Localizable
import ch.beekeeper.sdk.ui.utils.localization.localizable

import java.io.FileNotFoundException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

/**
 * Texts and illustration an [ErrorStateComponent] shows for an error.
 */
data class ErrorStateData(
    val title: Localizable,
    val description: Localizable,
    @DrawableRes val iconRes: Int,
    val numberOfColoredElements: Int,
)

object ErrorStateComponent {

    /**
     * Maps an error to what the error state shows, like the web screens do: a missing connection
     * (anywhere in the cause chain) gets the no-internet illustration with its six colored
     * elements, a missing resource the not-found one, anything else the generic "oops".
     */
    fun buildState(error: Throwable): ErrorStateData = when {
        error.isCausedBy(
            NoInternetException::class,
            UnknownHostException::class,
            ConnectException::class,
            SocketTimeoutException::class,
        ) -> ErrorStateData(
            title = localizable(R.string.title_no_internet_error_view),
            description = localizable(R.string.message_no_internet_error_view),
            iconRes = R.drawable.illustration_no_internet,
            numberOfColoredElements = 6,
        )

        error.isCausedBy(FileNotFoundException::class, NoSuchElementException::class) -> ErrorStateData(
            title = localizable(R.string.title_not_found_error_view),
            description = localizable(R.string.message_not_found_error_view),
            iconRes = R.drawable.illustration_not_found,
            numberOfColoredElements = 1,
        )

        else -> ErrorStateData(
            title = localizable(R.string.error_title_generic_error),
            description = localizable(R.string.error_message_generic_error),
            iconRes = R.drawable.illustration_oops,
            numberOfColoredElements = 1,
        )
    }
}
