/*
 * Builds a list of tappable attachment options and reports which type was picked as a stream of
 * events. setAttachmentOptions rebuilds the children from the given types. Each child is inflated
 * from an item layout and gets an icon, which may be tinted, and a label. A click on a child
 * pushes an AttachmentTypePicked event into a subject that subscribers read through userEvents.
 */
package ch.beekeeper.features.chat.ui.chat.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import ch.beekeeper.features.chat.R
import ch.beekeeper.features.chat.ui.chat.models.AttachmentType
import ch.beekeeper.sdk.ui.utils.extensions.color
import ch.beekeeper.sdk.ui.utils.extensions.drawable
import ch.beekeeper.sdk.ui.utils.extensions.setText
import ch.beekeeper.sdk.ui.utils.extensions.setThrottledOnClickListener
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

class AttachmentOptionsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {

    interface UserEvent {
        data class AttachmentTypePicked(val attachmentType: AttachmentType) : UserEvent
    }

    val userEvents: Observable<UserEvent>
        get() = userEventSubject

    /**
     * PublishSubject delivers only events emitted after subscription, so a pick made before anyone
     * subscribes is lost.
     */
    private val userEventSubject: PublishSubject<UserEvent> = PublishSubject.create()

    fun setAttachmentOptions(options: List<AttachmentType>) {
        // Earlier items are cleared so that repeated calls replace the options rather than append
        // to them, and an empty list leaves no children.
        removeAllViews()
        for (attachmentType in options) {
            val optionView = createOptionItemView(attachmentType)
            addView(optionView)
        }
    }

    private fun createOptionItemView(attachmentType: AttachmentType): View {
        val view = LayoutInflater.from(context).inflate(R.layout.attachment_option_item, this, false)
        val iconView = view.findViewById<ImageView>(R.id.attachment_option_icon)
        val labelView = view.findViewById<TextView>(R.id.attachment_option_text)
        // mutate gives this item its own drawable state, so the tint does not spread to other
        // users of the same resource.
        val iconDrawable = drawable(attachmentType.icon).mutate()
        // Without a tint color the icon keeps its own colors.
        attachmentType.iconTintColor?.let { iconColor -> iconDrawable.setTint(color(iconColor)) }
        iconView.setImageDrawable(iconDrawable)
        labelView.setText(attachmentType.label)
        view.setThrottledOnClickListener {
            onAttachmentTypePicked(attachmentType)
        }
        return view
    }

    private fun onAttachmentTypePicked(attachmentType: AttachmentType) {
        userEventSubject.onNext(UserEvent.AttachmentTypePicked(attachmentType))
    }

}
