/*
 * Shows a post that is still pending: it reuses the post preview but hides the like, comment and
 * translate buttons and dims the header and content views to half opacity. Instead of the time,
 * the time label reports whether the post failed or is still processing.
 */
package ch.beekeeper.sdk.ui.customviews

import android.content.Context
import ch.beekeeper.sdk.ui.R
import ch.beekeeper.sdk.ui.controllers.TranslationController
import ch.beekeeper.sdk.ui.utils.extensions.setVisible
import com.bumptech.glide.RequestManager

class PendingPostView(
    context: Context,
    translationController: TranslationController,
    glide: RequestManager
) : PostPreviewView(context, translationController, glide) {

    init {
        likeButton.setVisible(false)
        commentButton.setVisible(false)

        title.alpha = ALPHA_PENDING
        truncatedText.alpha = ALPHA_PENDING
        timeView.alpha = ALPHA_PENDING
        displayName.alpha = ALPHA_PENDING
        nameExtension.alpha = ALPHA_PENDING
        avatarView.alpha = ALPHA_PENDING
        labelView.alpha = ALPHA_PENDING
        stickyView.alpha = ALPHA_PENDING
        lockedView.alpha = ALPHA_PENDING
    }

    /**
     * Pending posts never offer translation.
     */
    override fun updateTranslationViews() {
        translateButton.setVisible(false)
    }

    override fun getTimeLabelText(): CharSequence {
        // postData must already hold an item; when any of its media failed, the label reads as
        // failed, otherwise as processing.
        val isPostInFailedState = postData.item!!.containsFailedMedia()
        return if (isPostInFailedState) {
            context.getText(R.string.label_post_state_failed)
        } else {
            context.getText(R.string.label_post_state_processing)
        }
    }

    companion object {
        private const val ALPHA_PENDING = 0.5f
    }
}
