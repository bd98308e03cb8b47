package ch.beekeeper.sdk.ui.domains.streams.posts.editor.events

import ch.beekeeper.sdk.ui.activities.BaseActivityEvent
import ch.beekeeper.sdk.ui.domains.streams.posts.editor.viewstate.PostEditorViewState.EditTextType

/**
 * What the post editor asks its screen to do.
 */
sealed class PostEditorEvent : BaseActivityEvent() {

    /**
     * Focus [forView] and open the keyboard, with the cursor at [cursorPosition] when given.
     */
    data class ShowKeyboard(val forView: EditTextType, val cursorPosition: Int? = null) : PostEditorEvent()

    /**
     * The upload progress of the thumbnails changed.
     */
    object RecalculateMediumProgress : PostEditorEvent()

    /**
     * Let the user pick the streams the post also goes into; [originalStreamId] is always one of
     * them.
     */
    data class OpenStreamSelector(val originalStreamId: Int, val selectedStreamIds: Set<Int>) : PostEditorEvent()

    /**
     * Ask for the camera permission, then take a photo, or a video with [hasVideoOption].
     */
    data class RequestPermissionAndOpenCamera(val hasVideoOption: Boolean) : PostEditorEvent() {
        val isVideo: Boolean
            get() = hasVideoOption
    }

    /**
     * Let the user pick photos, and videos too with [isImageAndVideo].
     */
    data class PickImagesFromGallery(val isImageAndVideo: Boolean) : PostEditorEvent()
}
