/*
 * A chat message composer bar that turns widget callbacks into UserEvent emissions and redraws its
 * child views from each MessageBarState the caller passes to setMessageBarState. Rich-text
 * formatting is kept in sync in both directions. Typing and selection changes update which
 * RtfComposerView buttons are highlighted. Button clicks add or remove spans through
 * RichTextComposer, which then restyles the input and reports the new text. Hyperlink editing
 * makes a round trip: the view emits AddHyperlink or PreviewHyperlink, and opens the editor or
 * preview only when a FullWithFormatting state carrying the matching HyperlinkState comes back.
 * Height changes are reported on layoutEvents. The bounds animation that setMessageBarState
 * schedules runs only when the caller calls animateIfNeeded, and destroy() ends every subscription
 * bound in init.
 */
package ch.beekeeper.features.chat.ui.chat.views

import android.content.Context
import android.net.Uri
import android.text.Editable
import android.text.InputFilter
import android.text.Spannable
import android.text.Spanned
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.inputmethod.EditorInfo
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.ChangeBounds
import androidx.transition.Transition
import androidx.transition.TransitionManager
import ch.beekeeper.features.chat.R
import ch.beekeeper.features.chat.dagger.provideChatComponent
import ch.beekeeper.features.chat.ui.chat.models.HyperlinkState
import ch.beekeeper.features.chat.ui.chat.models.MessageBarState
import ch.beekeeper.features.chat.ui.chat.models.MessageVoiceRecordingState
import ch.beekeeper.features.chat.ui.chat.models.SendButtonState
import ch.beekeeper.features.chat.ui.chat.views.html.EnterLinkView
import ch.beekeeper.features.chat.ui.chat.views.html.PreviewLinkView
import ch.beekeeper.features.chat.ui.chat.views.html.RtfComposerView
import ch.beekeeper.sdk.core.utils.UUIDUtils
import ch.beekeeper.sdk.core.utils.destroyer.Destroyable
import ch.beekeeper.sdk.core.utils.destroyer.Destroyer
import ch.beekeeper.sdk.core.utils.extensions.debounce
import ch.beekeeper.sdk.core.utils.extensions.ownedBy
import ch.beekeeper.sdk.core.utils.html.composer.RichTextComposer
import ch.beekeeper.sdk.core.utils.html.tags.HtmlTag
import ch.beekeeper.sdk.core.utils.html.tags.SupportedHtmlTags
import ch.beekeeper.sdk.core.utils.rx.SchedulerProvider
import ch.beekeeper.sdk.core.utils.spans.LinkSpan
import ch.beekeeper.sdk.ui.config.BeekeeperColors
import ch.beekeeper.sdk.ui.customviews.CircularButton
import ch.beekeeper.sdk.ui.customviews.ImageEditText
import ch.beekeeper.sdk.ui.utils.LinkHandler
import ch.beekeeper.sdk.ui.utils.audio.ClickOrHoldTouchListener
import ch.beekeeper.sdk.ui.utils.extensions.bindEditorActionListener
import ch.beekeeper.sdk.ui.utils.extensions.bindFocusChange
import ch.beekeeper.sdk.ui.utils.extensions.bindSpanSelection
import ch.beekeeper.sdk.ui.utils.extensions.bindTextChangeListener
import ch.beekeeper.sdk.ui.utils.extensions.clone
import ch.beekeeper.sdk.ui.utils.extensions.disableContextMenu
import ch.beekeeper.sdk.ui.utils.extensions.enableContextMenu
import ch.beekeeper.sdk.ui.utils.extensions.hideSoftKeyboard
import ch.beekeeper.sdk.ui.utils.extensions.selectionRange
import ch.beekeeper.sdk.ui.utils.extensions.setContentView
import ch.beekeeper.sdk.ui.utils.extensions.setText
import ch.beekeeper.sdk.ui.utils.extensions.setTextIfDifferent
import ch.beekeeper.sdk.ui.utils.extensions.setThrottledOnClickListener
import ch.beekeeper.sdk.ui.utils.extensions.showSoftKeyboard
import ch.beekeeper.sdk.ui.utils.extensions.visible
import ch.beekeeper.sdk.ui.utils.localization.Localizable
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import kotterknife.bindView
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlin.ranges.IntRange
import kotlin.time.Duration.Companion.milliseconds

/**
 * A FrameLayout holding the message input, send, attachment and discard buttons, the voice
 * recording views, a custom keyboard and the rich-text toolbar. Callers drive it with the public
 * setters and read its output from userEvents and layoutEvents.
 */
public class MessageBarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), Destroyable {

    /**
     * Bound views are looked up lazily on first access, so they can only be used after
     * setContentView in init has inflated the layout.
     */
    private val messageInputContainer by bindView<View>(R.id.message_input_container)
    private val messageInput by bindView<ImageEditText>(R.id.message_input)
    private val recordingGroup by bindView<View>(R.id.recording_group)
    private val recordingLabel by bindView<TextView>(R.id.recording_label)
    private val recordingPlayer by bindView<MessageVoiceRecordingView>(R.id.recording_player)
    private val sendButton by bindView<CircularButton>(R.id.send_button)
    private val attachmentButton by bindView<ImageButton>(R.id.attachment_button)
    private val discardButton by bindView<ImageButton>(R.id.discard_button)
    private val customKeyboardContainer by bindView<ViewGroup>(R.id.custom_keyboard_container)
    private val customKeyboard by bindView<CustomKeyboard>(R.id.custom_keyboard)
    private val loadingSpinner by bindView<View>(R.id.loading_spinner)
    private val disabledTextView by bindView<TextView>(R.id.disabled_text_view)
    private val rtfComposerView by bindView<RtfComposerView>(R.id.rtf_composer_view)
    private val rtfComposerDivider by bindView<View>(R.id.rtf_composer_divider)
    private val enterLinkView by bindView<EnterLinkView>(R.id.enter_link_view)
    private val previewLinkView by bindView<PreviewLinkView>(R.id.preview_link_view)

    /**
     * The injected fields are filled by the inject call at the start of init, before any of them
     * is read there.
     */
    @Inject
    lateinit var colors: BeekeeperColors

    @Inject
    lateinit var schedulerProvider: SchedulerProvider

    @Inject
    lateinit var supportedTags: SupportedHtmlTags

    /**
     * The value is kept in the backing field, so reading the property returns the last value set
     * rather than the button's live rotation.
     */
    public var attachmentButtonRotation: Float = 0.0f
        set(value) {
            field = value
            attachmentButton.rotation = value
        }

    /**
     * Only used to decide whether a change of state should animate; it is never read to render
     * views.
     */
    private var currentState: MessageBarState? = null

    /**
     * Set by setCurrentState and cleared by animateIfNeeded, so each state change that needs it
     * starts at most one transition.
     */
    private var hasPendingAnimation = false

    /**
     * A placeholder with no tags, which setRtfTags replaces during init. It is declared before
     * init so the initializer has already run when the text listeners are bound.
     */
    private var richTextComposer = RichTextComposer(emptySet(), LinkHandler.handleUrlAction)

    private val destroyer = Destroyer()

    /**
     * PublishSubject does not replay, so a subscriber only sees events emitted after it
     * subscribes.
     */
    private val userEventSubject = PublishSubject.create<UserEvent>()

    private val layoutEventSubject = PublishSubject.create<LayoutEvent>()

    /**
     * Exposed as a plain Observable, so callers can listen but cannot push events into the bar.
     */
    public val userEvents: Observable<UserEvent>
        get() = userEventSubject

    public val layoutEvents: Observable<LayoutEvent>
        get() = layoutEventSubject

    // Emits a layout event whenever the bar's height changes between draws
    private val onPreDrawListener = object : ViewTreeObserver.OnPreDrawListener {

        // Captured when the listener object is built during construction, before any layout, when
        // height is 0. The first pre-draw with a measured height, for example 0 to 56, therefore
        // emits HeightChanged once.
        private var previousHeight: Int = height

        override fun onPreDraw(): Boolean {
            val currentHeight = height

            if (previousHeight != currentHeight) {
                previousHeight = currentHeight
                layoutEventSubject.onNext(LayoutEvent.HeightChanged)
            }

            // Returning true lets the pending draw go ahead; the listener only watches.
            return true
        }
    }

    /**
     * The composer and its divider always share one visibility. Hiding them also hides the link
     * editor and preview, so neither can stay open without the toolbar.
     */
    private var isRtfComposerVisible: Boolean
        get() = rtfComposerView.visible
        set(value) {
            rtfComposerView.visible = value
            rtfComposerDivider.visible = value
            if (!value) {
                hideHyperlinkEditor()
            }
        }

    /**
     * Records the new state and decides whether the change should animate. Classes are compared
     * exactly, so a plain Full does not match the FullWithFormatting entry. For example, TextOnly
     * to CustomKeyboard sets the flag to true, while TextOnly to Full sets it to false,
     * overwriting any flag not yet consumed.
     */
    private fun setCurrentState(value: MessageBarState?) {
        // An equal state returns early and leaves hasPendingAnimation as it was.
        if (currentState == value) {
            return
        }

        // Entering or leaving one of the animated states schedules a bounds animation
        hasPendingAnimation = animatedStates.any { currentState?.let { it::class } == it || value?.let { it::class } == it }
        // Assigned only after the check above, which needs both the old state and the new one.
        currentState = value
    }

    private val animatedStates = setOf(
        MessageBarState.LoadingSpinner::class,
        MessageBarState.CustomKeyboard::class,
        MessageBarState.FullWithFormatting::class
    )

    /**
     * Holds one token for each transition that has started and not yet ended;
     * hasRunningTransitions is true while any token is present.
     */
    private val runningTransitions = mutableSetOf<String>()

    public val hasRunningTransitions: Boolean
        get() = runningTransitions.isNotEmpty()

    init {
        // Injection comes first because colors, schedulerProvider and supportedTags are all read
        // later in this block.
        context.provideChatComponent().inject(this)
        setContentView(R.layout.message_bar_view)

        if (attrs != null) {
            // The TypedArray is recycled in finally so it is released even if reading an attribute
            // throws.
            context.theme.obtainStyledAttributes(attrs, R.styleable.MessageBarView, 0, 0).apply {
                try {
                    // A resource id of 0 means the attribute was not set, and the icon from the
                    // layout is kept.
                    getResourceId(R.styleable.MessageBarView_attachmentButtonIcon, 0)
                        .takeIf { it != 0 }
                        ?.let { attachmentButton.setImageResource(it) }

                    getString(R.styleable.MessageBarView_inputHint)?.let { messageInput.hint = it }
                } finally {
                    recycle()
                }
            }
        }

        // enterLinkView is registered with the same destroyer as the subscriptions, which ties it
        // to this view's destroy().
        destroyer.own(enterLinkView)
        messageInput.setLinkTextColor(colors.link)
        bindUserInputListeners()
        // Runs after the listeners are bound and replaces the placeholder composer with one that
        // knows the supported tags.
        setRtfTags(supportedTags.tags)
    }

    /**
     * The toolbar shows only tags that are HtmlTag.IsComposable, while the composer receives the
     * full set so it can handle every supported tag found in text. Each composer update is moved
     * to the main thread with a 5 ms delay. It then restyles the live input and emits
     * MessageTextChanged, the only place that event is sent.
     */
    private fun setRtfTags(tags: Set<HtmlTag>) {
        rtfComposerView.submit(tags.filterIsInstance<HtmlTag.IsComposable>().toSet())
        richTextComposer = RichTextComposer(tags, LinkHandler.handleUrlAction)

        richTextComposer.spannableUpdates
            .delay(5, TimeUnit.MILLISECONDS, schedulerProvider.mainThread())
            .subscribe {
                richTextComposer.applyStyleForSpannable(messageInput.text as Spannable)
                userEventSubject.onNext(UserEvent.MessageTextChanged(messageInput.text.clone()))
            }
            .ownedBy(destroyer)
    }

    /**
     * Every subscription here is owned by destroyer, so destroy() ends all of them together.
     */
    private fun bindUserInputListeners() {
        messageInput.bindTextChangeListener { onMessageTextChanged(it) }.ownedBy(destroyer)
        // The keyboard's send action takes the same path as a tap on the send button.
        messageInput.bindEditorActionListener(EditorInfo.IME_ACTION_SEND, ::onSendButtonClicked).ownedBy(destroyer)
        messageInput.bindSpanSelection(::onSpansSelect, LinkSpan::class.java).ownedBy(destroyer)
        // Only gaining focus is acted on; losing focus is ignored.
        messageInput.bindFocusChange { isFocused ->
            if (isFocused) {
                onFocusGained()
            }
        }.ownedBy(destroyer)

        // Debounced by 50 ms, so a burst of cursor moves updates the toolbar and emits
        // SelectionRangeChanged once, with the final range.
        messageInput.selectedRange
            .debounce(MESSAGE_INPUT_SELECTION_DEBOUNCE)
            .subscribe { selection ->
                onSelectionRangeChanged(selection)
                userEventSubject.onNext(UserEvent.SelectionRangeChanged(selection))
            }
            .ownedBy(destroyer)

        messageInput.images.subscribe {
            userEventSubject.onNext(UserEvent.GalleryMediaPicked(it))
        }.ownedBy(destroyer)

        customKeyboard.selection.subscribe {
            userEventSubject.onNext(UserEvent.CustomKeyboardOptionSelected(it))
        }.ownedBy(destroyer)

        rtfComposerView.userEvents.subscribe(::onRtfComposerEvent).ownedBy(destroyer)
        enterLinkView.userEvents.subscribe(::onEnterLinkEvent).ownedBy(destroyer)
        previewLinkView.userEvents.subscribe(::onPreviewLinkEvent).ownedBy(destroyer)

        // Paired with the removal in destroy().
        viewTreeObserver.addOnPreDrawListener(onPreDrawListener)

        // One listener tells a tap from a hold on the send button. A tap maps to
        // SendButtonClicked, while a hold gives SendButtonHeld and then SendButtonReleased.
        val clickHoldTouchListener = ClickOrHoldTouchListener(schedulerProvider)
        clickHoldTouchListener.events.subscribe {
            when (it) {
                is ClickOrHoldTouchListener.Event.ClickedEvent -> onSendButtonClicked()
                is ClickOrHoldTouchListener.Event.HoldEvent -> onSendButtonHeld()
                is ClickOrHoldTouchListener.Event.HoldReleasedEvent -> onSendButtonReleased()
            }
        }.ownedBy(destroyer)

        // A touch listener is used instead of a click listener so that holds can be detected.
        sendButton.setOnTouchListener(clickHoldTouchListener)
        attachmentButton.setThrottledOnClickListener { onSelectAttachmentButtonClicked() }
        discardButton.setThrottledOnClickListener { onDiscardButtonClicked() }

        // A plain callback rather than a subscription, so it is not owned by destroyer.
        recordingPlayer.eventListener = { event ->
            when (event) {
                is MessageVoiceRecordingView.VoiceRecordingEvent.Play -> {
                    userEventSubject.onNext(UserEvent.VoiceRecordingPlayerPlayButtonClicked)
                }

                is MessageVoiceRecordingView.VoiceRecordingEvent.Seek -> {
                    userEventSubject.onNext(UserEvent.VoiceRecordingSeekBarReleased(event.percentage))
                }

                is MessageVoiceRecordingView.VoiceRecordingEvent.SeekStart -> {
                    userEventSubject.onNext(UserEvent.VoiceRecordingSeekBarDragStarted)
                }
            }
        }
    }

    /**
     * After sending, selecting an empty tag set clears every highlighted formatting button.
     */
    private fun onSendButtonClicked() {
        userEventSubject.onNext(UserEvent.SendButtonClicked)
        rtfComposerView.selectAll(emptySet())
    }

    private fun onSendButtonHeld() {
        userEventSubject.onNext(UserEvent.SendButtonHeld)
    }

    private fun onSendButtonReleased() {
        userEventSubject.onNext(UserEvent.SendButtonReleased)
    }

    private fun onSelectAttachmentButtonClicked() {
        userEventSubject.onNext(UserEvent.SelectAttachmentButtonClicked)
    }

    private fun onDiscardButtonClicked() {
        userEventSubject.onNext(UserEvent.DiscardButtonClicked)
    }

    /**
     * Passes the new text and cursor end to the composer, then refreshes the toolbar for the
     * current selection. The text itself reaches subscribers later, through spannableUpdates.
     */
    private fun onMessageTextChanged(editable: Editable) {
        richTextComposer.onTextChanged(editable.toString(), messageInput.selectionEnd)
        onSelectionRangeChanged(IntRange(messageInput.selectionStart, messageInput.selectionEnd))
    }

    /**
     * Gaining focus announces composing and syncs the toolbar with where the cursor already sits.
     */
    private fun onFocusGained() {
        userEventSubject.onNext(UserEvent.StartComposingMessage)
        onSelectionRangeChanged(IntRange(messageInput.selectionStart, messageInput.selectionEnd))
    }

    /**
     * Highlights exactly the toolbar buttons for the tags the composer reports over the range, and
     * clears all others.
     */
    private fun onSelectionRangeChanged(range: IntRange) {
        val tags = richTextComposer.getTags(range).toSet()
        rtfComposerView.selectAll(tags)
    }

    /**
     * A tag click first flips the button. If toggleTag returns true, the tag is applied through
     * selectTag; otherwise spans of that tag's class are removed from the selection.
     */
    private fun onRtfComposerEvent(event: RtfComposerView.UserEvent) {
        when (event) {
            is RtfComposerView.UserEvent.TagClicked -> {
                if (rtfComposerView.toggleTag(event.tag)) {
                    selectTag(event.tag)
                } else {
                    richTextComposer.removeSpan(messageInput.selectionRange, event.tag::class)
                }
            }

            is RtfComposerView.UserEvent.CloseButtonClicked -> {
                userEventSubject.onNext(UserEvent.DiscardRtfComposerClicked)
            }
        }
    }

    /**
     * Ordinary tags are added as spans over the selection. A hyperlink needs a range whose count
     * is above 1. For range 2..6 (count 5), AddHyperlink carries text subSequence(2, 6) and that
     * range. With no selection, for example 5..5 (count 1), the button is flipped back off. The
     * editor itself opens only when the caller replies with a HyperlinkState.Edit state.
     */
    private fun selectTag(htmlTag: HtmlTag) {
        val range = messageInput.selectionRange
        if (htmlTag is HtmlTag.Hyperlink) {
            if (range.count() > 1) {
                userEventSubject.onNext(
                    UserEvent.AddHyperlink(
                        link = messageInput.text.subSequence(range.first, range.last).toString(),
                        range = range
                    )
                )
                messageInput.showSoftKeyboard()
            } else {
                // Undoes the toggle made in onRtfComposerEvent, so the button does not stay
                // highlighted with no link added.
                rtfComposerView.toggleTag(htmlTag)
            }
        } else {
            richTextComposer.addSpan(range, htmlTag)
        }
    }

    /**
     * Shows the link editor with focus and fills it with the link text and the range that the link
     * will cover.
     */
    private fun addHyperlink(range: IntRange, link: String) {
        enterLinkView.visible = true
        enterLinkView.becomeFirstResponder()
        enterLinkView.addLink(link, range)
    }

    /**
     * Shows the preview only if a LinkSpan in the range has exactly the given URL; otherwise it
     * returns without changing anything. The soft keyboard is hidden so the preview is not
     * covered.
     */
    private fun previewHyperlink(range: IntRange, link: String) {
        val linkSpan = messageInput.text
            .getSpans(range.first, range.last, LinkSpan::class.java)
            .firstOrNull { it.url == link }

        linkSpan ?: return

        previewLinkView.visible = true
        previewLinkView.setLinkPreview(linkSpan)
        messageInput.hideSoftKeyboard()
    }

    /**
     * Only a save adds the link span, but every editor event closes the editor through
     * CloseHyperlink and returns focus to the input.
     */
    private fun onEnterLinkEvent(event: EnterLinkView.UserEvent) {
        if (event is EnterLinkView.UserEvent.SaveLinkClicked) {
            richTextComposer.addSpan(event.range, HtmlTag.Hyperlink(event.link))
        }
        userEventSubject.onNext(UserEvent.CloseHyperlink)
        becomeFirstResponder()
    }

    /**
     * Both actions use the span's current start and end in the input. EditLink asks the caller to
     * switch to the editor for that link. RemoveLink strips hyperlink spans over the range, then
     * closes and refocuses.
     */
    private fun onPreviewLinkEvent(event: PreviewLinkView.UserEvent) {
        val editable = messageInput.text

        when (event) {
            is PreviewLinkView.UserEvent.EditLink -> {
                val range = IntRange(
                    start = editable.getSpanStart(event.span),
                    endInclusive = editable.getSpanEnd(event.span)
                )
                userEventSubject.onNext(UserEvent.AddHyperlink(link = event.span.url, range = range))
            }

            is PreviewLinkView.UserEvent.RemoveLink -> {
                val range = IntRange(
                    start = editable.getSpanStart(event.span),
                    endInclusive = editable.getSpanEnd(event.span)
                )
                richTextComposer.removeSpan(range, HtmlTag.Hyperlink::class)
                userEventSubject.onNext(UserEvent.CloseHyperlink)
                becomeFirstResponder()
            }
        }
    }

    /**
     * Only the first selected link is previewed; an empty list does nothing.
     */
    private fun onSpansSelect(spans: List<LinkSpan>) {
        val span = spans.firstOrNull() ?: return
        val editable = messageInput.text
        val range = IntRange(editable.getSpanStart(span), editable.getSpanEnd(span))
        userEventSubject.onNext(UserEvent.PreviewHyperlink(link = span.url, range = range))
    }

    /**
     * The composer state is set before the text, so the text-change callback that
     * setTextIfDifferent may trigger already sees the matching state. Text equal to the current
     * content is not set again. A cursorPosition must lie within the new text's length, because
     * EditText.setSelection throws outside it; null leaves the cursor where it is.
     */
    public fun setMessageText(text: Spanned, cursorPosition: Int?) {
        richTextComposer.setComposerState(text)
        messageInput.setTextIfDifferent(text)

        if (cursorPosition != null) {
            messageInput.setSelection(cursorPosition)
        }
    }

    /**
     * SEND and SEND_DISABLED share the send icon and differ only in isEnabled. Any other state
     * besides RECORD clears the icon but leaves the button enabled.
     */
    public fun setSendButtonState(state: SendButtonState) {
        sendButton.iconResource =
            when (state) {
                SendButtonState.SEND, SendButtonState.SEND_DISABLED -> R.drawable.send_button
                SendButtonState.RECORD -> R.drawable.microphone_button
                else -> null
            }
        sendButton.isEnabled = state != SendButtonState.SEND_DISABLED
    }

    /**
     * Animates bounds changes across the parent, with RecyclerView and its children excluded. If
     * the parent is not a ViewGroup, nothing happens. Each transition gets its own random token,
     * so overlapping transitions are tracked separately in runningTransitions.
     */
    private fun beginDelayedChangeBoundsAnimation() {
        (parent as? ViewGroup)?.let {
            TransitionManager.beginDelayedTransition(
                it,
                ChangeBounds()
                    .setDuration(ANIMATION_DURATION.inWholeMilliseconds)
                    .excludeTarget(RecyclerView::class.java, true)
                    .excludeChildren(RecyclerView::class.java, true)
                    .apply {
                        val transitionToken = UUIDUtils.createUUID()
                        addListener(
                            object : Transition.TransitionListener {

                                override fun onTransitionStart(transition: Transition) {
                                    runningTransitions.add(transitionToken)
                                }

                                override fun onTransitionEnd(transition: Transition) {
                                    runningTransitions.remove(transitionToken)
                                }

                                override fun onTransitionCancel(transition: Transition) {
                                    // NO-OP
                                }

                                override fun onTransitionPause(transition: Transition) {
                                    // NO-OP
                                }

                                override fun onTransitionResume(transition: Transition) {
                                    // NO-OP
                                }
                            }
                        )
                    }
            )
        }
    }

    /**
     * Each branch sets the visibility of the views that state uses. Views a branch does not touch
     * keep their previous visibility; Hidden and Disabled, for example, do not change
     * recordingPlayer. Because the Full branch matches by type, it also handles
     * FullWithFormatting.
     */
    public fun setMessageBarState(state: MessageBarState) {
        when (state) {
            is MessageBarState.Hidden -> {
                hideMessageInputContainer()
                disabledTextView.visible = false
            }

            is MessageBarState.TextOnly -> {
                isRtfComposerVisible = false
                messageInputContainer.visible = true
                messageInput.visible = true
                recordingPlayer.visible = false
                discardButton.visible = false
                attachmentButton.visible = false
                customKeyboardContainer.visible = false
                recordingGroup.visible = false
                disabledTextView.visible = false
            }

            is MessageBarState.Full -> {
                messageInputContainer.visible = true
                messageInput.visible = true
                attachmentButton.visible = true
                recordingPlayer.visible = false
                discardButton.visible = false
                customKeyboardContainer.visible = false
                recordingGroup.visible = false
                disabledTextView.visible = false
                setRtfComposerState(state)
            }

            is MessageBarState.Recording -> {
                recordingLabel.setText(state.label)
                isRtfComposerVisible = false
                recordingGroup.visible = true
                recordingPlayer.visible = false
                // INVISIBLE keeps the discard button's space in the layout while it is hidden,
                // unlike visible = false.
                discardButton.visibility = View.INVISIBLE
                messageInputContainer.visible = true
                messageInput.visible = false
                attachmentButton.visible = false
                customKeyboardContainer.visible = false
                disabledTextView.visible = false
            }

            is MessageBarState.Playback -> {
                recordingPlayer.state =
                    MessageVoiceRecordingState(
                        playbackState = state.state,
                        durationLabel = state.label,
                        offsetPercentage = state.offsetPercentage
                    )
                recordingPlayer.visible = true
                recordingGroup.visible = false
                discardButton.visible = true
                messageInputContainer.visible = true
                messageInput.visible = false
                isRtfComposerVisible = false
                attachmentButton.visible = false
                customKeyboardContainer.visible = false
                disabledTextView.visible = false
            }

            is MessageBarState.Disabled -> {
                isRtfComposerVisible = false
                disabledTextView.visible = true
                disabledTextView.setText(state.text)

                hideMessageInputContainer()
            }

            is MessageBarState.LoadingSpinner -> {
                messageInputContainer.visible = false
                isRtfComposerVisible = false
                customKeyboardContainer.visible = true
                loadingSpinner.visible = true
                customKeyboard.visible = false
                disabledTextView.visible = false
            }

            is MessageBarState.CustomKeyboard -> {
                messageInputContainer.visible = false
                isRtfComposerVisible = false
                customKeyboard.setInputOptions(state.inputOptions.options)
                customKeyboard.setIcon(state.inputOptions.icon)
                customKeyboardContainer.visible = true
                loadingSpinner.visible = false
                customKeyboard.visible = true
                disabledTextView.visible = false
            }
        }

        // Recorded after the views are updated; any animation the change needs starts only when
        // the caller next calls animateIfNeeded.
        setCurrentState(state)
    }

    /**
     * The rich-text toolbar, and with it the disabled context menu, appear only for
     * FullWithFormatting. Each hyperlink branch hides both editors first, so the link editor and
     * the preview are never open together.
     */
    private fun setRtfComposerState(fullState: MessageBarState.Full) {
        isRtfComposerVisible = fullState is MessageBarState.FullWithFormatting

        // Reads back through the getter, that is, the toolbar view's visibility set on the line
        // above.
        if (isRtfComposerVisible) {
            messageInput.disableContextMenu()
        } else {
            messageInput.enableContextMenu()
        }

        if (fullState is MessageBarState.FullWithFormatting) {
            when (val hyperlinkState = fullState.hyperlinkState) {
                is HyperlinkState.Hidden -> hideHyperlinkEditor()

                is HyperlinkState.Edit -> {
                    hideHyperlinkEditor()
                    addHyperlink(hyperlinkState.range, hyperlinkState.link)
                }

                is HyperlinkState.Preview -> {
                    hideHyperlinkEditor()
                    previewHyperlink(hyperlinkState.range, hyperlinkState.link)
                }
            }
        }
    }

    /**
     * Hides the input row, the custom keyboard area and the formatting toolbar, which also closes
     * any hyperlink editor.
     */
    private fun hideMessageInputContainer() {
        messageInputContainer.visible = false
        customKeyboardContainer.visible = false
        isRtfComposerVisible = false
    }

    private fun hideHyperlinkEditor() {
        enterLinkView.visible = false
        previewLinkView.visible = false
    }

    /**
     * Removes every LengthFilter from the input and keeps all other filters in their original
     * order.
     */
    public fun removeLengthFilter() {
        messageInput.filters = messageInput.filters
            .filter { it is InputFilter.LengthFilter != true }
            .toTypedArray()
    }

    /**
     * Clearing the flag before starting means a second call without a new state change does
     * nothing.
     */
    public fun animateIfNeeded() {
        if (hasPendingAnimation) {
            hasPendingAnimation = false
            beginDelayedChangeBoundsAnimation()
        }
    }

    public fun setSelectedInputOptionIndex(index: Int?) {
        customKeyboard.setSelectedIndex(index)
    }

    public fun setCustomKeyboardPrompt(prompt: Localizable?) {
        customKeyboard.setPrompt(prompt)
    }

    /**
     * Shows the keyboard for the input and re-syncs the toolbar with the current selection, as
     * after closing a link editor.
     */
    private fun becomeFirstResponder() {
        messageInput.showSoftKeyboard()
        onSelectionRangeChanged(messageInput.selectionRange)
    }

    /**
     * Hides the toolbar's close button, so the user cannot emit DiscardRtfComposerClicked from it.
     */
    public fun preventClosingRtfComposer() {
        rtfComposerView.hideCloseButton()
    }

    /**
     * Ends all owned subscriptions and detaches the height listener added in
     * bindUserInputListeners.
     */
    override fun destroy() {
        destroyer.destroy()
        viewTreeObserver.removeOnPreDrawListener(onPreDrawListener)
    }

    /**
     * Emitted on layoutEvents; HeightChanged carries no size, so listeners read the new height
     * themselves.
     */
    public sealed interface LayoutEvent {
        public data object HeightChanged : LayoutEvent
    }

    /**
     * Everything the bar reports to its owner through userEvents. AddHyperlink and
     * PreviewHyperlink ranges run from a span or selection start to its end.
     */
    public sealed interface UserEvent {
        public data object StartComposingMessage : UserEvent
        public data object SendButtonClicked : UserEvent
        public data object SendButtonHeld : UserEvent
        public data object SendButtonReleased : UserEvent
        public data object CloseHyperlink : UserEvent
        public data object SelectAttachmentButtonClicked : UserEvent
        public data object DiscardButtonClicked : UserEvent
        public data object VoiceRecordingSeekBarDragStarted : UserEvent
        public data class VoiceRecordingSeekBarReleased(val percentage: Int) : UserEvent
        public data object VoiceRecordingPlayerPlayButtonClicked : UserEvent
        public data class MessageTextChanged(val text: Spanned) : UserEvent
        public data class SelectionRangeChanged(val range: IntRange) : UserEvent
        public data class GalleryMediaPicked(val uri: Uri) : UserEvent
        public data object DiscardRtfComposerClicked : UserEvent
        public data class AddHyperlink(val link: String, val range: IntRange) : UserEvent
        public data class PreviewHyperlink(val link: String, val range: IntRange) : UserEvent
        public data class CustomKeyboardOptionSelected(val index: Int) : UserEvent
    }

    companion object {

        /**
         * The quiet period before a cursor or selection change reaches the toolbar and the
         * SelectionRangeChanged event.
         */
        private val MESSAGE_INPUT_SELECTION_DEBOUNCE = 50.milliseconds

        /**
         * Length of the ChangeBounds transition started by animateIfNeeded.
         */
        private val ANIMATION_DURATION = 300.milliseconds
    }
}
