/*
 * Keeps a text range given by addLink and an input field. Every text change, and addLink itself,
 * recomputes normalizedLink to enable or disable the save button. The save button and the
 * keyboard's Done action both call save, which emits SaveLinkClicked with the normalized link and
 * the stored range, while the discard button emits DiscardClicked. The text change binding is
 * owned by destroyer, so destroy has to be called to release it.
 */
package ch.beekeeper.features.chat.ui.chat.views.html

import android.content.Context
import android.util.AttributeSet
import android.util.Patterns
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageButton
import android.widget.LinearLayout
import ch.beekeeper.features.chat.R
import ch.beekeeper.features.chat.dagger.provideChatComponent
import ch.beekeeper.sdk.core.utils.destroyer.Destroyable
import ch.beekeeper.sdk.core.utils.destroyer.Destroyer
import ch.beekeeper.sdk.core.utils.extensions.ownedBy
import ch.beekeeper.sdk.ui.config.BeekeeperColors
import ch.beekeeper.sdk.ui.utils.extensions.bindTextChangeListener
import ch.beekeeper.sdk.ui.utils.extensions.setContentView
import ch.beekeeper.sdk.ui.utils.extensions.setThrottledOnClickListener
import ch.beekeeper.sdk.ui.utils.extensions.showSoftKeyboard
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import kotterknife.bindView
import javax.inject.Inject

/**
 * The editor of a hyperlink of the rich text composer: the address for a range of the message's
 * text. Saving needs a web address; "https://" is put in front of an address without a scheme.
 */
class EnterLinkView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr), Destroyable {

    @Inject
    lateinit var colors: BeekeeperColors

    private val linkInput: EditText by bindView(R.id.link_input)
    private val saveButton: ImageButton by bindView(R.id.save_link_button)
    private val discardButton: ImageButton by bindView(R.id.discard_link_button)

    private val destroyer = Destroyer()
    private val userEventSubject = PublishSubject.create<UserEvent>()

    val userEvents: Observable<UserEvent>
        get() = userEventSubject

    /**
     * Stays EMPTY until addLink is called, and a save before then emits SaveLinkClicked with this
     * empty range.
     */
    private var range: IntRange = IntRange.EMPTY

    init {
        context.provideChatComponent().inject(this)
        setContentView(R.layout.enter_link_view)
        saveButton.setColorFilter(colors.link)
        saveButton.setThrottledOnClickListener { save() }
        discardButton.setThrottledOnClickListener { userEventSubject.onNext(UserEvent.DiscardClicked) }
        // Returning true only for Done consumes that action; any other action returns false and
        // gets the default handling.
        linkInput.setOnEditorActionListener { _, actionId, _ ->
            (actionId == EditorInfo.IME_ACTION_DONE).also { done -> if (done) save() }
        }
        linkInput.bindTextChangeListener { updateSaveButton() }.ownedBy(destroyer)
        // The input starts empty, so the save button starts disabled.
        updateSaveButton()
    }

    /**
     * Edits the link of [range], starting with [link].
     */
    fun addLink(link: String, range: IntRange) {
        this.range = range
        linkInput.setText(link)
        // Puts the cursor after the given text, so typing continues at its end.
        linkInput.setSelection(linkInput.text.length)
        updateSaveButton()
    }

    fun becomeFirstResponder() {
        linkInput.requestFocus()
        linkInput.showSoftKeyboard()
    }

    private fun save() {
        // Done on the keyboard reaches save even while the button is disabled, so an invalid link
        // is dropped here without any event.
        val link = normalizedLink() ?: return
        userEventSubject.onNext(UserEvent.SaveLinkClicked(link = link, range = range))
    }

    private fun updateSaveButton() {
        saveButton.isEnabled = normalizedLink() != null
    }

    private fun normalizedLink(): String? {
        val text = linkInput.text?.toString()?.trim().orEmpty()
        if (text.isEmpty()) return null
        val link = if (text.contains(SCHEME_SEPARATOR)) text else "$DEFAULT_SCHEME$text"
        // matches() needs the whole string to fit WEB_URL, not just a part of it.
        return link.takeIf { Patterns.WEB_URL.matcher(it).matches() }
    }

    override fun destroy() {
        destroyer.destroy()
    }

    sealed interface UserEvent {
        data class SaveLinkClicked(val link: String, val range: IntRange) : UserEvent

        data object DiscardClicked : UserEvent
    }

    private companion object {
        const val SCHEME_SEPARATOR = "://"
        const val DEFAULT_SCHEME = "https://"
    }
}
