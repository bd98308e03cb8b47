package ch.beekeeper.features.chat.ui.sendconfirmation.media.models

import ch.beekeeper.sdk.ui.utils.localization.Localizable

/**
 * Why the selected photo or video cannot be sent (too big, transcoding or upload failed, no access
 * to the gallery): shown over its preview with the file's name, and a button (removing the medium,
 * unless [onButtonClick] says otherwise).
 */
data class MediaError(
    val fileName: String? = null,
    val title: Localizable? = null,
    val description: Localizable? = null,
    val button: Localizable? = null,
    val onButtonClick: (() -> Unit)? = null,
) {

    /**
     * A problem with one medium, e.g. "too big" with the allowed size.
     */
    constructor(fileName: String?, title: Localizable, subtitle: Localizable) :
        this(fileName = fileName, title = title, description = subtitle, button = null, onButtonClick = null)

    /**
     * A problem to be solved elsewhere, e.g. in the app's settings, which the button opens.
     */
    constructor(
        errorLabel: Localizable?,
        dialogTitle: Localizable,
        dialogMessage: Localizable,
        dialogPositiveButtonLabel: Localizable,
        openDialogAction: () -> Unit,
    ) : this(
        fileName = null,
        title = errorLabel ?: dialogTitle,
        description = dialogMessage,
        button = dialogPositiveButtonLabel,
        onButtonClick = openDialogAction,
    )
}
