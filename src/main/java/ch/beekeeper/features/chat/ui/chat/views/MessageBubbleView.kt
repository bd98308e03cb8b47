/*
 * A chat message bubble that arranges message text, an image or video, a voice recording, a file
 * attachment, a quoted reply and a translation label in one ConstraintLayout, with subclasses
 * supplying the layout, the background drawable and the border color. Each setter shows or hides
 * its child view and records its content type in contentTypesInUse. recomputeBubbleHidden then
 * decides from that set and the text whether the bubble background is dropped. updateBubble
 * applies background, file border, text margins and text size from that shared state. glide must
 * be assigned before setMedium, setRepliedMessage or reset runs, and updateWidth must be called
 * separately to apply the width.
 */
package ch.beekeeper.features.chat.ui.chat.views

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.Dimension
import androidx.annotation.DrawableRes
import androidx.annotation.LayoutRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import ch.beekeeper.features.chat.R
import ch.beekeeper.features.chat.dagger.provideChatComponent
import ch.beekeeper.features.chat.extensions.replaceWithClickableMentionSpan
import ch.beekeeper.features.chat.ui.chat.models.MessageVoiceRecordingState
import ch.beekeeper.features.chat.ui.chat.models.RepliedMessage
import ch.beekeeper.sdk.core.domains.files.dbmodels.MediumRealmModel
import ch.beekeeper.sdk.ui.config.BeekeeperColors
import ch.beekeeper.sdk.ui.customviews.LinkifyTextView
import ch.beekeeper.sdk.ui.customviews.MediumView
import ch.beekeeper.sdk.ui.domains.files.models.FileAttachment
import ch.beekeeper.sdk.ui.domains.files.views.FileAttachmentView
import ch.beekeeper.sdk.ui.utils.extensions.color
import ch.beekeeper.sdk.ui.utils.extensions.dimen
import ch.beekeeper.sdk.ui.utils.extensions.fadeIn
import ch.beekeeper.sdk.ui.utils.extensions.fadeOut
import ch.beekeeper.sdk.ui.utils.extensions.replaceWithClickableUrlSpan
import ch.beekeeper.sdk.ui.utils.extensions.setContentView
import ch.beekeeper.sdk.ui.utils.extensions.setFontFamilyDefault
import ch.beekeeper.sdk.ui.utils.extensions.setFontFamilyItalic
import ch.beekeeper.sdk.ui.utils.extensions.setGoneMargin
import ch.beekeeper.sdk.ui.utils.extensions.setPercentWidth
import ch.beekeeper.sdk.ui.utils.extensions.setText
import ch.beekeeper.sdk.ui.utils.extensions.setWidth
import ch.beekeeper.sdk.ui.utils.extensions.visible
import ch.beekeeper.sdk.ui.utils.localization.Localizable
import ch.beekeeper.sdk.ui.utils.resources.ColoredDrawableCache
import com.bumptech.glide.RequestManager
import javax.inject.Inject
import kotterknife.bindView
import kotlin.time.Duration.Companion.milliseconds

abstract class MessageBubbleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Layout inflated into this view by init; it has to contain every view id bound below.
     */
    @get:LayoutRes
    protected abstract val layoutResource: Int

    /**
     * Drawable used as the bubble background, tinted with customBubbleColor through
     * coloredDrawableCache.
     */
    @get:DrawableRes
    protected abstract val bubbleBackgroundResource: Int

    /**
     * Applied once in init as the color of the line drawn between a photo and the text.
     */
    @get:ColorInt
    protected abstract val bubbleBorderColor: Int

    /**
     * Filled by the injection at the start of init, before init reads colors.link.
     */
    @Inject
    lateinit var colors: BeekeeperColors

    /**
     * Not injected: the owner sets it, and setMedium and setRepliedMessage read it, so an unset
     * value throws there.
     */
    lateinit var glide: RequestManager

    val bubble: ConstraintLayout by bindView(R.id.message_bubble)
    private val mediumView: MediumView by bindView(R.id.message_photo)
    private val photoBottomBorderView: View by bindView(R.id.photo_bottom_border)
    private val messageVoiceRecordingView: MessageVoiceRecordingView by bindView(R.id.message_voice_recording)
    private val fileAttachmentView: FileAttachmentView by bindView(R.id.file_attachment)
    private val repliedMessageView: RepliedMessageView by bindView(R.id.replied_message)
    private val messageTextView: LinkifyTextView by bindView(R.id.message_text_content)
    private val translationLabel: TextView by bindView(R.id.translation_label)
    /**
     * Overlay shown while the message is highlighted; only updateHighlightedOverlay changes it.
     */
    private val highlightOverlay: View by bindView(R.id.highligh_overlay)

    @get:Dimension
    private val messageMargin: Int by lazy { dimen(R.dimen.material_std_dim_12dp) }

    /**
     * True when the bubble background and the outer text margins are dropped, as decided by
     * recomputeBubbleHidden.
     */
    private var bubbleHidden = false
    private var highlighted = false

    /**
     * Non-text content currently shown; it drives both the hidden-bubble rule and updateWidth.
     */
    private val contentTypesInUse = mutableSetOf<ContentType>()

    private val coloredDrawableCache = ColoredDrawableCache()

    val messageText: CharSequence get() = messageTextView.text

    /**
     * True only for images, so a message showing a video reports false.
     */
    val hasPhoto: Boolean get() = mediumView.medium?.isImage == true

    @ColorInt
    private val primaryTextColor = color(R.color.text_high_emphasis)

    /**
     * Changing it rebuilds the background through updateBubble; assigning the same value again
     * does nothing.
     */
    var customBubbleColor: Int? = null
        set(value) {
            if (field != value) {
                field = value
                updateBubble()
            }
        }

    /**
     * Only switches the text font family; the early return skips redundant font changes.
     */
    var textItalic = false
        set(new) {
            if (field == new) return
            field = new
            if (new) {
                messageTextView.setFontFamilyItalic()
            } else {
                messageTextView.setFontFamilyDefault()
            }
        }

    /**
     * Subclasses may override it; a change is pushed to fileAttachmentView through updateBubble.
     */
    open var showFileAttachmentBorder = true
        set(value) {
            if (field != value) {
                field = value
                updateBubble()
            }
        }

    /**
     * Mention spans are always added, URL spans only when onUrlClick is given. Visibility and the
     * medium's corner rounding depend on the text passed in, so empty text hides the text view and
     * rounds all four image corners. photoBottomBorderView is recomputed only in setMedium, so
     * text should be set first for that border to match.
     */
    fun setMessageText(text: CharSequence, onMentionClickAction: (String) -> Unit, onUrlClick: ((Uri) -> Unit)? = null) {
        var newText = text.replaceWithClickableMentionSpan(onMentionClickAction)
        if (onUrlClick != null) {
            newText = newText.replaceWithClickableUrlSpan(onUrlClick)
        }
        messageTextView.setText(newText)
        messageTextView.visible = text.isNotEmpty()
        mediumView.roundedCornersConfig =
            if (text.isNotEmpty()) MediumView.RoundedCornersConfig.TOP else MediumView.RoundedCornersConfig.ALL
        recomputeBubbleHidden()
        // Called even when the hidden flag did not change, because the text size depends on
        // whether the new text is emoji only.
        updateBubble()
    }

    fun setMedium(medium: MediumRealmModel?, clickListener: ((Int) -> Unit)? = null) {
        // Throws IllegalArgumentException for any medium that is neither image nor video; null
        // clears the view.
        require(medium == null || medium.isImage || medium.isVideo) { "Medium is not a photo nor video" }
        mediumView.glide = glide
        mediumView.setMedium(medium)
        mediumView.mediumClickListener = clickListener
        mediumView.visible = medium != null
        setContentTypeInUse(ContentType.IMAGE_OR_VIDEO, medium != null)
        // The divider appears only when both a medium and text are visible.
        photoBottomBorderView.visible = mediumView.visible && messageTextView.visible
        recomputeBubbleHidden()
    }

    fun setVoiceRecording(
        medium: MediumRealmModel?,
        eventListener: ((MessageVoiceRecordingView.VoiceRecordingEvent) -> Unit)? = null
    ) {
        // Null hides the recording view; any non-null medium that is not a voice recording throws.
        require(medium == null || medium.isVoiceRecording) {
            "Medium is not a voice recording"
        }
        messageVoiceRecordingView.setMedium(medium)
        messageVoiceRecordingView.eventListener = eventListener
        messageVoiceRecordingView.visible = medium != null
        setContentTypeInUse(ContentType.VOICE_RECORDING, medium != null)
    }

    /**
     * Playback state is passed straight to the recording view and does not affect the bubble
     * layout.
     */
    fun setVoiceRecordingState(voiceRecordingState: MessageVoiceRecordingState?) {
        messageVoiceRecordingView.state = voiceRecordingState
    }

    fun setFileAttachment(fileAttachment: FileAttachment?, clickListener: (() -> Unit)? = null) {
        if (fileAttachment != null) {
            fileAttachmentView.setFileAttachment(fileAttachment)
            // A null listener clears any previous click listener, because setOnClickListener
            // receives null.
            fileAttachmentView.setOnClickListener(clickListener?.toClickListener())
            fileAttachmentView.visible = true
        } else {
            fileAttachmentView.visible = false
        }
        setContentTypeInUse(ContentType.FILE_ATTACHMENT, fileAttachment != null)
    }

    fun setRepliedMessage(repliedMessage: RepliedMessage?, clickListener: (() -> Unit)? = null) {
        if (repliedMessage != null) {
            // Passes glide along, so glide must already be set.
            repliedMessageView.setRepliedMessage(repliedMessage, glide)
            repliedMessageView.setOnClickListener(clickListener?.toClickListener())
            repliedMessageView.visible = true
        } else {
            repliedMessageView.visible = false
        }
        setContentTypeInUse(ContentType.REPLIED_MESSAGE, repliedMessage != null)
    }

    fun setTranslationLabel(text: Localizable?) {
        // Null clears the text and hides the label; the label takes no part in the content type
        // set.
        translationLabel.setText(text)
        translationLabel.visible = text != null
    }

    fun setHighlighted(enabled: Boolean, animate: Boolean) {
        // Repeated calls with the same value do nothing, so an animation already running is not
        // restarted.
        if (highlighted == enabled) return
        highlighted = enabled
        updateHighlightedOverlay(animate)
    }

    private fun updateHighlightedOverlay(animate: Boolean) {
        highlightOverlay.run {
            // Stops any fade still running before the new state is applied.
            clearAnimation()
            if (!animate) {
                visible = highlighted
            } else if (highlighted) {
                background = coloredDrawableCache.getColoredDrawable(
                    context,
                    R.drawable.chat_message_bubble_highlight_overlay,
                    color = colors.link
                )
                fadeIn(FADE_IN_ANIMATION_DURATION)
            } else if (visible) {
                fadeOut(FADE_OUT_ANIMATION_DURATION) {
                    visible = false
                }
            }
        }
    }

    /**
     * An empty set also passes all(), so a text-only bubble gets the 0.8 wrapping width. A reply
     * plus an image gives 0.7 and a bubble that fills it.
     */
    fun updateWidth() {
        // Wrap the bubble only when every content type in use allows it
        if (contentTypesInUse.all { it.wrapContent }) {
            setPercentWidth(DEFAULT_BUBBLE_WIDTH_FRACTION)
            bubble.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT)
        } else {
            setPercentWidth(ATTACHMENT_BUBBLE_WIDTH_FRACTION)
            bubble.setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
        }
    }

    private fun updateBubble() {
        val context = context
        // A hidden bubble has no background at all; otherwise the cache supplies the drawable
        // tinted with customBubbleColor.
        bubble.background =
            if (bubbleHidden) null else coloredDrawableCache.getColoredDrawable(context, bubbleBackgroundResource, customBubbleColor)
        fileAttachmentView.setShowBorder(showFileAttachmentBorder)
        updateMessageMargin()
        updateTextSize()
    }

    /**
     * Emoji-only text gets 50 sp when LinkifyTextView counts it as big emojis (limit set in init),
     * otherwise 32 sp; any other text gets 16 sp.
     */
    private fun updateTextSize() {
        if (messageTextView.isEmojisOnly) {
            if (messageTextView.isBigEmojis) {
                messageTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, BIG_EMOJI_FONT_SIZE_SP)
            } else {
                messageTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, MEDIUM_EMOJI_FONT_SIZE_SP)
            }
        } else {
            messageTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, DEFAULT_FONT_SIZE_SP)
        }
    }

    /**
     * Without a bubble the side and bottom margins drop to zero while the top margin stays at
     * messageMargin; the bottom gone margin applies when the view below the text is gone.
     */
    private fun updateMessageMargin() {
        val textMargin = if (bubbleHidden) 0 else messageMargin
        messageTextView.setGoneMargin(ConstraintSet.BOTTOM, textMargin)
        messageTextView.layoutParams = (messageTextView.layoutParams as? MarginLayoutParams)?.apply {
            setMargins(
                textMargin,
                messageMargin,
                textMargin,
                textMargin
            )
        }
        messageTextView.requestLayout()
    }

    /**
     * The text view and the bubble take clicks themselves, so the listener is copied to them for
     * taps there to reach it.
     */
    override fun setOnClickListener(listener: OnClickListener?) {
        super.setOnClickListener(listener)
        messageTextView.setOnClickListener(listener)
        bubble.setOnClickListener(listener)
    }

    /**
     * Every child that can take a touch gets the long-click listener, so a long press anywhere in
     * the message, such as on the image or the reply, reaches the same handler.
     */
    override fun setOnLongClickListener(listener: OnLongClickListener?) {
        super.setOnLongClickListener(listener)
        messageTextView.setOnLongClickListener(listener)
        bubble.setOnLongClickListener(listener)
        mediumView.setOnLongClickListener(listener)
        messageVoiceRecordingView.setOnLongClickListener(listener)
        fileAttachmentView.setOnLongClickListener(listener)
        translationLabel.setOnLongClickListener(listener)
        repliedMessageView.setOnLongClickListener(listener)
    }

    private fun setBubbleHidden(hidden: Boolean) {
        // Only a real change triggers updateBubble, which avoids a redundant relayout.
        if (bubbleHidden != hidden) {
            bubbleHidden = hidden
            updateBubble()
        }
    }

    // Emoji-only messages without any other content are shown without a bubble
    private fun recomputeBubbleHidden() {
        // Called from both setMessageText and setContentTypeInUse, since either input can flip the
        // result.
        setBubbleHidden(messageTextView.isEmojisOnly && contentTypesInUse.isEmpty())
    }

    /**
     * Clears attachments, the reply and the highlight without animation, but leaves the text and
     * translation label as they are; width is applied last because the setters never apply it.
     */
    fun reset() {
        setMedium(null)
        setVoiceRecording(null)
        setFileAttachment(null)
        setRepliedMessage(null)
        setHighlighted(false, false)
        updateWidth()
    }

    /**
     * Being a set, marking a type twice keeps one entry, and removing an absent type does nothing.
     */
    private fun setContentTypeInUse(contentType: ContentType, contentTypeInUse: Boolean) {
        if (contentTypeInUse) {
            contentTypesInUse.add(contentType)
        } else {
            contentTypesInUse.remove(contentType)
        }
        recomputeBubbleHidden()
    }

    init {
        // Injection has to come first so colors is set, and the layout must be inflated before any
        // bound view is touched.
        context.provideChatComponent().inject(this)
        setContentView(layoutResource)

        messageTextView.setMaxBigEmoji(MAX_BIG_EMOJI)
        messageTextView.linksClickable = true
        // Links in the text are handled by this LinkifyTextView movement method.
        messageTextView.movementMethod = LinkifyTextView.NoLongClickLinkMovementMethod()
        messageTextView.setTextColor(primaryTextColor)
        messageTextView.setLinkTextColor(colors.link)
        photoBottomBorderView.setBackgroundColor(bubbleBorderColor)
        recomputeBubbleHidden()
        // Runs even if the hidden flag stayed false, so the initial background, margins and text
        // size are always applied.
        updateBubble()
    }

    /**
     * wrapContent tells updateWidth whether the bubble may shrink to its content; only
     * REPLIED_MESSAGE allows it.
     */
    enum class ContentType(val wrapContent: Boolean) {
        FILE_ATTACHMENT(false),
        IMAGE_OR_VIDEO(false),
        VOICE_RECORDING(false),
        REPLIED_MESSAGE(true)
    }

    companion object {

        /**
         * Fractions of the available width handed to setPercentWidth by updateWidth.
         */
        private const val ATTACHMENT_BUBBLE_WIDTH_FRACTION = 0.7f
        private const val DEFAULT_BUBBLE_WIDTH_FRACTION = 0.8f

        /**
         * MAX_BIG_EMOJI is passed to LinkifyTextView in init; the sizes are in sp and used by
         * updateTextSize.
         */
        private const val MAX_BIG_EMOJI = 4
        private const val BIG_EMOJI_FONT_SIZE_SP = 50f
        private const val MEDIUM_EMOJI_FONT_SIZE_SP = 32f
        private const val DEFAULT_FONT_SIZE_SP = 16f

        /**
         * Fade durations for showing and hiding the highlight overlay.
         */
        private val FADE_IN_ANIMATION_DURATION = 250.milliseconds
        private val FADE_OUT_ANIMATION_DURATION = 750.milliseconds

        /**
         * Wraps a no-argument callback as an OnClickListener, ignoring which view was clicked.
         */
        private fun (() -> Unit).toClickListener(): OnClickListener = OnClickListener { invoke() }
    }
}
