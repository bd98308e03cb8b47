/*
 * Binds one mention suggestion row and turns a tap into a UserSuggestionSelected event. setItem
 * stores the bound item and fills the avatar, name and subtitle. The click listener is attached
 * once in init, reads that stored item when tapped, and passes it to eventListener.
 */
package ch.beekeeper.features.chat.ui.chat.adapters.viewholders

import android.view.ViewGroup
import android.widget.TextView
import ch.beekeeper.features.chat.R
import ch.beekeeper.features.chat.ui.chat.models.UserSuggestionListItem
import ch.beekeeper.features.chat.ui.chat.views.MentionSuggestionsView
import ch.beekeeper.sdk.ui.customviews.AvatarView
import ch.beekeeper.sdk.ui.utils.extensions.setText
import ch.beekeeper.sdk.ui.utils.extensions.setThrottledOnClickListener
import com.bumptech.glide.RequestManager
import kotterknife.bindView

/**
 * A user to mention: picture, name and (for "all") what the mention reaches. A tap selects it.
 */
class UserSuggestionViewHolder(
    parent: ViewGroup,
    private val glide: RequestManager,
    private val eventListener: (MentionSuggestionsView.UserEvent) -> Unit,
) : UserSuggestionListItemViewHolder<UserSuggestionListItem.UserSuggestion>(R.layout.user_suggestion_row, parent) {

    private val avatar: AvatarView by bindView(R.id.user_suggestion_avatar)
    private val name: TextView by bindView(R.id.user_suggestion_name)
    private val subtitle: TextView by bindView(R.id.user_suggestion_subtitle)

    /**
     * Holds the last bound item, so the single listener reports whichever suggestion the recycled
     * row shows now.
     */
    private var item: UserSuggestionListItem.UserSuggestion? = null

    init {
        itemView.setThrottledOnClickListener {
            // Before the first setItem the item is null, and a tap sends nothing.
            item?.let { eventListener(MentionSuggestionsView.UserEvent.UserSuggestionSelected(it)) }
        }
    }

    override fun setItem(item: UserSuggestionListItem.UserSuggestion) {
        this.item = item
        avatar.setAvatar(item.avatar, glide)
        name.setText(item.name)
        subtitle.setText(item.subtitle)
    }
}
