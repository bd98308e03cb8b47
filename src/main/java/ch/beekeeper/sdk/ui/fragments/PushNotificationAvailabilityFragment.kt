/*
 * Shows a dialog asking the user to turn on push notifications, drawn in Compose as an image alert
 * whose illustration is tinted with the tenant link colour. Dependencies are injected in onCreate,
 * then onCreateView builds the Compose content and routes its three buttons to handlers. Confirm
 * closes the dialog and either requests the runtime notification permission or opens the system
 * notification settings. "Later" calls increase() on the permission repository and closes, and the
 * close button only dismisses. onCreateDialog removes the title bar and clears the window
 * background so only the Compose card is visible.
 */
package ch.beekeeper.sdk.ui.fragments

import android.app.Dialog
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.fragment.app.DialogFragment
import ch.beekeeper.sdk.ui.R
import ch.beekeeper.sdk.ui.config.BeekeeperColors
import ch.beekeeper.sdk.ui.customviews.Vector
import ch.beekeeper.sdk.ui.dialogs.ImageAlertDialogView
import ch.beekeeper.sdk.ui.pushnotifications.NotificationPermissionRepository
import ch.beekeeper.sdk.ui.pushnotifications.getNotificationSettingsIntent
import ch.beekeeper.sdk.ui.theme.compose.DeprecatedComposeTheme
import ch.beekeeper.sdk.ui.utils.PermissionManager
import ch.beekeeper.sdk.ui.utils.extensions.provideUIFragmentSubcomponent
import com.google.accompanist.drawablepainter.rememberDrawablePainter
import javax.inject.Inject

class PushNotificationAvailabilityFragment : DialogFragment() {

    companion object {
        const val TAG = "PushNotificationAvailabilityFragment"
    }

    @Inject
    lateinit var colors: BeekeeperColors

    @Inject
    lateinit var notificationPermissionRepository: NotificationPermissionRepository

    /**
     * Created when the fragment is constructed, so it exists before any lifecycle callback runs.
     */
    private val permissionManager = PermissionManager(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injects before super.onCreate so colors and notificationPermissionRepository are set
        // before the view is built; reading either lateinit field earlier would throw
        // UninitializedPropertyAccessException.
        requireContext().provideUIFragmentSubcomponent().inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            setContent {
                DeprecatedComposeTheme(tenantColors = colors.beekeeperTenantColors) {
                    // rememberDrawablePainter keeps the same painter across recompositions instead
                    // of loading the vector drawable again on each one.
                    val painter = rememberDrawablePainter(
                        Vector.getVectorDrawable(
                            requireContext(),
                            R.drawable.illustration_notification_generic,
                            colors.link,
                            7
                        )
                    )
                    val title = stringResource(id = R.string.title_prepermission_generic)
                    val explanation = stringResource(id = R.string.label_prepermission_generic)
                    val positiveLabel = stringResource(id = R.string.btn_enable_notifications)
                    val negativeLabel = stringResource(id = R.string.btn_enable_later_notifications)

                    ImageAlertDialogView(
                        icon = painter,
                        title = title,
                        subtitle = explanation,
                        confirmButtonTitle = positiveLabel,
                        dismissButtonTitle = negativeLabel,
                        onConfirmClick = ::promptActivatePushNotification,
                        onDismissClick = ::onDismissLaterClicked,
                        onCloseClick = ::dismiss,
                    )
                }
            }
        }
    }

    /**
     * Unlike the close button, which only dismisses, this path also calls increase() on the
     * repository before closing.
     */
    internal fun onDismissLaterClicked() {
        notificationPermissionRepository.increase()
        dismiss()
    }

    internal fun promptActivatePushNotification() {
        // Dismisses first so the dialog is gone before the system permission prompt or the
        // settings screen appears.
        dismiss()

        // From API 33 (TIRAMISU) notifications need a runtime permission that can be requested
        // in-app; on older versions there is no such prompt, so the user is sent to the
        // notification settings instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            permissionManager.requestNotificationPermission()
        } else {
            startActivity(getNotificationSettingsIntent(requireContext()))
        }
    }

    /**
     * requestFeature must be called before the dialog's content is set, and onCreateDialog runs
     * before the fragment attaches its view.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = super.onCreateDialog(savedInstanceState).apply {
        window?.requestFeature(Window.FEATURE_NO_TITLE)
        // A transparent window background lets the shape drawn by ImageAlertDialogView show
        // instead of the default dialog frame.
        window?.setBackgroundDrawableResource(android.R.color.transparent)
    }

    class Builder : FragmentBuilder<PushNotificationAvailabilityFragment> {
        override fun build() = PushNotificationAvailabilityFragment()
    }
}
