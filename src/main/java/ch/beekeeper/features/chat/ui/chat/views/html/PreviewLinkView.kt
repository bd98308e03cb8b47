/*
 * Holds the LinkSpan last passed to setLinkPreview and shows its url in the link colour. Clicks on
 * the edit and remove buttons become EditLink and RemoveLink events that carry that same span and
 * go to subscribers of userEvents.
 */
package ch.beekeeper.features.chat.ui.chat.views.html

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import ch.beekeeper.features.chat.R
import ch.beekeeper.features.chat.dagger.provideChatComponent
import ch.beekeeper.sdk.core.utils.spans.LinkSpan
import ch.beekeeper.sdk.ui.config.BeekeeperColors
import ch.beekeeper.sdk.ui.utils.extensions.setContentView
import ch.beekeeper.sdk.ui.utils.extensions.setThrottledOnClickListener
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import kotterknife.bindView
import javax.inject.Inject

/**
 * The address of the hyperlink at the cursor of the rich text composer, with buttons to edit or
 * remove the link.
 */
class PreviewLinkView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {

    @Inject
    lateinit var colors: BeekeeperColors

    private val linkText: TextView by bindView(R.id.link_text)
    private val editButton: ImageButton by bindView(R.id.edit_link_button)
    private val removeButton: ImageButton by bindView(R.id.remove_link_button)

    /**
     * A PublishSubject does not replay, so events from clicks made before anyone subscribes are
     * lost.
     */
    private val userEventSubject = PublishSubject.create<UserEvent>()

    val userEvents: Observable<UserEvent>
        get() = userEventSubject

    /**
     * Null until setLinkPreview is first called, so clicks on either button before that emit
     * nothing.
     */
    private var span: LinkSpan? = null

    init {
        context.provideChatComponent().inject(this)
        setContentView(R.layout.preview_link_view)
        linkText.setTextColor(colors.link)
        // The span is read when the click happens, so a later setLinkPreview changes which span
        // the next event carries.
        editButton.setThrottledOnClickListener { span?.let { userEventSubject.onNext(UserEvent.EditLink(it)) } }
        removeButton.setThrottledOnClickListener { span?.let { userEventSubject.onNext(UserEvent.RemoveLink(it)) } }
    }

    fun setLinkPreview(span: LinkSpan) {
        this.span = span
        linkText.text = span.url
    }

    sealed interface UserEvent {
        data class EditLink(val span: LinkSpan) : UserEvent

        data class RemoveLink(val span: LinkSpan) : UserEvent
    }
}
