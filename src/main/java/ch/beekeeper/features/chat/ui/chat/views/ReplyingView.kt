/*
 * Wraps a RepliedMessageView, which setRepliedMessage updates by passing its arguments straight
 * on, together with a close button whose click is pushed into a PublishSubject as ReplyDismissed.
 * A PublishSubject does not replay, so only subscribers of userEvents present at the time of the
 * click receive it.
 */
package ch.beekeeper.features.chat.ui.chat.views

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageButton
import ch.beekeeper.features.chat.R
import ch.beekeeper.features.chat.ui.chat.models.RepliedMessage
import ch.beekeeper.sdk.ui.utils.extensions.setContentView
import ch.beekeeper.sdk.ui.utils.extensions.setThrottledOnClickListener
import com.bumptech.glide.RequestManager
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import kotterknife.bindView

/**
 * Above the message bar while replying: the message replied to, with a button that stops
 * replying.
 */
class ReplyingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    private val repliedMessageView: RepliedMessageView by bindView(R.id.replied_message)
    private val closeButton: ImageButton by bindView(R.id.close_button)

    private val userEventSubject = PublishSubject.create<UserEvent>()

    /**
     * Exposed as a plain Observable, so callers can subscribe but cannot push events themselves.
     */
    val userEvents: Observable<UserEvent>
        get() = userEventSubject

    init {
        setContentView(R.layout.replying_view)
        // Runs after setContentView, because closeButton is looked up lazily in the inflated
        // layout.
        closeButton.setThrottledOnClickListener { userEventSubject.onNext(UserEvent.ReplyDismissed) }
    }

    fun setRepliedMessage(repliedMessage: RepliedMessage, glide: RequestManager) {
        repliedMessageView.setRepliedMessage(repliedMessage, glide)
    }

    sealed interface UserEvent {
        data object ReplyDismissed : UserEvent
    }
}
