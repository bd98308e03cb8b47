/*
 * Shows a post in a short preview form built on PostView: the full text and comments header are
 * hidden, and the body goes into a TruncatingTextView. On each updateText call a feature flag
 * picks between sanitized HTML and plain text with highlighted mentions. Polls show at most a
 * fixed number of options and no progress bars. A click listener set on the preview is also set on
 * the truncated and translated text, and the comment counter opens comments through the comment
 * button's listener.
 */
package ch.beekeeper.sdk.ui.customviews

import android.content.Context
import android.text.method.LinkMovementMethod
import android.widget.TextView
import ch.beekeeper.sdk.core.domains.streams.dbmodels.PostRealmModel
import ch.beekeeper.sdk.core.domains.streams.posts.html.PostsHtmlSanitizer
import ch.beekeeper.sdk.core.utils.html.utils.htmlSpanned
import ch.beekeeper.sdk.ui.R
import ch.beekeeper.sdk.ui.controllers.TranslationController
import ch.beekeeper.sdk.ui.utils.LinkHandler
import ch.beekeeper.sdk.ui.utils.MentionUtils
import ch.beekeeper.sdk.ui.utils.extensions.setVisible
import com.bumptech.glide.RequestManager
import kotterknife.bindView

open class PostPreviewView(
    context: Context,
    translationController: TranslationController,
    glide: RequestManager
) : PostView(context, translationController, glide) {

    internal val truncatedText by bindView<TruncatingTextView>(R.id.stream_post_text_truncated)

    /**
     * The preview never uses the base text view or comments header; post text appears only in
     * truncatedText.
     */
    init {
        setVisible(text, false)
        setVisible(commentsHeader, false)
        labelView.singleLine = true

        // With no post in postData, or no comment listener, a tap on the counter does nothing.
        commentCounter.setOnClickListener {
            postData.item?.let { post ->
                commentButtonClickListener?.invoke(post)
            }
        }
    }

    override fun updateText() {
        postData.item?.let { post ->
            if (featureFlags.shouldShowRichTextInPosts()) {
                showRichText(post)
            } else {
                showPlainText(post)
            }
        }
    }

    /**
     * Mentions are highlighted from the loaded post's mentionDetails; if no post is loaded, the
     * textView keeps its old text.
     */
    override fun setTextWithMentions(textView: TextView, text: String) {
        postData.item?.let { post ->
            textView.text = MentionUtils.applyStreamMentions(
                text = text,
                mentionDetails = post.mentionDetails,
                highlightColor = colors.link
            )
        }
    }

    override fun updatePoll() {
        postData.item?.let { post ->
            pollView.setOptions(
                options = post.options,
                voted = post.isVoted,
                voteCount = post.voteCount,
                linkColor = colors.link,
                showProgressBars = false,
                displayCount = POLL_OPTION_LIMIT
            )
            pollView.tag = false

            when {
                // With no options, the button loses its background and is hidden; otherwise the
                // overlay and a "view poll" button are shown.
                post.options.isEmpty() -> {
                    pollButton.background = null
                    setVisible(pollButton, false)
                }

                else -> {
                    setVisible(pollOverlay, true)
                    setVisible(pollButton, true)
                    pollButton.background = pollButtonBackground
                    pollButton.setText(R.string.btn_view_poll)
                }
            }
        }
    }

    /**
     * The text views get the same listener, so that taps on the text run it just like taps
     * elsewhere on the preview.
     */
    override fun setOnClickListener(listener: OnClickListener?) {
        super.setOnClickListener(listener)
        truncatedText.setOnClickListener(listener)
        translatedText.setOnClickListener(listener)
    }

    private fun showPlainText(post: PostRealmModel) {
        // Null or empty text hides the truncated view.
        if (!post.text.isNullOrEmpty()) {
            setVisible(truncatedText, true)
            setTextWithMentions(truncatedText, post.text ?: "")

            // LinkMovementMethod makes the link spans in the text respond to taps.
            truncatedText.movementMethod = LinkMovementMethod.getInstance()
            truncatedText.setLinkTextColor(colors.link)
        } else {
            setVisible(truncatedText, false)
        }
    }

    private fun showRichText(post: PostRealmModel) {
        // The HTML is sanitized before it is turned into spans, and URL taps go to
        // LinkHandler.handleUrlAction.
        if (!post.html.isNullOrEmpty()) {
            setVisible(truncatedText, true)
            truncatedText.text = htmlSpanned(
                text = PostsHtmlSanitizer.sanitize(post.html ?: ""),
                paint = truncatedText.paint,
                onUrlAction = LinkHandler.handleUrlAction
            )

            truncatedText.movementMethod = LinkMovementMethod.getInstance()
            truncatedText.setLinkTextColor(colors.link)
        } else {
            setVisible(truncatedText, false)
        }
    }

    companion object {
        /**
         * Passed to the poll view as displayCount, so a preview lists up to three options.
         */
        private const val POLL_OPTION_LIMIT = 3
    }
}
