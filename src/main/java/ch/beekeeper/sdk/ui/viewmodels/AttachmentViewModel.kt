package ch.beekeeper.sdk.ui.viewmodels

import androidx.lifecycle.ViewModel

/**
 * What the attachment screen has done with its download, kept across configuration changes so a
 * rotated screen neither starts the download again nor handles its end twice.
 */
class AttachmentViewModel : ViewModel() {

    var downloadStarted: Boolean = false

    var downloadTerminationHandled: Boolean = false
}
