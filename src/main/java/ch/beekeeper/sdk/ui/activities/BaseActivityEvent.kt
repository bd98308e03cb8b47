package ch.beekeeper.sdk.ui.activities

import android.content.Intent
import android.net.Uri
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import ch.beekeeper.sdk.ui.utils.localization.Localizable
import ch.beekeeper.sdk.ui.utils.localization.StringResLocalizable

/**
 * A one-off thing that a view model asks its screen to do. The events here are performed by every
 * screen ([BaseActivity.handleEvent], [ch.beekeeper.sdk.ui.fragments.BaseFragment.handleEvent]);
 * screens extend this class with events of their own and handle those first.
 */
abstract class BaseActivityEvent {

    /**
     * Opens [url] in the app if a screen is known for it, otherwise in the browser.
     */
    data class HandleLink(val url: Uri) : BaseActivityEvent()

    /**
     * Starts [intent], for a result when [requestCode] is given. When no app can handle the
     * intent, [errorMessage] is shown (a generic message when null).
     */
    data class ActionIntent(
        val intent: Intent,
        val requestCode: Int? = null,
        val errorMessage: Localizable? = null,
    ) : BaseActivityEvent()

    /**
     * Shows [message] in a snackbar, with [icon] in front when given.
     */
    data class ShowSnackbar(
        val message: Localizable,
        @DrawableRes val icon: Int? = null,
    ) : BaseActivityEvent() {

        constructor(@StringRes message: Int, @DrawableRes icon: Int? = null) :
            this(StringResLocalizable(message), icon)
    }

    /**
     * Closes the screen with RESULT_OK and [intent] as the result data.
     */
    data class FinishWithResult(val intent: Intent? = null) : BaseActivityEvent()

    /**
     * Closes the screen.
     */
    data object HideWindow : BaseActivityEvent()

    data object HideSoftKeyboard : BaseActivityEvent()

    /**
     * Logs the current account out (the user has confirmed it).
     */
    data object Logout : BaseActivityEvent()

    /**
     * Closes every screen of the app.
     */
    data object CloseApp : BaseActivityEvent()

    /**
     * Sends the app to the background, as the home button does, without closing its screens.
     */
    data object PutAppToBackground : BaseActivityEvent()
}
